package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iqofea.bannin.mgd.R;

import java.util.List;

/**
 * A grid of pictures, one image string a cell.
 */
public class BzAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BzAdapter(List<String> data) {
        this(R.layout.item_image, data);
    }

    /**
     * The same pictures in another cell layout, whose ImageView is R.id.iv.
     */
    public BzAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        // Glide ties the load to the context's lifecycle, and loading into a recycled ImageView
        // cancels that view's earlier request, so fast scrolling does not show stale pictures.
        Glide.with(getContext()).load(item).into((ImageView) holder.getView(R.id.iv));
    }
}
