/*
 * Lets the user pick one of three training levels and one of two training goals from cards, then
 * looks up a matching training and asks the host activity to show its details. onCreateView fills
 * the cards' icons and labels from the first three level entries and first two aim entries in
 * AppDataStore, and onViewCreated wires the back, save and card clicks. The selected level and
 * goal are kept as 1-based indices. Each group has a flag that ignores further taps in that group
 * while its 300 ms select and unselect animations run. Save maps the indices to 0-based values and
 * passes them with the user's gender to AppDataStore.getTrainingData.
 */
package pl.norrora.upform.fragments;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Objects;

import pl.norrora.upform.R;
import pl.norrora.upform.entities.Training;
import pl.norrora.upform.entities.TrainingAim;
import pl.norrora.upform.entities.TrainingLevel;
import pl.norrora.upform.interfaces.FragmentInteractionInterface;
import pl.norrora.upform.storage.AppDataStore;
import pl.norrora.upform.storage.AppSharedPreferences;
import pl.norrora.upform.storage.AppStatics;
import pl.norrora.upform.utils.AnimListener;
import pl.norrora.upform.utils.ResourceIdGetter;

public class TrainingCreationFragment extends Fragment
{
    @BindView(R.id.back) AppCompatImageView backButton;
    @BindView(R.id.save) Button save;
    @BindView(R.id.level1_layout) CardView level1;
    @BindView(R.id.level2_layout) CardView level2;
    @BindView(R.id.level3_layout) CardView level3;
    @BindView(R.id.goal1_layout) CardView goal1;
    @BindView(R.id.goal2_layout) CardView goal2;
    @BindView(R.id.level_1_icon) AppCompatImageView level1_icon;
    @BindView(R.id.level2_icon) AppCompatImageView level2_icon;
    @BindView(R.id.level3_icon) AppCompatImageView level3_icon;
    @BindView(R.id.level1_text) TextView level1_text;
    @BindView(R.id.level2_text) TextView level2_text;
    @BindView(R.id.level3_text) TextView level3_text;
    @BindView(R.id.goal1_icon) AppCompatImageView goal1_icon;
    @BindView(R.id.goal2_icon) AppCompatImageView goal2_icon;
    @BindView(R.id.goal1_label) TextView goal1_text;
    @BindView(R.id.goal2_label) TextView goal2_text;

    /**
     * Host activity callback set in onAttach; it receives the details command together with the
     * found training's id.
     */
    private FragmentInteractionInterface interactionInterface;

    /**
     * 1-based selections, 1 to 3 for level and 1 to 2 for goal, both starting on the first card;
     * save subtracts one from each, so level 3 with goal 2 looks up getTrainingData(1, 2, gender).
     */
    private int levelSelected = 1;
    private int goalSelected = 1;

    /**
     * True from a tap until the selecting card's return phase ends; the level and goal groups have
     * separate flags, so an animation in one group does not block taps in the other.
     */
    private boolean levelAnimationPlaying = false;
    private boolean goalAnimationPlaying = false;

    public static TrainingCreationFragment newInstance()
    {
        return new TrainingCreationFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_training_creation, container, false);
        ButterKnife.bind(this, view);

        // Only indices 0 to 2 are read, so the list must hold at least three levels or get throws
        // IndexOutOfBoundsException; card n shows entry n-1, whose resource name ResourceIdGetter
        // turns into a mipmap id.
        ArrayList<TrainingLevel> trainingLevels = AppDataStore.getInstance().getTrainingLevelList();

        level1_icon.setImageResource(ResourceIdGetter.getInstance().getMipmapResourceId(trainingLevels.get(0).trainingLevelResName));
        level1_text.setText(trainingLevels.get(0).trainingLevelName);
        level2_icon.setImageResource(ResourceIdGetter.getInstance().getMipmapResourceId(trainingLevels.get(1).trainingLevelResName));
        level2_text.setText(trainingLevels.get(1).trainingLevelName);
        level3_icon.setImageResource(ResourceIdGetter.getInstance().getMipmapResourceId(trainingLevels.get(2).trainingLevelResName));
        level3_text.setText(trainingLevels.get(2).trainingLevelName);

        // Same scheme for aims: at least two entries are needed, and goal card n shows entry n-1.
        ArrayList<TrainingAim> trainingAims = AppDataStore.getInstance().getTrainingAimList();

