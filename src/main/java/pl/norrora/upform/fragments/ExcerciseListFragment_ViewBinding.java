/*
 * ButterKnife binding for the exercise list fragment: the constructor fills its three @BindView
 * fields from the inflated view, and unbind clears them again.
 */
package pl.norrora.upform.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

import pl.norrora.upform.R;

public class ExcerciseListFragment_ViewBinding implements Unbinder {
  private ExcerciseListFragment target;

  @UiThread
  public ExcerciseListFragment_ViewBinding(ExcerciseListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.exerciseRecycler, "field 'recyclerView'", RecyclerView.class);
    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.filter_chips, "field 'flexboxLayout'", FlexboxLayout.class);
    target.filterIcon = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filterIcon'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExcerciseListFragment target = this.target;
    // Bindings can be released only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.flexboxLayout = null;
    target.filterIcon = null;
  }
}
