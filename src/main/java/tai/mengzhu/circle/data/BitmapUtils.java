/*
 * Combines two bitmaps into a new one, and writes bitmaps as PNG files into a directory,
 * refreshing the gallery for each saved path. The save helpers chain together: the default
 * directory comes from App, the file name is generated, and saveBitmap2 does the write.
 */
package tai.mengzhu.circle.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.quexin.pickmedialib.FileNameUtils;
import com.quexin.pickmedialib.util.MediaUtils;

import java.io.File;
import java.io.FileOutputStream;

import tai.mengzhu.circle.App;

public class BitmapUtils {

    // 把前景图缩放到背景大小后叠加在背景上
    public static Bitmap overlayBitmap(Bitmap src, Bitmap que) {
        // A null background yields null. A null foreground returns the background itself, not a
        // copy.
        if (src == null) {
            return null;
        }
        if (que == null) {
            return src;
        }
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int queWidth = que.getWidth();
        int queHeight = que.getHeight();

        // Separate factors for each axis stretch the foreground to exactly the background size,
        // ignoring aspect ratio. Example: a 540x960 foreground on a 1080x1920 background scales by
        // 2.0 on both axes.
        float scaleWidth = srcWidth * 1.0f / queWidth;
        float scaleHeight = srcHeight * 1.0f / queHeight;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap queBitmap = Bitmap.createBitmap(que, 0, 0, queWidth, queHeight, matrix, true);

        Bitmap dstbmp = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dstbmp);
        // The background is drawn first, so the scaled foreground at the same origin covers it
        // wherever the foreground is opaque.
        canvas.drawBitmap(src, 0, 0, null);
        canvas.drawBitmap(queBitmap, 0, 0, null);
        canvas.save();
        canvas.restore();
        return dstbmp;
    }

    public static String generateImageName() {
        return "IMG_" + FileNameUtils.createName() + ".png";
    }

    public static String saveBitmap2(Context context, Bitmap mBitmap, Bitmap.CompressFormat format, String dir, String fileName, int quality) {
        File f = new File(dir, fileName);
        // Exceptions from opening or compressing are caught and printed. The path is computed and
        // the gallery refreshed afterwards either way.
        try (FileOutputStream fOut = new FileOutputStream(f)) {
            mBitmap.compress(format, quality, fOut);
            fOut.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String path = f.getAbsolutePath();
        MediaUtils.refreshGallery(context, path);
        System.out.println("saveBitmap(context, bitmap, format, fileName, quality): " + path);

        return path;
    }

    public static String saveBitmapToDefaultDir(Context context, Bitmap bitmap) {
        return saveBitmapToDir(context, bitmap, App.getInstance().getSaveDir());
    }

    public static String saveBitmapToDir(Context context, Bitmap bitmap, String dir) {
        // PNG is lossless, so the quality value 100 has no effect on the output.
        return saveBitmap2(context, bitmap, Bitmap.CompressFormat.PNG, dir, generateImageName(), 100);
    }
}
