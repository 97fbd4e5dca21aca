/*
 * Converts the dp sizes to pixels once by screen density, then builds each outline from them and
 * the view's current size.
 */
package pl.norrora.upform.utils;

import android.content.res.Resources;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Rounded outline (it casts the elevation shadow), inset from the view's sides and top, sizes in dp.
 */
public class OutlineProvider extends ViewOutlineProvider {

    private final int horizontalInset;
    private final int topInset;
    private final float cornerRadius;

    public OutlineProvider(Resources resources, int horizontalInsetDp, int topInsetDp, int cornerRadiusDp) {
        final float density = resources.getDisplayMetrics().density;
        // Insets are truncated to whole pixels: 5 dp at density 2.625 gives 13.125, stored as 13;
        // the radius stays a float.
        horizontalInset = (int) (horizontalInsetDp * density);
        topInset = (int) (topInsetDp * density);
        cornerRadius = cornerRadiusDp * density;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // The bottom edge has no inset, so the outline reaches the view's full height.
        outline.setRoundRect(horizontalInset, topInset, view.getWidth() - horizontalInset,
                view.getHeight(), cornerRadius);
    }
}
