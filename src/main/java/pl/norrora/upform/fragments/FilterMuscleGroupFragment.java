/*
 * Lists every muscle group from AppDataStore as a selectable button so the user can pick the
 * muscle group filter. onResume rebuilds the list. buildDataLists turns the store's list into
 * parallel arrays of names and ids, and ButtonListFiller fills muscleSelectionContainer with them.
 * It also passes the select-muscle command, the host interface and the current filter id from
 * AppState. onCreateView only inflates the layout and wires the back arrow.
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
import pl.norrora.upform.entities.MuscleGroup;
import pl.norrora.upform.interfaces.FragmentInteractionInterface;
import pl.norrora.upform.storage.AppDataStore;
import pl.norrora.upform.storage.AppState;
import pl.norrora.upform.storage.AppStatics;
import pl.norrora.upform.utils.ButtonListFiller;

public class FilterMuscleGroupFragment extends Fragment {

    private FragmentInteractionInterface interactionInterface;

    @BindView(R.id.backArrow)
    AppCompatImageView backArrow;

    /**
     * Parallel arrays in store order: index i holds the name and the id of the same MuscleGroup,
     * so both arrays always have the same length.
     */
    private String[] muscleLabelDataList;
    private int[] muscleValueDataList;

    public FilterMuscleGroupFragment() {
    }

    public static FilterMuscleGroupFragment newInstance() {
        return new FilterMuscleGroupFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof FragmentInteractionInterface) {
            interactionInterface = (FragmentInteractionInterface) context;
        } else {
            // Throws right away when the host cannot receive commands, because ButtonListFiller is
            // handed this interface for its buttons.
            throw new RuntimeException(context.toString()
                    + " must implement FragmentInteractionInterface");
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_filter_muscle_group, container, false);
        ButterKnife.bind(this, v);

        backArrow.setOnClickListener(view ->
                Objects.requireNonNull(getActivity()).onBackPressed());

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // getView() returns null when there is no view, and in that case nothing is filled.
        View v = getView();
        if (v != null) {
            // Rebuilt on every resume from the store's current list, just before the filler reads
            // the arrays.
            buildDataLists();
            ButtonListFiller.fillButtonViewList(
                    Objects.requireNonNull(getContext()),
                    interactionInterface,
                    AppStatics.FRAGMENT_COMMAND_SELECT_MUSCLE_GROUP_FILTER,
                    v.findViewById(R.id.muscleSelectionContainer),
                    muscleLabelDataList,
                    muscleValueDataList,
                    AppState.getInstance().getCurrentFilters().muscleGroupFilter);
        }
    }

    /**
     * For example, a store list of two groups gives labels [name0, name1] and values [id0, id1].
     * An empty list gives two empty arrays.
     */
    private void buildDataLists() {
        ArrayList<MuscleGroup> completeList = AppDataStore.getInstance().getMuscleGroupList();
        muscleLabelDataList = new String[completeList.size()];
        muscleValueDataList = new int[completeList.size()];
        int i = 0;
        for (MuscleGroup muscleGroup: completeList) {
            muscleLabelDataList[i] = muscleGroup.muscleGroupName;
            muscleValueDataList[i] = muscleGroup.id;
            i++;
        }
    }
}
