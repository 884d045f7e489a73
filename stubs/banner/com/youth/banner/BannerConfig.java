// Stand-in for the Banner library 1.x (com.youth.banner, not served here):
// the style and indicator-position constants the app passes (it also passes them as the literals
// 1 and 7).
package com.youth.banner;

public final class BannerConfig {
    private BannerConfig() {
    }

    /** Style: a row of dots, one per image. Any other style shows no indicator here. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator position: bottom right. Any other value centres the dots. */
    public static final int RIGHT = 7;
}
