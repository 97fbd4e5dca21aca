/*
 * Displays one exercise, picked by the position stored in the arguments: name, description,
 * machine ids, a looping video, level icon, instruction, error and muscle lists, and a muscle
 * diagram. onCreate postpones the enter transition; setData restarts it when the video is
 * prepared, or at once when there is no video, so the transition waits for the first playable
 * frame. Each list whose array is null or empty has its label and recycler hidden. The back arrow
 * and fullscreen toggle hand off to the activity and to FullscreenVideoActivity.
 */
package pl.norrora.upform.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import me.grantland.widget.AutofitHelper;

import pl.norrora.upform.R;
import pl.norrora.upform.activities.FullscreenVideoActivity;
import pl.norrora.upform.entities.Exercise;
import pl.norrora.upform.entities.TrainingLevel;
import pl.norrora.upform.fragments.adapters.ExcerciseErrorAdapter;
import pl.norrora.upform.fragments.adapters.ExcerciseInstructionsAdapter;
import pl.norrora.upform.storage.AppDataStore;
import pl.norrora.upform.storage.AppStatics;
import pl.norrora.upform.utils.GlideImageLoader;
import pl.norrora.upform.utils.ResourceIdGetter;

public class ExerciseDetailsFragment extends Fragment
{
    @BindView(R.id.exerciseNameDisplay)
    TextView exerciseNameDisplay;
    @BindView(R.id.exerciseDescriptionDisplay)
    TextView exerciseDescriptionDisplay;
    @BindView(R.id.stationListDisplay)
    TextView stationListDisplay;

    @BindView(R.id.instructionsRecycler)
    RecyclerView instructionsRecycler;
    @BindView(R.id.errorsRecycler)
    RecyclerView errorsRecycler;
    @BindView(R.id.musclesRecycler)
    RecyclerView musclesRecycler;

    @BindView(R.id.instructionsLabel)
    TextView instructionsLabel;
    @BindView(R.id.errorsLabel)
    TextView errorsLabel;
    @BindView(R.id.musclesLabel)
    TextView musclesLabel;

    @BindView(R.id.muscleDiagramDisplay)
    ImageView muscleDiagramDisplay;
    @BindView(R.id.exerciseDifficultyDisplay)
    ImageView levelIcon;

    @BindView(R.id.video_container)
    VideoView exerciseVideoView;
    @BindView(R.id.fullscreenToggle)
    ImageView fullscreenToggle;

    @BindView(R.id.backArrow)
    AppCompatImageView backArrow;

    /**
     * Keeps the exercise position in the arguments Bundle, which the fragment framework restores
     * when the fragment is recreated.
     */
    public static ExerciseDetailsFragment newInstance(int selectedExcercise)
    {
        ExerciseDetailsFragment fragment = new ExerciseDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(AppStatics.ARG_SELECTED_EXERCISE, selectedExcercise);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must be paired with startPostponedEnterTransition, which setData calls on both the video
        // and no-video paths.
        postponeEnterTransition();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View mainView = inflater.inflate(R.layout.fragment_exercise_details, container, false);
        ButterKnife.bind(this, mainView);

        backArrow.setOnClickListener(v ->
        {
            // Defers to the activity's back handling; requireNonNull throws if the fragment is no
            // longer attached.
            Objects.requireNonNull(getActivity()).onBackPressed();
        });

        setData();
        return mainView;
    }


