/*
 * Robolectric tests of the profile tab. It shows the kept name and avatar, deletes the profile
 * behind a confirmation dialog, and switches the language. Each test starts from a fresh install
 * holding a profile, a training id of 2 and a level filter of 1, so a delete can be seen to clear
 * all three. A confirmed delete restarts the app at the splash screen with the task cleared, and
 * the splash then sends the user on to profile creation.
 */
package pl.norrora.upform;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import pl.norrora.upform.activities.MainActivity;
import pl.norrora.upform.activities.ProfileCreationActivity;
import pl.norrora.upform.activities.SplashActivity;
import pl.norrora.upform.storage.AppSharedPreferences;
import pl.norrora.upform.storage.AppState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.norrora.upform.TestSupport.click;
import static pl.norrora.upform.TestSupport.idle;
import static pl.norrora.upform.TestSupport.row;
import static pl.norrora.upform.TestSupport.shownFragment;
import static pl.norrora.upform.TestSupport.text;

/** The profile screen and the language. */
@RunWith(RobolectricTestRunner.class)
public class ProfileAndLanguageTest {

    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        TestSupport.reset();
        TestSupport.keepProfile("Ewa", 'F');
        // A training id and a level filter that are not the defaults, so the delete test can see
        // both reset to -999.
        AppSharedPreferences.getInstance().putTrainingId(2);
        AppState.getInstance().setLevelFilter(1);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.navigationProfile).performClick();
    }

    /**
     * Opens the delete dialog and presses the button given by its DialogInterface constant. It
     * then idles so the work behind the answer finishes.
     */
    private void answerDeleteDialog(int button) {
        click(controller.get(), R.id.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    @Test
    public void profileShowsNameAndAvatarAndDeleteRestartsAtProfileCreation() throws Exception {
        MainActivity activity = controller.get();
        assertEquals("Ewa", text(shownFragment(activity).getView(), R.id.name));
        assertNotNull(((ImageView) shownFragment(activity).getView().findViewById(R.id.avatar)).getDrawable());

        answerDeleteDialog(DialogInterface.BUTTON_POSITIVE);

        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK drops the existing screens from the task when the splash
        // starts.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing());
        // After the delete, the name, training id and level filter must all read back as these
        // empty-state values.
        assertEquals("VALUE_MISSING", AppSharedPreferences.getInstance().getUserProfile().userName);
        assertEquals(-999, AppSharedPreferences.getInstance().getTrainingId());
        assertEquals(-999, AppState.getInstance().getCurrentFilters().levelFilter);

        // The restart intent is fed to a real splash, which must route to profile creation now
        // that no profile is kept.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, restart).setup().get();
        assertEquals(ProfileCreationActivity.class.getName(),
                TestSupport.awaitStartedActivity(splash).getComponent().getClassName());
    }

    @Test
    public void deleteDeclinedKeepsTheProfile() {
        answerDeleteDialog(DialogInterface.BUTTON_NEGATIVE);

        // Declining leaves the activity running, with the stored name and training id untouched.
        assertTrue(!controller.get().isFinishing());
        assertEquals("Ewa", AppSharedPreferences.getInstance().getUserProfile().userName);
        assertEquals(2, AppSharedPreferences.getInstance().getTrainingId());
    }

    @Test
    public void polishChoiceShowsPolishScreensAndDataAndIsKept() {
        click(controller.get(), R.id.changeLanguageButton);
        TextView englishLabel = shownFragment(controller.get()).getView().findViewById(R.id.englishLabel);
        // English is the language in force after the reset, so its label is the highlighted one.
        assertEquals(ContextCompat.getColor(controller.get(), R.color.colorAccent), englishLabel.getCurrentTextColor());

        // Tapping the Polish entry stores pl. A newly built activity must then show both its
        // labels and the exercise data in Polish.
        click(controller.get(), R.id.pbBackground);

        assertEquals("pl", AppSharedPreferences.getInstance().getLanguageString());
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Trening", ((TextView) restarted.findViewById(R.id.navigationTraining)).getText().toString());
        restarted.findViewById(R.id.navigationExercises).performClick();
        RecyclerView list = shownFragment(restarted).getView().findViewById(R.id.exerciseRecycler);
        assertEquals("Wyciskanie na maszynie", text(row(list, 0), R.id.exerciseNameDisplay));
    }
}
