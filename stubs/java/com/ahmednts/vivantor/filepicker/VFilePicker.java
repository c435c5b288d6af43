/*
 * Stand-in for the Vivantor file picker, which no registry serves. show() starts the system's
 * gallery (from 10000) or camera (from 20000) for a result with the code given to pick(); the
 * camera first asks for its permission. The picked image is copied into the app's files under the
 * saveTo folder, and getFileInfo() gives that copy's path and its Base64 text.
 */
package com.ahmednts.vivantor.filepicker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VFilePicker {
    public static final int GALLERY = 10000;
    public static final int CAMERA = 20000;

    private static final VFilePicker INSTANCE = new VFilePicker();

    private int requestCode;
    private int source;
    private String folder;
    private VFileInfo fileInfo;

    public static VFilePicker getInstance() {
        return INSTANCE;
    }

    public VFilePicker pick(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public VFilePicker from(int source) {
        this.source = source;
        return this;
    }

    public VFilePicker saveTo(String folder) {
        this.folder = folder;
        return this;
    }

    public void show(Activity activity) {
        if (source == CAMERA) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, requestCode);
                return;
            }
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode);
        } else {
            activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode);
        }
    }

    /**
     * Once the asked permission is granted, the pick goes on.
     */
    public void onRequestPermissions(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == this.requestCode && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            show(activity);
        }
    }

    /**
     * Reads the picked image: the gallery answers with its address, the camera with the picture.
     * An answer that can't be read leaves no file info.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        fileInfo = null;
        if (requestCode != this.requestCode || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        try {
            byte[] bytes;
            if (data.getData() != null) {
                bytes = read(activity.getContentResolver().openInputStream(data.getData()));
            } else {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                bytes = out.toByteArray();
            }
            File dir = new File(activity.getFilesDir(), folder);
            dir.mkdirs();
            File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            fileInfo = new VFileInfo(file.getAbsolutePath(), Base64.encodeToString(bytes, Base64.NO_WRAP));
        } catch (IOException | RuntimeException e) {
            Log.w("VFilePicker", "could not read the picked image", e);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    public VFileInfo getFileInfo() {
        return fileInfo;
    }
}
