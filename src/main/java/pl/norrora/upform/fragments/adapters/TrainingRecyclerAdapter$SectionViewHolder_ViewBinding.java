/*
 * Binds the single section label of a TrainingRecyclerAdapter.SectionViewHolder by id and clears
 * it on unbind, in the same way as the exercise holder binding: the target is stored on
 * construction and released once.
 */
package pl.norrora.upform.fragments.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.norrora.upform.R;

public class TrainingRecyclerAdapter$SectionViewHolder_ViewBinding implements Unbinder {
  private TrainingRecyclerAdapter.SectionViewHolder target;

  @UiThread
  public TrainingRecyclerAdapter$SectionViewHolder_ViewBinding(
      TrainingRecyclerAdapter.SectionViewHolder target, View source) {
    this.target = target;

    // Throws if the inflated layout has no sectionLabel view of type TextView.
    target.sectionName = Utils.findRequiredViewAsType(source, R.id.sectionLabel, "field 'sectionName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingRecyclerAdapter.SectionViewHolder target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sectionName = null;
  }
}
