/*
 * Starts data preloading on a background thread with this activity as the progress listener. Each
 * report moves the progress bar on the UI thread, and a report of 100 or more opens the next
 * screen and closes the splash.
 */
package pl.norrora.upform.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import pl.norrora.upform.R;
import pl.norrora.upform.interfaces.DataPreloadProgressListener;
import pl.norrora.upform.storage.AppDataStore;
import pl.norrora.upform.storage.AppSharedPreferences;
import pl.norrora.upform.storage.AppStatics;

/**
 * Launcher: preloads the data off the main thread, then opens profile creation or the main screen.
 */
public class SplashActivity extends BaseActivity implements DataPreloadProgressListener {

    private ProgressBar preloadProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        preloadProgress = findViewById(R.id.preloadProgress);

        new Thread(() -> AppDataStore.getInstance().preloadAllData(this)).start();
    }

    @Override
    public void updateProgressValue(float progress) {
        // Reports come from the preload thread, so view work is posted to the UI thread.
        runOnUiThread(() -> {
            preloadProgress.setProgress((int) progress);
            if (progress >= 100.0f) {
                String userName = AppSharedPreferences.getInstance().getUserProfile().userName;
                // A user name still equal to SHARED_DEFAULT_STRING means no profile was created,
                // so profile creation opens.
                startActivity(new Intent(this, userName.equals(AppStatics.SHARED_DEFAULT_STRING)
                        ? ProfileCreationActivity.class : MainActivity.class));
                finish();
            }
        });
    }
}
