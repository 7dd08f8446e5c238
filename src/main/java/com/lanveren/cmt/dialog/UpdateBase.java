/*
 * Lets the user take a photo or pick one from the gallery, copies the result into one file and
 * passes its path on, first to configLoader.fixOrientationAsync and, for crop results, to a
 * ResultRunnable posted on the main thread. pickPhoto or pickImage records the request code and
 * target file in fields and shows the choice dialog. The host activity must forward its results to
 * onActivityResult, which routes them by their offset from requestId. Only one pick is tracked at
 * a time: a new call overwrites requestId, fileUri and the crop sizes.
 */
package com.lanveren.cmt.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import com.lantemex.cache.StreamUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * 选取图片：对话框中选择拍照或从相册选择，校正方向，按需裁剪，最后把图片路径交给ImageLoadCallback。
 * 请求码：拍照为requestId，相册为requestId + 1，裁剪为二者各加2。AppManager是它生成的子类。
 */
@EBean
public class UpdateBase {

    public interface ImageLoadCallback {
        void onImageLoaded(int requestCode, String path);
    }

    @RootContext
    Context baseContext;
    @Bean
    ImageCompressor configLoader;
    @Bean
    MediaFileHelper settingsLoader;

    ImageLoadCallback listener;
    Dialog dialog;
    int requestId;
    boolean cropRequired;
    /**
     * 拍照、相册图片和裁剪结果都写在这个文件
     */
    Uri fileUri;
    int aspectX, aspectY, outputX, outputY;

    @AfterInject
    void init() {
        // Runs after injection, so configLoader exists; its results come back through a
        // FileResultHandler tied to this object.
        configLoader.setCallback(new FileResultHandler(this));
    }

    public void setCallback(ImageLoadCallback callback) {
        listener = callback;
    }

    /**
     * 选取一张图片存为photoFile，并按aspectX:aspectY裁剪为outputX x outputY
     */
    public void pickPhoto(int requestCode, File photoFile, int aspectX, int aspectY, int outputX, int outputY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        this.outputX = outputX;
        this.outputY = outputY;
        cropRequired = true;
        showChoice(requestCode, photoFile, new ChoiceClickListener(this, requestCode));
    }

    /**
     * 选取一张图片，不裁剪，存为新文件
     */
    public void pickImage(int requestCode) {
        cropRequired = false;
        // The storage root is joined with no separator, so it must end with one for the file to
        // land under CMT/photo.
        File file = new File(settingsLoader.getStorageRoot() + "CMT/photo/" + settingsLoader.getTimestampedName(".jpg"));
        showChoice(requestCode, file, new AlternateClickListener(this, requestCode));
    }

    private void showChoice(int requestCode, File file, DialogInterface.OnClickListener choiceListener) {
        requestId = requestCode;
        // Creates the folder before the camera or the gallery copy writes into it.
        file.getParentFile().mkdirs();
        fileUri = Uri.fromFile(file);
        dialog = new AlertDialog.Builder(baseContext).setTitle("选择图片")
                .setItems(new String[]{"拍照", "从相册选择"}, choiceListener).show();
    }

    /**
     * 拍照
     */
    void handleChoice(int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full image to fileUri, so onActivityResult never reads the
        // returned intent for this request.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        ((Activity) baseContext).startActivityForResult(intent, requestCode);
    }

    /**
     * 从相册选择
     */
    void showNext(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ((Activity) baseContext).startActivityForResult(intent, requestCode);
    }

    void startCrop(int requestCode, int aspectX, int aspectY, int outputX, int outputY) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(fileUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        // Source and output are the same file, so the cropped image replaces the picked one;
        // return-data false keeps the bitmap out of the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        ((Activity) baseContext).startActivityForResult(intent, requestCode);
    }

    void startCompress(int requestCode, String path) {
        // Posting to the main looper runs ResultRunnable on the UI thread, after the current
        // message.
        new Handler(baseContext.getMainLooper()).post(new ResultRunnable(this, requestCode, path));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are dropped without touching the dialog or the file.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // With requestId 10: codes 12 and 13 are crop results and go on with 10; 10 is the camera,
        // 11 the gallery. && binds tighter than ||, so savePicked runs only for 11, and a failed
        // copy stops there.
        if (requestCode == requestId + 2 || requestCode == requestId + 3) {
            startCompress(requestId, fileUri.getPath());
        } else if (requestCode == requestId || requestCode == requestId + 1 && savePicked(data)) {
            // dialog now points at the progress dialog instead of the choice dialog.
            dialog = ProgressDialog.show(baseContext, null, "正在处理图片...");
            configLoader.fixOrientationAsync(requestCode, fileUri.getPath());
        }
    }

    /**
     * 把相册中选中的图片复制到fileUri
     */
    private boolean savePicked(Intent data) {
        if (data == null || data.getData() == null) {
            return false;
        }
        try {
            InputStream in = baseContext.getContentResolver().openInputStream(data.getData());
            try {
                // The copy overwrites fileUri; both streams close even if the copy throws, and any
                // IOException yields false.
                OutputStream out = new FileOutputStream(fileUri.getPath());
                try {
                    StreamUtils.copy(in, out);
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
