// Stand-in for the PhotoViewer library (com.wanglu.photoviewerlibrary, not served here): shows the
// tapped image full screen in a Dialog holding one ImageView, loaded through the app's
// ShowImageViewInterface. A tap on the image closes it. No zoom or swipe between images.
package com.wanglu.photoviewerlibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class PhotoViewer {

    public interface ShowImageViewInterface {
        void show(ImageView iv, String url);
    }

    private final String url;
    private final ImageView clicked;
    private ShowImageViewInterface showInterface;

    private PhotoViewer(String url, ImageView clicked) {
        this.url = url;
        this.clicked = clicked;
    }

    public static PhotoViewer setClickSingleImg(String url, ImageView clicked) {
        return new PhotoViewer(url, clicked);
    }

    public PhotoViewer setShowImageViewInterface(ShowImageViewInterface showInterface) {
        this.showInterface = showInterface;
        return this;
    }

    /** Opens the viewer over activity; when activity is null the tapped view's context is used. */
    public void start(AppCompatActivity activity) {
        Context context = activity != null ? activity : clicked.getContext();
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView big = new ImageView(context);
        big.setScaleType(ImageView.ScaleType.FIT_CENTER);
        big.setBackgroundColor(Color.BLACK);
        big.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(big, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        dialog.show();
        if (showInterface != null) showInterface.show(big, url);
    }
}
