/*
 * Checks that ExtensionFactory.createExtension returns an Extension whose getters give back the
 * name and value passed in.
 */
package com.yandex.mobile.ads.video.models.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ExtensionFactoryTest {

    @Test
    public void extensionHoldsNameAndValue() {
        final Extension extension = ExtensionFactory.createExtension("skip_offset", "5");
        assertEquals("skip_offset", extension.getName());
        assertEquals("5", extension.getValue());
    }
}
