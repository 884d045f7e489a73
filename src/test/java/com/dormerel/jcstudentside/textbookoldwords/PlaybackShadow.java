/*
 * Robolectric shadow that gives MediaPlayer.getPlaybackParams a fresh default PlaybackParams, so
 * app code reading it to set the voice speed gets an object; OldWordsTest installs it with
 * @Config.
 */
package com.dormerel.jcstudentside.textbookoldwords;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The host's player has no native playback settings; the app reads them to set the voice speed. */
@Implements(MediaPlayer.class)
public class PlaybackShadow extends ShadowMediaPlayer {
    @Implementation
    protected PlaybackParams getPlaybackParams() {
        return new PlaybackParams();
    }
}
