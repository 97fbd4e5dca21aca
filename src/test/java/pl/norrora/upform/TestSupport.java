package pl.norrora.upform;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import pl.norrora.upform.activities.MainActivity;

import pl.norrora.upform.entities.UserProfile;
import pl.norrora.upform.storage.AppDataStore;
import pl.norrora.upform.storage.AppSharedPreferences;
import pl.norrora.upform.storage.AppState;
import pl.norrora.upform.storage.AppStatics;

import static org.robolectric.Shadows.shadowOf;

/** The app keeps singletons across tests in one sandbox: each test starts from a fresh install. */
public final class TestSupport {

    private TestSupport() {}

    /**
     * The singletons outlive each test, so stored data, filters and language are all put back to a
     * fresh install.
     */
    public static void reset() {
        AppDataStore.getInstance().clearDataStore();
        AppState.getInstance().restoreFilters();
        // English, so the strings the tests expect are the English ones.
        AppState.getInstance().setCurrentLanguageString(AppStatics.LANGUAGE_CODE_ENGLISH);
    }

    /** A fresh install with a kept profile, at the main screen. */
    public static ActivityController<MainActivity> startMainWithProfile() {
        reset();
        keepProfile("Jan", 'M');
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    public static void keepProfile(String name, char gender) {
        UserProfile profile = new UserProfile();
        profile.userName = name;
        profile.userGender = gender;
        profile.userBirthYear = 1990;
        AppSharedPreferences.getInstance().putUserProfile(profile);
    }

    /** Runs what the main looper has, animations included. */
    public static void idle() {
        // Advances the main looper by two seconds, so posts and animations due within that time
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    public static Fragment shownFragment(FragmentActivity activity) {
        // Idles first, so a pending fragment transaction is committed before the container is
        // read.
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    public static void click(FragmentActivity activity, int viewId) {
        shownFragment(activity).getView().findViewById(viewId).performClick();
        idle();
    }

    public static String text(View parent, int viewId) {
        return ((TextView) parent.findViewById(viewId)).getText().toString();
    }

    /** The row at a position of a list, laid out as on a screen. */
    public static View row(RecyclerView recyclerView, int position) {
        // RecyclerView creates holders only during layout, so without measure and layout no holder
        // is found. 1080 by 4000 px is tall enough for the rows the tests ask for.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 4000);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Idles the main looper until the activity starts another one (work done off the main thread). */
    public static Intent awaitStartedActivity(Activity activity) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds, before failing.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // The sleep gives the background thread time to post its result before the next idle.
            Thread.sleep(10);
        }
        throw new AssertionError("no activity started");
    }
}
