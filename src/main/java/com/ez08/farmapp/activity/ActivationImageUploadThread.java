/*
 * Uploads one image file on this thread for the activation screen. It then posts the returned URL
 * through the activity's handler, or reports an error message instead.
 */
package com.ez08.farmapp.activity;

import com.ez08.farmapp.imgUtils.ImageUploader;
import com.ez08.farmapp.imgUtils.ItemInfo;

import java.io.File;

class ActivationImageUploadThread extends Thread {

    private final File file;
    final ActivationActivity activity;

    ActivationImageUploadThread(ActivationActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void run() {
        ImageUploader iu = new ImageUploader();
        ItemInfo url = iu.upload(file);
        if (url != null) {
            // A count of zero counts as success; any other count means getContent holds the error
            // text to show.
            if (url.getCount() == 0) {
                String text = url.getUrl();
                // Posting makes submitImageId run on the handler's thread rather than on this
                // upload thread.
                activity.handler.post(new ActivationImagePostRunnable(this, text));
            } else {
                activity.showMessage(url.getContent());
            }
        } else {
            activity.showMessage("图片上传失败!");
        }
    }
}
