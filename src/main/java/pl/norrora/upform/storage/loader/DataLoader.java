/*
 * Reads a raw resource fully into memory and parses it as a top-level JSON array. The result is
 * left in jsonDataBuffer for a subclass's getParsedData to walk, so subclasses call loadRawData
 * before reading the buffer.
 */
package pl.norrora.upform.storage.loader;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;

import pl.norrora.upform.UpformApplication;
import pl.norrora.upform.entities.DataEntity;
import pl.norrora.upform.storage.AppStatics;

/**
 * Base class for data loading and parsing
 */
public abstract class DataLoader {

    JSONArray jsonDataBuffer;

    public abstract DataEntity[] getParsedData() throws JSONException;

    void loadRawData(int resourceID) throws JSONException {

        InputStream inputStream = UpformApplication.getInstance().getApplicationContext()
                .getResources().openRawResource(resourceID);

        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            final byte[] chunk = new byte[4096];
            for (int count; (count = inputStream.read(chunk)) != -1; ) {
                buffer.write(chunk, 0, count);
            }

            byteArrayOutputStream = buffer;
            byteArrayOutputStream.close();
            inputStream.close();
        } catch (IOException e) {
            UpformApplication.getInstance().logEvent(Log.ERROR, AppStatics.APP_IDENTIFIER, "Błąd ładowania zasobów!", null);
        }

        // On an IOException the error is logged, the reference stays null and jsonDataBuffer keeps
        // its previous value. Otherwise the bytes are decoded with the platform default charset,
        // and a top level that is not an array throws JSONException.
        if (byteArrayOutputStream != null) {
            jsonDataBuffer = new JSONArray(byteArrayOutputStream.toString());
        }
        
    }

}
