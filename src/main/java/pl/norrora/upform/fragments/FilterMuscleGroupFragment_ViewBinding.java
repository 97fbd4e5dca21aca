/*
 * Assigns FilterMuscleGroupFragment's backArrow field to the view with id backArrow when
 * ButterKnife.bind runs, and sets it back to null on unbind.
 */
package pl.norrora.upform.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.norrora.upform.R;

public class FilterMuscleGroupFragment_ViewBinding implements Unbinder {
  private FilterMuscleGroupFragment target;

  @UiThread
  public FilterMuscleGroupFragment_ViewBinding(FilterMuscleGroupFragment target, View source) {
    this.target = target;

    target.backArrow = Utils.findRequiredViewAsType(source, R.id.backArrow, "field 'backArrow'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterMuscleGroupFragment target = this.target;
    // The first unbind nulls target, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backArrow = null;
  }
}
