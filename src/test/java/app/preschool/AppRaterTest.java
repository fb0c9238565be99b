/*
 * Robolectric tests that drive AppRater through a plain activity and read its "apprater" shared
 * preferences to check when it asks for a rating and what each dialog button does. A helper writes
 * a launch count with a first launch three days back, so a test can reach the asking point without
 * seven real launches, and another helper clicks a button of the newest dialog and runs the main
 * looper so its effects are visible.
 */
package app.preschool;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Mode 0 is MODE_PRIVATE; this is the same preferences file the rater reads and writes.
     */
    private final SharedPreferences prefs = activity.getSharedPreferences("apprater", 0);

    /** Sets the launches counted so far, the first of them three days ago. */
    private void launchedSinceThreeDays(long count) {
        // Three days is 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms; commit writes synchronously, so
        // the next rater call sees both values.
        prefs.edit().putLong("launch_count", count).putLong("date_firstlaunch", System.currentTimeMillis() - 3L * 24 * 60 * 60 * 1000).commit();
    }

    private void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Runs the tasks the click posted to the main looper before the test asserts on their
        // results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void asksFromTheSeventhLaunchOnceThreeDaysHavePassed() {
        // The first launch date is now, so the three days have not passed and none of these seven
        // calls may ask.
        for (int launch = 1; launch <= 7; launch++) {
            assertFalse(AppRater.shouldShowRateDialog(activity));
        }
        assertEquals(7, prefs.getLong("launch_count", 0));
        // From 5 with three days gone, the test expects the next call not to ask and to show no
        // dialog, and the call after it to ask.
        launchedSinceThreeDays(5);
        assertFalse(AppRater.shouldShowRateDialog(activity));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(AppRater.shouldShowRateDialog(activity));
        assertEquals("Rate \"Continents and Oceans\"", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void rateItOpensTheStorePageAndStopsTheAsking() {
        launchedSinceThreeDays(6);
        AppRater.shouldShowRateDialog(activity);
        // With checking on, starting an activity no installed app resolves fails, as on a device
        // without a store; the positive answer must still stop later asking.
        shadowOf(activity.getApplication()).checkActivities(true);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(AppRater.shouldShowRateDialog(activity));
        shadowOf(activity.getApplication()).checkActivities(false);
        // Clicks the same dialog again with checking off, so the started intent is recorded and
        // its store URI can be read.
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.idcl.contiocean", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void remindLaterAsksAgainAndNoThanksStopsTheCountingAndTheAsking() {
        launchedSinceThreeDays(6);
        AppRater.shouldShowRateDialog(activity);
        answer(AlertDialog.BUTTON_NEUTRAL);
        // The neutral answer closes the dialog, and the very next call is expected to ask again.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(AppRater.shouldShowRateDialog(activity));
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(AppRater.shouldShowRateDialog(activity));
        // Expects 7 even though shouldShowRateDialog ran once more after the negative answer.
        assertEquals(7, prefs.getLong("launch_count", 0));
    }

    @Test
    public void withoutAnEditorTheAnswerIsNotRemembered() {
        // A null editor still shows the dialog, but any answer then leaves "dontshowagain"
        // unwritten.
        AppRater.showRateDialog(activity, null);
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(prefs.contains("dontshowagain"));
    }
}
