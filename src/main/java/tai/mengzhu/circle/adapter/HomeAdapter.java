/*
 * A BzAdapter on item_image cells whose data is given as null, for MoreActivity to fill.
 */
package tai.mengzhu.circle.adapter;

/**
 * The category grid: the same picture cells as BzAdapter, starting empty.
 */
public class HomeAdapter extends BzAdapter {

    public HomeAdapter() {
        super(null);
    }
}
