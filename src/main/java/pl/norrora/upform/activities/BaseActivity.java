package pl.norrora.upform.activities;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import pl.norrora.upform.storage.AppState;
import pl.norrora.upform.utils.LocaleSwitchManager;

/**
 * Base of the app's screens: shows them in the language kept in AppState.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleSwitchManager.getInstance().updateResources(newBase,
                AppState.getInstance().getCurrentLanguageString()));
    }
}
