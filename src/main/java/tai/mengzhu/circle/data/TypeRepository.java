/*
 * Holds static state shared across the app: two bitmaps and an album name, plus a category list
 * that getTypeModels builds on first use. The static block sets albumName to "Picture" and creates
 * the empty typeModels list.
 */
package tai.mengzhu.circle.data;

import android.graphics.Bitmap;

import com.iqofea.bannin.mgd.R;

import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.entity.TypeModel;

public class TypeRepository {

    /**
     * These are public, static and unset here, so any code may assign and read them.
     */
    public static Bitmap previewBitmap;
    public static Bitmap coverBitmap;
    public static String albumName;

    /**
     * Final only as a reference; its contents are filled by getTypeModels, not by the static
     * block.
     */
    private static final List<TypeModel> typeModels;

    static {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        albumName = "Picture";
        typeModels = new ArrayList<>();
        new ArrayList<>();
    }

    // 首次调用时填充分类列表
    public static List<TypeModel> getTypeModels() {
        // Filling only while the list is empty makes repeat calls return the same 18 entries
        // without duplicating them. The same list instance is returned each time, so callers share
        // any change made to it.
        if (typeModels.isEmpty()) {
            typeModels.add(new TypeModel("动漫", R.mipmap.iv0, 0));
            typeModels.add(new TypeModel("游戏", R.mipmap.iv1, 0));
            typeModels.add(new TypeModel("萌宠", R.mipmap.iv2, 0));
            typeModels.add(new TypeModel("旅行", R.mipmap.iv3, 0));
            typeModels.add(new TypeModel("汽车", R.mipmap.iv4, 0));
            typeModels.add(new TypeModel("影视", R.mipmap.iv5, 1));
            typeModels.add(new TypeModel("爱情", R.mipmap.iv6, 1));

            typeModels.add(new TypeModel("帅哥", R.mipmap.iv7, 1));
            typeModels.add(new TypeModel("植物", R.mipmap.iv8, 1));
            typeModels.add(new TypeModel("体育", R.mipmap.iv9, 1));
            typeModels.add(new TypeModel("美女", R.mipmap.iv10, 0));
            typeModels.add(new TypeModel("风景", R.mipmap.iv11, 0));
            typeModels.add(new TypeModel("创意", R.mipmap.iv12, 1));
            typeModels.add(new TypeModel("头像", R.mipmap.iv13, 2));
            typeModels.add(new TypeModel("美食", R.mipmap.iv14, 1));
            typeModels.add(new TypeModel("城市", R.mipmap.iv15, 1));
            typeModels.add(new TypeModel("艺术", R.mipmap.iv16, 1));
            typeModels.add(new TypeModel("中国风", R.mipmap.iv17, 1));
        }

        return typeModels;
    }
}
