package tai.mengzhu.circle.activty;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.iqofea.bannin.mgd.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Binds the topbar and rv fields of BzActivity to the views with the matching ids.
 */
public class BzActivity_ViewBinding implements Unbinder {
    @UiThread
    public BzActivity_ViewBinding(BzActivity target, View source) {
        target.topbar = c.c(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.rv = c.c(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }
}
