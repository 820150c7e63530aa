package tai.mengzhu.circle.activty;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import tai.mengzhu.circle.adapter.BzAdapter;

@RunWith(RobolectricTestRunner.class)
public class BzActivityTest {
    static final String ASSETS = "file:///android_asset/";

    /** Starts the screen and waits until the worker's list is applied and the loading dialog gone. */
    static BzActivity start(Intent intent) throws InterruptedException {
        // setup runs create, start, resume and visible, so initViews has run and shown the loading
        // dialog before the wait loop starts.
        BzActivity activity = Robolectric.buildActivity(BzActivity.class, intent).setup().get();
        // Requires BzActivity to show a dialog even without "pos"; if there were none,
        // getLatestDialog would return null and the loop would throw.
        Dialog loading = ShadowDialog.getLatestDialog();
        // Polls up to 1000 times at 5 ms, about 5 seconds, idling the paused main looper each pass
        // so the worker's posted result can run. If the time runs out, it returns anyway and the
        // assertions fail.
        for (int i = 0; i < 1000 && loading.isShowing(); i++) {
            Thread.sleep(5);
            shadowOf(getMainLooper()).idle();
        }
        return activity;
    }

    static Intent pos(int pos) {
        return new Intent().putExtra("pos", pos);
    }

    static List<String> grid(BzActivity activity) {
        return ((BzAdapter) activity.rv.getAdapter()).getData();
    }

    @Test
    public void jsonSetPrefersImgAndSkipsEntriesWithNeither() throws Exception {
        // The titles follow MainActivity's FEATURED order: pos 0 is 动漫 and pos 5 is 萌宠. The
        // expected list has no p1.
        BzActivity activity = start(pos(0));
        assertEquals("动漫", activity.topbar.getTopBar().getTitleView().getText().toString());
        assertEquals(asList(ASSETS + "p0.png", ASSETS + "p2.png", ASSETS + "p3.png"), grid(activity));
    }

    @Test
    public void databaseSetListsItsType() throws Exception {
        BzActivity activity = start(pos(5));
        assertEquals("萌宠", activity.topbar.getTopBar().getTitleView().getText().toString());
        assertEquals(asList(ASSETS + "p0.png", ASSETS + "p1.png", ASSETS + "p2.png"), grid(activity));
    }

    @Test
    public void noPosShowsAnEmptyGrid() throws Exception {
        // Passes only if the grid is empty and start finds a dialog to wait on.
        assertTrue(grid(start(new Intent())).isEmpty());
    }

    @Test
    public void tapOpensDetailsAtThatPositionWithTheList() throws Exception {
        BzActivity activity = start(pos(3));
        // Position 1 must be bound after setup's layout pass, so the set for pos 3 has to hold at
        // least two pictures.
        activity.rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("position", -1));
        // List.equals compares contents, so this checks that the extra carries the grid's strings
        // in the same order.
        assertEquals(grid(activity), next.getStringArrayListExtra("list"));
    }
}
