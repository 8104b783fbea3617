/*
 * Turns attach, detach, scroll and layout events into one on/off visibility signal. Attaching
 * hooks the window's ViewTreeObserver, whose scroll and global-layout callbacks recompute
 * visibility. Detaching unhooks it and reports off. The last reported state is kept, so the
 * listener hears only changes.
 */
package com.dorlebex.sdk.api.general;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells its IViewVisibilityEventListener each time the watched view comes on or goes off screen.
 * It registers with the window the view is attached to, each time it is attached.
 */
public class ViewVisibilityEventListener implements View.OnAttachStateChangeListener,
        ViewTreeObserver.OnScrollChangedListener, ViewTreeObserver.OnGlobalLayoutListener {
    private final View view;
    private final Rect visibleRect = new Rect();
    private IViewVisibilityEventListener listener;
    /**
     * Observer captured at attach; this same instance is used to unregister, because a reattached
     * view may belong to another window with its own observer.
     */
    private ViewTreeObserver observer;
    /**
     * Last reported state; it starts false, so the first visible check reports true.
     */
    private boolean visible;

    public ViewVisibilityEventListener(View view) {
        this.view = view;
        view.addOnAttachStateChangeListener(this);
    }

    public void setListener(IViewVisibilityEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        observer = v.getViewTreeObserver();
        observer.addOnScrollChangedListener(this);
        observer.addOnGlobalLayoutListener(this);
        check();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // A dead observer throws on removal, so it is unhooked only while alive.
        if (observer.isAlive()) {
            observer.removeOnScrollChangedListener(this);
            observer.removeOnGlobalLayoutListener(this);
        }
        report(false);
    }

    @Override
    public void onScrollChanged() {
        check();
    }

    @Override
    public void onGlobalLayout() {
        check();
    }

    private void check() {
        // Visible means shown all the way up the parent chain with a non-empty on-screen rect, so
        // this is false once the view is scrolled fully out.
        report(view.isShown() && view.getGlobalVisibleRect(visibleRect));
    }

    private void report(boolean isViewVisible) {
        if (isViewVisible == visible) {
            return;
        }
        visible = isViewVisible;
        if (listener != null) {
            listener.onViewBecameVisible(isViewVisible);
        }
    }
}
