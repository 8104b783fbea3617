/*
 * Callback that receives a watched view's new on-screen state whenever that state changes.
 */
package com.dorlebex.sdk.api.general;

public interface IViewVisibilityEventListener {
    void onViewBecameVisible(boolean isViewVisible);
}
