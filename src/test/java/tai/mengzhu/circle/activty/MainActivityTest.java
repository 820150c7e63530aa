/*
 * Builds the real home screen and checks that its grid holds every entry in order and that a
 * featured entry, a category and 随机 each start the right screen with the right extras.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridLayout;
import android.widget.TextView;

import com.iqofea.bannin.mgd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tai.mengzhu.circle.data.TypeRepository;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherLeadsToEveryScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridLayout grid = activity.findViewById(R.id.grid);
        // getTypeModels has to return the same list object on every call; the grid built in
        // initViews and the indexes used here both rely on it.
        assertSame(TypeRepository.getTypeModels(), TypeRepository.getTypeModels());
        // 9 featured sets, 18 categories and the single 随机 entry.
        assertEquals(9 + 18 + 1, grid.getChildCount());

        // Child 8 is the last featured entry, so BzActivity gets pos 8.
        grid.getChildAt(8).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BzActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(8, next.getIntExtra("pos", -1));

        // Child 9 + 13 is the fourteenth category, expected to be 头像 with type 2. Index 1 of
        // getCompoundDrawables is the top drawable set from img.
        TextView avatars = (TextView) grid.getChildAt(9 + 13);
        assertNotNull(avatars.getCompoundDrawables()[1]);
        avatars.performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoreActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("头像", next.getStringExtra("title"));
        assertEquals(2, next.getIntExtra("type", -1));

        // Child 27 is the last child, the 随机 entry added after the categories.
        grid.getChildAt(27).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals("随机", next.getStringExtra("title"));
        assertEquals(3, next.getIntExtra("type", -1));
    }
}
