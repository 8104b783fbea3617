/*
 * Sample activity that builds the interstitial wrapper, loads inline HTML into its web view and
 * sets a logging visibility listener, then takes the wrapper as its content. The load and the
 * listener setup both happen before takeWrapper, on the same stored wrapper.
 */
package com.dorlebex.sdk.example;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.dorlebex.sdk.api.DorlebexInterstitial;
import com.dorlebex.sdk.api.ui_views.html_view.HtmlViewManager;
import com.dorlebex.sdk.api.ui_views.html_view.HtmlViewWrapper;

/** How an app uses the library: preload the interstitial's HTML ad, then show it. */
public class ExampleActivity extends Activity {
    static final String AD_HTML = "<html><body><h1>Example ad</h1><a href=\"https://example.com\">Visit</a></body></html>";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        HtmlViewWrapper preloaded = HtmlViewManager.createWrapper(this, DorlebexInterstitial.AD_TYPE.INTERSTITIAL);
        // The HTML is passed inline with a null base URL and a null history URL.
        preloaded.getWebView().loadDataWithBaseURL(null, AD_HTML, "text/html", "utf-8", null);
        preloaded.getWebView().setWebViewVisibilityListener(visible -> Log.i("ExampleActivity", "ad visible: " + visible));

        setContentView(HtmlViewManager.takeWrapper(this, DorlebexInterstitial.AD_TYPE.INTERSTITIAL));
    }
}
