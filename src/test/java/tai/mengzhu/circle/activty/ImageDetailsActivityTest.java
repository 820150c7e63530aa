/*
 * Runs ImageDetailsActivity end to end. Companion.start is called from a real MainActivity, and
 * the intent it fires is captured and used to build the screen. The test waits for Glide to load
 * the third picture, compares a pixel with the asset, taps save and checks the file written.
 * NATIVE graphics mode gives real bitmap decoding and pixels, which the pixel and size checks
 * need.
 */
package tai.mengzhu.circle.activty;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tai.mengzhu.circle.activty.BzActivityTest.ASSETS;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iqofea.bannin.mgd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import tai.mengzhu.circle.App;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageDetailsActivityTest {

    @Test
    public void showsThePictureAtPositionAndSavesIt() throws Exception {
        // Companion.start needs a Context that can start activities; the home screen's shadow
        // records the intent instead of launching it.
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageDetailsActivity.Companion.start(home, 2, asList(ASSETS + "p0.png", ASSETS + "p1.png", ASSETS + "p2.png"));
        ImageDetailsActivity activity = Robolectric.buildActivity(ImageDetailsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.pager);
        assertEquals(2, pager.getCurrentItem());

        ImageView shown = null;
        // Glide delivers its result through the main looper, so each pass sleeps and then advances
        // the looper 20 ms, up to 500 passes. The view is looked up again on every pass because
        // page 2 may not be bound yet.
        for (int i = 0; i < 500 && (shown == null || shown.getDrawable() == null); i++) {
            Thread.sleep(5);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            shown = (ImageView) ((BaseQuickAdapter<?, ?>) pager.getAdapter()).getViewByPosition(2, R.id.iv);
        }
        Bitmap bitmap = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        Bitmap third = BitmapFactory.decodeStream(activity.getAssets().open("p2.png"));
        // Glide may scale the bitmap to the view, so only the centre pixel is compared with the
        // asset's top-left one; the check assumes p2.png is one flat colour.
        assertEquals(third.getPixel(0, 0), bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));

        activity.findViewById(R.id.save).performClick();
        // The toast text is the saved path, which gives the test the file to inspect.
        File saved = new File(ShadowToast.getTextOfLatestToast());
        assertEquals(App.getInstance().getSaveDir(), saved.getParent());
        assertTrue(saved.getName().matches("IMG_.+\\.png"));
        Bitmap decoded = BitmapFactory.decodeFile(saved.getPath());
        // Width and height are checked after a real PNG write and decode, which shows the full
        // bitmap was saved.
        assertEquals(bitmap.getWidth(), decoded.getWidth());
        assertEquals(bitmap.getHeight(), decoded.getHeight());
    }
}
