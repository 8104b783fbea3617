/*
 * Frame that creates and owns one HtmlFiveWebView, exposed through getWebView, so the pair moves
 * between screens as one view.
 */
package com.dorlebex.sdk.api.ui_views.html_view;

import android.content.Context;
import android.widget.FrameLayout;

public class HtmlViewWrapper extends FrameLayout {
    private final HtmlFiveWebView webView;

    public HtmlViewWrapper(Context context, boolean flag) {
        super(context);
        webView = new HtmlFiveWebView(context);
        addView(webView); // a FrameLayout child fills it by default
    }

    public HtmlFiveWebView getWebView() {
        return webView;
    }
}
