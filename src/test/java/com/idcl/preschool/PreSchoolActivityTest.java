/*
 * Robolectric tests for the card activity and the background music it drives. A media info
 * provider gives every source a one-second length, records each source it accepts in played, and
 * rejects the bundled track while failing is set. Before each test the static music player is
 * cleared through reflection and the external music folder removed, so each test starts with
 * bundled music and no player. Tests then build the activity and check the views, the player's
 * state and which sources were played.
 */
package com.idcl.preschool;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.idcl.contiocean.R;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.preschool.BackgroundMusic;
import app.preschool.SoundSettings;

@RunWith(RobolectricTestRunner.class)
public class PreSchoolActivityTest {

    /**
     * URI of the bundled track played when the external music folder is absent.
     */
    private static final DataSource SLOW = bundled(R.raw.slow);
    /**
     * Every source the provider accepted, in order; tests clear it between checks.
     */
    private final List<DataSource> played = new ArrayList<>();
    private final File musicFolder = new File(Environment.getExternalStorageDirectory(), "ExampleStudio/Common/Music");
    private boolean failing;
    private Field musicPlayer;
    private PreSchoolActivity app;

    @Before
    public void setUp() throws Exception {
        // The host's decoder: each source lasts a second; the bundled track fails while failing is set.
        ShadowMediaPlayer.setMediaInfoProvider(source -> !(failing && source.equals(SLOW)) && played.add(source) ? new ShadowMediaPlayer.MediaInfo(1000, 0) : null);
        // Each test starts as a fresh app: no music playing, no music player yet and no music folder.
        BackgroundMusic.stop();
        // BackgroundMusic keeps its player in a private static field; setting it to null makes the
        // next play build a new one.
        musicPlayer = BackgroundMusic.class.getDeclaredField("player");
        musicPlayer.setAccessible(true);
        musicPlayer.set(null, null);
        // Removes the folder a test may have made, so later tests start in bundled-music mode.
        musicFolder.delete();
    }

    private static DataSource bundled(int raw) {
        // Same form as SoundSettings.resourceUriPrefix plus a raw id, so DataSource equality
        // matches what the activity set.
        return DataSource.toDataSource("android.resource://com.idcl.contiocean/" + raw);
    }

    private MediaPlayer music() throws Exception {
        return (MediaPlayer) musicPlayer.get(null);
    }

    private void tapAndSee(int taps, int picture, String name, int sound) {
        for (int i = 0; i < taps; i++) {
            app.findViewById(R.id.picture).performClick();
        }
        // getCreatedFromResId tells which drawable resource the picture shows.
        assertEquals(picture, shadowOf(((ImageView) app.findViewById(R.id.picture)).getDrawable()).getCreatedFromResId());
        assertEquals(name, ((TextView) app.findViewById(R.id.name)).getText().toString());
        assertTrue(played.contains(bundled(sound)));
        // Cleared so the next check only sees sounds from its own taps.
        played.clear();
    }

    @Test
    public void opensOnTheWorldMapCountsTheLaunchAndTapsThroughContinentsAndOceans() {
        app = Robolectric.buildActivity(PreSchoolActivity.class).setup().get();
        // A single creation must count exactly one launch.
        assertEquals(1, app.getSharedPreferences("apprater", 0).getLong("launch_count", 0));
        tapAndSee(0, R.drawable.world_map, "WORLD MAP", R.raw.world_map);
        // After WORLD MAP, seven taps reach ANTARCTICA, one more OCEANS, five more SOUTHERN OCEAN,
        // and one more wraps to WORLD MAP, the first set's first item.
        tapAndSee(7, R.drawable.antarctica, "ANTARCTICA", R.raw.antarctica);
        tapAndSee(1, R.drawable.ocean, "OCEANS", R.raw.ocean);
        tapAndSee(5, R.drawable.southern_ocean, "SOUTHERN OCEAN", R.raw.southern_ocean);
        tapAndSee(1, R.drawable.world_map, "WORLD MAP", R.raw.world_map);
    }

    @Test
    public void bundledMusicLoopsWhileTheAppIsInFront() throws Exception {
        ActivityController<PreSchoolActivity> controller = Robolectric.buildActivity(PreSchoolActivity.class).setup();
        assertTrue(music().isLooping());
        assertEquals(0.4f, shadowOf(music()).getLeftVolume(), 0);
        BackgroundMusic.play();
        // Calling play while already playing must not prepare the bundled track a second time.
        assertEquals(1, Collections.frequency(played, SLOW));
        controller.pause();
        assertFalse(music().isPlaying());
        controller.resume();
        assertTrue(music().isPlaying());
        // Resuming after a pause prepares the bundled track again, so it appears twice.
        assertEquals(2, Collections.frequency(played, SLOW));
    }

    @Test
    public void externalMusicFolderPlaysRandomTracksOneAfterAnother() throws Exception {
        // The folder's existence is what Randomizer.useExternalMusic checks, switching music to
        // random external tracks.
        assertTrue(musicFolder.mkdirs());
        List<DataSource> tracks = new ArrayList<>();
        for (String name : SoundSettings.musicFileNames) {
            // Each expected track is the folder path, a name from SoundSettings and ".mp3".
            tracks.add(DataSource.toDataSource(musicFolder + "/" + name + ".mp3"));
        }
        Robolectric.buildActivity(PreSchoolActivity.class).setup();
        assertTrue(tracks.contains(shadowOf(music()).getDataSource()));
        assertEquals(0.2f, shadowOf(music()).getLeftVolume(), 0);
        assertFalse(music().isLooping());
        played.clear();
        // Advances the main looper by one second, the length the provider gives, so the first
        // track completes and exactly one next track from the list is prepared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(tracks.containsAll(played) && played.size() == 1);
        assertTrue(music().isPlaying());
    }

    @Test
    public void failingMusicSourceLeavesMusicOffAndPlayTriesAgain() throws Exception {
        failing = true;
        Robolectric.buildActivity(PreSchoolActivity.class).setup();
        // The rejected source leaves the player stopped; play is then expected to try again and
        // succeed once failing is cleared.
        assertFalse(music().isPlaying());
        failing = false;
        BackgroundMusic.play();
        assertTrue(music().isPlaying());
    }
}
