/*
 * Base for the screens. onCreate points mContext and mActivity at this, sets the subclass's
 * layout, binds ButterKnife fields and only then calls initViews, so subclasses can use
 * findViewById and bound views there. showLoading and hideLoading manage one QMUI loading dialog.
 */
package tai.mengzhu.circle.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * The base of the screens: sets the layout, binds its views and hands over to initViews.
 */
public abstract class AdActivity extends AppCompatActivity {

    protected Context mContext;
    protected Activity mActivity;
    private QMUITipDialog loading;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        // The layout has to be set before ButterKnife.bind and initViews run, because both look up
        // views inside it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews();
    }

    protected void showLoading(String text) {
        // Each call replaces the stored dialog, so hideLoading dismisses only the most recently
        // shown one.
        loading = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(text)
                .create();
        loading.show();
    }

    protected void hideLoading() {
        // Calling this before any showLoading does nothing.
        if (loading != null) {
            loading.dismiss();
        }
    }
}
