/*
 * Shares one MediaPlayer for background music across the app, with a static flag so repeated
 * play() calls do not restart a running track. play() selects either a random external track or
 * the bundled raw track, prepares it synchronously and starts it. stop() resets the player and
 * clears the flag, so the next play() loads a source again.
 */
package app.preschool;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;

import com.idcl.contiocean.R;
import com.idcl.preschool.PreSchoolActivity;

import java.io.IOException;

public class BackgroundMusic {

    /**
     * Set only after playback has started; cleared by stop(), by track completion and by any
     * caught error.
     */
    private static boolean isPlaying;
    private static MediaPlayer player;

    public static void stop() {
        if(player != null) { player.reset(); }
        isPlaying = false;
    }

    public static void play() {
        try {
            if (player == null) {
                player = new MediaPlayer();
            }
            if (isPlaying)
                return;
            // A player that already has a source must be reset before setDataSource can be called
            // again.
            player.reset();
            if(Randomizer.useExternalMusic()) {
                // The file name comes from SoundSettings.musicFileNames at an index from
                // Randomizer.nextInt(10).
                player.setDataSource(PreSchoolActivity.getInstance().getApplicationContext(), Uri.parse(Environment.getExternalStorageDirectory().toString() +"/ExampleStudio/Common/Music/"+SoundSettings.musicFileNames[Randomizer.nextInt(10)]+".mp3"));
                player.setVolume(0.2f, 0.2f);
            } else {
                player.setDataSource(PreSchoolActivity.getInstance().getApplicationContext(), Uri.parse(SoundSettings.resourceUriPrefix+ R.raw.slow));
                player.setVolume(0.4f, 0.4f);
            }
            // prepare() blocks until the source is ready, so start() can follow at once.
            player.prepare();
            player.start();
            // External tracks play one after another; the bundled track loops
            if(Randomizer.useExternalMusic())
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // The flag is cleared first; otherwise the recursive play() would return
                        // early instead of loading the next track.
                        isPlaying = false;
                        play();
                    }
                });
            else player.setLooping(true);
            isPlaying = true;
        } catch (IllegalArgumentException e) {
            // Each failure leaves the flag false, so a later play() tries again.
            e.printStackTrace();
            isPlaying = false;
        } catch (SecurityException e) {
            e.printStackTrace();
            isPlaying = false;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            isPlaying = false;
        } catch (IOException e) {
            e.printStackTrace();
            isPlaying = false;
        }
    }
}
