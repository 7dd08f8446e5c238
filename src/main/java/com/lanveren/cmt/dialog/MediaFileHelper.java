/*
 * Helpers around picture files: a check that external storage is mounted, its root path, a
 * time-based file name, and the Base64 text of a bitmap compressed to JPEG.
 */
package com.lanveren.cmt.dialog;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.Date;

import org.androidannotations.annotations.EBean;

/**
 * 图片文件的存储位置与命名，及图片转Base64(上传头像)
 */
@EBean
public class MediaFileHelper {

    public boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 外部存储根目录，以"/"结尾，其后可直接接 "CMT/photo/"
     */
    public String getStorageRoot() {
        return Environment.getExternalStorageDirectory().getPath() + "/";
    }

    /**
     * 以当前时间(精确到毫秒)命名，如 20150102030405006.jpg
     */
    public String getTimestampedName(String ext) {
        return DateUtil.formatDate(new Date(), "yyyyMMddHHmmssSSS") + ext;
    }

    public String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG setting; NO_WRAP keeps the Base64 text on one line
        // without line breaks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
