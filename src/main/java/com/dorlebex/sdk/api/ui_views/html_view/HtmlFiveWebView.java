/*
 * Builds a WebView for HTML content with scrollbars, zoom and scrolling turned off, JavaScript,
 * DOM storage and autoplay turned on, and a near-transparent background. The constructor runs
 * configureSettings, which hard-codes most settings, reads two flags from the "settings" shared
 * preferences, and calls applySettings with an empty JSON object so its defaults take effect.
 * applySettings can be called again later with real values to override those defaults. A
 * ViewVisibilityEventListener built during setup forwards visibility changes to whichever
 * WebViewVisibilityListener is set at that moment. resetWebView clears the page, history and child
 * views so the instance can be reused.
 */
package com.dorlebex.sdk.api.ui_views.html_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dorlebex.sdk.api.general.IViewVisibilityEventListener;
import com.dorlebex.sdk.api.general.ViewVisibilityEventListener;
import com.dorlebex.sdk.api.general.utils.DebugConfig;
import com.dorlebex.sdk.api.players.web_player.WebViewVisibilityListener;

import org.json.JSONObject;

public class HtmlFiveWebView extends WebView {
    /**
     * Created once in configureSettings and kept for the view's lifetime; it calls back into this
     * view's visibility listener field.
     */
    private ViewVisibilityEventListener eventListener;
    private static final String TAG = "a";

    public HtmlFiveWebView(Context context) {
        super(context);

        // Configure the web view
        try {
            // If any call inside throws, the remaining settings are skipped and the failure is
            // only logged, so the view is still built with whatever was applied before it.
            configureSettings(context);
        } catch (Exception ex) {
            Log.d(TAG, "HtmlFiveWebView | Constructor | Exception: " + ex.getLocalizedMessage());
        }

        // Mixed content is only configurable on Lollipop and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }

    /**
     * Applies settings in a fixed order, and later calls overwrite earlier ones: the layout
     * algorithm set near the top is replaced by the preference-driven choice at the end, unless an
     * exception stops the method first.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void configureSettings(Context context) {

        // Make new scroller view visible event listener
        if (eventListener == null) {
            // The null check keeps a second call from replacing the listener that is already
            // attached.
            eventListener = new ViewVisibilityEventListener(this);
            eventListener.setListener(new IViewVisibilityEventListener() {
                @Override
                public void onViewBecameVisible(boolean isViewVisible) {
                    // The field is read at callback time, so a listener set after construction
                    // still receives events; until one is set, events are dropped.
                    if (webViewVisibilityListener != null) {
                        webViewVisibilityListener.onWebViewBecameVisible(isViewVisible);
                    }
                }
            });
        }

        // Disable HScroll and VScroll bars
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        // Change the layout of the Web view
        getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Chrome Dev tools
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setWebContentsDebuggingEnabled(DebugConfig.DEBUG);
        }

        setDrawingCacheBackgroundColor(Color.TRANSPARENT);
        // set a nearly transparent background
        setBackgroundColor(Color.argb(1, 0, 0, 0));
        // make the view focusable so it gets touch events
        setFocusableInTouchMode(true);
        setFocusable(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setAnimationCacheEnabled(true);
        }

        // this is for API 16+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Removes the background drawable of this view and of its root view, which also clears
            // the near-transparent color set above; applySettings below sets that color again.
            // Before Jelly Bean, setBackgroundDrawable does the same job.
            setBackground(null);
            getRootView().setBackground(null);
        } else {
            getRootView().setBackgroundDrawable(null);
        }

        // Only before KitKat is an explicit database directory given: a private app directory
        // named "database".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // make sure there is a correct database path
            String databasePath = context.getDir("database", Context.MODE_PRIVATE).getPath();
            getSettings().setDatabasePath(databasePath);
        }

        // some fields
        getSettings().setDatabaseEnabled(true);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getSettings().setEnableSmoothTransition(true);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        }
        // disable zoom controls
        getSettings().setBuiltInZoomControls(false);

        getSettings().setDisplayZoomControls(false);

        // set db path
        getSettings().setGeolocationDatabasePath(context.getFilesDir().toString());

        // other various fields
        getSettings().setAllowContentAccess(false);

        getSettings().setDefaultTextEncodingName("utf-8");

        getSettings().setGeolocationEnabled(true);

        // set support for multiple windows
        getSettings().setSupportMultipleWindows(false);

        // check for JavaScript support
        getSettings().setJavaScriptEnabled(true);
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        getSettings().setBlockNetworkImage(false);

        // Private preferences file "settings"; its "enableflash" and "textreflow" keys steer the
        // plugin state and the final layout algorithm below.
        SharedPreferences preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {

            // check for flash support
            int flashState = preferences.getInt("enableflash", 0);

            // 0, which is also the default when the key is missing, maps to OFF, 1 to ON_DEMAND
            // and 2 to ON; any other value sets nothing and leaves the plugin state unchanged.
            switch (flashState) {
                case 0:
                    getSettings().setPluginState(WebSettings.PluginState.OFF);
                    break;
                case 1:
                    getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
                    break;
                case 2:
                    getSettings().setPluginState(WebSettings.PluginState.ON);
                    break;
            }

        }

        // Make sure the API version is low enough
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            getSettings().setSavePassword(false);
        }

        // apply some of the settings in the JSON
        applySettings(new JSONObject());

        // final fields
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // With the empty object, every optBoolean and optInt in applySettings fell back to its
            // default, and these lines set those same values again explicitly.
            getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        getSettings().setDomStorageEnabled(true);
        getSettings().setAllowFileAccess(true);
        getSettings().setSupportZoom(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // File access is allowed, but scripts loaded from file URLs may not read other files
            // or other origins.
            getSettings().setAllowFileAccessFromFileURLs(false);
            getSettings().setAllowUniversalAccessFromFileURLs(false);
        }

        getSettings().setSaveFormData(false);
        getSettings().setLoadWithOverviewMode(false);
        getSettings().setUseWideViewPort(false);
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // set the layer rendering to the views to HARDWARE     //1 means SOFTWARE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setLayerType(LAYER_TYPE_HARDWARE, null);
        }

        // Mixed content is only configurable on Lollipop and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        // get settings from storage
        if (preferences.getBoolean("textreflow", false)) {
            // Final layout choice: textreflow true gives NARROW_COLUMNS; otherwise KitKat and
            // later get TEXT_AUTOSIZING, falling back to NORMAL if the platform rejects it with
            // IllegalArgumentException; older releases get NORMAL.
            getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } catch (IllegalArgumentException ignored) {
                getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            }

        } else {
            getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

    }

    /**
     * Empty override with no super call: requests to move the scroll position do nothing, so
     * content stays at its laid-out position.
     */
    @Override
    public void scrollTo(int x, int y) {

    }

    /**
     * Empty override: scroll-animation steps never update the position either.
     */
    @Override
    public void computeScroll() {

    }

    /**
     * Returning false without calling super means an over-scroll distance is never applied to the
     * view.
     */
    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return false;
    }

