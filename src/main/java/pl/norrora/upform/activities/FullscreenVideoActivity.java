/*
 * Loads the video from the URI string in the launching Intent into a full-screen VideoView and
 * starts it once the player is prepared.
 */
package pl.norrora.upform.activities;

import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import pl.norrora.upform.R;
import pl.norrora.upform.storage.AppStatics;

/**
 * Plays the exercise video given as ARG_TAG_SELECTED_VIDEO full screen, looping, until back.
 */
public class FullscreenVideoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_video);

        VideoView videoView = findViewById(R.id.fullscreenVideoView);
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra(AppStatics.ARG_TAG_SELECTED_VIDEO)));
        // Playback starts in the prepared callback, where the MediaPlayer is available to have
        // looping set.
        videoView.setOnPreparedListener(player -> {
            player.setLooping(true);
            videoView.start();
        });
    }
}
