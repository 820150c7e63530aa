/*
 * Fills the home GridLayout with text entries in a fixed order: the featured sets, then each
 * TypeRepository category, then 随机. Featured entries open BzActivity with their index as "pos";
 * the rest open MoreActivity with a title, a type and a start of 0. MainActivityTest taps children
 * by index, so inserting an entry shifts every later index.
 */
package tai.mengzhu.circle.activty;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.iqofea.bannin.mgd.R;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.data.TypeRepository;
import tai.mengzhu.circle.entity.TypeModel;

/**
 * The start: the featured sets, the categories and 随机, each leading to its screen.
 */
public class MainActivity extends AdActivity {

    /**
     * BzActivity receives the index, not the text, so the two 动漫 entries stay distinct, and
     * reordering the array changes which set each entry opens.
     */
    private static final String[] FEATURED = {"动漫", "美女", "日系", "风景", "jk少女", "萌宠", "小清新", "动漫", "动物"};

    private GridLayout grid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        grid = findViewById(R.id.grid);
        for (int i = 0; i < FEATURED.length; i++) {
            // A copy of i is needed because a lambda can capture only an effectively final local.
            int pos = i;
            addEntry(FEATURED[i], 0, v -> startActivity(new Intent(this, BzActivity.class).putExtra("pos", pos)));
        }
        for (TypeModel model : TypeRepository.getTypeModels()) {
            addEntry(model.title, model.img, v -> MoreActivity.start(this, model.title, model.type, 0));
        }
        // Type 3 is the value that, in MoreActivityTest, lists random pictures with repeats.
        addEntry("随机", 0, v -> MoreActivity.start(this, "随机", 3, 0));
    }

    private void addEntry(String title, int img, View.OnClickListener listener) {
        TextView entry = new TextView(this);
        entry.setText(title);
        entry.setGravity(Gravity.CENTER);
        entry.setPadding(0, 24, 0, 24);
        // A resource id of 0 sets no top drawable, so the featured entries and 随机 show text only.
        entry.setCompoundDrawablesWithIntrinsicBounds(0, img, 0, 0);
        entry.setOnClickListener(listener);
        // With an undefined row and column, GridLayout places entries in order and wraps at its
        // column count; the column weight of 1 shares the width evenly.
        grid.addView(entry, new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f)));
    }
}
