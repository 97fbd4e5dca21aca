/*
 * Keeps six lists of reference data built from the JSON loaders and answers id lookups and
 * filtered queries on them. Each public getter loads its list on first use when the list is empty,
 * then searches it linearly. preloadAllData fills all six lists in a fixed order while reporting
 * progress. clearDataStore empties them, so the next getter call loads again. A failed load is
 * logged and leaves the list as it was, so an empty list is loaded again on the next call.
 */
package pl.norrora.upform.storage;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONException;

import pl.norrora.upform.UpformApplication;
import pl.norrora.upform.entities.Exercise;
import pl.norrora.upform.entities.Machine;
import pl.norrora.upform.entities.MuscleGroup;
import pl.norrora.upform.entities.Training;
import pl.norrora.upform.entities.TrainingAim;
import pl.norrora.upform.entities.TrainingLevel;
import pl.norrora.upform.interfaces.DataPreloadProgressListener;
import pl.norrora.upform.storage.loader.ExerciseDataLoader;
import pl.norrora.upform.storage.loader.MachineDataLoader;
import pl.norrora.upform.storage.loader.MuscleGroupDataLoader;
import pl.norrora.upform.storage.loader.TrainingDataLoader;
import pl.norrora.upform.storage.loader.TrainingGoalDataLoader;
import pl.norrora.upform.storage.loader.TrainingLevelDataLoader;

/**
 * Singleton class for manipulating application declarative data definications<br>
 * Does implements API for data preload and creates collections of objects initialized with data
 * provided in form of JSON object.<br>
 * Keeps initialized collection of data objects for access between app components and manages objects
 * filtering basing on external criteraas.
 */
public class AppDataStore
{
    /**
     * Created when the class loads, so every caller shares the same lists.
     */
    private static final AppDataStore ourInstance = new AppDataStore();
    private final String LOG_TAG = getClass().getSimpleName();

    public static AppDataStore getInstance()
    {
        return ourInstance;
    }

    /**
     * Each list starts empty, and emptiness is the only test the getters use to decide whether the
     * data still has to be loaded.
     */
    private ArrayList<Training> trainingDataList = new ArrayList<>();
    private ArrayList<Machine> machineDataList = new ArrayList<>();
    private ArrayList<Exercise> exerciseDataList = new ArrayList<>();
    private ArrayList<MuscleGroup> muscleGroupDataList = new ArrayList<>();
    private ArrayList<TrainingLevel> trainingLevelDataList = new ArrayList<>();
    private ArrayList<TrainingAim> trainingAimDataList = new ArrayList<>();
    
    private AppDataStore() {}

    /**
     * Linear scan that returns the first training with a matching id, or null when none matches.
     */
    private Training selectTrainingDataById(int id)
    {
        for(Training entry : this.trainingDataList)
        {
            if(entry.id == id)
            {
                return entry;
            }
        }
        return null;    // when ID not found, that can be ok - it is not a serious problem
    }

    /**
     * The first training matching all three of aim, level and gender is returned; any later
     * matches are never reached.
     */
    private Training selectTrainingDataByParams(int aimId, int levelId, char targetGender)
    {
        for(Training entry : this.trainingDataList)
        {
            if(entry.refTrainingAim == aimId &&
                    entry.refTrainingLevel == levelId && entry.targetGender == targetGender)
            {
                return entry;
            }
        }
        return null;    // that can be ok - it is not a serious problem
    }

    private Exercise selectExcerciseById(int id)
    {
        for(Exercise entry : this.exerciseDataList)
        {
            if(entry.id == id)
            {
                return entry;
            }
        }
        return null;    // that can be ok when ID not found - it is not a serious problem
    }

    private ArrayList<Exercise> selectExcerciseListByFilters(int muscleGroupFilter,
            int levelFilter, int machineFilter)
    {
        // Filtering works on a copy, so removals never change the stored exercise list.
        ArrayList<Exercise> filteredList = new ArrayList<>(this.exerciseDataList);

        // A negative filter value switches that filter off. The three passes run one after
        // another, so a kept exercise must pass every active filter.
        if(levelFilter >= 0) // filtering is active
        {
            Iterator<Exercise> eIter = filteredList.iterator();
            while(eIter.hasNext())
            {
                Exercise entry = eIter.next();
                if(entry.refExcerciseLevel != levelFilter)
                {
                    eIter.remove();
                }
            }
        }

        if(muscleGroupFilter >= 0)
        {
            Iterator<Exercise> eIter = filteredList.iterator();
            while(eIter.hasNext())
            {
                Exercise entry = eIter.next();
                // With this filter active, an exercise with no muscle group table is dropped.
                // Example: refMuscleGroups {1, 4, 9} with filter 4 gives index 1 and the exercise
                // stays; filter 5 gives a negative result and it is removed.
                if(entry.refMuscleGroups != null)
                {
                    // binary search assumes the muscle groups ref table is sorted
                    int result = Arrays.binarySearch(entry.refMuscleGroups, muscleGroupFilter);
                    if(result < 0) // not found
                    {
                        eIter.remove();
                    }
                }
                else
                {
                    eIter.remove();
                }
            }
        }

        if(machineFilter >= 0)
        {
            Iterator<Exercise> eIter = filteredList.iterator();
            while(eIter.hasNext())
            {
                Exercise entry = eIter.next();
                // Follows the same rule as the muscle group pass: null machine tables are dropped,
                // and a sorted table is searched for the machine id.
                if(entry.refMachines != null)
                {
                    // binary search assumes the machine ref table is sorted
                    int result = Arrays.binarySearch(entry.refMachines, machineFilter);
                    if(result < 0) // not found
                    {
                        eIter.remove();
                    }
                }
                else
                {
                    eIter.remove();
                }
            }
        }
        return filteredList;
    }

