/*
 * Reads and writes user settings in the app's private SharedPreferences file named by
 * AppStatics.APP_IDENTIFIER: the user profile, the three exercise filter values, the chosen
 * training id and the language string. Every method fetches the preferences again through the
 * application context, so the single instance holds no state of its own. Getters fall back to
 * AppStatics defaults when a key is absent. Writers use apply, which updates the in-memory values
 * at once and saves to disk in the background.
 */
package pl.norrora.upform.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import pl.norrora.upform.UpformApplication;
import pl.norrora.upform.entities.DescriptorFilters;
import pl.norrora.upform.entities.UserProfile;

public class AppSharedPreferences
{
    private static final AppSharedPreferences ourInstance = new AppSharedPreferences();

    public static AppSharedPreferences getInstance()
    {
        return ourInstance;
    }
    private AppSharedPreferences() {}

    /**
     * Needs UpformApplication to exist already, since the context comes from its instance.
     */
    private SharedPreferences getCurrentSharedPreferences()
    {
        return UpformApplication.getInstance().getApplicationContext().
                getSharedPreferences(AppStatics.APP_IDENTIFIER, Context.MODE_PRIVATE);
    }

    public UserProfile getUserProfile()
    {
        UserProfile profile = new UserProfile();

        profile.userName = this.getCurrentSharedPreferences().getString(
                AppStatics.SHARED_ID_USER_NAME, AppStatics.SHARED_DEFAULT_STRING);

        // Gender is stored as a one-character string and read back as its first character. Without
        // a saved value, the first character of SHARED_DEFAULT_GENDER is used.
        profile.userGender = this.getCurrentSharedPreferences().getString(
                AppStatics.SHARED_ID_USER_GENDER, AppStatics.SHARED_DEFAULT_GENDER).charAt(0);

        profile.userBirthYear = this.getCurrentSharedPreferences().getInt(
                AppStatics.SHARED_ID_USER_BIRTH_YEAR, AppStatics.SHARED_DEFAULT_INT);

        return profile;
    }

    public void putUserProfile(UserProfile userProfile)
    {
        // Each field goes through its own edit and apply, so the three values are saved as
        // separate commits rather than one.
        this.getCurrentSharedPreferences().edit().
                putString(AppStatics.SHARED_ID_USER_NAME, userProfile.userName).apply();

        this.getCurrentSharedPreferences().edit().
                putString(AppStatics.SHARED_ID_USER_GENDER, Character.toString(userProfile.userGender)).apply();

        this.getCurrentSharedPreferences().edit().
                putInt(AppStatics.SHARED_ID_USER_BIRTH_YEAR, userProfile.userBirthYear).apply();
    }

    public DescriptorFilters getFiltersState()
    {
        DescriptorFilters filters = new DescriptorFilters();

        // A missing filter key gives SHARED_DEFAULT_INT. AppDataStore treats that as an inactive
        // filter only if the value is negative.
        filters.levelFilter = this.getCurrentSharedPreferences().getInt(
                AppStatics.SHARED_ID_SAVE_FILTER_LEVEL, AppStatics.SHARED_DEFAULT_INT);

        filters.machineFilter = this.getCurrentSharedPreferences().getInt(
                AppStatics.SHARED_ID_SAVE_FILTER_MACHINE, AppStatics.SHARED_DEFAULT_INT);

        filters.muscleGroupFilter = this.getCurrentSharedPreferences().getInt(
                AppStatics.SHARED_ID_SAVE_FILTER_MUSCLE_GROUP, AppStatics.SHARED_DEFAULT_INT);

        return filters;
    }

    public void putFilterState(DescriptorFilters filtersState)
    {
        // Written as three separate edits, as in putUserProfile.
        this.getCurrentSharedPreferences().edit().
                putInt(AppStatics.SHARED_ID_SAVE_FILTER_LEVEL, filtersState.levelFilter).apply();

        this.getCurrentSharedPreferences().edit().
                putInt(AppStatics.SHARED_ID_SAVE_FILTER_MACHINE, filtersState.machineFilter).apply();

        this.getCurrentSharedPreferences().edit().
                putInt(AppStatics.SHARED_ID_SAVE_FILTER_MUSCLE_GROUP, filtersState.muscleGroupFilter).apply();
    }

    public int getTrainingId()
    {
        // Returns SHARED_DEFAULT_INT when no training has been stored or after clearTraining.
        return this.getCurrentSharedPreferences().getInt(
                AppStatics.SHARED_ID_TRAINING_ID, AppStatics.SHARED_DEFAULT_INT);
    }

    public void putTrainingId(int trainingId)
    {
        this.getCurrentSharedPreferences().edit().
                putInt(AppStatics.SHARED_ID_TRAINING_ID, trainingId).apply();
    }

    public String getLanguageString()
    {
        return this.getCurrentSharedPreferences().getString(
                AppStatics.SHARED_ID_LANGUAGE_STRING, AppStatics.SHARED_DEFAULT_STRING);
    }

    public void putLanguageString(@NonNull String language)
    {
        this.getCurrentSharedPreferences().edit().
                putString(AppStatics.SHARED_ID_LANGUAGE_STRING, language).apply();
    }

    public void clearProfile()
    {
        // One edit removes the profile, training, filter, fragment tag stack and language keys
        // together; any key not listed here stays.
        this.getCurrentSharedPreferences().edit().remove (AppStatics.SHARED_ID_USER_NAME).
                remove(AppStatics.SHARED_ID_USER_GENDER).
                remove(AppStatics.SHARED_ID_USER_BIRTH_YEAR).
                remove(AppStatics.SHARED_ID_TRAINING_ID).
                remove(AppStatics.SHARED_ID_SAVE_FILTER_LEVEL).
                remove(AppStatics.SHARED_ID_SAVE_FILTER_MACHINE).
                remove(AppStatics.SHARED_ID_SAVE_FILTER_MUSCLE_GROUP).
                remove(AppStatics.SHARED_ID_FRAGMENT_TAG_STACK).
                remove(AppStatics.SHARED_ID_LANGUAGE_STRING).
                apply();
    }

    public void clearTraining()
    {
        // Removes only the training id, leaving the profile, filters and language in place.
        this.getCurrentSharedPreferences().edit().remove (AppStatics.SHARED_ID_TRAINING_ID).apply();
    }
}
