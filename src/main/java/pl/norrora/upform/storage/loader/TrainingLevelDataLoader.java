/*
 * Parses the advancement_levels raw resource for the current language, for example
 * pl_advancement_levels, into TrainingLevel objects with id, name and res-name, one per JSON
 * element in order.
 */
package pl.norrora.upform.storage.loader;

import org.json.JSONException;
import org.json.JSONObject;

import pl.norrora.upform.entities.TrainingLevel;
import pl.norrora.upform.storage.AppState;
import pl.norrora.upform.storage.AppStatics;
import pl.norrora.upform.utils.ResourceIdGetter;

/**
 * Training level data loading and parsing
 */
public final class TrainingLevelDataLoader extends DataLoader {

    @Override
    public TrainingLevel[] getParsedData() throws JSONException {
        final String RESOURCES_LANGUAGE_PREFIX = AppState.getInstance().getCurrentLanguageString() + AppStatics.UNDERSCORE_SEPARATOR;
        final int resourceID = ResourceIdGetter.getInstance().getRawResourceId(RESOURCES_LANGUAGE_PREFIX + AppStatics.RES_NAME_TRAINING_LEVEL);
        loadRawData(resourceID);

        // The result length equals the JSON array length; an empty array gives an empty result.
        TrainingLevel[] currentLevels = new TrainingLevel[jsonDataBuffer.length()];
        JSONObject jsonObjectBuffer;

        for (int i = 0; i < jsonDataBuffer.length(); i++) {
            jsonObjectBuffer = jsonDataBuffer.getJSONObject(i);
            currentLevels[i] = new TrainingLevel();
            // id, name and res-name are all required; a missing key throws JSONException and
            // discards any levels already built.
            currentLevels[i].id = jsonObjectBuffer.getInt("id");
            currentLevels[i].trainingLevelName = jsonObjectBuffer.getString("name");
            currentLevels[i].trainingLevelResName = jsonObjectBuffer.getString("res-name");
        }
        return currentLevels;
    }

}