    /**
     * Returns the id of the first machine whose QR id equals the string, or -1 when none does.
     */
    private int selectMachineIdByQrid(@NonNull String qridString)
    {
        for(Machine entry : this.machineDataList)
        {
            if(entry.trainingMachineQrId.equals(qridString))
            {
                return entry.id;
            }
        }
        return -1;
    }

    private void loadTrainingData()
    {
        try
        {
            // If the loader throws, the field is not reassigned and keeps its earlier content,
            // which is still empty on a first load.
            TrainingDataLoader dataLoader = new TrainingDataLoader();
            // The parsed array is wrapped in a new ArrayList that replaces the field's list
            // object. Lists handed out earlier keep pointing at the old object.
            trainingDataList = new ArrayList<>(Arrays.asList(dataLoader.getParsedData()));
        }
        catch(JSONException exception)
        {
            UpformApplication.getInstance().logEvent(Log.ERROR, LOG_TAG,
                    "Błąd ładowania zasobu dla danych programów treningów!", exception);
        }
    }

    private void loadMachineData()
    {
        try
        {
            MachineDataLoader dataLoader = new MachineDataLoader();
            machineDataList = new ArrayList<>(Arrays.asList(dataLoader.getParsedData()));
        }
        catch(JSONException exception)
        {
            UpformApplication.getInstance().logEvent(Log.ERROR, LOG_TAG,
                    "Błąd ładowania zasobu dla danych maszyn do ćwiczeń!", exception);
        }
    }

    private void loadExcerciseData()
    {
        try
        {
            ExerciseDataLoader dataLoader = new ExerciseDataLoader();
            exerciseDataList = new ArrayList<>(Arrays.asList(dataLoader.getParsedData()));
        }
        catch(JSONException exception)
        {
            UpformApplication.getInstance().logEvent(Log.ERROR, LOG_TAG,
                    "Błąd ładowania zasobu dla danych ćwiczeń!", exception);
        }
    }

    private void loadTrainingLevelData()
    {
        try
        {
            TrainingLevelDataLoader dataLoader = new TrainingLevelDataLoader();
            trainingLevelDataList = new ArrayList<>(Arrays.asList(dataLoader.getParsedData()));
        }
        catch(JSONException exception)
        {
            UpformApplication.getInstance().logEvent(Log.ERROR, LOG_TAG,
                    "Błąd ładowania zasobu dla danych poziomów ćwiczeń/treningów!", exception);
        }
    }

    private void loadTrainingAimData()
    {
        try
        {
            TrainingGoalDataLoader dataLoader = new TrainingGoalDataLoader();
            trainingAimDataList = new ArrayList<>(Arrays.asList(dataLoader.getParsedData()));
        }
        catch(JSONException exception)
        {
            UpformApplication.getInstance().logEvent(Log.ERROR, LOG_TAG,
                    "Błąd ładowania zasobu dla danych celów treningów!", exception);
        }
    }

    private void loadMuscleGroupData()
    {
        try
        {
            MuscleGroupDataLoader dataLoader = new MuscleGroupDataLoader();
            muscleGroupDataList = new ArrayList<>(Arrays.asList(dataLoader.getParsedData()));
        }
        catch(JSONException exception)
        {
            UpformApplication.getInstance().logEvent(Log.ERROR, LOG_TAG,
                "Błąd ładowania zasobu dla danych grup mięśni!", exception);
        }
    }

    /**
     * Only an empty list triggers a load, so data that parses to no entries is loaded again on
     * every call.
     */
    public Training getTrainingData(int id)
    {
        if(this.trainingDataList.isEmpty())
        {
            this.loadTrainingData();
        }
        return this.selectTrainingDataById(id);
    }

    public Training getTrainingData(int aimId, int levelId, char targetGender)
    {
        if(this.trainingDataList.isEmpty())
        {
            this.loadTrainingData();
        }
        return this.selectTrainingDataByParams(aimId, levelId, targetGender);
    }

