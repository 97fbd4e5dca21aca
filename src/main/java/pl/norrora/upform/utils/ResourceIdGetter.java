/*
 * Singleton that looks up resource ids by bare name in the mipmap, drawable or raw type of the
 * app's own package, using the application instance rather than a caller's context.
 */
package pl.norrora.upform.utils;

import pl.norrora.upform.UpformApplication;

public class ResourceIdGetter {
    private static final ResourceIdGetter ourInstance = new ResourceIdGetter();

    public static ResourceIdGetter getInstance() {
        return ourInstance;
    }

    private ResourceIdGetter() {
    }

    /**
     * Returns 0 when no resource of that type and name exists.
     */
    public int getMipmapResourceId(String resourceName) {
        UpformApplication application = UpformApplication.getInstance();
        return application.getResources().getIdentifier(resourceName, "mipmap", application.getPackageName());
    }

    /**
     * For example, "placeholder" resolves to the same id as R.drawable.placeholder.
     */
    public int getDrawableResourceId(String resourceName) {
        UpformApplication application = UpformApplication.getInstance();
        return application.getResources().getIdentifier(resourceName, "drawable", application.getPackageName());
    }

    public int getRawResourceId(String resourceName) {
        UpformApplication application = UpformApplication.getInstance();
        return application.getResources().getIdentifier(resourceName, "raw", application.getPackageName());
    }
}
