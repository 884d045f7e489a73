/*
 * Drives a camera-or-album picture flow through startActivityForResult. selectPicture shows a
 * two-item chooser, each branch yields a file in the cache "images" folder, and picked() either
 * delivers it directly or sends it to the system crop activity. The crop fields freeStyleCrop,
 * width, height, x and y are read when a picture comes back, so set them before selectPicture.
 * cameraFile and cropFile hold the target files between the outgoing request and onActivityResult.
 */
package com.dormerel.jcstudentside.takePhoto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a picture with the camera or picks one from the album, crops it when a size or free-style crop is set,
 * and hands the file to its listener as a file Uri.
 */
public class PictureSelectorFragment extends Fragment {
    /**
     * These codes route each result in onActivityResult and must stay distinct.
     */
    private static final int REQUEST_CAMERA = 101;
    private static final int REQUEST_ALBUM = 102;
    private static final int REQUEST_CROP = 103;

    /**
     * Cropping runs when freeStyleCrop is true or width is positive; otherwise the picked file
     * goes out uncropped.
     */
    protected boolean freeStyleCrop = false;
    protected int width = 0;
    protected int height = 0;
    protected float x = 0;
    protected float y = 0;

    private OnPictureSelectedListener listener;
    private File cameraFile;
    private File cropFile;

    public void setOnPictureSelectedListener(OnPictureSelectedListener listener) {
        this.listener = listener;
    }

    /** Asks whether to take a picture or pick one, then starts that. */
    public void selectPicture() {
        new AlertDialog.Builder(requireActivity())
                .setItems(new String[]{"拍照", "从相册选择"}, (dialog, which) -> {
                    if (which == 0) {
                        takePhoto();
                    } else {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setType("image/*");
                        startActivityForResult(intent, REQUEST_ALBUM);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void takePhoto() {
        cameraFile = newImageFile("camera");
        // The authority is the package name plus ".fileprovider". A provider with that authority
        // must cover the cache "images" folder, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".fileprovider", cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result ends the flow with no callback.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            // The camera writes to cameraFile through EXTRA_OUTPUT, so the result is taken from
            // that file, not from data.
            picked(cameraFile);
        } else if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
            picked(copyToFile(data.getData()));
        } else if (requestCode == REQUEST_CROP) {
            deliver(cropFile);
        }
    }

    private void picked(File file) {
        if (file == null) {
            return;
        }
        if (!freeStyleCrop && width <= 0) {
            deliver(file);
            return;
        }
        cropFile = newImageFile("crop");
        Uri source = FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".fileprovider", file);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        if (!freeStyleCrop) {
            // The aspect falls back to 1 for any side that is not positive. For example, x=0, y=0,
            // width=300, height=300 asks for a 300×300 square crop.
            intent.putExtra("aspectX", x > 0 ? x : 1);
            intent.putExtra("aspectY", y > 0 ? y : 1);
            intent.putExtra("outputX", width);
            intent.putExtra("outputY", height);
        }
        Uri output = FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".fileprovider", cropFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // Putting the output Uri in ClipData lets the write grant added below reach it, since
        // grant flags cover only the data and ClipData Uris.
        intent.setClipData(ClipData.newRawUri(null, output));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // When no app handles the crop action, the uncropped file is delivered instead.
        if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CROP);
        } else {
            deliver(file);
        }
    }

    private void deliver(File file) {
        // The exists() check drops results where the other app returned OK without writing the
        // file.
        if (listener != null && file != null && file.exists()) {
            listener.onPictureSelected(Uri.fromFile(file), file);
        }
    }

    private File copyToFile(Uri uri) {
        File file = newImageFile("album");
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // Copies in 8 KB chunks; read returns -1 at the end, which stops the loop.
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (Exception e) {
            String path = pathOf(uri);
            return path == null ? null : new File(path);
        }
    }

    private String pathOf(Uri uri) {
        try (Cursor cursor = requireContext().getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    private File newImageFile(String prefix) {
        File dir = new File(requireContext().getCacheDir(), "images");
        dir.mkdirs();
        // The name is the prefix followed by the millisecond clock, so camera, album and crop
        // files from one flow differ by prefix even within the same millisecond.
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
    }

    public interface OnPictureSelectedListener {
        void onPictureSelected(Uri fileUri, File file);
    }
}
