/*
 * Robolectric tests of the main activity's navigation, each starting from a fresh install with a
 * kept profile. The bottom bar is clicked tab by tab, and the fragment in the container is checked
 * after each click. Buttons inside fragments that open nested screens are checked both to open
 * their screen and to return on back.
 */
package pl.norrora.upform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import pl.norrora.upform.activities.MainActivity;
import pl.norrora.upform.activities.QRScannerActivity;
import pl.norrora.upform.fragments.EditProfileFragment;
import pl.norrora.upform.fragments.ExcerciseListFragment;
import pl.norrora.upform.fragments.FilterMainFragment;
import pl.norrora.upform.fragments.LanguageSelectFagment;
import pl.norrora.upform.fragments.TrainingCreationButtonFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.norrora.upform.TestSupport.click;
import static pl.norrora.upform.TestSupport.shownFragment;

/** The main screen reaches the top-level screens and carries out the fragments' commands. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        activity = TestSupport.startMainWithProfile().get();
    }

    @Test
    public void bottomBarReachesEveryTopLevelScreen() {
        // The training tab's fragment is the one shown at start.
        assertTrue(shownFragment(activity) instanceof TrainingCreationButtonFragment);

        activity.findViewById(R.id.navigationExercises).performClick();
        assertTrue(shownFragment(activity) instanceof ExcerciseListFragment);

        activity.findViewById(R.id.navigationProfile).performClick();
        assertTrue(shownFragment(activity) instanceof EditProfileFragment);

        activity.findViewById(R.id.navigationTraining).performClick();
        assertTrue(shownFragment(activity) instanceof TrainingCreationButtonFragment);

        // The scan tab starts the QR scanner for a result instead of swapping the fragment, and
        // the request code must be 512.
        activity.findViewById(R.id.navigationScan).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(QRScannerActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(512, scan.requestCode);
    }

    @Test
    public void fragmentCommandsOpenTheirScreenAndBackReturns() {
        activity.findViewById(R.id.navigationExercises).performClick();
        click(activity, R.id.filter);
        assertTrue(shownFragment(activity) instanceof FilterMainFragment);
        // The filter screen's own back arrow returns to the list.
        click(activity, R.id.backArrow);
        assertTrue(shownFragment(activity) instanceof ExcerciseListFragment);

        activity.findViewById(R.id.navigationProfile).performClick();
        click(activity, R.id.changeLanguageButton);
        assertTrue(shownFragment(activity) instanceof LanguageSelectFagment);
        // A system back press on the language screen must bring back the profile screen.
        activity.onBackPressed();
        assertTrue(shownFragment(activity) instanceof EditProfileFragment);
    }
}
