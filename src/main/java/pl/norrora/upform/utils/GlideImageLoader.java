/*
 * Singleton that shows a drawable resource in an ImageView through Glide, scaled with fit-centre.
 * A resource id of 0 falls back to the placeholder drawable.
 */
package pl.norrora.upform.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import pl.norrora.upform.R;
import pl.norrora.upform.UpformApplication;

public class GlideImageLoader {
    private static final GlideImageLoader ourInstance = new GlideImageLoader();

    public static GlideImageLoader getInstance() {
        return ourInstance;
    }

    private GlideImageLoader() {
    }

    public void loadResourceIntoView(ImageView imageView, int resourceId) {
        // Resources.getIdentifier returns 0 when no resource matches, so names that
        // ResourceIdGetter fails to resolve end up showing the placeholder.
        if (resourceId != 0) {
            // Requests are bound to the application context, so they follow the application's
            // lifecycle rather than a screen's.
            Glide
                    .with(UpformApplication.getInstance())
                    .load(UpformApplication.getInstance().getDrawable(resourceId))
                    .apply(RequestOptions.fitCenterTransform())
                    .into(imageView);
        } else {
            Glide
                    .with(UpformApplication.getInstance())
                    .load(UpformApplication.getInstance().getDrawable(R.drawable.placeholder))
                    .apply(RequestOptions.fitCenterTransform())
                    .into(imageView);
        }
    }
}
