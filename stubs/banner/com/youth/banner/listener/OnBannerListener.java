// Stand-in for the Banner library 1.x (com.youth.banner, not served here):
// told the position of the image that was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
