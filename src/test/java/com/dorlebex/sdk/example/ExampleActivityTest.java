/*
 * Runs ExampleActivity under Robolectric and checks that the first child of its content is the
 * wrapper holding the web view, and that the web view received exactly AD_HTML.
 */
package com.dorlebex.sdk.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.dorlebex.sdk.api.ui_views.html_view.HtmlViewWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ExampleActivityTest {

    @Test
    public void showsTheTakenWrapperWithTheAdLoaded() {
        // Sends Log output, including the visibility messages, to standard out.
        ShadowLog.stream = System.out;
        ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        HtmlViewWrapper shown = (HtmlViewWrapper) content.getChildAt(0);
        // Checks that the web view still sits inside the wrapper that was put on screen.
        assertSame(shown, shown.getWebView().getParent());
        assertEquals(ExampleActivity.AD_HTML, shadowOf(shown.getWebView()).getLastLoadDataWithBaseURL().data);
    }
}
