/*
 * Stand-in for the AppLovin SDK's settings: no setting is read by this library.
 */
package com.applovin.sdk;

/**
 * Empty in this stub; the real class holds options such as verbose logging.
 */
public final class AppLovinSdkSettings {
}
