package com.ez08.farmapp.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base of the screens that take or pick a photo. Either way the photo ends up in photoFile:
 * request code 0 is the camera (bitmap then holds the shot), 2 the gallery (the picked image is
 * copied into photoFile). Subclasses handle the same codes after calling super.
 */
public class BasePhotoActivity extends BaseActivity {
    File photoFile;
    Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photoFile = new File(getExternalCacheDir(), "photo.jpg");
    }

    /**
     * Asks whether to take a new photo or pick one; cancelable says whether back closes the
     * question.
     */
    void choosePhoto(boolean cancelable) {
        new AlertDialog.Builder(this)
                .setTitle("设置头像")
                .setItems(new String[] { "拍照", "从相册选择" }, new PhotoChoiceListener(this))
                .setNegativeButton("取消", new PhotoDialogDismissListener(this))
                .setCancelable(cancelable)
                .show();
    }

    void takePhoto() {
        // An old file is removed first, so photoFile exists afterwards only if the camera wrote it.
        photoFile.delete();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        startActivityForResult(intent, 0);
    }

    void pickPhoto() {
        photoFile.delete();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && photoFile.exists()) {
            bitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
        } else if (requestCode == 2 && data != null && data.getData() != null) {
            copyToPhotoFile(data.getData());
        }
    }

    private void copyToPhotoFile(Uri uri) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            out = new FileOutputStream(photoFile);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            closeQuietly(out);
            photoFile.delete();
        } finally {
            closeQuietly(out);
            closeQuietly(in);
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * May be called from any thread; the toast is shown on the UI thread.
     */
    void showMessage(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
            }
        });
    }
}
