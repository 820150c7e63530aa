/*
 * Shows a three-column grid of wallpaper image URLs for one category picked by the "pos" intent
 * extra, and opens the detail screen for a tapped image. initViews reads the extra before
 * initRecyclerView installs an empty adapter and starts loadImages. A worker thread gets the data
 * in one of two ways. For positions 0 to 4 it parses a bundled JSON list into models. For
 * positions 5 to 8 it queries the local database for URLs. It then posts to the UI thread, which
 * flattens models into imageUrls and hands that list to the adapter. Each title is posted to the
 * UI thread as soon as the category is known.
 */
package tai.mengzhu.circle.activty;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.iqofea.bannin.mgd.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.data.ImageDao;
import tai.mengzhu.circle.data.AssetReader;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.BzAdapter;
import tai.mengzhu.circle.decoration.GridSpaceItemDecoration;
import tai.mengzhu.circle.entity.BzModel;

public class BzActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Filled only for positions 0 to 4 and left null otherwise. It is written on the worker thread
     * and read in the UI-thread callback posted after that write.
     */
    List<BzModel> models;
    /**
     * Category index taken from the intent. It is -1 when the extra is absent, which matches no
     * case, so no title is set and the grid stays empty.
     */
    private int position = -1;
    private BzAdapter adapter;
    /**
     * Starts as an empty list so the UI step can append model URLs to it. Positions 5 to 8 replace
     * it with the database result instead.
     */
    private List<String> imageUrls = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bz;
    }

    @Override
    protected void initViews() {
        topbar.addLeftImageButton(R.mipmap.icon_back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(BzActivity.this::onBackClick);
        position = getIntent().getIntExtra("pos", -1);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Three columns, matching the span count passed to the spacing decoration. The 12dp and
        // 22dp values are converted to pixels for the current screen density.
        rv.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(mContext, 12), QMUIDisplayHelper.dp2px(mContext, 22)));
        // Created with no data; loadImages fills it later through setList.
        adapter = new BzAdapter(null);
        rv.setAdapter(adapter);
        loadImages();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int i) {
                // Passes the tapped index and the adapter's whole current list, so the detail
                // screen receives every URL together with the starting index.
                ImageDetailsActivity.Companion.start(mContext, i, BzActivity.this.adapter.getData());
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Parsing and queries run on a worker thread. The resulting list is applied on the UI thread.
     * The title is posted to the UI thread too.
     */
    private void loadImages() {
        showLoading("");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each case sets the title and then loads one of two things. Cases 0 to 4 load
                // models from an asset JSON file through Gson, using a List<BzModel> TypeToken.
                // Cases 5 to 8 load imageUrls from up to 60 database rows of that type.
                switch (position) {
                    case 0:
                        runOnUiThread(() -> topbar.setTitle("动漫"));
                        models = new Gson().fromJson(AssetReader.read("动漫.json"), new TypeToken<List<BzModel>>() {
                        }.getType());
                        break;
                    case 1:
                        runOnUiThread(() -> topbar.setTitle("美女"));
                        models = new Gson().fromJson(AssetReader.read("美女.json"), new TypeToken<List<BzModel>>() {
                        }.getType());
                        break;
                    case 2:
                        runOnUiThread(() -> topbar.setTitle("日系"));
                        models = new Gson().fromJson(AssetReader.read("日系.json"), new TypeToken<List<BzModel>>() {
                        }.getType());
                        break;

                    case 3:
                        runOnUiThread(() -> topbar.setTitle("风景"));
                        models = new Gson().fromJson(AssetReader.read("风景.json"), new TypeToken<List<BzModel>>() {
                        }.getType());
                        break;
                    case 4:
                        runOnUiThread(() -> topbar.setTitle("jk少女"));
                        models = new Gson().fromJson(AssetReader.read("jk少女.json"), new TypeToken<List<BzModel>>() {
                        }.getType());
                        break;
                    case 5:
                        runOnUiThread(() -> topbar.setTitle("萌宠"));
                        imageUrls = ImageDao.queryImagesByType("萌宠");
                        break;
                    case 6:
                        runOnUiThread(() -> topbar.setTitle("小清新"));
                        imageUrls = ImageDao.queryImagesByType("小清新");
                        break;
                    case 7:
                        runOnUiThread(() -> topbar.setTitle("动漫"));
                        imageUrls = ImageDao.queryImagesByType("动漫");
                        break;
                    case 8:
                        runOnUiThread(() -> topbar.setTitle("动物"));
                        imageUrls = ImageDao.queryImagesByType("动物");
                        break;
                }
                // Posted after the switch finishes, so the fields written above are already set
                // when the list is built.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        // For each model the full image URL is preferred and smallUrl is the
                        // fallback; a model with both null is skipped. Example: three models where
                        // the second has only smallUrl and the third has neither give a list of
                        // two URLs.
                        if (models != null) {
                            for (BzModel model : models) {
                                if (model.img != null) {
                                    imageUrls.add(model.img);
                                } else if (model.smallUrl != null) {
                                    imageUrls.add(model.smallUrl);
                                }
                            }
                        }
                        // Replaces the adapter's data with imageUrls. hideLoading has already run
                        // at this point, also when the list is empty.
                        adapter.setList(imageUrls);
                    }
                });
            }
        }).start();
    }
}
