/*
 * Drives the home screen's Me tab and the About page under Robolectric, and checks which activity
 * or intent each row starts. Only Terms and Search are actually built from their intents, to
 * inspect what they show. The next helper reads the activity's record of started intents first and
 * falls back to the application's record, so a launch recorded on either one is seen.
 */
package com.selmelin.note.self;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selmelin.note.R;
import com.selmelin.note.TestSupport;
import com.selmelin.note.home.HomeActivity;
import com.selmelin.note.search.SearchActivity;
import com.selmelin.note.tag.TagListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelfTest {
    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    private static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void meTabRowsOpenTagsSecurityFeedbackTermsAndAbout() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup pager = (ViewGroup) home.findViewById(R.id.tp_home);
        // Child 1 of the pager is used as the tab bar.
        View bar = pager.getChildAt(1);
        // An x at 90% of the bar's width lands on the fifth tab, and y is the bar's vertical
        // middle.
        float x = bar.getWidth() * 0.9f;
        float y = bar.getTop() + bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Taps the fifth tab, Me.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Both events go to the pager, which passes them down to the bar under the point. The 50
        // ms gap keeps the gesture a tap, not a long press.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        TestSupport.idle();

        // The Tags and Security rows are only checked for the class they start.
        home.findViewById(R.id.item_tag).performClick();
        assertEquals(TagListActivity.class.getName(), next(home).getComponent().getClassName());
        home.findViewById(R.id.item_security).performClick();
        assertEquals(SecurityActivity.class.getName(), next(home).getComponent().getClassName());

        home.findViewById(R.id.item_feedback).performClick();
        // Feedback goes through a chooser whose EXTRA_INTENT is a SENDTO intent with a mailto
        // address and a fixed subject.
        Intent chooser = next(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("Feedback on Note", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        home.findViewById(R.id.item_terms).performClick();
        // Terms is built from its intent to check that it stays open and shows text beginning with
        // Terms of Use.
        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class, next(home)).setup().get();
        assertFalse(terms.isFinishing());
        assertTrue(((TextView) terms.findViewById(R.id.tv_content)).getText().toString().startsWith("Terms of Use"));

        home.findViewById(R.id.item_about).performClick();
        assertEquals(AboutActivity.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void aboutShowsVersionWebsiteAndUpdateAndSearchOpens() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The expected label is built from the package's own versionName, so no version is written
        // into the test.
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertEquals("Version " + version, ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        about.findViewById(R.id.ll_visit_website).performClick();
        Intent browser = next(about);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // Only the scheme is checked, so the website address can change without breaking this
        // test.
        assertEquals("http", browser.getData().getScheme());
        about.findViewById(R.id.ll_check_update).performClick();
        // Check for updates answers with a toast and starts nothing.
        assertEquals("You have the latest version", ShadowToast.getTextOfLatestToast());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.ll_menus)).getChildAt(0).performClick();
        // The first entry of the home menu bar opens search.
        Intent search = next(home);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        // The search field is the first child of the first child of page_content, and its hint
        // must read Search.
        ViewGroup content = (ViewGroup) ((ViewGroup) page.findViewById(R.id.page_content)).getChildAt(0);
        assertEquals("Search", ((EditText) content.getChildAt(0)).getHint().toString());
    }
}
