/*
 * Drives MainActivity under Robolectric through the training-plan flow: opening the creator,
 * choosing a level and a goal, saving, reading a kept plan's list after a restart, and deleting
 * the plan through a confirmation dialog. setUp builds each test's activity with
 * TestSupport.startMainWithProfile, so a profile already exists. The chosen plan id is read back
 * from AppSharedPreferences, where -999 means no plan is kept. Tests that write a plan id first
 * rebuild the activity, so the new one reads that id when it starts.
 */
package pl.norrora.upform;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pl.norrora.upform.activities.MainActivity;
import pl.norrora.upform.fragments.ExcerciseListFragment;
import pl.norrora.upform.fragments.ExerciseDetailsFragment;
import pl.norrora.upform.fragments.TrainingCreationButtonFragment;
import pl.norrora.upform.fragments.TrainingCreationFragment;
import pl.norrora.upform.fragments.TrainingDetailsFragment;
import pl.norrora.upform.storage.AppDataStore;
import pl.norrora.upform.storage.AppSharedPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pl.norrora.upform.TestSupport.click;
import static pl.norrora.upform.TestSupport.idle;
import static pl.norrora.upform.TestSupport.row;
import static pl.norrora.upform.TestSupport.shownFragment;
import static pl.norrora.upform.TestSupport.text;

/** Get a training plan, view it, delete it. */
@RunWith(RobolectricTestRunner.class)
public class TrainingTest {

    /**
     * Rebuilt inside a test whenever a stored value has to be in place before the activity starts.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = TestSupport.startMainWithProfile().get();
    }

    @Test
    public void leavingWhileTheCreateButtonAnimatesDoesNotCrash() {
        // Taps create and then leaves for the exercises tab in the same frame, before any pending
        // transaction or queued work has run; executePendingTransactions and idle then flush both,
        // which is when a late callback on the departed screen would run.
        shownFragment(activity).getView().findViewById(R.id.create).performClick();
        activity.findViewById(R.id.navigationExercises).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        idle();

        assertTrue(shownFragment(activity) instanceof ExcerciseListFragment);
    }

    /**
     * Opens the plan creator and fails at once if it did not appear, so the clicks that follow are
     * never made on the wrong screen.
     */
    private void openCreator() {
        click(activity, R.id.create);
        assertTrue(shownFragment(activity) instanceof TrainingCreationFragment);
    }

    @Test
    public void savedChoiceOpensTheMatchingPlanAndKeepsIt() {
        openCreator();
        View creator = shownFragment(activity).getView();
        // Checks the level and goal labels before any choice is made, so a layout that binds the
        // wrong slots fails here rather than at save.
        assertEquals("Beginner", text(creator, R.id.level1_text));
        assertEquals("Advanced", text(creator, R.id.level3_text));
        assertEquals("Fat reduction", text(creator, R.id.goal2_label));

        // Goal 2 is clicked and then goal 1, so the last goal click must win: the saved plan
        // matches muscle mass (index 0), not fat reduction.
        click(activity, R.id.level2_layout);
        click(activity, R.id.goal2_layout);
        click(activity, R.id.goal1_layout);
        click(activity, R.id.save);

        // intermediate (1), muscle mass (0), male: plan 3
        assertTrue(shownFragment(activity) instanceof TrainingDetailsFragment);
        // Saving also stores the plan id, which is what lets the plan survive a restart.
        assertEquals(3, AppSharedPreferences.getInstance().getTrainingId());
    }

    @Test
    public void choiceWithoutPlanShowsToastAndStays() {
        openCreator();
        // Level 3 with the remaining choices left as they are matches no plan for this profile, so
        // save must stay on the creator.
        click(activity, R.id.level3_layout);
        click(activity, R.id.save);

        assertEquals(activity.getString(R.string.no_training_found_message), ShadowToast.getTextOfLatestToast());
        assertTrue(shownFragment(activity) instanceof TrainingCreationFragment);
        // -999 is the value the preferences return when no plan id is kept, so nothing was
        // written.
        assertEquals(-999, AppSharedPreferences.getInstance().getTrainingId());
    }

    @Test
    public void keptPlanShowsWarmupAndExerciseRowsAfterRestart() {
        // The id is written before the activity is built, so the new activity opens straight on
        // plan 1's details.
        AppSharedPreferences.getInstance().putTrainingId(1);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        RecyclerView list = shownFragment(activity).getView().findViewById(R.id.mainListView);
        // Five rows for plan 1: the warm-up header and one warm-up row at 0 and 1, then the
        // exercises header and two exercise rows at 2 to 4.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Warm-up", text(row(list, 0), R.id.sectionLabel));

        View warmup = row(list, 1);
        // A warm-up row puts its total time in the name and two timings in the side columns, while
        // an exercise row shows sets x reps on the left and its machine on the right.
        assertEquals("Stationary bike (1 min 30 s)", text(warmup, R.id.exerciseNameDisplay));
        assertEquals("30 s", text(warmup, R.id.leftValue));
        assertEquals("60 s", text(warmup, R.id.rightValue));

        assertEquals("Exercises", text(row(list, 2), R.id.sectionLabel));
        View exercise = row(list, 4);
        assertEquals("Leg extension", text(exercise, R.id.exerciseNameDisplay));
        assertEquals("3 x 15", text(exercise, R.id.leftValue));
        assertEquals("2", text(exercise, R.id.rightValue));

        // Tapping the card opens the exercise's details, with its id passed as the
        // selectedExercise argument; row 4 holds exercise 5.
        exercise.findViewById(R.id.rootCardLayout).performClick();
        ExerciseDetailsFragment details = (ExerciseDetailsFragment) shownFragment(activity);
        assertEquals(5, details.getArguments().getInt("selectedExercise"));
    }

    @Test
    public void exerciseWithoutStationsShowsAnEmptyStation() {
        // Empties cached exercise 5's machines in place before the activity is built, so its row's
        // right column must show an empty string.
        AppDataStore.getInstance().getExcercise(5).refMachines = new int[0];
        AppSharedPreferences.getInstance().putTrainingId(1);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        RecyclerView list = shownFragment(activity).getView().findViewById(R.id.mainListView);
        assertEquals("", text(row(list, 4), R.id.rightValue));
    }

    /**
     * Shared by both delete tests: keeps plan 2, opens the training tab so the plan's details
     * show, asks to delete, then answers the dialog with the given button; idle runs the
     * main-looper work the answer queued.
     */
    private void answerDeleteDialog(int button) {
        AppSharedPreferences.getInstance().putTrainingId(2);
        activity.findViewById(R.id.navigationTraining).performClick();
        click(activity, R.id.deleteTrainingButton);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    @Test
    public void deleteConfirmedForgetsThePlan() {
        answerDeleteDialog(DialogInterface.BUTTON_POSITIVE);

        // Confirming returns the tab to the create button and resets the kept id to -999.
        assertTrue(shownFragment(activity) instanceof TrainingCreationButtonFragment);
        assertEquals(-999, AppSharedPreferences.getInstance().getTrainingId());
    }

    @Test
    public void deleteDeclinedKeepsThePlan() {
        answerDeleteDialog(DialogInterface.BUTTON_NEGATIVE);

        // Declining leaves both the screen and the kept id as they were.
        assertTrue(shownFragment(activity) instanceof TrainingDetailsFragment);
        assertEquals(2, AppSharedPreferences.getInstance().getTrainingId());
    }
}
