/*
 * Connects ProfileCreationActivity's annotated fields to the views of its layout and clears them
 * again. The one-argument constructor uses the window's decor view as the search root. The
 * two-argument one looks up each id and casts it to the field's type. unbind drops the target
 * reference and nulls every field.
 */
package pl.norrora.upform.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weigan.loopview.LoopView;

import pl.norrora.upform.R;

public class ProfileCreationActivity_ViewBinding implements Unbinder {
  private ProfileCreationActivity target;

  @UiThread
  public ProfileCreationActivity_ViewBinding(ProfileCreationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileCreationActivity_ViewBinding(ProfileCreationActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field from the quoted text, when the id is absent or the view
    // has another type, so a layout that no longer matches fails as soon as binding runs.
    target.userNameInput = Utils.findRequiredViewAsType(source, R.id.name, "field 'userNameInput'", EditText.class);
    target.birthYearLoopView = Utils.findRequiredViewAsType(source, R.id.birthYearLoopView, "field 'birthYearLoopView'", LoopView.class);
    target.maleSelectButton = Utils.findRequiredViewAsType(source, R.id.male_layout, "field 'maleSelectButton'", CardView.class);
    target.femaleSelectButton = Utils.findRequiredViewAsType(source, R.id.female_layout, "field 'femaleSelectButton'", CardView.class);
    target.maleIcon = Utils.findRequiredViewAsType(source, R.id.male_icon, "field 'maleIcon'", AppCompatImageView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.createProfileButton, "field 'button'", Button.class);
    target.femaleIcon = Utils.findRequiredViewAsType(source, R.id.female_icon, "field 'femaleIcon'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileCreationActivity target = this.target;
    // A second call finds the target already null and throws, so unbind works once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNameInput = null;
    target.birthYearLoopView = null;
    target.maleSelectButton = null;
    target.femaleSelectButton = null;
    target.maleIcon = null;
    target.button = null;
    target.femaleIcon = null;
  }
}
