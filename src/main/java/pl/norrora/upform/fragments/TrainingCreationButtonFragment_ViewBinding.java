/*
 * Binds the two LinearLayout fields of TrainingCreationButtonFragment to the views with ids
 * big_layout and create inside the inflated layout, and unbind releases those references; a second
 * unbind on the same binding throws IllegalStateException.
 */
package pl.norrora.upform.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.norrora.upform.R;

public class TrainingCreationButtonFragment_ViewBinding implements Unbinder
{
    private TrainingCreationButtonFragment target;

    @UiThread
    public TrainingCreationButtonFragment_ViewBinding(TrainingCreationButtonFragment target, View source)
    {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is absent from source or the
        // view found is not a LinearLayout.
        target.bigButton = Utils.findRequiredViewAsType(source, R.id.big_layout, "field 'bigButton'", LinearLayout.class);
        target.smallButton = Utils.findRequiredViewAsType(source, R.id.create, "field 'smallButton'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind()
    {
        TrainingCreationButtonFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bigButton = null;
        target.smallButton = null;
    }
}
