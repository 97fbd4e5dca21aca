/*
 * Robolectric tests of the exercise details screen. It is opened by sending the main activity the
 * exercise-selected command with an exercise id. Each test resets the kept data to a fresh English
 * install and switches to the exercises tab first. The tests check which texts and lists show for
 * an exercise with full data (id 1) and for one without instructions, errors, muscles, diagram or
 * video (id 2). They also follow the video from its prepared event through to the fullscreen
 * player.
 */
package pl.norrora.upform;

import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import pl.norrora.upform.activities.FullscreenVideoActivity;
import pl.norrora.upform.activities.MainActivity;
import pl.norrora.upform.fragments.ExcerciseListFragment;
import pl.norrora.upform.storage.AppStatics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.norrora.upform.TestSupport.shownFragment;
import static pl.norrora.upform.TestSupport.text;

/** An exercise's details and its fullscreen video. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseDetailsTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        // Runs before the activity is built, because the app's singletons would otherwise carry
        // one test's data, filters and language into the next.
        TestSupport.reset();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.navigationExercises).performClick();
    }

    /**
     * Returns the view of whatever fragment the container holds once the looper has idled after
     * the command.
     */
    private View openDetails(int exerciseId) {
        activity.receiveFragmentCommand(AppStatics.FRAGMENT_COMMAND_EXERCISE_SELECTED, exerciseId);
        return shownFragment(activity).getView();
    }

    /**
     * Counts adapter items rather than laid-out rows, so the check holds without measuring the
     * list.
     */
    private int rows(View details, int recyclerId) {
        return ((RecyclerView) details.findViewById(recyclerId)).getAdapter().getItemCount();
    }

    @Test
    public void detailsShowEveryListAndBackReturns() {
        View details = openDetails(1);

        assertEquals("Chest press", text(details, R.id.exerciseNameDisplay));
        assertEquals("Pressing the handles forward while seated.", text(details, R.id.exerciseDescriptionDisplay));
        assertEquals("1", text(details, R.id.stationListDisplay));
        assertEquals(3, rows(details, R.id.instructionsRecycler));
        assertEquals(2, rows(details, R.id.errorsRecycler));
        assertEquals(2, rows(details, R.id.musclesRecycler));
        assertEquals(View.VISIBLE, details.findViewById(R.id.muscleDiagramDisplay).getVisibility());

        // The back arrow must return to the list fragment the details were opened from.
        details.findViewById(R.id.backArrow).performClick();
        assertTrue(shownFragment(activity) instanceof ExcerciseListFragment);
    }

    @Test
    public void emptyListsAndNoDiagramAreHidden() {
        View details = openDetails(2);

        for (int id : new int[]{R.id.instructionsLabel, R.id.instructionsRecycler, R.id.errorsLabel,
                R.id.errorsRecycler, R.id.musclesLabel, R.id.musclesRecycler, R.id.muscleDiagramDisplay}) {
            assertEquals(View.GONE, details.findViewById(id).getVisibility());
        }
        // The toggle stays hidden here because, as the next test shows, it only appears once a
        // video is prepared.
        assertEquals(View.GONE, details.findViewById(R.id.fullscreenToggle).getVisibility());
        // no video to wait for: the enter transition is not held back
        assertFalse((Boolean) ReflectionHelpers.callInstanceMethod(shownFragment(activity), "isPostponed"));
    }

    @Test
    public void preparedVideoOpensFullscreenWithItsUrl() {
        View details = openDetails(1);
        // Robolectric plays no media, so the shadow is used to read the URI the view was given and
        // to fire its prepared listener by hand.
        ShadowVideoView video = shadowOf((VideoView) details.findViewById(R.id.video_container));
        // The raw video is addressed by package name and resource id.
        String url = "android.resource://pl.norrora.upform/" + R.raw.video_chest_press;
        assertEquals(url, video.getVideoURIString());

        // The toggle becomes visible only after this prepared callback, which the test fires with
        // a bare MediaPlayer.
        video.getOnPreparedListener().onPrepared(new MediaPlayer());
        View toggle = details.findViewById(R.id.fullscreenToggle);
        assertEquals(View.VISIBLE, toggle.getVisibility());
        toggle.performClick();

        // The URL travels to the fullscreen activity as a string extra. The same intent then
        // builds that activity, so both ends are checked.
        Intent fullscreen = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullscreenVideoActivity.class.getName(), fullscreen.getComponent().getClassName());
        assertEquals(url, fullscreen.getStringExtra(AppStatics.ARG_TAG_SELECTED_VIDEO));

        FullscreenVideoActivity player = Robolectric.buildActivity(FullscreenVideoActivity.class, fullscreen).setup().get();
        ShadowVideoView fullscreenVideo = shadowOf((VideoView) player.findViewById(R.id.fullscreenVideoView));
        assertEquals(url, fullscreenVideo.getVideoURIString());
        MediaPlayer mediaPlayer = new MediaPlayer();
        // The fullscreen player must turn on looping for the player it receives when prepared.
        fullscreenVideo.getOnPreparedListener().onPrepared(mediaPlayer);
        assertTrue(mediaPlayer.isLooping());
    }
}
