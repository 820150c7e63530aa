/*
 * Shows a list of picture strings in a ViewPager2, one page at a time, and saves the page on
 * screen to the pictures folder. Companion.start puts the position and the list into intent
 * extras. initViews reads them back, builds a BzAdapter over the item_details layout and jumps to
 * the position. The save button takes the bitmap that Glide placed in the current page's
 * ImageView, hands it to BitmapUtils and shows the returned path in a toast.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import com.iqofea.bannin.mgd.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.BzAdapter;
import tai.mengzhu.circle.data.BitmapUtils;

/**
 * Shows the pictures of the "list" extra full size, one at a time, from the "position" extra, and
 * saves the shown one.
 */
public class ImageDetailsActivity extends AdActivity {

    public static final Companion Companion = new Companion();

    private ViewPager2 pager;
    private BzAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_details;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.addLeftImageButton(R.mipmap.icon_back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(v -> finish());
        adapter = new BzAdapter(R.layout.item_details, getIntent().getStringArrayListExtra("list"));
        pager = findViewById(R.id.pager);
        pager.setAdapter(adapter);
        // Passing false skips the smooth scroll, so the pager opens directly on the tapped
        // picture; when the extra is missing, the default 0 opens the first one.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0), false);
        findViewById(R.id.save).setOnClickListener(v -> save());
    }

    /**
     * Saves the shown picture once it has loaded, and shows where it went.
     */
    private void save() {
        // getViewByPosition finds a view only while that page's holder is bound in the pager's
        // RecyclerView and returns null otherwise; the check below then makes the tap do nothing.
        ImageView view = (ImageView) adapter.getViewByPosition(pager.getCurrentItem(), R.id.iv);
        // While Glide is still loading, the ImageView has no drawable, and an animated image is
        // not a BitmapDrawable, so in both cases the tap saves nothing and shows no toast.
        if (view != null && view.getDrawable() instanceof BitmapDrawable) {
            String path = BitmapUtils.saveBitmapToDefaultDir(mContext, ((BitmapDrawable) view.getDrawable()).getBitmap());
            Toast.makeText(mContext, path, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the intent that initViews reads. The list is copied into an ArrayList because
     * putStringArrayListExtra accepts only that type, so callers can pass any List, such as
     * Arrays.asList.
     */
    public static final class Companion {
        public void start(Context context, int position, List<String> list) {
            Intent intent = new Intent(context, ImageDetailsActivity.class);
            intent.putExtra("position", position);
            intent.putStringArrayListExtra("list", new ArrayList<>(list));
            context.startActivity(intent);
        }
    }
}
