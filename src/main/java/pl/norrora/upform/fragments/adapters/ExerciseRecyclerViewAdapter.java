/*
 * Binds a list of Exercise objects to rows showing number, name, a miniature image and a
 * difficulty-level icon. Views are looked up once per holder, while onBindViewHolder fills them on
 * every bind and attaches a click listener that reports the exercise id to the host through
 * FragmentInteractionInterface. Images are resolved from resource names through ResourceIdGetter
 * and drawn with GlideImageLoader.
 */
package pl.norrora.upform.fragments.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import pl.norrora.upform.R;
import pl.norrora.upform.entities.Exercise;
import pl.norrora.upform.entities.TrainingLevel;
import pl.norrora.upform.interfaces.FragmentInteractionInterface;
import pl.norrora.upform.storage.AppDataStore;
import pl.norrora.upform.storage.AppStatics;
import pl.norrora.upform.utils.GlideImageLoader;
import pl.norrora.upform.utils.ResourceIdGetter;

public class ExerciseRecyclerViewAdapter extends RecyclerView.Adapter<ExerciseRecyclerViewAdapter.ExerciseViewHolder> {

    /**
     * Kept as the given reference; the adapter only reads it.
     */
    private final List<Exercise> listObjects;
    private final FragmentInteractionInterface interactionListener;

    public ExerciseRecyclerViewAdapter(List<Exercise> items, FragmentInteractionInterface listener) {
        listObjects = items;
        interactionListener = listener;
    }

    @NonNull
    @Override
    public ExerciseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.element_exercise_main, parent, false);
        return new ExerciseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final @NonNull ExerciseViewHolder holder, int position) {
        Exercise exercise = listObjects.get(position);
        setContents(holder, exercise);

        // Each bind sets a new listener, replacing the one a recycled holder had, and the lambda
        // captures this position's exercise. With a null listener a tap does nothing.
        holder.rootView.setOnClickListener(v -> {
            if (null != interactionListener) {
                interactionListener.receiveFragmentCommand(AppStatics.FRAGMENT_COMMAND_EXERCISE_SELECTED, exercise.id);
            }
        });

        // When no level matches refExcerciseLevel, the level image view is left untouched.
        TrainingLevel level = AppDataStore.getInstance().getSingleLevel(exercise.refExcerciseLevel);
        if (level != null) {
            int exerciseDifficultyDisplayResId = ResourceIdGetter.getInstance().getMipmapResourceId(level.trainingLevelResName);
            GlideImageLoader.getInstance().loadResourceIntoView(holder.levelDisplay, exerciseDifficultyDisplayResId);
        }

        // exerciseVideoResName must be non-null; an empty name falls back to the
        // no_vid_image_small placeholder.
        if (!exercise.exerciseVideoResName.isEmpty()) {
            int exerciseMiniatureResId = ResourceIdGetter.getInstance().getDrawableResourceId(exercise.exerciseVideoResName);
            GlideImageLoader.getInstance().loadResourceIntoView(holder.miniatureDisplay, exerciseMiniatureResId);
        } else {
            GlideImageLoader.getInstance().loadResourceIntoView(holder.miniatureDisplay, R.drawable.no_vid_image_small);
        }
    }

    @Override
    public int getItemCount() {
        return listObjects.size();
    }

    private void setContents(final @NonNull ExerciseViewHolder holder, Exercise exercise) {
        // Example: id 7 is shown as "#7".
        String exerciseNumberText = "#" + Integer.toString(exercise.id);
        holder.idDisplay.setText(exerciseNumberText);
        holder.nameDisplay.setText(exercise.exerciseName);
    }

    /**
     * rootView is assigned by hand because only the annotated fields are bound, and it is the view
     * that receives row clicks.
     */
    public class ExerciseViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        @BindView(R.id.exerciseNumberDisplay)
        TextView idDisplay;
        @BindView(R.id.exerciseNameDisplay)
        TextView nameDisplay;
        @BindView(R.id.exerciseMiniatureDisplay)
        ImageView miniatureDisplay;
        @BindView(R.id.exerciseDifficultyDisplay)
        ImageView levelDisplay;

        ExerciseViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            rootView = view;
        }

        @NonNull
        @Override
        public String toString() {
            // Appends the currently shown name in quotes to the default holder description.
            return super.toString() + " '" + nameDisplay.getText() + "'";
        }
    }
}
