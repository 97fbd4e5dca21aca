/*
 * Shows one stored training as a single scrolling list split into a warm-up section and an
 * exercise section, and lets the user ask the host to delete it. The training index arrives in the
 * arguments bundle built by newInstance. onCreateView loads the training from AppDataStore,
 * loadDataLists turns its configuration entries into display rows, and buildSectionedDataList
 * flattens those rows behind section headers for TrainingRecyclerAdapter. The host activity,
 * captured in onAttach, receives the delete command and is also passed to the adapter.
 */
package pl.norrora.upform.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Objects;

import pl.norrora.upform.R;
import pl.norrora.upform.entities.CombinedTrainingDetail;
import pl.norrora.upform.entities.CombinedTrainingElement;
import pl.norrora.upform.entities.CombinedWarmupElement;
import pl.norrora.upform.entities.Exercise;
import pl.norrora.upform.entities.ExerciseConfigurationElement;
import pl.norrora.upform.entities.Training;
import pl.norrora.upform.entities.WarmupConfigurationElement;
import pl.norrora.upform.fragments.adapters.TrainingRecyclerAdapter;
import pl.norrora.upform.interfaces.FragmentInteractionInterface;
import pl.norrora.upform.storage.AppDataStore;
import pl.norrora.upform.storage.AppStatics;
import pl.norrora.upform.utils.ResourceIdGetter;

public class TrainingDetailsFragment extends Fragment {

    @BindView(R.id.mainListView)
    RecyclerView mainListView;
    @BindView(R.id.deleteTrainingButton)
    View deleteTrainingButton;

    /**
     * Set in onCreateView only when arguments exist, and read by both list-building methods.
     */
    Training loadedTraining;

    private FragmentInteractionInterface interactionInterface;

    /**
     * Intermediate rows filled by loadDataLists, then copied by buildSectionedDataList into
     * sectionedListElements.
     */
    private ArrayList<CombinedWarmupElement> warmupElements = new ArrayList<>();
    private ArrayList<CombinedTrainingElement> trainingElements = new ArrayList<>();

    /**
     * The flat list given to the adapter, cleared and refilled in place so the field reference
     * itself never changes.
     */
    private ArrayList<CombinedTrainingDetail> sectionedListElements = new ArrayList<>();

    /**
     * Stores the index under ARG_SELECTED_TRAINING; onCreateView reads it back and falls back to
     * ARG_DEFAULT_SELECTED_ITEM if the key is absent.
     */
    public static TrainingDetailsFragment newInstance(int trainingIndex) {
        TrainingDetailsFragment fragment = new TrainingDetailsFragment();
        Bundle args = new Bundle();
        args.putInt(AppStatics.ARG_SELECTED_TRAINING, trainingIndex);
        fragment.setArguments(args);
        return fragment;
    }

