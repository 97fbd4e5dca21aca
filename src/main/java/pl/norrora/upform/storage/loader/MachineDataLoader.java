/*
 * Parses the language-specific machines resource, such as en_machines, into Machine objects, one
 * per JSON array element in file order.
 */
package pl.norrora.upform.storage.loader;

import org.json.JSONException;
import org.json.JSONObject;

import pl.norrora.upform.entities.Machine;
import pl.norrora.upform.storage.AppState;
import pl.norrora.upform.storage.AppStatics;
import pl.norrora.upform.utils.ResourceIdGetter;

/**
 * Machine data loading and parsing
 */
public final class MachineDataLoader extends DataLoader {

    @Override
    public Machine[] getParsedData() throws JSONException {
        final String RESOURCES_LANGUAGE_PREFIX = AppState.getInstance().getCurrentLanguageString() + AppStatics.UNDERSCORE_SEPARATOR;
        // The id is resolved before loading; loadRawData then reads and parses the whole resource
        // into jsonDataBuffer.
        final int resourceID = ResourceIdGetter.getInstance().getRawResourceId(RESOURCES_LANGUAGE_PREFIX + AppStatics.RES_NAME_MACHINE);
        loadRawData(resourceID);

        // An empty JSON array yields an empty Machine array.
        Machine[] currentMachine = new Machine[jsonDataBuffer.length()];
        JSONObject jsonObjectBuffer;

        for (int i = 0; i < jsonDataBuffer.length(); i++) {
            jsonObjectBuffer = jsonDataBuffer.getJSONObject(i);
            currentMachine[i] = new Machine();
            // All four keys are required: a missing id, qr-id, name or res-name throws
            // JSONException, and no array is returned.
            currentMachine[i].id = jsonObjectBuffer.getInt("id");
            currentMachine[i].trainingMachineQrId = jsonObjectBuffer.getString("qr-id");
            currentMachine[i].trainingMachineName = jsonObjectBuffer.getString("name");
            currentMachine[i].trainingMachineResName = jsonObjectBuffer.getString("res-name");
        }
        return currentMachine;
    }

}
