// Stand-in for the SDK's repackaged Glide (com.baijiayun.glide, not served here): hands on to
// com.bumptech.glide.Glide, which has the same calls.
package com.baijiayun.glide;

import android.content.Context;

import com.bumptech.glide.RequestManager;

public final class Glide {
    private Glide() {
    }

    public static RequestManager with(Context context) {
        return com.bumptech.glide.Glide.with(context);
    }
}
