/*
 * Connects TrainingDetailsFragment's two view fields to views found by id in its inflated layout,
 * and releases them again. The constructor fails if a required view is missing. unbind nulls both
 * fields and clears target, so a second call throws IllegalStateException.
 */
package pl.norrora.upform.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.norrora.upform.R;

public class TrainingDetailsFragment_ViewBinding implements Unbinder {
  private TrainingDetailsFragment target;

  @UiThread
  public TrainingDetailsFragment_ViewBinding(TrainingDetailsFragment target, View source) {
    this.target = target;

    target.mainListView = Utils.findRequiredViewAsType(source, R.id.mainListView, "field 'mainListView'", RecyclerView.class);
    target.deleteTrainingButton = Utils.findRequiredView(source, R.id.deleteTrainingButton, "field 'deleteTrainingButton'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainListView = null;
    target.deleteTrainingButton = null;
  }
}
