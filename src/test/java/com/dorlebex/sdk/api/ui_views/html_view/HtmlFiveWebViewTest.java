/*
 * Robolectric tests of the HtmlFiveWebView that HtmlViewManager.createWrapper builds. They check
 * its default WebSettings and layer type, and that the textreflow preference switches the layout
 * algorithm. They also check the JSON overrides that applySettings applies, and that resetWebView
 * clears the view for reuse.
 */
package com.dorlebex.sdk.api.ui_views.html_view;

import static com.dorlebex.sdk.api.DorlebexInterstitial.AD_TYPE.INTERSTITIAL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebSettings;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HtmlFiveWebViewTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private HtmlFiveWebView webView() {
        return HtmlViewManager.createWrapper(context, INTERSTITIAL).getWebView();
    }

    @Test
    public void configuresItselfForHtmlFiveAds() {
        HtmlFiveWebView webView = webView();
        WebSettings settings = webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertEquals(WebSettings.LOAD_NO_CACHE, settings.getCacheMode());
        assertEquals(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW, settings.getMixedContentMode());
        assertFalse(settings.supportZoom());
        assertFalse(settings.getAllowFileAccessFromFileURLs());
        assertFalse(settings.getAllowUniversalAccessFromFileURLs());
        assertEquals(View.LAYER_TYPE_HARDWARE, webView.getLayerType());
        assertEquals(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING, settings.getLayoutAlgorithm());

        // Scrolling is suppressed, so any scrollTo leaves both offsets at zero.
        webView.scrollTo(10, 20);
        assertEquals(0, webView.getScrollX() + webView.getScrollY());

        // A new view is built after the commit, and that view reads NARROW_COLUMNS instead of
        // TEXT_AUTOSIZING.
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean("textreflow", true).commit();
        assertEquals(WebSettings.LayoutAlgorithm.NARROW_COLUMNS, webView().getSettings().getLayoutAlgorithm());
    }

    @Test
    public void appliesJsonSettingsOverTheDefaults() throws Exception {
        HtmlFiveWebView webView = webView();
        // Keys name setters; only the listed settings change, and defaults such as DOM storage and
        // the file-access blocks stay as they were.
        webView.applySettings(new JSONObject()
                .put("setCacheMode", WebSettings.LOAD_CACHE_ONLY)
                .put("setHardwareAcceleration", false)
                .put("setZoomSupport", true));
        assertEquals(WebSettings.LOAD_CACHE_ONLY, webView.getSettings().getCacheMode());
        // setHardwareAcceleration set to false gives a software layer.
        assertEquals(View.LAYER_TYPE_SOFTWARE, webView.getLayerType());
        assertTrue(webView.getSettings().supportZoom());
        assertTrue(webView.getSettings().getDomStorageEnabled());
        assertFalse(webView.getSettings().getAllowFileAccessFromFileURLs());
        assertFalse(webView.getSettings().getAllowUniversalAccessFromFileURLs());

        webView.setBackgroundColor(Color.RED);
        // A null settings object still replaces the red background with argb(1,0,0,0) and leaves
        // earlier overrides, such as the cache mode, in place.
        webView.applySettings(null);
        assertEquals(Color.argb(1, 0, 0, 0), shadowOf(webView).getBackgroundColor());
        assertEquals(WebSettings.LOAD_CACHE_ONLY, webView.getSettings().getCacheMode());
    }

    @Test
    public void resetClearsTheViewForReuse() {
        HtmlFiveWebView webView = webView();
        webView.loadUrl("https://example.com/ad.html");
        webView.addView(new View(context));

        webView.resetWebView();

        // After reset the loaded URL is replaced, history is cleared and added children are
        // dropped.
        assertEquals("", shadowOf(webView).getLastLoadedUrl());
        assertTrue(shadowOf(webView).wasClearHistoryCalled());
        assertEquals(0, webView.getChildCount());
    }
}
