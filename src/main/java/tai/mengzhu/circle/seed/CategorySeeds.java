/*
 * Builds fixed category lists for five groups, and each call returns a new ArrayList that a caller
 * may change without affecting later calls. Ids run from 1 to 19 across all the lists with no
 * repeats. Each entry's name, icon and group match a budget seeded in BillLedger, so a Category
 * can be paired with its budget by name and group. The name "其它" appears in every group, so only
 * the id, or the name together with the group, picks out a single entry.
 */
package tai.mengzhu.circle.seed;

import com.jjjkkkdjiahda.xaapp.R;

import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.entity.Category;

public class CategorySeeds {
    /**
     * Ids continue from one list to the next (travel ends at 3 and food starts at 4), so inserting
     * an entry means shifting the later ids to keep them unique.
     */
    public static List<Category> travelCategories() {
        List<Category> categories = new ArrayList<>();
        categories.add(new Category(1, "上班通勤", R.mipmap.cx_01, "出行"));
        categories.add(new Category(2, "旅行", R.mipmap.cx_02, "出行"));
        categories.add(new Category(3, "其它", R.mipmap.cx_03, "出行"));
        return categories;
    }

    public static List<Category> foodCategories() {
        List<Category> categories = new ArrayList<>();
        categories.add(new Category(4, "吃饭", R.mipmap.ys_01, "饮食"));
        categories.add(new Category(5, "水果", R.mipmap.ys_02, "饮食"));
        categories.add(new Category(6, "零食", R.mipmap.ys_03, "饮食"));
        categories.add(new Category(7, "饮料", R.mipmap.ys_04, "饮食"));
        categories.add(new Category(8, "其它", R.mipmap.ys_05, "饮食"));
        return categories;
    }

    public static List<Category> housingCategories() {
        List<Category> categories = new ArrayList<>();
        categories.add(new Category(9, "房租", R.mipmap.zf_01, "住房"));
        categories.add(new Category(10, "水费", R.mipmap.zf_02, "住房"));
        categories.add(new Category(11, "电费", R.mipmap.zf_03, "住房"));
        categories.add(new Category(12, "其它", R.mipmap.zf_04, "住房"));
        return categories;
    }

    public static List<Category> dailyCategories() {
        List<Category> categories = new ArrayList<>();
        categories.add(new Category(13, "衣服", R.mipmap.rc_01, "日常"));
        categories.add(new Category(14, "家电", R.mipmap.rc_02, "日常"));
        categories.add(new Category(15, "其它", R.mipmap.rc_03, "日常"));
        return categories;
    }

    public static List<Category> miscCategories() {
        List<Category> categories = new ArrayList<>();
        categories.add(new Category(16, "红包", R.mipmap.qt_01, "其它"));
        categories.add(new Category(17, "理财", R.mipmap.qt_02, "其它"));
        categories.add(new Category(18, "医疗", R.mipmap.qt_03, "其它"));
        categories.add(new Category(19, "其它", R.mipmap.qt_04, "其它"));
        return categories;
    }
}
