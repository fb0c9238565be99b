/*
 * Shows one card at a time from the ContinentResources arrays, indexed by set and by item within
 * the set, and steps to the next card on each tap of the picture. Each card sets the picture, the
 * name and a sound played through one MediaPlayer that is reused for every card. Creation hands
 * the activity to AppRater before the layout is set, and resume and pause start and stop the
 * shared BackgroundMusic, so music only plays while the activity is in front.
 */
package com.idcl.preschool;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.idcl.contiocean.R;

import java.io.IOException;

import app.preschool.AppRater;
import app.preschool.BackgroundMusic;
import app.preschool.ContinentResources;
import app.preschool.SoundSettings;

/** Shows the cards of ContinentResources, the next on each tap, with music while in front. */
public class PreSchoolActivity extends Activity {

    /**
     * Set on each onCreate, so it refers to the most recently created activity.
     */
    private static PreSchoolActivity instance;
    private final MediaPlayer sound = new MediaPlayer();
    /**
     * Row of the parallel image, name and sound arrays; with index it starts at 0, so the first
     * card is the first set's first item.
     */
    private int set;
    private int index;

    public static PreSchoolActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        AppRater.shouldShowRateDialog(this);
        setContentView(R.layout.main);
        findViewById(R.id.picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a set's last item comes the next set's first, and after the last set the first.
                if (++index == ContinentResources.imageSets[set].length) {
                    index = 0;
                    // Example with three sets: leaving set 2 gives (2 + 1) % 3 = 0, the first set
                    // again.
                    set = (set + 1) % ContinentResources.imageSets.length;
                }
                show();
            }
        });
        // Shows the starting card, set 0 index 0, before any tap.
        show();
    }

    private void show() {
        ((ImageView) findViewById(R.id.picture)).setImageResource(ContinentResources.imageSets[set][index]);
        ((TextView) findViewById(R.id.name)).setText(ContinentResources.nameSets[set][index]);
        try {
            // Returns the player to its idle state so a new source can be set even while the last
            // card's sound still plays; MediaPlayer refuses setDataSource on a player already
            // prepared.
            sound.reset();
            sound.setDataSource(this, Uri.parse(SoundSettings.resourceUriPrefix + ContinentResources.soundSets[set][index]));
            // Prepares synchronously, so start only runs once the sound is ready.
            sound.prepare();
            sound.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        BackgroundMusic.play();
    }

    @Override
    protected void onPause() {
        super.onPause();
        BackgroundMusic.stop();
    }
}
