/*
 * Robolectric tests of MoreActivity, started through its static start the way MainActivity starts
 * it. They check the title and grid for each type, the start position, and the storage permission
 * check before details open. start builds a real MainActivity, calls MoreActivity.start from it
 * and builds MoreActivity from the captured intent. Unlike BzActivityTest, nothing waits on a
 * dialog, so these grids must be filled by the end of setup.
 */
package tai.mengzhu.circle.activty;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tai.mengzhu.circle.activty.BzActivityTest.ASSETS;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.adapter.HomeAdapter;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {
    /**
     * The same string as Manifest.permission.WRITE_EXTERNAL_STORAGE, written out in full.
     */
    static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    static MoreActivity start(String title, int type, int startPos) {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        MoreActivity.start(home, title, type, startPos);
        return Robolectric.buildActivity(MoreActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    static List<String> grid(MoreActivity activity) {
        return ((HomeAdapter) activity.list.getAdapter()).getData();
    }

    @Test
    public void typeShowsTravelButListsLandscapesFromStartPos() {
        // The title is shown as passed, while type 0 picks the pictures; with startPos 1 the grid
        // begins at p10.
        MoreActivity activity = start("旅行", 0, 1);
        assertEquals("旅行", activity.topbar.getTopBar().getTitleView().getText().toString());
        assertEquals(asList(ASSETS + "p10.png", ASSETS + "p11.png"), grid(activity));
    }

    @Test
    public void eachTypeQueriesItsSource() {
        // Tags match inside the tags column, from 0 whatever startPos says.
        assertEquals(asList(ASSETS + "p0.png", ASSETS + "p7.png", ASSETS + "p10.png", ASSETS + "p5.png", ASSETS + "p8.png"), grid(start("影视", 1, 3)));
        assertEquals(asList(ASSETS + "p5.png", ASSETS + "p9.png"), grid(start("头像", 2, 1)));
        // Random mode gives 24 entries but only 12 distinct ones, so repeats are expected.
        List<String> random = grid(start("随机", 3, 0));
        assertEquals(24, random.size());
        assertEquals(12, new HashSet<>(random).size());
        // An unrecognised type such as 7 gives an empty grid instead of failing.
        assertTrue(grid(start("其他", 7, 0)).isEmpty());
    }

    @Test
    public void tapWithStoragePermissionOpensDetails() {
        // The permission is granted before the screen starts, so the tap opens details at once
        // without a request.
        shadowOf(App.getInstance()).grantPermissions(STORAGE);
        MoreActivity activity = start("风景", 0, 0);
        // Requires at least three landscape pictures to be bound after setup.
        activity.list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("position", -1));
        assertEquals(grid(activity), next.getStringArrayListExtra("list"));
    }

    @Test
    public void tapWithPermissionDeniedOpensNothing() {
        MoreActivity activity = start("风景", 0, 0);
        activity.list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(getMainLooper()).idle();
        // Without the permission, the tap asks the system; Robolectric records the request as a
        // started intent with ACTION_REQUEST_PERMISSIONS.
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        // Answering the request with PERMISSION_DENIED for the one permission drives the denied
        // branch.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{STORAGE})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_DENIED}));
        shadowOf(getMainLooper()).idle();
        // null means nothing was started after the request, so a denial opens no details screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
