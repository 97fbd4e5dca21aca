/*
 * Builds the exercise list from the raw resource named after the current language, such as
 * en_exercises, turning each JSON object into an Exercise. The scalar fields id, name, level-id,
 * description and video-res-name are required. The key muscle-res-name and the arrays machines,
 * muscle-groups, instructions, errors and muscles are optional and are copied element by element
 * when present.
 */
package pl.norrora.upform.storage.loader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.norrora.upform.entities.Exercise;
import pl.norrora.upform.storage.AppState;
import pl.norrora.upform.storage.AppStatics;
import pl.norrora.upform.utils.ResourceIdGetter;

/**
 * Exercise data loading and parsing
 */
public final class ExerciseDataLoader extends DataLoader {

    @Override
    public Exercise[] getParsedData() throws JSONException {

        // The prefix follows AppState's language: "pl" gives "pl_", so the lookup name becomes
        // "pl_exercises".
        final String RESOURCES_LANGUAGE_PREFIX = AppState.getInstance().getCurrentLanguageString() + AppStatics.UNDERSCORE_SEPARATOR;
        loadRawData(ResourceIdGetter.getInstance().
                getRawResourceId(RESOURCES_LANGUAGE_PREFIX + AppStatics.RES_NAME_EXERCISE));

        // One Exercise per array element, in file order; an empty JSON array yields an empty
        // result.
        Exercise[] currentExercises = new Exercise[jsonDataBuffer.length()];

        JSONObject jsonObjectBuffer;
        JSONArray jsonArrayBuffer;

        for (int i = 0; i < jsonDataBuffer.length(); i++) {

            jsonObjectBuffer = jsonDataBuffer.getJSONObject(i);
            currentExercises[i] = new Exercise();
            // Each required get throws JSONException when its key is missing, which aborts the
            // whole call rather than skipping one entry.
            currentExercises[i].id = jsonObjectBuffer.getInt("id");
            currentExercises[i].exerciseName = jsonObjectBuffer.getString("name");
            currentExercises[i].refExcerciseLevel = jsonObjectBuffer.getInt("level-id");
            currentExercises[i].exerciseDescription = jsonObjectBuffer.getString("description");
            currentExercises[i].exerciseVideoResName = jsonObjectBuffer.getString("video-res-name");

            // Absent optional keys leave the matching Exercise field as the Exercise constructor
            // set it.
            if (jsonObjectBuffer.has("muscle-res-name")) {
                currentExercises[i].exerciseMuscleResName = jsonObjectBuffer.getString("muscle-res-name");
            }

            // values optional
            if (jsonObjectBuffer.has("machines")) {
                // jsonArrayBuffer is reused for every optional array, and each block reassigns it
                // before reading, so no block depends on another.
                jsonArrayBuffer = jsonObjectBuffer.getJSONArray("machines");
                // The int array is sized to the JSON array, so "machines": [3, 7] gives
                // refMachines {3, 7}, and an empty array gives length zero.
                currentExercises[i].refMachines = new int[jsonArrayBuffer.length()];
                for (int j = 0; j < jsonArrayBuffer.length(); j++) {
                    currentExercises[i].refMachines[j] = jsonArrayBuffer.getInt(j);
                }
            }

            if (jsonObjectBuffer.has("muscle-groups")) {
                jsonArrayBuffer = jsonObjectBuffer.getJSONArray("muscle-groups");
                currentExercises[i].refMuscleGroups = new int[jsonArrayBuffer.length()];
                for (int j = 0; j < jsonArrayBuffer.length(); j++) {
                    currentExercises[i].refMuscleGroups[j] = jsonArrayBuffer.getInt(j);
                }
            }


            if (jsonObjectBuffer.has("instructions")) {
                jsonArrayBuffer = jsonObjectBuffer.getJSONArray("instructions");
                currentExercises[i].exerciseInstructions = new String[jsonArrayBuffer.length()];

                for (int j = 0; j < jsonArrayBuffer.length(); j++) {
                    currentExercises[i].exerciseInstructions[j] = jsonArrayBuffer.getString(j);
                }
            }

            if (jsonObjectBuffer.has("errors")) {
                jsonArrayBuffer = jsonObjectBuffer.getJSONArray("errors");
                currentExercises[i].exerciseErrors = new String[jsonArrayBuffer.length()];

                for (int j = 0; j < jsonArrayBuffer.length(); j++) {
                    currentExercises[i].exerciseErrors[j] = jsonArrayBuffer.getString(j);
                }
            }

            if (jsonObjectBuffer.has("muscles")) {
                jsonArrayBuffer = jsonObjectBuffer.getJSONArray("muscles");
                currentExercises[i].exerciseMuscles = new String[jsonArrayBuffer.length()];

                for (int j = 0; j < jsonArrayBuffer.length(); j++) {
                    currentExercises[i].exerciseMuscles[j] = jsonArrayBuffer.getString(j);
                }
            }
        }
        return currentExercises;
    }
}
