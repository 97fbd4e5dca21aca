/*
 * Loads the training_goals raw resource for the current language, for example en_training_goals,
 * and maps each JSON object to a TrainingAim with its id, name and res-name.
 */
package pl.norrora.upform.storage.loader;

import org.json.JSONException;
import org.json.JSONObject;

import pl.norrora.upform.entities.TrainingAim;
import pl.norrora.upform.storage.AppState;
import pl.norrora.upform.storage.AppStatics;
import pl.norrora.upform.utils.ResourceIdGetter;

/**
 * Training goal data loading and parsing
 */
public final class TrainingGoalDataLoader extends DataLoader {

    @Override
    public TrainingAim[] getParsedData() throws JSONException {
        final String RESOURCES_LANGUAGE_PREFIX = AppState.getInstance().getCurrentLanguageString() + AppStatics.UNDERSCORE_SEPARATOR;
        // Each call reads the language afresh, so after a language change the next call reads the
        // other language's file.
        final int resourceID = ResourceIdGetter.getInstance().getRawResourceId(RESOURCES_LANGUAGE_PREFIX + AppStatics.RES_NAME_TRAINING_AIM);
        loadRawData(resourceID);

        TrainingAim[] currentAims = new TrainingAim[jsonDataBuffer.length()];
        JSONObject jsonObjectBuffer;

        for (int i = 0; i < jsonDataBuffer.length(); i++) {

            jsonObjectBuffer = jsonDataBuffer.getJSONObject(i);
            currentAims[i] = new TrainingAim();
            // All three keys are required; a missing one throws JSONException for the whole call.
            currentAims[i].id = jsonObjectBuffer.getInt("id");
            currentAims[i].trainingAimName = jsonObjectBuffer.getString("name");
            currentAims[i].trainingAimResName = jsonObjectBuffer.getString("res-name");
        }
        return currentAims;
    }

}
