/*
 * Holds AD_TYPE, whose two values key the wrappers HtmlViewManager keeps.
 */
package com.dorlebex.sdk.api;

public class DorlebexInterstitial {

    public enum AD_TYPE {
        INTERSTITIAL,
        REWARDED_VIDEO
    }
}
