package com.yy.mobile.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows a default picture at once, then the picture at a url, loaded off the main thread.
 */
public final class ImageLoader {
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** A failure or an empty url keeps defaultRes; the tag keeps a recycled view's old picture out. */
    public static void loadImage(final ImageView view, final String url, int defaultRes) {
        view.setImageResource(defaultRes);
        view.setTag(url);
        if (FP.empty(url)) {
            return;
        }
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            if (bitmap != null && url.equals(view.getTag())) {
                                view.setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (Exception e) {
                    MLog.error("ImageLoader", "loadImage " + url + " " + e);
                }
            }
        });
    }
}
