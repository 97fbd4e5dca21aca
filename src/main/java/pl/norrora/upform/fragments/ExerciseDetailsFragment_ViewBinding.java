/*
 * ButterKnife binding for the exercise details fragment: the constructor looks up all fourteen
 * @BindView fields in the inflated layout and assigns them to the fragment, and unbind sets each
 * one back to null. The fragment's code reads these fields only after ButterKnife.bind has run in
 * onCreateView.
 */
package pl.norrora.upform.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.norrora.upform.R;

public class ExerciseDetailsFragment_ViewBinding implements Unbinder {
  private ExerciseDetailsFragment target;

  @UiThread
  public ExerciseDetailsFragment_ViewBinding(ExerciseDetailsFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if its id is missing from the layout or the view is not of the
    // requested class; the quoted text names the field in that error, so a layout change surfaces
    // here rather than later as a null field.
    target.exerciseNameDisplay = Utils.findRequiredViewAsType(source, R.id.exerciseNameDisplay, "field 'exerciseNameDisplay'", TextView.class);
    target.exerciseDescriptionDisplay = Utils.findRequiredViewAsType(source, R.id.exerciseDescriptionDisplay, "field 'exerciseDescriptionDisplay'", TextView.class);
    target.stationListDisplay = Utils.findRequiredViewAsType(source, R.id.stationListDisplay, "field 'stationListDisplay'", TextView.class);
    target.instructionsRecycler = Utils.findRequiredViewAsType(source, R.id.instructionsRecycler, "field 'instructionsRecycler'", RecyclerView.class);
    target.errorsRecycler = Utils.findRequiredViewAsType(source, R.id.errorsRecycler, "field 'errorsRecycler'", RecyclerView.class);
    target.musclesRecycler = Utils.findRequiredViewAsType(source, R.id.musclesRecycler, "field 'musclesRecycler'", RecyclerView.class);
    target.instructionsLabel = Utils.findRequiredViewAsType(source, R.id.instructionsLabel, "field 'instructionsLabel'", TextView.class);
    target.errorsLabel = Utils.findRequiredViewAsType(source, R.id.errorsLabel, "field 'errorsLabel'", TextView.class);
    target.musclesLabel = Utils.findRequiredViewAsType(source, R.id.musclesLabel, "field 'musclesLabel'", TextView.class);
    target.muscleDiagramDisplay = Utils.findRequiredViewAsType(source, R.id.muscleDiagramDisplay, "field 'muscleDiagramDisplay'", ImageView.class);
    // The levelIcon field is bound to the exerciseDifficultyDisplay view, so field and id names
    // differ here.
    target.levelIcon = Utils.findRequiredViewAsType(source, R.id.exerciseDifficultyDisplay, "field 'levelIcon'", ImageView.class);
    // The video_container id must refer to a VideoView, because the fragment calls video methods
    // such as setVideoURI and start on it.
    target.exerciseVideoView = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'exerciseVideoView'", VideoView.class);
    target.fullscreenToggle = Utils.findRequiredViewAsType(source, R.id.fullscreenToggle, "field 'fullscreenToggle'", ImageView.class);
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.backArrow, "field 'backArrow'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseDetailsFragment target = this.target;
    // Bindings can be released only once; a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even a partial failure leaves this binder
    // unusable.
    this.target = null;

    target.exerciseNameDisplay = null;
    target.exerciseDescriptionDisplay = null;
    target.stationListDisplay = null;
    target.instructionsRecycler = null;
    target.errorsRecycler = null;
    target.musclesRecycler = null;
    target.instructionsLabel = null;
    target.errorsLabel = null;
    target.musclesLabel = null;
    target.muscleDiagramDisplay = null;
    target.levelIcon = null;
    target.exerciseVideoView = null;
    target.fullscreenToggle = null;
    target.backArrow = null;
  }
}
