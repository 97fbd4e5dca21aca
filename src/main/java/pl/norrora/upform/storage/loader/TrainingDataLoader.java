/*
 * Turns the language-specific trainings resource, for example en_trainings, into Training objects.
 * Each JSON object supplies scalar fields plus two required nested arrays, exercises and warmup.
 * These become arrays of ExerciseConfigurationElement and WarmupConfigurationElement in their JSON
 * order. No key here is optional: any missing key throws JSONException and the call returns
 * nothing.
 */
package pl.norrora.upform.storage.loader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.norrora.upform.entities.ExerciseConfigurationElement;
import pl.norrora.upform.entities.Training;
import pl.norrora.upform.entities.WarmupConfigurationElement;
import pl.norrora.upform.storage.AppState;
import pl.norrora.upform.storage.AppStatics;
import pl.norrora.upform.utils.ResourceIdGetter;

/**
 * Static training elements data loading and parsing
 */
public final class TrainingDataLoader extends DataLoader {

    @Override
    public Training[] getParsedData() throws JSONException {
        final String RESOURCES_LANGUAGE_PREFIX = AppState.getInstance().getCurrentLanguageString() + AppStatics.UNDERSCORE_SEPARATOR;
        final int resourceID = ResourceIdGetter.getInstance().getRawResourceId(RESOURCES_LANGUAGE_PREFIX + AppStatics.RES_NAME_TRAINING);
        loadRawData(resourceID);

        Training[] currentTrainings = new Training[jsonDataBuffer.length()];
        JSONObject jsonObjectBuffer;
        JSONArray jsonArrayBuffer;
        // A separate buffer for the nested objects, so jsonObjectBuffer still points at the
        // current training while its inner arrays are walked.
        JSONObject jsonObjectInternalBuffer;

        for (int i = 0; i < jsonDataBuffer.length(); i++) {

            jsonObjectBuffer = jsonDataBuffer.getJSONObject(i);

            currentTrainings[i] = new Training();

            currentTrainings[i].id = jsonObjectBuffer.getInt("id");
            currentTrainings[i].refTrainingLevel = jsonObjectBuffer.getInt("level-id");
            currentTrainings[i].refTrainingAim = jsonObjectBuffer.getInt("aim-id");
            // Only the first character of target-gender is kept, so "M" becomes 'M' and "Male"
            // also becomes 'M'. An empty string makes charAt throw StringIndexOutOfBoundsException
            // rather than JSONException.
            currentTrainings[i].targetGender = jsonObjectBuffer.getString("target-gender").charAt(0);
            currentTrainings[i].minimumTrainingAge = jsonObjectBuffer.getInt("age-from");
            currentTrainings[i].maximumTrainingAge = jsonObjectBuffer.getInt("age-to");
            currentTrainings[i].warmupDurationSec = jsonObjectBuffer.getInt("warmup-duration-sec");

            // exercises is read with getJSONArray, so the key must exist and hold an array; an
            // empty array yields an exerciseConfiguration of length zero.
            jsonArrayBuffer = jsonObjectBuffer.getJSONArray("exercises");

            currentTrainings[i].exerciseConfiguration = new ExerciseConfigurationElement[jsonArrayBuffer.length()];

            for (int j = 0; j < jsonArrayBuffer.length(); j++) {

                jsonObjectInternalBuffer = jsonArrayBuffer.getJSONObject(j);

                currentTrainings[i].exerciseConfiguration[j] = new ExerciseConfigurationElement();

                // Each entry needs exercise-id, exercise-repeats and exercise-series. For example,
                // {"exercise-id": 4, "exercise-repeats": 12, "exercise-series": 3} becomes one
                // element holding those three ints.
                currentTrainings[i].exerciseConfiguration[j].exerciseId = jsonObjectInternalBuffer.getInt("exercise-id");
                currentTrainings[i].exerciseConfiguration[j].exerciseRepeats = jsonObjectInternalBuffer.getInt("exercise-repeats");
                currentTrainings[i].exerciseConfiguration[j].exerciseSeries = jsonObjectInternalBuffer.getInt("exercise-series");

            }

            // jsonArrayBuffer is reused for warmup only after the exercises loop has finished with
            // it.
            jsonArrayBuffer = jsonObjectBuffer.getJSONArray("warmup");

            currentTrainings[i].warmupConfiguration = new WarmupConfigurationElement[jsonArrayBuffer.length()];

            for (int j = 0; j < jsonArrayBuffer.length(); j++) {

                jsonObjectInternalBuffer = jsonArrayBuffer.getJSONObject(j);

                currentTrainings[i].warmupConfiguration[j] = new WarmupConfigurationElement();

                currentTrainings[i].warmupConfiguration[j].exerciseId = jsonObjectInternalBuffer.getInt("exercise-id");
                // Warmup entries need all four keys, and each is copied as an int.
                currentTrainings[i].warmupConfiguration[j].slowWorkSeconds = jsonObjectInternalBuffer.getInt("slow-work-sec");
                currentTrainings[i].warmupConfiguration[j].fastWorkSeconds = jsonObjectInternalBuffer.getInt("fast-work-sec");
                currentTrainings[i].warmupConfiguration[j].exerciseInterval = jsonObjectInternalBuffer.getInt("exercise-interval");

            }

        }

        return currentTrainings;
    }

}
