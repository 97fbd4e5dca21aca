/*
 * Shows a grid of exercises filtered by the muscle group, level and machine values held in the
 * shared AppState, and lets the user open the filter screen or drop single filters. onCreate reads
 * the filter object once. onCreateView binds the views, builds the adapter from AppDataStore with
 * those values and adds one removable chip for each filter that resolves to a stored entity.
 * Removing a chip resets that filter in AppState, hides the chip row once it is empty and rebuilds
 * the adapter. The host activity must implement FragmentInteractionInterface; both the filter icon
 * and the adapter send commands through it.
 */
package pl.norrora.upform.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;

import pl.norrora.upform.R;
import pl.norrora.upform.entities.DescriptorFilters;
import pl.norrora.upform.entities.Exercise;
import pl.norrora.upform.entities.Machine;
import pl.norrora.upform.entities.MuscleGroup;
import pl.norrora.upform.entities.TrainingLevel;
import pl.norrora.upform.fragments.adapters.ExerciseRecyclerViewAdapter;
import pl.norrora.upform.interfaces.FragmentInteractionInterface;
import pl.norrora.upform.storage.AppDataStore;
import pl.norrora.upform.storage.AppState;
import pl.norrora.upform.storage.AppStatics;

public class ExcerciseListFragment extends Fragment
{
    @BindView(R.id.exerciseRecycler)
    RecyclerView recyclerView;

    @BindView(R.id.filter_chips)
    FlexboxLayout flexboxLayout;

    @BindView(R.id.filter)
    AppCompatImageView filterIcon;

    private FragmentInteractionInterface interactionInterface;

    /**
     * Filter values taken from AppState in onCreate; every adapter build and every chip decision
     * reads this same object rather than asking AppState again.
     */
    private DescriptorFilters currentFilters;

    public ExcerciseListFragment() {}

    public static ExcerciseListFragment newInstance()
    {
        return new ExcerciseListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        currentFilters = AppState.getInstance().getCurrentFilters();
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View mainView = inflater.inflate(R.layout.fragment_exercise_list, container, false);
        ButterKnife.bind(this, mainView);

        filterIcon.setOnClickListener(v ->
        {
            // Opens the filter screen through the host, passing SHARED_DEFAULT_INT because this
            // command carries no item value.
            interactionInterface.receiveFragmentCommand(AppStatics.FRAGMENT_COMMAND_START_FILTER_MAIN, AppStatics.SHARED_DEFAULT_INT);
        });

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), AppStatics.EXERCISE_LIST_COLUMN_COUNT));
        // The layout manager must be set before the adapter can lay out the grid items.
        recyclerView.setAdapter(createRecyclerAdapter());

        // SHARED_DEFAULT_INT marks an unset filter
        if (!(currentFilters.muscleGroupFilter == AppStatics.SHARED_DEFAULT_INT
                && currentFilters.levelFilter == AppStatics.SHARED_DEFAULT_INT
                && currentFilters.machineFilter == AppStatics.SHARED_DEFAULT_INT))
        {
            // The row is shown when at least one filter is set, but a chip is added only when the
            // store resolves that id, so the row can be visible with no chips.
            flexboxLayout.setVisibility(View.VISIBLE);

            // All three lookups run even for unset filters; only non-null results become chips,
            // added in the order level, muscle group, machine.
            TrainingLevel trainingLevel = AppDataStore.getInstance().getSingleLevel(currentFilters.levelFilter);
            MuscleGroup muscleGroup = AppDataStore.getInstance().getSingleMuscleGroup(currentFilters.muscleGroupFilter);
            Machine machine = AppDataStore.getInstance().getMachineById(currentFilters.machineFilter);

            if (trainingLevel != null)
            {
                addFilterChip(trainingLevel.trainingLevelName, AppStatics.FILTER_LEVEL);
            }

            if (muscleGroup != null)
            {
                addFilterChip(muscleGroup.muscleGroupName, AppStatics.FILTER_MUSCLE_GROUP);
            }

            if (machine != null)
            {
                addFilterChip(machine.trainingMachineName, AppStatics.FILTER_MACHINE);
            }
        }
        else
        {
            flexboxLayout.setVisibility(View.GONE);
        }

        return mainView;
    }


    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        // Fails fast with a RuntimeException when the host cannot receive fragment commands.
        if(context instanceof FragmentInteractionInterface)
        {
            interactionInterface = (FragmentInteractionInterface)context;
        }
        else
        {
            throw new RuntimeException(context.toString()
                    + " must implement FragmentInteractionInterface");
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Dropped on detach so the fragment does not keep the activity; an adapter built after
        // this point would get a null interface.
        interactionInterface = null;
    }

    /**
     * Inflates one chip without attaching it, sets its label and wires its remove button to reset
     * the filter named by removeTarget; the chip is then appended to the chip row.
     */
    private void addFilterChip(String labelText, String removeTarget)
    {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View chip = layoutInflater.inflate(R.layout.element_filter_chip, flexboxLayout, false);
        TextView textView = chip.findViewById(R.id.label);
        textView.setText(labelText);

        View removeButton = chip.findViewById(R.id.remove);
        removeButton.setOnClickListener(v ->
        {
            // Matches on the AppStatics filter names; any other value only removes the chip and
            // leaves AppState unchanged.
            switch (removeTarget)
            {
                case AppStatics.FILTER_MUSCLE_GROUP:
                    //Reset muscle group filter
                    AppState.getInstance().setMuscleGroupFilter(AppStatics.SHARED_DEFAULT_INT);
                    break;
                case AppStatics.FILTER_LEVEL:
                    //Reset level filter
                    AppState.getInstance().setLevelFilter(AppStatics.SHARED_DEFAULT_INT);
                    break;
                case AppStatics.FILTER_MACHINE:
                    //Reset machine filter
                    AppState.getInstance().setMachineFilter(AppStatics.SHARED_DEFAULT_INT);
                    break;
                default:
            }

            //Remove chip
            flexboxLayout.removeView(chip);
            // Once the last chip is gone, the row is hidden so it takes no space.
            if (flexboxLayout.getFlexItemCount() == 0)
            {
                flexboxLayout.setVisibility(View.GONE);
            }

            //Apply changes
            recyclerView.setAdapter(createRecyclerAdapter());
        });

        flexboxLayout.addView(chip);
    }

    /**
     * Queries AppDataStore with the three current filter values and hands the host interface to
     * the adapter so taps on items reach the activity.
     */
    private ExerciseRecyclerViewAdapter createRecyclerAdapter()
    {
        ArrayList<Exercise> excerciseList = AppDataStore.getInstance().getExcerciseList(
                currentFilters.muscleGroupFilter,
                currentFilters.levelFilter,
                currentFilters.machineFilter);

        return new ExerciseRecyclerViewAdapter(excerciseList, interactionInterface);
    }
}
