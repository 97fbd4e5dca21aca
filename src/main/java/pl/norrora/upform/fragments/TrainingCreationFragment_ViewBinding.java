/*
 * Binds TrainingCreationFragment's seventeen view fields (the back image, the save button, five
 * cards, five icons and five labels) to their layout ids within the inflated view. unbind drops
 * those references again. A binding can be unbound only once, after which it keeps no target.
 */
package pl.norrora.upform.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.norrora.upform.R;

public class TrainingCreationFragment_ViewBinding implements Unbinder
{
    private TrainingCreationFragment target;

    @UiThread
    public TrainingCreationFragment_ViewBinding(TrainingCreationFragment target, View source)
    {
        this.target = target;

        // Each lookup throws if its id is missing from source or the view is of another type, and
        // the string names the field in that error; the first level icon uses id level_1_icon
        // while the others use levelN_icon, and the goal labels come from goal1_label and
        // goal2_label.
        target.backButton = Utils.findRequiredViewAsType(source, R.id.back, "field 'backButton'", AppCompatImageView.class);
        target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", Button.class);
        target.level1 = Utils.findRequiredViewAsType(source, R.id.level1_layout, "field 'level1'", CardView.class);
        target.level2 = Utils.findRequiredViewAsType(source, R.id.level2_layout, "field 'level2'", CardView.class);
        target.level3 = Utils.findRequiredViewAsType(source, R.id.level3_layout, "field 'level3'", CardView.class);
        target.goal1 = Utils.findRequiredViewAsType(source, R.id.goal1_layout, "field 'goal1'", CardView.class);
        target.goal2 = Utils.findRequiredViewAsType(source, R.id.goal2_layout, "field 'goal2'", CardView.class);
        target.level1_icon = Utils.findRequiredViewAsType(source, R.id.level_1_icon, "field 'level1_icon'", AppCompatImageView.class);
        target.level2_icon = Utils.findRequiredViewAsType(source, R.id.level2_icon, "field 'level2_icon'", AppCompatImageView.class);
        target.level3_icon = Utils.findRequiredViewAsType(source, R.id.level3_icon, "field 'level3_icon'", AppCompatImageView.class);
        target.level1_text = Utils.findRequiredViewAsType(source, R.id.level1_text, "field 'level1_text'", TextView.class);
        target.level2_text = Utils.findRequiredViewAsType(source, R.id.level2_text, "field 'level2_text'", TextView.class);
        target.level3_text = Utils.findRequiredViewAsType(source, R.id.level3_text, "field 'level3_text'", TextView.class);
        target.goal1_icon = Utils.findRequiredViewAsType(source, R.id.goal1_icon, "field 'goal1_icon'", AppCompatImageView.class);
        target.goal2_icon = Utils.findRequiredViewAsType(source, R.id.goal2_icon, "field 'goal2_icon'", AppCompatImageView.class);
        target.goal1_text = Utils.findRequiredViewAsType(source, R.id.goal1_label, "field 'goal1_text'", TextView.class);
        target.goal2_text = Utils.findRequiredViewAsType(source, R.id.goal2_label, "field 'goal2_text'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind()
    {
        TrainingCreationFragment target = this.target;
        // Reading the target and nulling this.target before clearing the fields makes a second
        // unbind fail fast with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these run, the fragment's view fields are null, so code that touches them after
        // unbind gets a NullPointerException.
        target.backButton = null;
        target.save = null;
        target.level1 = null;
        target.level2 = null;
        target.level3 = null;
        target.goal1 = null;
        target.goal2 = null;
        target.level1_icon = null;
        target.level2_icon = null;
        target.level3_icon = null;
        target.level1_text = null;
        target.level2_text = null;
        target.level3_text = null;
        target.goal1_icon = null;
        target.goal2_icon = null;
        target.goal1_text = null;
        target.goal2_text = null;
    }
}
