/*
 * Holds process-wide UI state in one eagerly created singleton: the active language code and the
 * current exercise filter set. The language comes from AppSharedPreferences, with a fallback to
 * the device locale. The filters start as a fresh DescriptorFilters and are written to or read
 * back from shared preferences only when preserveFilters or restoreFilters is called.
 */
package pl.norrora.upform.storage;

import pl.norrora.upform.UpformApplication;
import pl.norrora.upform.entities.DescriptorFilters;

public class AppState {

    // singleton setup
    private static final AppState ourInstance = new AppState();

    public static AppState getInstance() {
        return ourInstance;
    }

    private DescriptorFilters currentFilters;
    // localization setup
    private String currentLanguageString;

    /**
     * Runs once, when the class is first initialised, so UpformApplication and
     * AppSharedPreferences must already be usable. A stored value equal to the sentinel means no
     * saved choice: a system language of "de" resolves to "en", while "pl" stays "pl". The
     * resolved fallback is not written back to preferences here.
     */
    private AppState() {
        this.currentLanguageString = AppSharedPreferences.getInstance().getLanguageString();
        if (currentLanguageString.equals(AppStatics.SHARED_DEFAULT_STRING)) {
            String systemLanguage = UpformApplication.getInstance().getResources().getConfiguration().locale.getLanguage();
            switch (systemLanguage) {
                case AppStatics.LANGUAGE_CODE_ENGLISH:
                    currentLanguageString = AppStatics.LANGUAGE_CODE_ENGLISH;
                    break;
                case AppStatics.LANGUAGE_CODE_POLISH:
                    currentLanguageString = AppStatics.LANGUAGE_CODE_POLISH;
                    break;
                default:
                    currentLanguageString = AppStatics.LANGUAGE_CODE_ENGLISH;
                    break;
            }
        }
        this.currentFilters = new DescriptorFilters();
    }

    public void setLevelFilter(int levelFilter) {
        currentFilters.levelFilter = levelFilter;
    }

    public void setMachineFilter(int machineFilter) {
        currentFilters.machineFilter = machineFilter;
    }

    public void setMuscleGroupFilter(int muscleGroupFilter) {
        currentFilters.muscleGroupFilter = muscleGroupFilter;
    }

    public DescriptorFilters getCurrentFilters() {
        return this.currentFilters;
    }

    public void preserveFilters() {
        AppSharedPreferences.getInstance().putFilterState(this.currentFilters);
    }

    /**
     * Replaces the filter object, so a DescriptorFilters obtained earlier from getCurrentFilters
     * no longer sees later setter calls.
     */
    public void restoreFilters() {
        this.currentFilters = AppSharedPreferences.getInstance().getFiltersState();
    }

    public String getCurrentLanguageString() {
        return currentLanguageString;
    }

    /**
     * Updates memory and persists at once, unlike the filters, which need an explicit
     * preserveFilters call.
     */
    public void setCurrentLanguageString(String currentLanguageString) {
        this.currentLanguageString = currentLanguageString;
        AppSharedPreferences.getInstance().putLanguageString(this.currentLanguageString);
    }

}
