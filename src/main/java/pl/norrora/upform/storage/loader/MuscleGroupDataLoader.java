/*
 * Loads the muscle_groups raw resource for the current language, for example pl_muscle_groups, and
 * maps each JSON object to a MuscleGroup holding its id and name, in file order.
 */
package pl.norrora.upform.storage.loader;

import org.json.JSONException;
import org.json.JSONObject;

import pl.norrora.upform.entities.MuscleGroup;
import pl.norrora.upform.storage.AppState;
import pl.norrora.upform.storage.AppStatics;
import pl.norrora.upform.utils.ResourceIdGetter;

/**
 * Muscle group data loading and parsing
 */
public final class MuscleGroupDataLoader extends DataLoader {

    @Override
    public MuscleGroup[] getParsedData() throws JSONException {
        final String RESOURCES_LANGUAGE_PREFIX = AppState.getInstance().getCurrentLanguageString() + AppStatics.UNDERSCORE_SEPARATOR;
        final int resourceID = ResourceIdGetter.getInstance().getRawResourceId(RESOURCES_LANGUAGE_PREFIX + AppStatics.RES_NAME_MUSCLE_GROUP);
        loadRawData(resourceID);

        // Sized from the parsed array, so each index i holds the group built from element i.
        MuscleGroup[] currentMuscle = new MuscleGroup[jsonDataBuffer.length()];
        JSONObject jsonObjectBuffer;

        for (int i = 0; i < jsonDataBuffer.length(); i++) {

            jsonObjectBuffer = jsonDataBuffer.getJSONObject(i);
            currentMuscle[i] = new MuscleGroup();
            // Both id and name are required; either one missing throws JSONException and ends the
            // whole parse.
            currentMuscle[i].id = jsonObjectBuffer.getInt("id");
            currentMuscle[i].muscleGroupName = jsonObjectBuffer.getString("name");
        }
        return currentMuscle;
    }

}
