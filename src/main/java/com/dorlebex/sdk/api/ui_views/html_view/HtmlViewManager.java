/*
 * Keeps one shared HtmlViewWrapper per ad type in static fields, so a wrapper built for an
 * interstitial or a rewarded video can be fetched again later. createWrapper builds and stores a
 * new wrapper, replacing any earlier one of that type. takeWrapper hands back the stored one after
 * detaching it from its current parent.
 */
package com.dorlebex.sdk.api.ui_views.html_view;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.dorlebex.sdk.api.DorlebexInterstitial;

public class HtmlViewManager {

    static HtmlViewWrapper interstitialWrapper;
    static HtmlViewWrapper rewardedVideoWrapper;

    /**
     * Detaching first is needed because an Android view can have only one parent, and adding it
     * elsewhere while still attached throws. Returns null if createWrapper has not yet run for
     * that type, or for any other ad type.
     */
    public static HtmlViewWrapper takeWrapper(Context context, DorlebexInterstitial.AD_TYPE adType) {
        switch (adType) {
            case INTERSTITIAL:
                if (interstitialWrapper != null) {
                    ViewGroup vp = (ViewGroup) interstitialWrapper.getParent();
                    if (vp != null) {
                        vp.removeView(interstitialWrapper);
                    }
                }
                return interstitialWrapper;
            case REWARDED_VIDEO:
                if (rewardedVideoWrapper != null) {
                    ViewGroup vp = (ViewGroup)rewardedVideoWrapper.getParent();
                    if (vp != null) {
                        vp.removeView(rewardedVideoWrapper);
                    }
                }
                return rewardedVideoWrapper;
        }
        return null;
    }

    /**
     * Each call drops the stored reference and builds a fresh wrapper; unknown types are logged
     * and yield null, leaving both fields untouched.
     */
    public static HtmlViewWrapper createWrapper(Context context, DorlebexInterstitial.AD_TYPE adType) {
        switch (adType) {
            case INTERSTITIAL:
                interstitialWrapper = new HtmlViewWrapper(context, false);
                return interstitialWrapper;
            case REWARDED_VIDEO:
                rewardedVideoWrapper = new HtmlViewWrapper(context, false);
                return rewardedVideoWrapper;
            default:
                Log.e("DorlebexHtmlManager", "Error: Dorlebex HtmlManager got an unknown adType.");
                return null;
        }
    }
}
