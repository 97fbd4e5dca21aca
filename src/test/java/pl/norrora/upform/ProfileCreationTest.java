/*
 * Robolectric tests of the profile creation screen from a fresh install. The name field gates the
 * create button, two cards pick the gender, and a wheel picks the birth year. Create stores the
 * profile and opens the main activity.
 */
package pl.norrora.upform;

import android.widget.Button;
import android.widget.EditText;

import com.weigan.loopview.LoopView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import pl.norrora.upform.activities.MainActivity;
import pl.norrora.upform.activities.ProfileCreationActivity;
import pl.norrora.upform.entities.UserProfile;
import pl.norrora.upform.storage.AppSharedPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A new user makes a profile. */
@RunWith(RobolectricTestRunner.class)
public class ProfileCreationTest {

    private ProfileCreationActivity activity;
    private EditText nameInput;
    private Button createButton;

    @Before
    public void setUp() {
        TestSupport.reset();
        activity = Robolectric.buildActivity(ProfileCreationActivity.class).setup().get();
        nameInput = activity.findViewById(R.id.name);
        createButton = activity.findViewById(R.id.createProfileButton);
    }

    @Test
    public void createKeepsNameGenderAndYearThenOpensMain() {
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        LoopView wheel = activity.findViewById(R.id.birthYearLoopView);
        // The wheel opens on the year 25 years back, read as the displayed value at the selected
        // index.
        assertEquals(thisYear - 25, Integer.parseInt(wheel.getDisplayedValues()[wheel.getSelectedItem()]));

        nameInput.setText("Ewa");
        activity.findViewById(R.id.female_layout).performClick();
        // Position 30 must be stored as this year minus 30, the same offset as the default, where
        // the selected value is this year minus 25.
        wheel.setCurrentPosition(30);
        createButton.performClick();

        UserProfile kept = AppSharedPreferences.getInstance().getUserProfile();
        assertEquals("Ewa", kept.userName);
        assertEquals('F', kept.userGender);
        assertEquals(thisYear - 30, kept.userBirthYear);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void createButtonIsEnabledOnlyWithAName() {
        // The button is disabled while the name is empty, enabled by one character, and disabled
        // again once the text is cleared.
        assertFalse(createButton.isEnabled());
        nameInput.setText("E");
        assertTrue(createButton.isEnabled());
        nameInput.setText("");
        assertFalse(createButton.isEnabled());
    }

    @Test
    public void genderCardsSwitchBetweenFemaleAndMale() {
        nameInput.setText("Jan");
        activity.findViewById(R.id.female_layout).performClick();
        // The last card clicked wins, so female then male stores M.
        activity.findViewById(R.id.male_layout).performClick();
        createButton.performClick();

        assertEquals('M', AppSharedPreferences.getInstance().getUserProfile().userGender);
    }
}
