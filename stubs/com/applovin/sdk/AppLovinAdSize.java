/*
 * Stand-in for the AppLovin SDK's banner sizes, in dp; a width of -1 spans the screen.
 */
package com.applovin.sdk;

public final class AppLovinAdSize {

    public static final AppLovinAdSize BANNER = new AppLovinAdSize(-1, 50);

    public static final AppLovinAdSize MREC = new AppLovinAdSize(300, 250);

    public static final AppLovinAdSize LEADER = new AppLovinAdSize(-1, 90);

    private final int width;

    private final int height;

    private AppLovinAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
