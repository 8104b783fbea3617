/*
 * Robolectric tests that drive real view hierarchies to check that ViewVisibilityEventListener
 * reports only changes. They cover visibility flips, a move between activities, scrolling out of a
 * ScrollView, and reports made through HtmlFiveWebView's own listener. Every listener appends to
 * told, so each assertion compares the full ordered sequence of reports.
 */
package com.dorlebex.sdk.api.general;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dorlebex.sdk.api.DorlebexInterstitial;
import com.dorlebex.sdk.api.ui_views.html_view.HtmlFiveWebView;
import com.dorlebex.sdk.api.ui_views.html_view.HtmlViewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewVisibilityEventListenerTest {
    /**
     * Every report from every listener in one test, in arrival order.
     */
    private final List<Boolean> told = new ArrayList<>();

    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private View watchedView(Activity activity) {
        View view = new View(activity);
        new ViewVisibilityEventListener(view).setListener(told::add);
        return view;
    }

    /**
     * Runs queued main-looper work, where layout passes and their global-layout callbacks run.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reportsGoneAndBackAndKeepsReportingInASecondActivity() {
        Activity first = activity();
        FrameLayout firstContent = new FrameLayout(first);
        View view = watchedView(first);
        firstContent.addView(view, new ViewGroup.LayoutParams(100, 100));
        first.setContentView(firstContent);
        idle();
        view.setVisibility(View.GONE);
        idle();
        view.setVisibility(View.VISIBLE);
        idle();
        // Attach gives true, GONE gives false, VISIBLE gives true; a repeat of the same state
        // would add no entry.
        assertEquals(Arrays.asList(true, false, true), told);

        // Detaching reports false, reattaching in the second activity reports true, and GONE
        // reports false, which makes six entries.
        firstContent.removeView(view);
        Activity second = activity();
        second.setContentView(view, new ViewGroup.LayoutParams(100, 100));
        idle();
        view.setVisibility(View.GONE);
        idle();
        assertEquals(Arrays.asList(true, false, true, false, true, false), told);
    }

    @Test
    public void reportsScrolledOutOfAScrollViewAndBack() {
        Activity activity = activity();
        ScrollView scrollView = new ScrollView(activity);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        View view = watchedView(activity);
        column.addView(view, new LinearLayout.LayoutParams(100, 100));
        // A 5000-pixel filler makes the column tall enough that scrolling to 1000 puts the
        // 100-pixel view fully off screen.
        column.addView(new View(activity), new LinearLayout.LayoutParams(100, 5000));
        scrollView.addView(column);
        activity.setContentView(scrollView);
        idle();

        scrollView.scrollTo(0, 1000);
        // dispatchOnScrollChanged is not public, so it is reached by reflection to fire the scroll
        // callbacks at once instead of waiting for a draw.
        ReflectionHelpers.callInstanceMethod(scrollView.getViewTreeObserver(), "dispatchOnScrollChanged");
        scrollView.scrollTo(0, 0);
        ReflectionHelpers.callInstanceMethod(scrollView.getViewTreeObserver(), "dispatchOnScrollChanged");
        assertEquals(Arrays.asList(true, false, true), told);
    }

    @Test
    public void tellsTheWebViewVisibilityListener() {
        Activity activity = activity();
        HtmlFiveWebView webView = HtmlViewManager.createWrapper(activity, DorlebexInterstitial.AD_TYPE.INTERSTITIAL).getWebView();
        webView.setWebViewVisibilityListener(told::add);
        activity.setContentView(HtmlViewManager.takeWrapper(activity, DorlebexInterstitial.AD_TYPE.INTERSTITIAL));
        idle();
        // Bounds are set by hand so the web view has a non-empty visible rect when global layout
        // is dispatched.
        webView.setRight(100);
        webView.setBottom(100);
        webView.getViewTreeObserver().dispatchOnGlobalLayout();
        webView.setVisibility(View.GONE);
        idle();
        assertEquals(Arrays.asList(true, false), told);
    }
}
