/*
 * Callback a web view uses to report becoming visible or hidden.
 */
package com.dorlebex.sdk.api.players.web_player;

public interface WebViewVisibilityListener {
    void onWebViewBecameVisible(boolean isWebViewVisible);
}
