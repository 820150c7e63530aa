/*
 * Connects BzActivity's annotated view fields to the inflated layout and releases them again on
 * unbind.
 */
package tai.mengzhu.circle.activty;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iqofea.bannin.mgd.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class BzActivity_ViewBinding implements Unbinder {
    private BzActivity target;

    @UiThread
    public BzActivity_ViewBinding(BzActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType looks up the id under source and casts it. The quoted field name
        // appears in the error if the view is missing or of another type.
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Clearing the fields and the target drops the references to the views and the activity.
        target.topbar = null;
        target.rv = null;
        target = null;
    }
}
