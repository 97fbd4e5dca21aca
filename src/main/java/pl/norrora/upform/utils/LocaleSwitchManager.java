/*
 * Returns a Context whose resources use a chosen language, and also sets the JVM default locale.
 * English and Polish codes are paired with a fixed country code. A code equal to the shared
 * default string means no override, and the given context comes back unchanged.
 */
package pl.norrora.upform.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.annotation.NonNull;

import java.util.Locale;

import pl.norrora.upform.storage.AppStatics;

public class LocaleSwitchManager {
    private static final LocaleSwitchManager ourInstance = new LocaleSwitchManager();

    public static LocaleSwitchManager getInstance() {
        return ourInstance;
    }

    private LocaleSwitchManager() {
    }

    public Context updateResources(@NonNull Context domainContext, @NonNull String localeCode) {
        Context context = domainContext;
        if (!localeCode.equals(AppStatics.SHARED_DEFAULT_STRING)) {
            String country = "";
            // Any other language code keeps an empty country, giving a language-only Locale.
            switch (localeCode) {
                case AppStatics.LANGUAGE_CODE_ENGLISH:
                    country = AppStatics.COUNTRY_CODE_ENGLISH;
                    break;
                case AppStatics.LANGUAGE_CODE_POLISH:
                    country = AppStatics.COUNTRY_CODE_POLISH;
                    break;
            }
            Locale locale = new Locale(localeCode, country);
            Locale.setDefault(locale);

            Resources resources = context.getResources();

            // The existing configuration is copied so only the locale differs.
            // createConfigurationContext returns a new context and leaves the given one as it was,
            // so callers must use the returned value.
            Configuration configuration = new Configuration(resources.getConfiguration());
            configuration.setLocale(locale);
            context = context.createConfigurationContext(configuration);
        }
        return context;
    }
}
