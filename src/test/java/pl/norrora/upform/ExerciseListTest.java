/*
 * Robolectric tests of the exercise list and its filter screens, run from a main activity with a
 * kept profile, on the exercises tab. Filters are picked by clicking rows on the level,
 * muscle-group and machine screens. They are confirmed on the main filter screen and shown back on
 * the list as removable chips. The tests rely on the seeded data of five exercises and on the
 * chosen filters outliving an activity restart. Most steps idle the main looper so that fragment
 * transactions and animations finish before the next fragment lookup.
 */
package pl.norrora.upform;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import pl.norrora.upform.activities.MainActivity;
import pl.norrora.upform.fragments.ExcerciseListFragment;
import pl.norrora.upform.fragments.ExerciseDetailsFragment;
import pl.norrora.upform.fragments.FilterLevelFragment;
import pl.norrora.upform.fragments.FilterMainFragment;
import pl.norrora.upform.fragments.FilterMuscleGroupFragment;
import pl.norrora.upform.fragments.MachineListFragment;
import pl.norrora.upform.storage.AppState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static pl.norrora.upform.TestSupport.click;
import static pl.norrora.upform.TestSupport.idle;
import static pl.norrora.upform.TestSupport.row;
import static pl.norrora.upform.TestSupport.shownFragment;
import static pl.norrora.upform.TestSupport.text;

