/*
 * Checks AppDataStore and AppSharedPreferences against the app's data after TestSupport.reset in
 * setUp. It covers how the three exercise filters combine, which optional keys the loaders leave
 * null or empty, the lookups that return -1 or null when nothing matches, reloading under another
 * language, and the defaults and partial clears of the preferences. Throughout, -999 stands for no
 * filter or no stored value.
 */
package pl.norrora.upform.storage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import pl.norrora.upform.TestSupport;
import pl.norrora.upform.entities.DescriptorFilters;
import pl.norrora.upform.entities.Exercise;
import pl.norrora.upform.entities.UserProfile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The storage rules: filtering, the loaders' optional keys, the preferences' defaults. */
@RunWith(RobolectricTestRunner.class)
public class StorageRulesTest {

    /**
     * Held once; clearDataStore is called on this same instance, and the getters that follow
     * reload through it.
     */
    private final AppDataStore dataStore = AppDataStore.getInstance();

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * Reduces a result to its ids in list order, so the asserts check order as well as membership.
     */
    private static List<Integer> ids(ArrayList<Exercise> exercises) {
        List<Integer> ids = new ArrayList<>();
        for (Exercise exercise : exercises) {
            ids.add(exercise.id);
        }
        return ids;
    }

    @Test
    public void filtersCombineAndAnExerciseWithoutMuscleGroupsMatchesNoMuscleFilter() {
        // -999 in any position leaves that filter off, so all five exercises come back; each value
        // that is set narrows the result further, and results keep ascending id order.
        assertEquals(5, dataStore.getExcerciseList(-999, -999, -999).size());
        assertEquals(Arrays.asList(1, 3), ids(dataStore.getExcerciseList(3, -999, -999)));
        assertEquals(Arrays.asList(2, 5), ids(dataStore.getExcerciseList(2, -999, 2)));
        // Setting the middle filter on the (2, -999, 2) case drops exercise 2 and keeps 5.
        assertEquals(Arrays.asList(5), ids(dataStore.getExcerciseList(2, 0, 2)));

        // exercise 4 has no muscle groups: alone on its machine, gone under any muscle filter
        assertEquals(Arrays.asList(4), ids(dataStore.getExcerciseList(-999, -999, 4)));
        assertEquals(Collections.emptyList(), ids(dataStore.getExcerciseList(2, -999, 4)));
        assertEquals(Collections.emptyList(), ids(dataStore.getExcerciseList(-999, 2, 1)));
    }

    @Test
    public void loadersLeaveMissingOptionalListsEmptyAndDataFollowsTheLanguage() {
        // Exercise 4 leaves out the optional keys, so those fields stay null rather than becoming
        // empty arrays; exercise 2's instructions load as a zero-length array instead.
        Exercise noOptionalKeys = dataStore.getExcercise(4);
        assertNull(noOptionalKeys.refMuscleGroups);
        assertNull(noOptionalKeys.exerciseErrors);
        assertNull(noOptionalKeys.exerciseMuscles);
        assertArrayEquals(new int[]{4}, noOptionalKeys.refMachines);
        assertEquals(0, dataStore.getExcercise(2).exerciseInstructions.length);

        // An unknown QR value gives -1, not -999.
        assertEquals(2, dataStore.getMachineIdFromQR("UPFORM-MACHINE-2"));
        assertEquals(-1, dataStore.getMachineIdFromQR("UPFORM-MACHINE-9"));
        // A combination with no plan returns null, and so does a level lookup with the no-value
        // -999.
        assertNull(dataStore.getTrainingData(1, 2, 'M'));
        assertNull(dataStore.getSingleLevel(-999));

        // Setting the language alone does not replace loaded data; clearDataStore forces a reload,
        // after which level 2 carries its Polish name.
        AppState.getInstance().setCurrentLanguageString(AppStatics.LANGUAGE_CODE_POLISH);
        dataStore.clearDataStore();
        assertEquals("Zaawansowany", dataStore.getSingleLevel(2).trainingLevelName);
    }

    @Test
    public void exercisesKeptInAHashSetAreFoundAfterTheDataReloads() {
        // exercise 4 leaves its optional lists out
        Set<Exercise> kept = new HashSet<>(Arrays.asList(dataStore.getExcercise(1), dataStore.getExcercise(4)));
        // The kept objects come from before the reload, so contains succeeds only if equality and
        // hashing go by value, including when the optional lists are null.
        dataStore.clearDataStore();

        assertTrue(kept.contains(dataStore.getExcercise(1)));
        assertTrue(kept.contains(dataStore.getExcercise(4)));
    }

    @Test
    public void preferencesGiveDefaultsAndClearTheirParts() {
        // On cleared preferences each getter returns its default: the shared default string for
        // the name, 'X' for gender, and -999 for the year and each filter.
        AppSharedPreferences preferences = AppSharedPreferences.getInstance();
        UserProfile none = preferences.getUserProfile();
        assertEquals(AppStatics.SHARED_DEFAULT_STRING, none.userName);
        assertEquals('X', none.userGender);
        assertEquals(-999, none.userBirthYear);
        DescriptorFilters noFilters = preferences.getFiltersState();
        assertEquals(-999, noFilters.levelFilter);
        assertEquals(-999, noFilters.muscleGroupFilter);
        assertEquals(-999, noFilters.machineFilter);

        TestSupport.keepProfile("Jan", 'M');
        preferences.putTrainingId(3);
        // clearTraining drops only the plan id; the profile kept just before it stays.
        preferences.clearTraining();
        assertEquals(-999, preferences.getTrainingId());
        assertEquals("Jan", preferences.getUserProfile().userName);

        // Filters reach the preferences only through preserveFilters; clearProfile then resets the
        // profile, the kept filters and the language string together.
        AppState.getInstance().setMachineFilter(2);
        AppState.getInstance().preserveFilters();
        preferences.clearProfile();
        assertEquals(AppStatics.SHARED_DEFAULT_STRING, preferences.getUserProfile().userName);
        assertEquals(-999, preferences.getFiltersState().machineFilter);
        assertEquals(AppStatics.SHARED_DEFAULT_STRING, preferences.getLanguageString());
    }
}
