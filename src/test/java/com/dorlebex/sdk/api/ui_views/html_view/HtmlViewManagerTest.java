/*
 * Tests that HtmlViewManager holds one shared wrapper per AD_TYPE in static fields and returns it
 * from takeWrapper. They also check that taking a wrapper for another activity detaches it from
 * the first. Static state outlives each test, so the first test clears both fields before
 * asserting.
 */
package com.dorlebex.sdk.api.ui_views.html_view;

import static com.dorlebex.sdk.api.DorlebexInterstitial.AD_TYPE.INTERSTITIAL;
import static com.dorlebex.sdk.api.DorlebexInterstitial.AD_TYPE.REWARDED_VIDEO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HtmlViewManagerTest {
    private final Activity first = Robolectric.buildActivity(Activity.class).setup().get();
    private final Activity second = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void keepsOneWrapperPerAdType() {
        // With both statics cleared, takeWrapper has nothing stored and returns null.
        HtmlViewManager.interstitialWrapper = null;
        HtmlViewManager.rewardedVideoWrapper = null;
        assertNull(HtmlViewManager.takeWrapper(first, INTERSTITIAL));

        HtmlViewWrapper interstitial = HtmlViewManager.createWrapper(first, INTERSTITIAL);
        // Creating one type's wrapper leaves the other type's slot empty.
        assertNull(HtmlViewManager.takeWrapper(first, REWARDED_VIDEO));
        HtmlViewWrapper rewardedVideo = HtmlViewManager.createWrapper(first, REWARDED_VIDEO);

        assertSame(interstitial, HtmlViewManager.takeWrapper(first, INTERSTITIAL));
        assertSame(rewardedVideo, HtmlViewManager.takeWrapper(first, REWARDED_VIDEO));
    }

    @Test
    public void takingForASecondScreenRemovesItFromTheFirst() {
        HtmlViewWrapper wrapper = HtmlViewManager.createWrapper(first, REWARDED_VIDEO);
        first.setContentView(HtmlViewManager.takeWrapper(first, REWARDED_VIDEO));
        ViewGroup firstContent = first.findViewById(android.R.id.content);

        // takeWrapper must remove the wrapper from the first activity's content; otherwise adding
        // a view that still has a parent would throw.
        second.setContentView(HtmlViewManager.takeWrapper(second, REWARDED_VIDEO));

        assertEquals(0, firstContent.getChildCount());
        assertSame(second.findViewById(android.R.id.content), wrapper.getParent());
    }
}
