/*
 * Level filter screen: lists every TrainingLevel from AppDataStore as a button through
 * ButtonListFiller, marks the level filter currently held in AppState, and reports a choice to the
 * host with FRAGMENT_COMMAND_SELECT_LEVEL_FILTER. The label and id arrays are rebuilt on each
 * onResume, so the buttons and the marked level follow the current store and filter state. The
 * host must implement FragmentInteractionInterface, and the back arrow returns to the previous
 * screen.
 */
package pl.norrora.upform.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Objects;

import pl.norrora.upform.R;
import pl.norrora.upform.entities.TrainingLevel;
import pl.norrora.upform.interfaces.FragmentInteractionInterface;
import pl.norrora.upform.storage.AppDataStore;
import pl.norrora.upform.storage.AppState;
import pl.norrora.upform.storage.AppStatics;
import pl.norrora.upform.utils.ButtonListFiller;

public class FilterLevelFragment extends Fragment
{
    private FragmentInteractionInterface interactionInterface;

    @BindView(R.id.backArrow)
    AppCompatImageView backArrow;

    /**
     * Parallel arrays: index i holds the name and id of the same level.
     */
    private String[] levelLabelDataList;
    private int[] levelValueDataList;

    public FilterLevelFragment() {}

    public static FilterLevelFragment newInstance()
    {
        return new FilterLevelFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        // Fails fast with a RuntimeException when the host cannot receive the selection command.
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
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View mainView = inflater.inflate(R.layout.fragment_filter_level, container, false);
        ButterKnife.bind(this, mainView);

        backArrow.setOnClickListener(v ->
        {
            Objects.requireNonNull(getActivity()).onBackPressed();
        });

        return mainView;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // The buttons need the inflated container, so nothing is built without a view.
        if (this.getView() != null)
        {
            buildDataLists();
            // The container is found by id rather than bound, and the current level filter is
            // passed so the matching button can be marked.
            ButtonListFiller.fillButtonViewList(
                    Objects.requireNonNull(getContext()),
                    interactionInterface,
                    AppStatics.FRAGMENT_COMMAND_SELECT_LEVEL_FILTER,
                    this.getView().findViewById(R.id.levelSelectionContainer),
                    levelLabelDataList,
                    levelValueDataList,
                    AppState.getInstance().getCurrentFilters().levelFilter);
        }
    }

    /**
     * Copies names and ids from the store into the two arrays in store order; an empty store
     * yields zero-length arrays.
     */
    private void buildDataLists()
    {
        ArrayList<TrainingLevel> array = AppDataStore.getInstance().getTrainingLevelList();

        //Prepare data lists
        levelLabelDataList = new String[array.size()];
        levelValueDataList = new int[array.size()];

        int pos = 0;
        for (TrainingLevel entry : array)
        {
            levelLabelDataList[pos] = entry.trainingLevelName;
            levelValueDataList[pos] = entry.id;

            pos++;
        }
    }
}
