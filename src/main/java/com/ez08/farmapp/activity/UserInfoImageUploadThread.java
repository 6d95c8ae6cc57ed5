/*
 * Uploads an avatar file on this thread for the user-info screen. It then posts the returned URL
 * through the activity's responseHandler, or reports an error message instead.
 */
package com.ez08.farmapp.activity;

import com.ez08.farmapp.imgUtils.ImageUploader;
import com.ez08.farmapp.imgUtils.ItemInfo;

import java.io.File;

// 定义上传图片的线程
class UserInfoImageUploadThread extends Thread {

    private final File file;
    final UserInfoActivity activity;

    UserInfoImageUploadThread(UserInfoActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void run() {
        ImageUploader iu = new ImageUploader();
        ItemInfo url = iu.upload(file);
        if (url != null) {
            // A count of zero marks success and the URL is forwarded; a nonzero count means
            // getContent holds the error text.
            if (url.getCount() == 0) {
                String text = url.getUrl();
                activity.responseHandler.post(new UserInfoImagePostRunnable(this, text));
            } else {
                activity.showMessage(url.getContent());
            }
        } else {
            activity.showMessage("图片上传失败!");
        }
    }
}