        goal1_icon.setImageResource(ResourceIdGetter.getInstance().getMipmapResourceId(trainingAims.get(0).trainingAimResName));
        goal1_text.setText(trainingAims.get(0).trainingAimName);
        goal2_icon.setImageResource(ResourceIdGetter.getInstance().getMipmapResourceId(trainingAims.get(1).trainingAimResName));
        goal2_text.setText(trainingAims.get(1).trainingAimName);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        backButton.setOnClickListener((View view1) ->
        {
            // requireNonNull throws NullPointerException if the fragment currently has no
            // activity.
            Objects.requireNonNull(getActivity()).onBackPressed();
        });

        save.setOnClickListener((View view1) ->
        {
            // The gender from the saved user profile is the third key of the lookup, alongside the
            // 0-based goal and level.
            final char gender = AppSharedPreferences.getInstance().getUserProfile().userGender;
            final Training foundTraining = AppDataStore.getInstance().getTrainingData(goalSelected - 1, levelSelected - 1, gender);

            // A null result means no training matches this goal, level and gender; the user then
            // gets a long toast and stays on this screen.
            if(foundTraining != null)
            {
                interactionInterface.receiveFragmentCommand(AppStatics.FRAGMENT_COMMAND_START_TRAINING_DETAILS, foundTraining.id);
            }
            else
            {
                Toast.makeText(getActivity(), R.string.no_training_found_message, Toast.LENGTH_LONG).show();
            }
        });

        level1.setOnClickListener((View view1) ->
        {
            // Ignores taps on the card already selected and any tap while a level animation runs;
            // since the current selection is not 1 here, the else branch below covers level 3.
            if(levelSelected != 1 && !levelAnimationPlaying)
            {
                levelAnimationPlaying = true;
                if(levelSelected == 2)
                    playUnselectAnimation(level2, level2_icon, level2_text);
                else
                    playUnselectAnimation(level3, level3_icon, level3_text);

                // The selection and the busy flag change immediately, while the visual change
                // takes 300 ms; the flag is cleared later by playSelectAnimation's end callback.
                playSelectAnimation(level1, level1_icon, level1_text, true);
                levelSelected = 1;
            }
        });

        level2.setOnClickListener((View view1) ->
        {
            // Same pattern as level 1, except that here the else branch means level 3 was
            // selected.
            if(levelSelected != 2 && !levelAnimationPlaying)
            {
                levelAnimationPlaying = true;
                if(levelSelected == 1)
                    playUnselectAnimation(level1, level1_icon, level1_text);
                else
                    playUnselectAnimation(level3, level3_icon, level3_text);

                playSelectAnimation(level2, level2_icon, level2_text, true);
                levelSelected = 2;
            }
        });

        level3.setOnClickListener((View view1) ->
        {
            // Here the else branch means level 2 was selected.
            if(levelSelected != 3 && !levelAnimationPlaying)
            {
                levelAnimationPlaying = true;
                if(levelSelected == 1)
                    playUnselectAnimation(level1, level1_icon, level1_text);
                else
                    playUnselectAnimation(level2, level2_icon, level2_text);

                playSelectAnimation(level3, level3_icon, level3_text, true);
                levelSelected = 3;
            }
        });

        goal1.setOnClickListener((View view1) ->
        {
            // goalSelected only ever holds 1 or 2, so when it is not 1 the card to unselect is
            // goal 2 and no branch is needed.
            if(goalSelected != 1 && !goalAnimationPlaying)
            {
                goalAnimationPlaying = true;
                playUnselectAnimation(goal2, goal2_icon, goal2_text);
                playSelectAnimation(goal1, goal1_icon, goal1_text, false);
                goalSelected = 1;
            }
        });

