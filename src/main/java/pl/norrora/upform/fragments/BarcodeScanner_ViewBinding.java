/*
 * Fills the fragment's two view fields with views found by id in the inflated layout, and clears
 * them again on unbind.
 */
package pl.norrora.upform.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.norrora.upform.R;

public class BarcodeScanner_ViewBinding implements Unbinder {
  private BarcodeScanner target;

  @UiThread
  public BarcodeScanner_ViewBinding(BarcodeScanner target, View source) {
    this.target = target;

    // Each view is looked up by id and cast to the field's type. Because the lookup is required, a
    // layout without that id fails at bind time.
    target.cameraPreviewSurface = Utils.findRequiredViewAsType(source, R.id.cameraPreviewSurface, "field 'cameraPreviewSurface'", SurfaceView.class);
    target.flashlightToggle = Utils.findRequiredViewAsType(source, R.id.flashlightToggle, "field 'flashlightToggle'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BarcodeScanner target = this.target;
    // A second call throws, because the first call already dropped the reference to the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the view fields to null stops the fragment from keeping views alive once they are
    // gone.
    target.cameraPreviewSurface = null;
    target.flashlightToggle = null;
  }
}
