/*
 * Checks that ShowAds.setSMAds marks the library ready and creates fullAdsBridge. The test then
 * calls showFullScreenAds and fails only if that call throws.
 */
package com.sm.adsint;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShowAdsTest {

    @Test
    public void setSMAdsReadiesFullScreenAdsThatShowNothing() {
        Context context = RuntimeEnvironment.getApplication();
        ShowAds.setSMAds(context);
        assertTrue(ShowAds.isLibReady);
        assertNotNull(ShowAds.fullAdsBridge);
        ShowAds.showFullScreenAds(context);
    }
}