/** Browse the exercises and filter them. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseListTest {

    /**
     * Kept so the first activity can be destroyed before a second one is built in the restart
     * check.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // Starts from a fresh install with a kept profile and the main activity already set up.
        controller = TestSupport.startMainWithProfile();
        activity = controller.get();
        activity.findViewById(R.id.navigationExercises).performClick();
        // Lets the tab switch's fragment transaction finish before the tests look up views.
        idle();
    }

    private RecyclerView exerciseList() {
        return shownFragment(activity).getView().findViewById(R.id.exerciseRecycler);
    }

    private FlexboxLayout chips() {
        return shownFragment(activity).getView().findViewById(R.id.filter_chips);
    }

    /**
     * Each filter row is an included layout. Its click target, value text and clear icon sit under
     * its filter_background view.
     */
    private View filterRow(int rowId) {
        return shownFragment(activity).getView().findViewById(rowId).findViewById(R.id.filter_background);
    }

    /**
     * Clicks the index-th child of a selection container. The tests expect the main filter screen
     * to be shown again afterwards.
     */
    private void pickFromList(int containerId, int index) {
        ViewGroup container = shownFragment(activity).getView().findViewById(containerId);
        container.getChildAt(index).findViewById(R.id.filter_background).performClick();
        idle();
    }

    @Test
    public void listShowsEveryExerciseAndATapOpensItsDetails() {
        RecyclerView list = exerciseList();
        // Five rows means no filter is in force after the reset. With no filter, the chip bar
        // stays hidden.
        assertEquals(5, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("#1", text(first, R.id.exerciseNumberDisplay));
        assertEquals("Chest press", text(first, R.id.exerciseNameDisplay));
        assertEquals(View.GONE, chips().getVisibility());

        // Row position 2 must open the exercise with id 3, in line with row 0 showing number #1.
        row(list, 2).performClick();
        ExerciseDetailsFragment details = (ExerciseDetailsFragment) shownFragment(activity);
        assertEquals(3, details.getArguments().getInt("selectedExercise"));
    }

    @Test
    public void chosenFiltersNarrowTheListAndChipsResetThem() {
        click(activity, R.id.filter);
        filterRow(R.id.levelButton).performClick();
        assertTrue(shownFragment(activity) instanceof FilterLevelFragment);
        pickFromList(R.id.levelSelectionContainer, 0);   // Beginner

        assertTrue(shownFragment(activity) instanceof FilterMainFragment);
        TextView levelValue = filterRow(R.id.levelButton).findViewById(R.id.filter_value);
        assertEquals("Beginner", levelValue.getText().toString());
        // A chosen value turns accent-coloured and shows its clear icon.
        assertEquals(ContextCompat.getColor(activity, R.color.colorAccent), levelValue.getCurrentTextColor());
        assertEquals(View.VISIBLE, filterRow(R.id.levelButton).findViewById(R.id.filter_icon).getVisibility());

        filterRow(R.id.muscleGroupButton).performClick();
        assertTrue(shownFragment(activity) instanceof FilterMuscleGroupFragment);
        pickFromList(R.id.muscleSelectionContainer, 2);  // Legs

        filterRow(R.id.machineListButton).performClick();
        assertTrue(shownFragment(activity) instanceof MachineListFragment);
        // Row 1 of the machine list is the leg press. Tapping it chooses that machine and returns
        // to the main filter screen, where the confirm button is clicked next.
        row((RecyclerView) shownFragment(activity).getView().findViewById(R.id.machineRecycler), 1).performClick();  // Leg press
        idle();

        click(activity, R.id.filterConfirmButton);
        assertTrue(shownFragment(activity) instanceof ExcerciseListFragment);
        // Beginner, legs and leg press together leave one exercise, and each of the three filters
        // gets its own chip.
        assertEquals(1, exerciseList().getAdapter().getItemCount());
        assertEquals("Leg extension", text(row(exerciseList(), 0), R.id.exerciseNameDisplay));
        assertEquals(3, chips().getFlexItemCount());

        // Chip 0 is the level chip. Removing it leaves legs and leg press, which together match
        // two exercises.
        chips().getFlexItemAt(0).findViewById(R.id.remove).performClick();  // the level chip
        idle();
        assertEquals(2, chips().getFlexItemCount());
        assertEquals(2, exerciseList().getAdapter().getItemCount());

        // kept: a restart shows the two filters still in force
        controller.pause().stop().destroy();
        // The rebuilt activity must show the same two chips and two rows as before the old one was
        // destroyed.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.navigationExercises).performClick();
        assertEquals(2, chips().getFlexItemCount());
        assertEquals(2, exerciseList().getAdapter().getItemCount());
    }

    @Test
    public void aRecycledMachineRowLosesTheHighlight() {
        // Sets the machine filter directly on the state. Value 2 is the machine that appears at
        // row 1 of the list.
        AppState.getInstance().setMachineFilter(2);
        click(activity, R.id.filter);
        filterRow(R.id.machineListButton).performClick();
        idle();
        RecyclerView machines = shownFragment(activity).getView().findViewById(R.id.machineRecycler);
        RecyclerView.Adapter adapter = machines.getAdapter();
        // One holder is created and bound by hand, so the same view serves two positions, as a
        // recycled row would.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(machines, 0);
        TextView name = holder.itemView.findViewById(R.id.machineNameDisplay);
        int accent = ContextCompat.getColor(activity, R.color.colorAccent);

        adapter.bindViewHolder(holder, 1);  // Leg press, the filter in force
        assertEquals(accent, name.getCurrentTextColor());
        // Rebinding to a machine that is not filtered must reset the colour rather than keep the
        // accent from the previous bind.
        adapter.bindViewHolder(holder, 0);
        assertNotEquals(accent, name.getCurrentTextColor());
    }

    @Test
    public void clearIconEmptiesAChosenFilter() {
        click(activity, R.id.filter);
        filterRow(R.id.levelButton).performClick();
        idle();
        // Chooses the second level (index 1) so there is a value to clear.
        pickFromList(R.id.levelSelectionContainer, 1);

        // The clear icon resets the row to its placeholder label and hides itself. Confirming then
        // shows all five exercises again.
        filterRow(R.id.levelButton).findViewById(R.id.filter_icon).performClick();

        TextView levelValue = filterRow(R.id.levelButton).findViewById(R.id.filter_value);
        assertEquals("Level", levelValue.getText().toString());
        assertEquals(View.GONE, filterRow(R.id.levelButton).findViewById(R.id.filter_icon).getVisibility());
        click(activity, R.id.filterConfirmButton);
        assertEquals(5, exerciseList().getAdapter().getItemCount());
    }
}