    public TrainingDetailsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_training_details, container, false);
        ButterKnife.bind(this, rootView);

        if (getArguments() != null) {
            int trainingIndex = getArguments().getInt(AppStatics.ARG_SELECTED_TRAINING, AppStatics.ARG_DEFAULT_SELECTED_ITEM);
            loadedTraining = AppDataStore.getInstance().getTrainingData(trainingIndex);
        }

        // Only a positive answer sends the clear command, and "no" just dismisses the dialog.
        // interactionInterface is read when the button is tapped, and requireNonNull throws if the
        // fragment has no activity at that moment.
        deleteTrainingButton.setOnClickListener(v ->
                new AlertDialog.Builder(Objects.requireNonNull(getActivity()))
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle(R.string.training_delete_dialog_title)
                        .setMessage(R.string.training_delete_dialog_text)
                        .setPositiveButton(R.string.dialog_button_yes, (dialog, which) -> interactionInterface.receiveFragmentCommand(AppStatics.FRAGMENT_COMMAND_CLEAR_TRAINING, AppStatics.SHARED_DEFAULT_INT))
                        .setNegativeButton(R.string.dialog_button_no, null)
                        .show()
        );

        // Order matters: buildSectionedDataList reads warmupElements and trainingElements, so they
        // must be filled first, and both steps must finish before the adapter receives
        // sectionedListElements.
        loadDataLists();
        buildSectionedDataList();

        mainListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The same host listener is handed to the adapter, so its row commands reach the activity
        // captured in onAttach.
        mainListView.setAdapter(new TrainingRecyclerAdapter(sectionedListElements, interactionInterface));

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts must implement the interface; any other context fails at attach time with a
        // RuntimeException.
        if (context instanceof FragmentInteractionInterface) {
            interactionInterface = (FragmentInteractionInterface) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement FragmentInteractionInterface");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to a detached activity; callbacks after this
        // point see null.
        interactionInterface = null;
    }

    /**
     * Resolves each configured step's exercise id through AppDataStore and copies exercise data
     * plus the step's own settings into a row object. Steps whose lookup returns null are skipped
     * silently, so a row list can be shorter than its configuration. A null configuration leaves
     * the matching list empty.
     */
    private void loadDataLists() {
        if (getArguments() != null) {
            // Clearing first keeps repeated calls from appending duplicate rows; trimToSize only
            // releases spare capacity.
            warmupElements.clear();
            warmupElements.trimToSize();
            if (loadedTraining.warmupConfiguration != null) {
                for (WarmupConfigurationElement warmupStep : loadedTraining.warmupConfiguration) {
                    Exercise excercise = AppDataStore.getInstance().getExcercise(warmupStep.exerciseId);
                    if (excercise != null) {
                        CombinedWarmupElement warmupRowElement = new CombinedWarmupElement();
                        warmupRowElement.id = excercise.id;
                        warmupRowElement.exerciseName = excercise.exerciseName;
                        warmupRowElement.fastWorkSec = warmupStep.fastWorkSeconds;
                        warmupRowElement.slowWorkSec = warmupStep.slowWorkSeconds;
                        warmupRowElement.miniatureResourceId = ResourceIdGetter.getInstance().getDrawableResourceId(excercise.exerciseVideoResName);
                        // Null when the step has no positive interval, as getFormattedInterval
                        // returns nothing to show then.
                        warmupRowElement.intervalString = getFormattedInterval(warmupStep.exerciseInterval);
                        warmupElements.add(warmupRowElement);
                    }
                }
            }

            trainingElements.clear();
            trainingElements.trimToSize();
            if (loadedTraining.exerciseConfiguration != null) {
                for (ExerciseConfigurationElement exercise : loadedTraining.exerciseConfiguration) {
                    Exercise fullExercise = AppDataStore.getInstance().getExcercise(exercise.exerciseId);
                    if (fullExercise != null) {
                        CombinedTrainingElement trainingRowElement = new CombinedTrainingElement();
                        trainingRowElement.id = fullExercise.id;
                        trainingRowElement.exerciseName = fullExercise.exerciseName;
                        trainingRowElement.stationIds = fullExercise.refMachines;

                        trainingRowElement.exerciseSeries = exercise.exerciseSeries;
                        trainingRowElement.exerciseRepeats = exercise.exerciseRepeats;

                        trainingRowElement.miniatureResourceId = ResourceIdGetter.getInstance().getDrawableResourceId(fullExercise.exerciseVideoResName);

                        trainingElements.add(trainingRowElement);
                    }
                }
            }
        }
    }

    /**
     * A header is added whenever a configuration is non-null, even if it is empty or every
     * exercise lookup failed, so a header can appear with no rows beneath it. The warm-up section
     * always comes before the exercise section. Example: three warm-up steps with one unknown
     * exercise give one header and two warm-up rows.
     */
    private void buildSectionedDataList() {
        sectionedListElements.clear();
        sectionedListElements.trimToSize();

        // 'S' marks a section header, 'W' a warmup row, 'T' a training row
        if (loadedTraining.warmupConfiguration != null) {
            sectionedListElements.add(new CombinedTrainingDetail('S', null, null, getString(R.string.label_workout_list)));
            for (CombinedWarmupElement warmupElementRow : warmupElements) {
                sectionedListElements.add(new CombinedTrainingDetail('W', warmupElementRow, null, null));
            }
        }
        if (loadedTraining.exerciseConfiguration != null) {
            sectionedListElements.add(new CombinedTrainingDetail('S', null, null, getString(R.string.label_exercises_list)));
            for (CombinedTrainingElement trainingElementRow : trainingElements) {
                sectionedListElements.add(new CombinedTrainingDetail('T', null, trainingElementRow, null));
            }
        }
    }

    /**
     * Builds the left bracket, whole minutes, minutes label, optional seconds with their label,
     * then the right bracket, and returns null for zero or negative input. Example: 95 gives
     * minutes 1 and seconds 95 - 60 = 35, so both parts appear; 120 gives 2 minutes and 0 seconds,
     * so the seconds part is left out.
     */
    private String getFormattedInterval(int intervalSeconds) {
        String intervalDescription = null;
        if(intervalSeconds > 0){
            int minutes = intervalSeconds / 60;
            int seconds = intervalSeconds - minutes * 60;
            StringBuilder intervalString = new StringBuilder();
            intervalString.append(getString(R.string.left_bracket_separator));
            intervalString.append(Integer.toString(minutes));
            intervalString.append(getString(R.string.minutes_label));
            if(seconds > 0){
                intervalString.append(Integer.toString(seconds));
                intervalString.append(getString(R.string.seconds_label));
            }
            intervalString.append(getString(R.string.right_bracket_separator));
            intervalDescription = intervalString.toString();
        }
        return intervalDescription;
    }

}