    /**
     * Fills every view from the selected exercise; with no arguments nothing is filled, and a
     * missing key falls back to ARG_DEFAULT_SELECTED_ITEM.
     */
    private void setData()
    {
        Bundle bundle = getArguments();

        if (bundle != null)
        {
            int excercisePos = bundle.getInt(AppStatics.ARG_SELECTED_EXERCISE, AppStatics.ARG_DEFAULT_SELECTED_ITEM);
            Exercise selectedExcercise = AppDataStore.getInstance().getExcercise(excercisePos);

            // Attached before the text is set so the name shrinks to fit its view.
            AutofitHelper.create(exerciseNameDisplay);

            exerciseNameDisplay.setText(selectedExcercise.exerciseName);
            exerciseDescriptionDisplay.setText(selectedExcercise.exerciseDescription);

            StringBuilder stringBuilder = new StringBuilder();
            for(int i = 0; i < selectedExcercise.refMachines.length; i++)
            {
                stringBuilder.append(Integer.toString(selectedExcercise.refMachines[i]));
                stringBuilder.append(getString(R.string.string_component_comma_separator_narrow));
            }
            // With no machines the builder is empty, and deleteCharAt(-1) would throw
            // StringIndexOutOfBoundsException.
            if (stringBuilder.length() > 0)
            {
                // Removes a single character, so the trailing separator is fully removed only when
                // that string resource is one character long; e.g. ids 3 and 7 with a
                // one-character separator give 3, sep, 7, sep and end as 3, sep, 7.
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
            stationListDisplay.setText(stringBuilder.toString());

            if (!selectedExcercise.exerciseVideoResName.isEmpty())
            {
                // Builds an android.resource URI from the app package name and the raw resource id
                // resolved from the stored name.
                String VideoURL = "android.resource://" + Objects.requireNonNull(getActivity()).getPackageName() + "/" + ResourceIdGetter.getInstance().getRawResourceId(selectedExcercise.exerciseVideoResName);

                exerciseVideoView.setVideoURI(Uri.parse(VideoURL));
                // Seeks back to the start on completion, so the video loops.
                exerciseVideoView.setOnCompletionListener(mp ->
                {
                    exerciseVideoView.seekTo(0);
                    exerciseVideoView.start();
                });

                // Once the video is ready, the placeholder background is removed, the fullscreen
                // toggle appears, the postponed transition runs and playback starts.
                exerciseVideoView.setOnPreparedListener(player ->
                {
                    exerciseVideoView.setBackground(null);
                    fullscreenToggle.setVisibility(View.VISIBLE);

                    startPostponedEnterTransition();
                    exerciseVideoView.start();
                });

                fullscreenToggle.setOnClickListener(v ->
                {
                    Intent intent = new Intent(getContext(), FullscreenVideoActivity.class);
                    // Passes the same resource URI string to the fullscreen player.
                    intent.putExtra(AppStatics.ARG_TAG_SELECTED_VIDEO, VideoURL);
                    startActivity(intent);
                });
            }
            else
            {
                // Without a video there is nothing to wait for, so the transition is released at
                // once.
                startPostponedEnterTransition();
            }

            int refLevel = selectedExcercise.refExcerciseLevel;
            TrainingLevel level = AppDataStore.getInstance().getSingleLevel(refLevel);
            // An unknown level id leaves the icon as the layout defines it.
            if (level != null)
            {
                levelIcon.setImageResource(ResourceIdGetter.getInstance().getMipmapResourceId(level.trainingLevelResName));
            }


            if(validateStringArray(selectedExcercise.exerciseInstructions))
            {
                // Copies the array into an ArrayList for the adapter.
                ExcerciseInstructionsAdapter adapter = new ExcerciseInstructionsAdapter(new ArrayList<>(Arrays.asList(selectedExcercise.exerciseInstructions)));
                instructionsRecycler.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL, false));
                instructionsRecycler.setAdapter(adapter);
                // Turning off the recycler's nested scrolling leaves scroll gestures to its
                // parent.
                instructionsRecycler.setNestedScrollingEnabled(false);
            }
            else
            {
                hideInstructionsBlock();
            }

            if(validateStringArray(selectedExcercise.exerciseErrors))
            {
                ExcerciseErrorAdapter adapter = new ExcerciseErrorAdapter(new ArrayList<>(Arrays.asList(selectedExcercise.exerciseErrors)));
                errorsRecycler.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL, false));
                errorsRecycler.setAdapter(adapter);
                errorsRecycler.setNestedScrollingEnabled(false);
            }
            else
            {
                hideErrorsBlock();
            }

            if(validateStringArray(selectedExcercise.exerciseMuscles))
            {
                // The muscle list is rendered with ExcerciseErrorAdapter as well.
                ExcerciseErrorAdapter adapter = new ExcerciseErrorAdapter(new ArrayList<>(Arrays.asList(selectedExcercise.exerciseMuscles)));
                musclesRecycler.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL, false));
                musclesRecycler.setAdapter(adapter);
                musclesRecycler.setNestedScrollingEnabled(false);
            }
            else
            {
                hideMuscleBlock();
            }

            if (!selectedExcercise.exerciseMuscleResName.isEmpty())
            {
                // Glide loads the drawable whose id is resolved from the stored name; an empty
                // name hides the diagram instead.
                GlideImageLoader.getInstance().loadResourceIntoView(muscleDiagramDisplay, ResourceIdGetter.getInstance().getDrawableResourceId(selectedExcercise.exerciseMuscleResName));
            }
            else
            {
                muscleDiagramDisplay.setVisibility(View.GONE);
            }
        }
    }

    private void hideInstructionsBlock()
    {
        instructionsLabel.setVisibility(View.GONE);
        instructionsRecycler.setVisibility(View.GONE);
    }

    private void hideErrorsBlock()
    {
        errorsLabel.setVisibility(View.GONE);
        errorsRecycler.setVisibility(View.GONE);
    }

    private void hideMuscleBlock()
    {
        musclesLabel.setVisibility(View.GONE);
        musclesRecycler.setVisibility(View.GONE);
    }

    /**
     * True only for a non-null array with at least one element.
     */
    private boolean validateStringArray(@Nullable String[] arrayToCheck)
    {
        if (arrayToCheck != null)
        {
            return (arrayToCheck.length > 0);
        }
        else
        {
            return false;
        }
    }
}
