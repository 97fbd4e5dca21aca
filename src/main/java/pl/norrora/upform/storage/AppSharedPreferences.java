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

    private SharedPreferences getCurrentSharedPreferences()
    {
        return UpformApplication.getInstance().getApplicationContext().
                getSharedPreferences("UpformApp", Context.MODE_PRIVATE);
    }

    public UserProfile getUserProfile()
    {
        UserProfile profile = new UserProfile();

        profile.userName = this.getCurrentSharedPreferences().getString(
                "UpformAppUserName", "VALUE_MISSING");

        profile.userGender = this.getCurrentSharedPreferences().getString(
                "UpformAppUserGender", "X").charAt(0);

        profile.userBirthYear = this.getCurrentSharedPreferences().getInt(
                "UpformAppUserBirthYear", -999);

        return profile;
    }

    public void putUserProfile(UserProfile userProfile)
    {
        this.getCurrentSharedPreferences().edit().
                putString("UpformAppUserName", userProfile.userName).apply();

        this.getCurrentSharedPreferences().edit().
                putString("UpformAppUserGender", Character.toString(userProfile.userGender)).apply();

        this.getCurrentSharedPreferences().edit().
                putInt("UpformAppUserBirthYear", userProfile.userBirthYear).apply();
    }

    public DescriptorFilters getFiltersState()
    {
        DescriptorFilters filters = new DescriptorFilters();

        filters.levelFilter = this.getCurrentSharedPreferences().getInt(
                "UpformAppStateFilterLevel", -999);

        filters.machineFilter = this.getCurrentSharedPreferences().getInt(
                "UpformAppStateFilterMachine", -999);

        filters.muscleGroupFilter = this.getCurrentSharedPreferences().getInt(
                "UpformAppStateFilterMuscleGroup", -999);

        return filters;
    }

    public void putFilterState(DescriptorFilters filtersState)
    {
        this.getCurrentSharedPreferences().edit().
                putInt("UpformAppStateFilterLevel", filtersState.levelFilter).apply();

        this.getCurrentSharedPreferences().edit().
                putInt("UpformAppStateFilterMachine", filtersState.machineFilter).apply();

        this.getCurrentSharedPreferences().edit().
                putInt("UpformAppStateFilterMuscleGroup", filtersState.muscleGroupFilter).apply();
    }

    public int getTrainingId()
    {
        return this.getCurrentSharedPreferences().getInt(
                "UpformAppSelectedTrainingId", -999);
    }

    public void putTrainingId(int trainingId)
    {
        this.getCurrentSharedPreferences().edit().
                putInt("UpformAppSelectedTrainingId", trainingId).apply();
    }

    public String getLanguageString()
    {
        return this.getCurrentSharedPreferences().getString(
                "UpformAppSelectedLanguage", "VALUE_MISSING");
    }

    public void putLanguageString(@NonNull String language)
    {
        this.getCurrentSharedPreferences().edit().
                putString("UpformAppSelectedLanguage", language).apply();
    }

    public void clearProfile()
    {
        this.getCurrentSharedPreferences().edit().remove ("UpformAppUserName").
                remove("UpformAppUserGender").
                remove("UpformAppUserBirthYear").
                remove("UpformAppSelectedTrainingId").
                remove("UpformAppStateFilterLevel").
                remove("UpformAppStateFilterMachine").
                remove("UpformAppStateFilterMuscleGroup").
                remove("UpformAppFragmentTagStack").
                remove("UpformAppSelectedLanguage").
                apply();
    }

    public void clearTraining()
    {
        this.getCurrentSharedPreferences().edit().remove ("UpformAppSelectedTrainingId").apply();
    }
}
