/*
 * Shows the filter summary screen as three rows for training level, muscle group and machine, each
 * showing either the chosen item or a grey placeholder. Tapping a row sends that row's start
 * command and its current id to the host activity through FragmentInteractionInterface, and the
 * confirm button sends the confirm command. Tapping a row's close icon resets that filter in
 * AppState and redraws the rows at once. updateStatus re-reads every row from AppState on each
 * onResume, so choices made in the sub-screens appear when the user comes back. initViews finds
 * the row views and must run before any listener is set or any label is updated.
 */
package pl.norrora.upform.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Locale;
import java.util.Objects;

import pl.norrora.upform.R;
import pl.norrora.upform.entities.DescriptorFilters;
import pl.norrora.upform.entities.Machine;
import pl.norrora.upform.entities.MuscleGroup;
import pl.norrora.upform.entities.TrainingLevel;
import pl.norrora.upform.interfaces.FragmentInteractionInterface;
import pl.norrora.upform.storage.AppDataStore;
import pl.norrora.upform.storage.AppSharedPreferences;
import pl.norrora.upform.storage.AppState;
import pl.norrora.upform.storage.AppStatics;

public class FilterMainFragment extends Fragment {

    /**
     * Set in onAttach from the host activity. Every click listener calls it, so attaching fails
     * unless the host implements FragmentInteractionInterface.
     */
    private FragmentInteractionInterface interactionInterface;
    /**
     * Loaded from AppSharedPreferences in onCreate, then replaced from AppState on each
     * updateStatus. The row listeners send whichever ids it holds at the moment of the click.
     */
    private DescriptorFilters currentFilters;

    @BindView(R.id.backArrow)
    AppCompatImageView backArrow;

    //------------------------------------------------------ elements

    RelativeLayout levelButton, muscleGroupButton, machineListButton;
    /**
     * These views are not bound by ButterKnife; initViews finds them inside each included row
     * through the shared ids filter_background, filter_name, filter_value and filter_icon.
     */
    AppCompatImageView levelIcon, muscleGroupIcon, machineListIcon;
    TextView levelLabel, muscleGroupLabel, machineListLabel;
    TextView levelValue, muscleGroupValue, machineListValue;
    Button filterConfirmButton;

    public FilterMainFragment() {
    }

    public static FilterMainFragment newInstance() {
        return new FilterMainFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives the row listeners values before the first updateStatus, which overwrites this
        // object from AppState in onResume.
        currentFilters = AppSharedPreferences.getInstance().getFiltersState();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throws a RuntimeException right away when the host cannot receive commands, because
        // every listener here calls interactionInterface.
        if (context instanceof FragmentInteractionInterface) {
            interactionInterface = (FragmentInteractionInterface) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement FragmentInteractionInterface");
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_filter_main, container, false);
        // Binds only backArrow; initViews looks up the other views.
        ButterKnife.bind(this, v);

        // requireNonNull throws a NullPointerException if getActivity() returns null when the
        // arrow is tapped.
        backArrow.setOnClickListener(view1 ->
                Objects.requireNonNull(getActivity()).onBackPressed());

        // Must run before the listeners below, because they are set on the views that initViews
        // assigns.
        initViews(v);

        // Sends the current level id so the level screen can mark it; the id is read from
        // currentFilters when the click happens, not when the listener is set.
        levelButton.setOnClickListener(view -> {
            interactionInterface.receiveFragmentCommand(AppStatics.FRAGMENT_COMMAND_START_FILTER_LEVEL,
                    currentFilters.levelFilter);
        });

        muscleGroupButton.setOnClickListener(view -> {
            interactionInterface.receiveFragmentCommand(AppStatics.FRAGMENT_COMMAND_START_FILTER_MUSCLE,
                    currentFilters.muscleGroupFilter);
        });

        machineListButton.setOnClickListener(view -> {
            interactionInterface.receiveFragmentCommand(AppStatics.FRAGMENT_COMMAND_START_FILTER_MACHINE,
                    currentFilters.machineFilter);
        });

        filterConfirmButton.setOnClickListener(view -> {
            // Confirming needs no id, so the shared default int is sent as the value.
            interactionInterface.receiveFragmentCommand(AppStatics.FRAGMENT_COMMAND_CONFIRM_FILTERS,
                    AppStatics.SHARED_DEFAULT_INT);
        });

        // The reset goes through AppState, not currentFilters. updateStatus then re-reads
        // AppState, and the row falls back to its placeholder when no level matches the default
        // id.
        levelIcon.setOnClickListener(view -> {
            AppState.getInstance().setLevelFilter(AppStatics.SHARED_DEFAULT_INT);
            updateStatus();
        });

        muscleGroupIcon.setOnClickListener(view -> {
            AppState.getInstance().setMuscleGroupFilter(AppStatics.SHARED_DEFAULT_INT);
            updateStatus();
        });

        machineListIcon.setOnClickListener(view -> {
            AppState.getInstance().setMachineFilter(AppStatics.SHARED_DEFAULT_INT);
            updateStatus();
        });

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs every time this screen comes back into view, so choices made in the level, muscle
        // group or machine screens show here.
        updateStatus();
    }

