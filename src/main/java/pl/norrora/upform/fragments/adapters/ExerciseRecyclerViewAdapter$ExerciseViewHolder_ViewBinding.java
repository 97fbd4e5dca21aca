/*
 * Fills the four view fields of ExerciseViewHolder from its row layout by id, and detaches them
 * again. findRequiredViewAsType fails when a view is missing or has the wrong type, and the quoted
 * field name identifies it in that error. unbind can run only once: it clears target first, so a
 * repeated call hits the null check and throws IllegalStateException, and it nulls all four fields
 * so the holder no longer references the views.
 */
package pl.norrora.upform.fragments.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.norrora.upform.R;

public class ExerciseRecyclerViewAdapter$ExerciseViewHolder_ViewBinding implements Unbinder {
  private ExerciseRecyclerViewAdapter.ExerciseViewHolder target;

  @UiThread
  public ExerciseRecyclerViewAdapter$ExerciseViewHolder_ViewBinding(
      ExerciseRecyclerViewAdapter.ExerciseViewHolder target, View source) {
    this.target = target;

    target.idDisplay = Utils.findRequiredViewAsType(source, R.id.exerciseNumberDisplay, "field 'idDisplay'", TextView.class);
    target.nameDisplay = Utils.findRequiredViewAsType(source, R.id.exerciseNameDisplay, "field 'nameDisplay'", TextView.class);
    target.miniatureDisplay = Utils.findRequiredViewAsType(source, R.id.exerciseMiniatureDisplay, "field 'miniatureDisplay'", ImageView.class);
    target.levelDisplay = Utils.findRequiredViewAsType(source, R.id.exerciseDifficultyDisplay, "field 'levelDisplay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseRecyclerViewAdapter.ExerciseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idDisplay = null;
    target.nameDisplay = null;
    target.miniatureDisplay = null;
    target.levelDisplay = null;
  }
}
