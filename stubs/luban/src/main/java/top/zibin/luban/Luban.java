// Stand-in for Luban image compression (top.zibin.luban; the project's own replacement, not Luban's code).
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Compresses image files. A source larger than {@code ignoreBy} KB that the filter accepts is
 * decoded with a power-of-two sample size (longer side at most {@link #MAX_SIDE} px), turned
 * upright from its EXIF orientation, and written as a JPEG (a PNG with focusAlpha when the image
 * has alpha) into the target directory (default: the cache directory). Other sources come back as
 * they are.
 */
public final class Luban {
    public static final int MAX_SIDE = 1920;
    private static final int QUALITY = 70;
    private static final Executor WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "luban");
        t.setDaemon(true);
        return t;
    });
    private static final AtomicInteger SEQ = new AtomicInteger();

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private final List<File> sources = new ArrayList<>();
        private int ignoreByKb = 100;
        private String targetDir;
        private boolean focusAlpha;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(String path) { sources.add(new File(path)); return this; }

        public Builder load(File file) { sources.add(file); return this; }

        /** Sources of at most this many KB are left as they are. */
        public Builder ignoreBy(int kb) { ignoreByKb = kb; return this; }

        public Builder setTargetDir(String dir) { targetDir = dir; return this; }

        public Builder setFocusAlpha(boolean focusAlpha) { this.focusAlpha = focusAlpha; return this; }

        public Builder filter(CompressionPredicate predicate) { this.predicate = predicate; return this; }

        public Builder setCompressListener(OnCompressListener listener) { this.listener = listener; return this; }

        /** Compresses on a worker thread, reporting each source to the listener on the main thread. */
        public void launch() {
            List<File> todo = new ArrayList<>(sources);
            OnCompressListener l = listener;
            Handler main = new Handler(Looper.getMainLooper());
            WORKER.execute(() -> {
                for (File src : todo) {
                    if (l != null) main.post(l::onStart);
                    try {
                        File out = compress(src);
                        if (l != null) main.post(() -> l.onSuccess(out));
                    } catch (IOException | RuntimeException e) {
                        if (l != null) main.post(() -> l.onError(e));
                    }
                }
            });
        }

        /** Compresses on the calling thread: one file per source, in order. */
        public List<File> get() throws IOException {
            List<File> out = new ArrayList<>();
            for (File src : sources) out.add(compress(src));
            return out;
        }

        private File compress(File src) throws IOException {
            if (!src.isFile()) throw new IOException("no such image: " + src);
            if (predicate != null && !predicate.apply(src.getAbsolutePath()) || src.length() <= ignoreByKb * 1024L) return src;
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(src.getAbsolutePath(), o);
            if (o.outWidth <= 0 || o.outHeight <= 0) throw new IOException("not an image: " + src);
            o.inJustDecodeBounds = false;
            // The loop below keeps halving until the long side is at most MAX_SIDE, so a 4000x3000
            // source gets sample size 4 and decodes to 1000x750. Luban itself chooses the sample
            // size from the long side and the aspect ratio against fixed thresholds, so output
            // sizes here differ from Luban's.
            o.inSampleSize = 1;
            while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > MAX_SIDE) o.inSampleSize *= 2;
            Bitmap bitmap = BitmapFactory.decodeFile(src.getAbsolutePath(), o);
            if (bitmap == null) throw new IOException("cannot decode " + src);
            int degrees = new ExifInterface(src.getAbsolutePath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            degrees = degrees == ExifInterface.ORIENTATION_ROTATE_90 ? 90 : degrees == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : degrees == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            if (degrees != 0) {
                Matrix m = new Matrix();
                m.postRotate(degrees);
                Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                if (upright != bitmap) bitmap.recycle();
                bitmap = upright;
            }
            boolean png = focusAlpha && bitmap.hasAlpha();
            File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            File out = new File(dir, "luban_" + System.currentTimeMillis() + "_" + SEQ.incrementAndGet() + (png ? ".png" : ".jpg"));
            try (OutputStream os = new FileOutputStream(out)) {
                if (!bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, QUALITY, os)) {
                    throw new IOException("cannot encode " + src);
                }
            } finally {
                bitmap.recycle();
            }
            return out;
        }
    }
}