    /**
     * Synchronized on this instance so concurrent resets run one at a time; afterwards there is no
     * pending load, no back history and no child views.
     */
    public synchronized void resetWebView() {
        // stop the web view
        loadUrl("");

        // order a stop on everything
        stopLoading();

        // clear the history
        clearHistory();
        removeAllViews();

        // destroy the drawing cache
        destroyDrawingCache();
    }

    /**
     * Every key is optional and falls back to the default written beside it, including when its
     * value can't be read as that type. A null argument skips all of them and only sets the
     * near-transparent background.
     */
    public void applySettings(JSONObject settings) {

        if (settings != null) {
            // final fields
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                getSettings().setMediaPlaybackRequiresUserGesture(settings.optBoolean("setMediaPlaybackRequiersGesture", false));
            }

            getSettings().setDomStorageEnabled(settings.optBoolean("setDomStorageEnabled", true));
            getSettings().setAllowFileAccess(settings.optBoolean("setAllowFileAccess", true));
            getSettings().setSupportZoom(settings.optBoolean("setZoomSupport", false));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                getSettings().setAllowFileAccessFromFileURLs(settings.optBoolean("setAllowFileAccessFromFileUrls", false));
                getSettings().setAllowUniversalAccessFromFileURLs(settings.optBoolean("setAllowUniversalAccessFromFileURLs", false));

                // set the layer rendering to the views to HARDWARE
                if (settings.optBoolean("setHardwareAcceleration", true)) {
                    // Uses a hardware layer unless the key is explicitly false, in which case it
                    // uses a software layer; this applies only from Jelly Bean on.
                    setLayerType(LAYER_TYPE_HARDWARE, null);
                } else {
                    setLayerType(LAYER_TYPE_SOFTWARE, null);
                }
            }

            getSettings().setSaveFormData(settings.optBoolean("setSaveFormData", false));
            getSettings().setLoadWithOverviewMode(settings.optBoolean("setLoadWithOverviewMode", false));
            getSettings().setUseWideViewPort(settings.optBoolean("setUseWideViewPort", false));
            // The integer is passed through as given, for example WebSettings.LOAD_DEFAULT; a
            // missing key gives LOAD_NO_CACHE.
            getSettings().setCacheMode(settings.optInt("setCacheMode", WebSettings.LOAD_NO_CACHE));

            if (settings.has("setBackgroundColor")) {
                try {
                    // Color.parseColor accepts forms like "#FF0000". On success the method
                    // returns, so the fallback below is skipped. For a bad string such as
                    // "notacolor", the exception is swallowed and the fallback runs.
                    setBackgroundColor(Color.parseColor(settings.getString("setBackgroundColor")));
                    return;
                } catch (Exception ignored) {
                }
            }
        }
        // Reached when settings is null, has no background key, or its color fails to parse: black
        // at alpha 1 of 255.
        setBackgroundColor(Color.argb(1, 0, 0, 0));
    }

    /**
     * Web Player View Visible Listener
     */
    private WebViewVisibilityListener webViewVisibilityListener;

    /**
     * Replaces any earlier listener; passing null stops visibility events from being forwarded.
     */
    public void setWebViewVisibilityListener(WebViewVisibilityListener webViewVisibilityListener) {
        this.webViewVisibilityListener = webViewVisibilityListener;
    }
}