        goal2.setOnClickListener((View view1) ->
        {
            if(goalSelected != 2 && !goalAnimationPlaying)
            {
                goalAnimationPlaying = true;
                playUnselectAnimation(goal1, goal1_icon, goal1_text);
                playSelectAnimation(goal2, goal2_icon, goal2_text, false);
                goalSelected = 2;
            }
        });
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        if (context instanceof FragmentInteractionInterface)
        {
            interactionInterface = (FragmentInteractionInterface) context;
        }
        else
        {
            // Throws when attached to a host that does not implement the interface, so
            // interactionInterface is set whenever the fragment is attached.
            throw new RuntimeException(context.toString() + " must implement FragmentInteractionInterface");
        }
    }

    /**
     * Raises the card by scaling it to 1.02 and lifting translationZ by 6 for 150 ms, then returns
     * it over another 150 ms. Meanwhile two 300 ms animators fade the card background from
     * colorPrimary to colorAccent and its icon and text from colorAccent to colorPrimary. isLevel
     * chooses which group's busy flag is cleared when the return phase ends.
     */
    private void playSelectAnimation(CardView card, final AppCompatImageView icon, final TextView text, final boolean isLevel)
    {
        // The resting elevation is read from the current translationZ, so both phases move
        // relative to where the card is now.
        final float originalElevation = card.getTranslationZ();
        card.animate().scaleX(1.02f).scaleY(1.02f).translationZ(originalElevation + 6.0f).setDuration(150).setListener(new AnimListener()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);

                // Started from the first phase's end so the two phases run in sequence; 150 plus
                // 150 ms equals the 300 ms colour animators, so the flag clears as the colours
                // finish.
                card.animate().scaleX(1.0f).scaleY(1.0f).translationZ(originalElevation).setDuration(150).setListener(new AnimListener()
                {
                    @Override
                    public void onAnimationEnd(Animator animation)
                    {
                        super.onAnimationEnd(animation);
                        // Sets the resting scale and elevation directly so the card ends exactly
                        // at its starting values, which keeps originalElevation the same for the
                        // next selection.
                        card.setScaleX(1.0f);
                        card.setScaleY(1.0f);
                        card.setTranslationZ(originalElevation);

                        if(isLevel)
                            levelAnimationPlaying = false;
                        else
                            goalAnimationPlaying = false;
                    }
                }).start();
            }
        });

        ValueAnimator background = ValueAnimator.ofFloat(0.0f, 1.0f);
        background.setDuration(300);
        background.addUpdateListener((ValueAnimator animation) ->
        {
            // Fraction 0.0 gives colorPrimary and 1.0 gives colorAccent; at 0.5 the two are mixed
            // evenly.
            card.setCardBackgroundColor
                    (
                        ColorUtils.blendARGB(ContextCompat.getColor(card.getContext(), R.color.colorPrimary),
                        ContextCompat.getColor(card.getContext(), R.color.colorAccent),
                        (float)animation.getAnimatedValue())
                    );
        });
        background.start();

        ValueAnimator contents = ValueAnimator.ofFloat(0.0f, 1.0f);
        contents.setDuration(300);
        contents.addUpdateListener((ValueAnimator animation) ->
        {
            // The contents use the reverse blend, with the icon tint and label colour going from
            // colorAccent to colorPrimary, so they contrast with the card's new accent background.
            final int color = ColorUtils.blendARGB(ContextCompat.getColor(card.getContext(), R.color.colorAccent),
                    ContextCompat.getColor(card.getContext(), R.color.colorPrimary),
                    (float)animation.getAnimatedValue());

            icon.setColorFilter(color);
            text.setTextColor(color);
        });
        contents.start();
    }

    /**
     * Reverses the selected look without any scale or elevation change. Over 300 ms the background
     * fades from colorAccent to colorPrimary, the icon from colorPrimary to colorAccent, and the
     * label from colorPrimary to colorTextSecondary. It runs in parallel with playSelectAnimation
     * on the newly chosen card and never touches the busy flags.
     */
    private void playUnselectAnimation(CardView card, final AppCompatImageView icon, final TextView text)
    {
        ValueAnimator background = ValueAnimator.ofFloat(0.0f, 1.0f);
        background.setDuration(300);
        background.addUpdateListener((ValueAnimator animation) ->
        {
            card.setCardBackgroundColor
                    (
                            ColorUtils.blendARGB(ContextCompat.getColor(card.getContext(), R.color.colorAccent),
                                    ContextCompat.getColor(card.getContext(), R.color.colorPrimary),
                                    (float)animation.getAnimatedValue())
                    );
        });
        background.start();

        ValueAnimator contents = ValueAnimator.ofFloat(0.0f, 1.0f);
        contents.setDuration(300);
        contents.addUpdateListener((ValueAnimator animation) ->
        {
            final int color = ColorUtils.blendARGB(ContextCompat.getColor(card.getContext(), R.color.colorPrimary),
                    ContextCompat.getColor(card.getContext(), R.color.colorAccent),
                    (float)animation.getAnimatedValue());

            // The label has its own end colour, colorTextSecondary, so an unselected label ends in
            // a different colour from its icon.
            final int secondary = ColorUtils.blendARGB(ContextCompat.getColor(card.getContext(), R.color.colorPrimary),
                    ContextCompat.getColor(card.getContext(), R.color.colorTextSecondary),
                    (float)animation.getAnimatedValue());

            icon.setColorFilter(color);
            text.setTextColor(secondary);
        });
        contents.start();
    }
}