    public Exercise getExcercise(int id)
    {
        if(this.exerciseDataList.isEmpty())
        {
            this.loadExcerciseData();
        }
        return this.selectExcerciseById(id);
    }

    public ArrayList<Exercise> getExcerciseList(int muscleGroupFilter, int levelFilter,
                                                int machineFilter)
    {
        if(this.exerciseDataList.isEmpty())
        {
            this.loadExcerciseData();
        }
        return this.selectExcerciseListByFilters(muscleGroupFilter, levelFilter, machineFilter);
    }

    public int getMachineIdFromQR(@NonNull String qrCode)
    {
        if(this.machineDataList.isEmpty())
        {
            this.loadMachineData();
        }
        // returned value can be -1 - it is designed to be interpreted as QR has not been recognized
        return this.selectMachineIdByQrid(qrCode);
    }

    public ArrayList<Machine> getMachineList()
    {
        if(this.machineDataList.isEmpty())
        {
            this.loadMachineData();
        }
        // Returns the stored list object itself, so callers see a later clearDataStore, and any
        // change a caller makes reaches the store.
        return this.machineDataList;
    }

    public ArrayList<TrainingAim> getTrainingAimList()
    {
        if(this.trainingAimDataList.isEmpty())
        {
            this.loadTrainingAimData();
        }
        return this.trainingAimDataList;
    }

    public ArrayList<TrainingLevel> getTrainingLevelList()
    {
        if(this.trainingLevelDataList.isEmpty())
        {
            this.loadTrainingLevelData();
        }
        return this.trainingLevelDataList;
    }

    // MuscleGroups objects filtering is not implemented
    public ArrayList<MuscleGroup> getMuscleGroupList()
    {
        if(this.muscleGroupDataList.isEmpty())
        {
            this.loadMuscleGroupData();
        }
        return this.muscleGroupDataList;
    }

    // OBJECTS for fast query of eg. interface display labels
    @Nullable
    public TrainingLevel getSingleLevel(int levelId)
    {
        if(this.trainingLevelDataList.isEmpty())
        {
            this.loadTrainingLevelData();
        }

        // Linear search that returns null when the id is absent or the level data failed to load.
        for(TrainingLevel entry : this.trainingLevelDataList)
        {
            if(entry.id == levelId)
            {
                return entry;
            }
        }

        return null;
    }

    // OBJECTS for fast query of eg. interface display labels
    @Nullable
    public MuscleGroup getSingleMuscleGroup(int muscleId)
    {
        if(this.muscleGroupDataList.isEmpty())
        {
            this.loadMuscleGroupData();
        }

        for(MuscleGroup entry : this.muscleGroupDataList)
        {
            if(entry.id == muscleId)
            {
                return entry;
            }
        }

        return null;
    }

    // OBJECTS for fast query of eg. interface display labels
    @Nullable
    public Machine getMachineById(int machineId)
    {
        if(this.machineDataList.isEmpty())
        {
            this.loadMachineData();
        }

        for(Machine entry : this.machineDataList)
        {
            if(entry.id == machineId)
            {
                return entry;
            }
        }

        return null;
    }

    // object preload should be launch as separated thread to decouple come processing from main
    // thread, but any owerwrite protection is not implemented (like double data load possibility)
    public void preloadAllData(DataPreloadProgressListener progressListener)
    {
        // progressListener must not be null. Each of the six loads adds 16.6, and the last report
        // is 100.0 rather than 6 x 16.6 = 99.6.
        progressListener.updateProgressValue(0.0f);

        // Every list is reloaded here even when it already holds data, and a failed load still
        // moves progress on.
        this.loadMachineData();

        progressListener.updateProgressValue(16.6f);

        this.loadExcerciseData();

        progressListener.updateProgressValue(33.2f);

        this.loadMuscleGroupData();

        progressListener.updateProgressValue(49.8f);

        this.loadTrainingAimData();

        progressListener.updateProgressValue(66.4f);

        this.loadTrainingData();

        progressListener.updateProgressValue(83.0f);

        this.loadTrainingLevelData();

        progressListener.updateProgressValue(100.0f);
    }

    public void clearDataStore()
    {
        // Lists are emptied in place rather than replaced, so lists obtained earlier through the
        // getters become empty too. The next getter call then reloads them.
        this.machineDataList.clear();
        // trimToSize releases the backing array space left after clear.
        this.machineDataList.trimToSize();

        this.muscleGroupDataList.clear();
        this.muscleGroupDataList.trimToSize();

        this.exerciseDataList.clear();
        this.exerciseDataList.trimToSize();

        this.trainingDataList.clear();
        this.trainingDataList.trimToSize();

        this.trainingAimDataList.clear();
        this.trainingAimDataList.trimToSize();

        this.trainingLevelDataList.clear();
        this.trainingLevelDataList.trimToSize();
    }
}
