/*
 * Fills the profile screen's delete icon, avatar, name text and language button from the layout by
 * id, and clears those fields on unbind.
 */
package pl.norrora.upform.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.norrora.upform.R;

public class EditProfileFragment_ViewBinding implements Unbinder {
  private EditProfileFragment target;

  @UiThread
  public EditProfileFragment_ViewBinding(EditProfileFragment target, View source) {
    this.target = target;

    // Each view is looked up by id and cast to its field type. A layout without one of these ids
    // fails while binding, before any listeners in onCreateView are set.
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", AppCompatImageView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.changeLanguage = Utils.findRequiredViewAsType(source, R.id.changeLanguageButton, "field 'changeLanguage'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileFragment target = this.target;
    // Unbinding twice throws, because the first call drops the reference to the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each bound view to null stops the fragment from holding on to views after its layout
    // is torn down.
    target.delete = null;
    target.avatar = null;
    target.name = null;
    target.changeLanguage = null;
  }
}
