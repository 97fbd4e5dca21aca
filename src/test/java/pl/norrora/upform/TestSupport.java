package pl.norrora.upform;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import pl.norrora.upform.storage.AppDataStore;
import pl.norrora.upform.storage.AppState;
import pl.norrora.upform.storage.AppStatics;

import static org.robolectric.Shadows.shadowOf;

/** The app keeps singletons across tests in one sandbox: each test starts from a fresh install. */
final class TestSupport {

    private TestSupport() {}

    static void reset() {
        AppDataStore.getInstance().clearDataStore();
        AppState.getInstance().restoreFilters();
        AppState.getInstance().setCurrentLanguageString(AppStatics.LANGUAGE_CODE_ENGLISH);
    }

    /** Idles the main looper until the activity starts another one (work done off the main thread). */
    static Intent awaitStartedActivity(Activity activity) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no activity started");
    }
}
