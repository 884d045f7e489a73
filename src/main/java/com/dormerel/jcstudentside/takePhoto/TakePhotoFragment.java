/*
 * Wraps PictureSelectorFragment so a host activity can pick a picture and receive its file path
 * with a caller-chosen flag. onAttach binds the host as the TpCallBack, onViewCreated registers a
 * listener that decodes each selected result and forwards it, and initEvents starts the selection
 * using the size and crop options set beforehand.
 */
package com.dormerel.jcstudentside.takePhoto;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dormerel.jcstudentside.R;

/**
 * 注意：
 * 1，设置图片大小(需要在selectPicture()之前调用)
 * 设置 setSize(int width, int height, float x, float y);
 * 自由样式裁剪
 * setFreeStyleCrop(true);
 * 2，必须实现TpCallBack接口回调
 * 3，changeFlag(String flag)设置回调中返回的flag
 */

public class TakePhotoFragment extends PictureSelectorFragment {
    /**
     * Read when a result arrives, not when selection starts, so the flag reported is whatever
     * changeFlag last set.
     */
    private String flag = "1";
    private TpCallBack callBack;

    public static TakePhotoFragment newInstance() {
        return new TakePhotoFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_take_photo, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Failing here at attach keeps the later callBack call from hitting a null reference.
        if (activity instanceof TpCallBack) {
            callBack = (TpCallBack) activity;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setOnPictureSelectedListener((result, selectFile) -> {
            // getEncodedPath keeps percent escapes, so Uri.decode turns for example %20 into a
            // space to give a usable file path; selectFile is ignored.
            String path = Uri.decode(result.getEncodedPath());

            callBack.callBack(path, flag);
        });
    }

    public void setFreeStyleCrop(boolean freeStyleCrop) {
        this.freeStyleCrop = freeStyleCrop;
    }

    public void setSize(int width, int height, float x, float y) {
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
    }

    public void changeFlag(String tag) {
        flag = tag;
    }


    public void initEvents() {
        selectPicture();
    }

    public interface TpCallBack {
        void callBack(String path, String flag);
    }
}
