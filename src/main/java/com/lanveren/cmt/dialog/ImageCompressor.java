/*
 * Asynchronous photo processing: each *Async method starts a new thread with a task (compress,
 * thumbnail, EXIF rotation, shrink) that calls back into this class to decode, transform and write
 * JPEGs. deliverResult then posts the resulting path, or null on failure, to the ResultCallback on
 * the main thread. File decoding for rotate, shrink and thumbnail goes through
 * decodeSampledBitmap, and new files get timestamped names under the path provider's storage root.
 * Set the callback before starting work, since results arriving without one are dropped.
 */
package com.lanveren.cmt.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class ImageCompressor {
    @RootContext
    Context context;

    @Bean
    MediaFileHelper pathProvider;

    ResultCallback callback;


    public interface ResultCallback {
        public void onCompressed(int requestId, String path);
    }

    /**
     * Posting to the main looper makes callbacks run on the UI thread whichever worker finished;
     * with no callback set the result is discarded, not queued.
     */
    final void deliverResult(final int requestId, final String param) {
        if(callback!= null) {
            new Handler(context.getMainLooper()).post(new DeliverResultTask(this, requestId, param));
        }
    }



    /**
     * Writes src as JPEG at quality 100, creating parent directories and replacing any existing
     * file. When external storage is not mounted, shows a toast and returns null; when the write
     * fails, returns null.
     */
    String saveBitmap(Bitmap src, String path){
        String fileName = path;
        if (pathProvider.isExternalStorageMounted()) {
            File cacheFile = new File(fileName);
            // Directories such as CMT/photo/ are created on first use before the file is opened.
            if(!cacheFile.getParentFile().exists())
                cacheFile.getParentFile().mkdirs();
            if(cacheFile.exists())
                cacheFile.delete();
            try {
                cacheFile.createNewFile();
                FileOutputStream fileOutputStream = new FileOutputStream(cacheFile);
                src.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                fileName = null;
            } catch (IOException e) {
                e.printStackTrace();
                fileName = null;
            }
        }
        else {
            // Saves run on worker threads, so the toast is shown from the main looper.
            new Handler(context.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "SD卡不存在", Toast.LENGTH_LONG).show();
                }
            });
            fileName = null;
        }
        return fileName;
    }


    /**
     * Used by RotateTask: decodes the photo at reduced resolution, rotates it by angle, writes a
     * new timestamped file under CMT/photo/ and delivers that path (or null), leaving the original
     * file in place.
     */
    final void rotateAndSave(int requestId, String path, int angle){
        Bitmap src = decodeSampledBitmap(path);
        Matrix m = new Matrix();
        m.postRotate(angle);
        // A 90 or 270 degree matrix swaps the sides, e.g. a 1000x750 sample becomes 750x1000;
        // filter=true smooths the resampled pixels.
        Bitmap dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(),src.getHeight(), m, true);
        src.recycle();
        System.gc();
        String fileName = pathProvider.getStorageRoot() + "CMT/photo/" + pathProvider.getTimestampedName(".jpg");
        String result = saveBitmap(dst, fileName);
        dst.recycle();
        System.gc();
        deliverResult(requestId, result);
    }

    public void setCallback(ResultCallback callback){
        this.callback = callback;
    }

    /**
     * Runs CompressTask on a new thread; src is not recycled along this path, so the caller still
     * owns it.
     */
    public void compressAndSaveAsync(final int requestId, final Bitmap src, final String path){
        new Thread(new CompressTask(this, requestId, src, path)).start();
    }



    public Bitmap decodeSampledBitmap(String path) {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // 宽高都大于1280时逐次减半
        int width = options.outWidth;
        int height = options.outHeight;
        int scale = 1;
        // Both sides must exceed 1280 to halve: 4000x3000 goes to 2000x1500 (scale 2), then
        // 1000x750 (scale 4), and stops; a 4000x1000 panorama decodes at full size because its
        // height is already under the limit.
        while (width > 1280 && height > 1280) {
            width /= 2;
            height /= 2;
            scale *= 2;
        }
        options.inSampleSize = scale;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public int[] readImageSize(String path) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[] { options.outWidth, options.outHeight };
    }

    /**
     * Keeps the aspect ratio for a target width: a 2000x1500 source with width 640 gives ratio
     * 0.32 and height 480, with any fraction truncated by the int cast.
     */
    public void resizeToWidthAsync(final int requestId, String path, int width){
        int[] srcSize = readImageSize(path);
        float ratio = (float)width/(float)srcSize[0];
        int height = (int)((float)srcSize[1] * ratio);
        resizeAsync(requestId, path, width, height);
    }

    public void resizeAsync(final int requestId, final String path, final int width, final int height){
        new Thread(new ThumbnailTask(this, path, width, height, requestId)).start();
    }

    /**
     * Same work as ThumbnailTask but returns the bitmap instead of saving it; extractThumbnail
     * scales and centre-crops to exactly width by height.
     */
    public Bitmap createThumbnail(String path, int width, int height){
        Bitmap src = decodeSampledBitmap(path);
        Bitmap thumbnail = ThumbnailUtils.extractThumbnail(src, width, height);
        src.recycle();
        System.gc();
        return thumbnail;
    }

    public void fixOrientationAsync(final int requestId, String path){
        new Thread(new RotateTask(this, path, requestId)).start();
    }



    public void shrinkIfLargeAsync(final int requestId, String path){
        new Thread(new ShrinkTask(this, path, requestId)).start();
    }
}
