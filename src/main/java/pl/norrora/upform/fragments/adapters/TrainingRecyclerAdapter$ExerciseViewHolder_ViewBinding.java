/*
 * Fills the view fields of a TrainingRecyclerAdapter.ExerciseViewHolder from an inflated card
 * layout and empties them again. The constructor looks up each view by its id under the given
 * source view and stores it in the matching holder field, and unbind nulls those same fields. The
 * holder's own constructor reaches it through ButterKnife.bind. The held target reference lets
 * unbind run only once.
 */
package pl.norrora.upform.fragments.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.norrora.upform.R;

public class TrainingRecyclerAdapter$ExerciseViewHolder_ViewBinding implements Unbinder {
  private TrainingRecyclerAdapter.ExerciseViewHolder target;

  @UiThread
  public TrainingRecyclerAdapter$ExerciseViewHolder_ViewBinding(
      TrainingRecyclerAdapter.ExerciseViewHolder target, View source) {
    // Kept so unbind can reach the holder later; a null value here means the bindings have already
    // been released.
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or the view has another class, and names
    // the field in its message, so the layout and the holder fields must match.
    target.excerciseCardRoot = Utils.findRequiredViewAsType(source, R.id.rootCardLayout, "field 'excerciseCardRoot'", CardView.class);
    target.elementName = Utils.findRequiredViewAsType(source, R.id.exerciseNameDisplay, "field 'elementName'", TextView.class);
    target.miniatureDisplay = Utils.findRequiredViewAsType(source, R.id.exerciseMiniatureDisplay, "field 'miniatureDisplay'", ImageView.class);
    target.leftLabel = Utils.findRequiredViewAsType(source, R.id.leftLabel, "field 'leftLabel'", TextView.class);
    target.rigthLabel = Utils.findRequiredViewAsType(source, R.id.rightLabel, "field 'rigthLabel'", TextView.class);
    target.leftValue = Utils.findRequiredViewAsType(source, R.id.leftValue, "field 'leftValue'", TextView.class);
    target.rightValue = Utils.findRequiredViewAsType(source, R.id.rightValue, "field 'rightValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingRecyclerAdapter.ExerciseViewHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call is stopped by the check above.
    this.target = null;

    target.excerciseCardRoot = null;
    target.elementName = null;
    target.miniatureDisplay = null;
    target.leftLabel = null;
    target.rigthLabel = null;
    target.leftValue = null;
    target.rightValue = null;
  }
}
