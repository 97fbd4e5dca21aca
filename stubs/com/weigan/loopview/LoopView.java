/*
 * STAND-IN for com.weigan:loopview's LoopView, which no registry serves.
 * Only the members that ProfileCreationActivity calls; the wheel itself is the framework's
 * android.widget.NumberPicker, which does the picking.
 */
package com.weigan.loopview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.NumberPicker;

import java.util.List;

public class LoopView extends NumberPicker {

    public LoopView(Context context) {
        super(context);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(List<String> items) {
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(items.size() - 1);
        setDisplayedValues(items.toArray(new String[0]));
    }

    public void setCurrentPosition(int position) {
        setValue(position);
    }

    public int getSelectedItem() {
        return getValue();
    }

    public void setNotLoop() {
        setWrapSelectorWheel(false);
    }

    // NumberPicker's wheel always shows three rows
    public void setItemsVisibleCount(int count) {
    }

    // LoopView's size is in sp, NumberPicker's in pixels
    @Override
    public void setTextSize(float size) {
        super.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()));
    }
}