    private void initViews(View v) {
        // Each row is an included layout that reuses the same child ids, so each search starts at
        // the row container. Its filter_background then serves as the root for that row's label,
        // value and icon.
        levelButton = v.findViewById(R.id.levelButton).findViewById(R.id.filter_background);
        muscleGroupButton = v.findViewById(R.id.muscleGroupButton).findViewById(R.id.filter_background);
        machineListButton = v.findViewById(R.id.machineListButton).findViewById(R.id.filter_background);

        levelValue = levelButton.findViewById(R.id.filter_value);
        muscleGroupValue = muscleGroupButton.findViewById(R.id.filter_value);
        machineListValue = machineListButton.findViewById(R.id.filter_value);

        levelLabel = levelButton.findViewById(R.id.filter_name);
        muscleGroupLabel = muscleGroupButton.findViewById(R.id.filter_name);
        machineListLabel = machineListButton.findViewById(R.id.filter_name);

        levelIcon = levelButton.findViewById(R.id.filter_icon);
        muscleGroupIcon = muscleGroupButton.findViewById(R.id.filter_icon);
        machineListIcon = machineListButton.findViewById(R.id.filter_icon);

        filterConfirmButton = v.findViewById(R.id.filterConfirmButton);

        // Labels are lowercased using the device's default locale.
        levelLabel.setText(getString(R.string.filter_label_level).toLowerCase(Locale.getDefault()));
        muscleGroupLabel.setText(getString(R.string.filter_label_muscle_group).toLowerCase(Locale.getDefault()));
        machineListLabel.setText(getString(R.string.filter_label_machine_select).toLowerCase(Locale.getDefault()));

        // All three icons show the close image; the set*Label methods decide later whether each
        // one is visible.
        levelIcon.setImageResource(R.mipmap.close);
        muscleGroupIcon.setImageResource(R.mipmap.close);
        machineListIcon.setImageResource(R.mipmap.close);

    }

    private void updateStatus() {
        // From here on, AppState rather than the preferences loaded in onCreate supplies the
        // filters.
        currentFilters = AppState.getInstance().getCurrentFilters();

        setLevelLabel(currentFilters.levelFilter);
        setMachineLabel(currentFilters.machineFilter);
        setMuscleLabel(currentFilters.muscleGroupFilter);
    }

    /**
     * Looks up id in AppDataStore. A match shows the level's name in the accent colour and makes
     * the label and close icon visible. A null result shows the filter_label_level text in grey
     * and hides the label and icon. For example, an id with no matching TrainingLevel leaves the
     * row as a grey placeholder with the icon GONE.
     */
    private void setLevelLabel(int id) {
        TrainingLevel level = AppDataStore.getInstance().getSingleLevel(id);

        if (level != null) {
            levelValue.setText(level.trainingLevelName);
            levelValue.setTextColor(ContextCompat.getColor(levelValue.getContext(), R.color.colorAccent));
            levelLabel.setVisibility(View.VISIBLE);
            levelIcon.setVisibility(View.VISIBLE);
        } else {
            levelValue.setText(R.string.filter_label_level);
            levelValue.setTextColor(ContextCompat.getColor(levelValue.getContext(), R.color.grey_bottom_bar));
            levelLabel.setVisibility(View.GONE);
            levelIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the setLevelLabel pattern for muscle groups, with filter_label_muscle_group as the
     * grey placeholder when the lookup returns null.
     */
    private void setMuscleLabel(int id) {
        MuscleGroup muscle = AppDataStore.getInstance().getSingleMuscleGroup(id);

        if (muscle != null) {
            muscleGroupValue.setText(muscle.muscleGroupName);
            muscleGroupValue.setTextColor(ContextCompat.getColor(muscleGroupValue.getContext(), R.color.colorAccent));
            muscleGroupLabel.setVisibility(View.VISIBLE);
            muscleGroupIcon.setVisibility(View.VISIBLE);
        } else {
            muscleGroupValue.setText(R.string.filter_label_muscle_group);
            muscleGroupValue.setTextColor(ContextCompat.getColor(muscleGroupValue.getContext(), R.color.grey_bottom_bar));
            muscleGroupLabel.setVisibility(View.GONE);
            muscleGroupIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the same pattern for machines, looking them up through getMachineById and using
     * filter_label_machine_select as the placeholder.
     */
    private void setMachineLabel(int id) {
        Machine machine = AppDataStore.getInstance().getMachineById(id);

        if (machine != null) {
            machineListValue.setText(machine.trainingMachineName);
            machineListValue.setTextColor(ContextCompat.getColor(machineListValue.getContext(), R.color.colorAccent));
            machineListLabel.setVisibility(View.VISIBLE);
            machineListIcon.setVisibility(View.VISIBLE);
        } else {
            machineListValue.setText(R.string.filter_label_machine_select);
            machineListValue.setTextColor(ContextCompat.getColor(machineListValue.getContext(), R.color.grey_bottom_bar));
            machineListLabel.setVisibility(View.GONE);
            machineListIcon.setVisibility(View.GONE);
        }
    }
}
