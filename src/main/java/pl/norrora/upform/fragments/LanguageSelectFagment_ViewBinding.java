/*
 * Assigns LanguageSelectFagment's two row backgrounds, two labels and back arrow to their views by
 * id when ButterKnife.bind runs, and nulls all five fields on unbind. findRequiredViewAsType looks
 * up each view by id and type and puts the field name in its error message, so a layout missing
 * any of these ids fails when bind runs.
 */
package pl.norrora.upform.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.norrora.upform.R;

public class LanguageSelectFagment_ViewBinding implements Unbinder {
  private LanguageSelectFagment target;

  @UiThread
  public LanguageSelectFagment_ViewBinding(LanguageSelectFagment target, View source) {
    this.target = target;

    // The ids ebBackground and pbBackground supply the englishButton and polishButton fields.
    target.englishButton = Utils.findRequiredViewAsType(source, R.id.ebBackground, "field 'englishButton'", RelativeLayout.class);
    target.polishButton = Utils.findRequiredViewAsType(source, R.id.pbBackground, "field 'polishButton'", RelativeLayout.class);
    target.englishLabel = Utils.findRequiredViewAsType(source, R.id.englishLabel, "field 'englishLabel'", TextView.class);
    target.polishLabel = Utils.findRequiredViewAsType(source, R.id.polishLabel, "field 'polishLabel'", TextView.class);
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.backArrow, "field 'backArrow'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageSelectFagment target = this.target;
    // The first unbind nulls target, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.englishButton = null;
    target.polishButton = null;
    target.englishLabel = null;
    target.polishLabel = null;
    target.backArrow = null;
  }
}
