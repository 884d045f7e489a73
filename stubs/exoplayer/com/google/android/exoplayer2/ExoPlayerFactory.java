// Stand-in for ExoPlayerFactory, which ExoPlayer 2.14.2 (the version on the class path) no longer
// has: newSimpleInstance hands on to SimpleExoPlayer.Builder. The Builder needs a Context that the
// old signature does not carry, so the Application must call ExoPlayerFactory.init(this) first.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {

    private static Context appContext;

    private ExoPlayerFactory() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static SimpleExoPlayer newSimpleInstance(RenderersFactory renderersFactory,
                                                    TrackSelector trackSelector,
                                                    LoadControl loadControl) {
        // The library's factory needed no setup call, so leaving out init surfaces here only when
        // the first player is requested, not at startup.
        if (appContext == null) {
            throw new IllegalStateException("ExoPlayerFactory.init(Context) was not called");
        }
        return new SimpleExoPlayer.Builder(appContext, renderersFactory)
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .build();
    }
}
