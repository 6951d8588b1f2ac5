/*
 * Starts MainActivity once under Robolectric, prints the first screen's title, status, licence
 * badge description and loaded URL, and checks that URL.
 */
package vn.belderia.vneduquicksign;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start under Robolectric, its host here; it prints what the first screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartMain {
    @Test
    public void startShowsTheTeacherLoginPage() {
        // Unlike TestSupport.start, this does not clear the LicenseClient and EmailCallback
        // instance fields first, so earlier state in the same JVM carries over.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String url = shadowOf(activity.webView).getLastLoadedUrl();
        System.out.println("Title: " + activity.titleView.getText());
        System.out.println("Status: " + activity.statusMessage.getText());
        System.out.println("Licence badge: " + activity.licenseBadge.getContentDescription());
        System.out.println("Loaded URL: " + url);
        assertEquals("https://vnedu.vn/gv-dang-nhap", url);
    }
}
