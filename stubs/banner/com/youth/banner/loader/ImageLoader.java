// Stand-in for the Banner library 1.x (com.youth.banner, not served here):
// an ImageLoaderInterface whose pages are plain ImageViews; the app supplies displayImage.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {
    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
