/*
 * Tests BitmapUtils with real pixels. overlayBitmap stretches the second bitmap over the whole
 * first one, and returns null or the first bitmap when one of them is null. saveBitmapToDir still
 * returns a path inside a folder that does not exist, without writing a file.
 */
package tai.mengzhu.circle.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import tai.mengzhu.circle.App;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapUtilsTest {

    @Test
    public void overlayStretchesTheForegroundOverTheBackground() {
        Bitmap src = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.RED);
        // Left half blue, right half transparent.
        Bitmap que = Bitmap.createBitmap(4, 8, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 8; y++) {
            que.setPixel(0, y, Color.BLUE);
            que.setPixel(1, y, Color.BLUE);
        }
        // The 4x8 overlay is stretched to 40x20, ten times wider and 2.5 times taller. Result
        // pixel (2,18) maps to overlay (0,7), which is blue. Pixel (37,2) maps to (3,0), which is
        // transparent, so the red background shows.
        Bitmap result = BitmapUtils.overlayBitmap(src, que);
        assertEquals(40, result.getWidth());
        assertEquals(20, result.getHeight());
        assertEquals(Color.BLUE, result.getPixel(2, 18));
        assertEquals(Color.RED, result.getPixel(37, 2));

        // With no background there is nothing to draw on, so the result is null; with no overlay,
        // the background itself is returned.
        assertNull(BitmapUtils.overlayBitmap(null, que));
        assertSame(src, BitmapUtils.overlayBitmap(src, null));
    }

    @Test
    public void saveIntoAMissingFolderStillReturnsThePath() {
        File dir = new File(App.getInstance().getCacheDir(), "missing");
        String path = BitmapUtils.saveBitmapToDir(App.getInstance(), Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888), dir.getPath());
        assertEquals(dir.getAbsolutePath(), new File(path).getParent());
        // The missing folder is not created, so no file exists, yet the path inside it is still
        // returned.
        assertFalse(new File(path).exists());
    }
}
