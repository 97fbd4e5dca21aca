package pl.norrora.upform.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.annotation.NonNull;

import java.util.Locale;

public class LocaleSwitchManager {
    private static final LocaleSwitchManager ourInstance = new LocaleSwitchManager();

    public static LocaleSwitchManager getInstance() {
        return ourInstance;
    }

    private LocaleSwitchManager() {
    }

    public Context updateResources(@NonNull Context domainContext, @NonNull String localeCode) {
        Context context = domainContext;
        if (!localeCode.equals("VALUE_MISSING")) {
            String country = "";
            switch (localeCode) {
                case "en":
                    country = "GB";
                    break;
                case "pl":
                    country = "PL";
                    break;
            }
            Locale locale = new Locale(localeCode, country);
            Locale.setDefault(locale);

            Resources resources = context.getResources();

            Configuration configuration = new Configuration(resources.getConfiguration());
            configuration.setLocale(locale);
            context = context.createConfigurationContext(configuration);
        }
        return context;
    }
}
