/*
 * Robolectric tests of the splash screen. It preloads data, then opens profile creation when no
 * profile is kept, or the main activity when one is. The next activity starts after work done off
 * the main thread, so each test polls for it with awaitStartedActivity.
 */
package pl.norrora.upform;

import android.content.Intent;
import android.widget.ProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import pl.norrora.upform.activities.MainActivity;
import pl.norrora.upform.activities.ProfileCreationActivity;
import pl.norrora.upform.activities.SplashActivity;
import pl.norrora.upform.entities.UserProfile;
import pl.norrora.upform.storage.AppSharedPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher preloads the data, then opens profile creation or the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void freshInstallOpensProfileCreationAfterFullProgress() throws Exception {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = TestSupport.awaitStartedActivity(controller.get());

        assertEquals(ProfileCreationActivity.class.getName(), next.getComponent().getClassName());
        // A finished preload must leave the progress bar at 100 and the splash finishing.
        assertEquals(100, ((ProgressBar) controller.get().findViewById(R.id.preloadProgress)).getProgress());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void savedProfileOpensMainActivity() throws Exception {
        // Only the name is set, and that alone is enough for the splash to open the main activity.
        UserProfile profile = new UserProfile();
        profile.userName = "Ala";
        AppSharedPreferences.getInstance().putUserProfile(profile);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(MainActivity.class.getName(), TestSupport.awaitStartedActivity(splash).getComponent().getClassName());
    }
}
