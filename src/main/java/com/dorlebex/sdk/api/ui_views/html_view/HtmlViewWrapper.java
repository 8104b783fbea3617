package com.dorlebex.sdk.api.ui_views.html_view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class HtmlViewWrapper extends FrameLayout {
    private final HtmlFiveWebView webView;

    public HtmlViewWrapper(Context context, boolean flag) {
        super(context);
        webView = new HtmlFiveWebView(context);
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public HtmlFiveWebView getWebView() {
        return webView;
    }
}
