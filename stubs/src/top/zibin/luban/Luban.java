package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Luban (top.zibin.luban), not served on Maven Central. launch() calls onStart, then
 * on a background thread handles each loaded path: one the filter refuses, or of at most ignoreBy
 * KB, is passed on unchanged; a missing file is an error; any other is decoded with a power-of-two
 * sample size so its longer side is at most 1280 px and written as a JPEG (quality 80) into the
 * target dir (the cache dir when none is set). onSuccess or onError follows on the main thread
 * for each path.
 */
public class Luban {

    private static final int MAX_SIDE = 1280;

    private final Context context;
    private final List<String> paths = new ArrayList<>();
    private int ignoreKb = 100;
    private String targetDir;
    private CompressionPredicate predicate;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        paths.add(path);
        return this;
    }

    public Luban ignoreBy(int size) {
        ignoreKb = size;
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public Luban filter(CompressionPredicate predicate) {
        this.predicate = predicate;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        if (listener != null) {
            listener.onStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (final String path : paths) {
                    try {
                        final File result = compress(path);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onSuccess(result);
                                }
                            }
                        });
                    } catch (final IOException e) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onError(e);
                                }
                            }
                        });
                    }
                }
            }
        }).start();
    }

    private File compress(String path) throws IOException {
        File source = new File(path);
        if (predicate != null && !predicate.apply(path)) {
            return source;
        }
        if (!source.isFile()) {
            throw new IOException("No such file: " + path);
        }
        if (source.length() <= ignoreKb * 1024L) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Not a decodable image: " + path);
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        // This stub reads no EXIF orientation, so the written JPEG keeps the pixels as they are
        // stored. Luban turns JPEG images upright by their orientation tag.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("Not a decodable image: " + path);
        }
        File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File target = new File(dir, "luban_" + System.currentTimeMillis() + "_" + paths.indexOf(path) + ".jpg");
        OutputStream out = new FileOutputStream(target);
        try {
            // Luban writes at quality 60, and writes PNG when focusAlpha is set. This stub always
            // writes JPEG at quality 80.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
        return target;
    }
}
