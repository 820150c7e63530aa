/*
 * Shows a grid of image URLs for a title, chosen by a "type" code and an offset passed in through
 * start. Tapping an image opens the detail screen once storage-write permission is granted.
 * initViews reads the extras and sets the top bar before initRecyclerView wires the adapter and
 * loads the data synchronously through ImageDao.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.iqofea.bannin.mgd.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.util.permission.PermissionUtils;

import java.util.ArrayList;

import tai.mengzhu.circle.data.ImageDao;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.HomeAdapter;
import tai.mengzhu.circle.decoration.GridSpaceItemDecoration;

public class MoreActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.list)
    RecyclerView list;
    private ArrayList<String> items;
    private HomeAdapter adapter;
    private String title;
    private int type, startPos;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    protected void initViews() {
        topbar.addLeftImageButton(R.mipmap.icon_back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(v -> onBackClick(v));
        // The title extra must be present, because the next lines call equals on it.
        title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", 0);
        startPos = getIntent().getIntExtra("startPos", 0);
        topbar.setTitle(title.equals("随机") ? "随机" : title);
        // Only the query name is remapped, and only after the top bar already shows the original
        // title. A "旅行" title is displayed as such but queried as "风景".
        if (title.equals("旅行")) {
            title = "风景";
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        list.setLayoutManager(new GridLayoutManager(mContext, 3));
        list.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(mContext, 16), QMUIDisplayHelper.dp2px(mContext, 22)));
        adapter = new HomeAdapter();
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The detail screen opens only from onGranted. A denial does nothing, so a tap has no
            // visible effect without the permission.
            PermissionUtils.request(mActivity, "保存下载壁纸，头像", new PermissionUtils.Callback() {
                @Override
                public void onDenied() {

                }

                @Override
                public void onGranted() {
                    ImageDetailsActivity.Companion.start(mContext, position, MoreActivity.this.adapter.getData());
                }
            }, "android.permission.WRITE_EXTERNAL_STORAGE");
        });
        loadData();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void loadData() {
        items = new ArrayList<>();
        // Type 0 pages one type from startPos, 60 rows. Type 1 matches the title inside tags from
        // offset 0 and ignores startPos. Type 2 reads 50 rows of the tx table from startPos. Type
        // 3 takes 50 random rows and ignores the title. Any other code leaves the empty list
        // created above.
        switch (type) {
            case 0:
                items = ImageDao.queryImagesByTypeRange(title, startPos, 60);
                break;
            case 1:
                items = ImageDao.queryImagesByTag(title, 0, 60);
                break;
            case 2:
                items = ImageDao.queryTxImages(startPos);
                break;
            case 3:
                items = ImageDao.queryRandomImages(50);
                break;
        }
        adapter.setList(items);
    }

    /**
     * Puts the three extras that initViews reads; title must not be null.
     */
    public static void start(Context context, String title, int type, int startPos) {
        Intent intent = new Intent(context, MoreActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("startPos", startPos);
        context.startActivity(intent);
    }
}
