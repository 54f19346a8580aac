/*
 * Builds one flat list from the five CategorySeeds groups and shows it through CategoryAdapter in
 * a four-column grid. The list is fixed when the dialog is built; the listener set later receives
 * the tapped Category object, whose type names its group.
 */
package tai.mengzhu.circle.view;

import android.app.Dialog;
import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.adapter.CategoryAdapter;
import tai.mengzhu.circle.entity.Category;
import tai.mengzhu.circle.seed.CategorySeeds;

/**
 * Grid of the categories of every group; a tap reports the category and closes the dialog.
 */
public class CategoryPickerDialog extends Dialog {
    private OnCategorySelectedListener listener;

    public interface OnCategorySelectedListener {
        void onCategorySelected(Category category);
    }

    public CategoryPickerDialog(Context context) {
        super(context);
        setTitle("选择分类");
        // The groups are appended as travel, food, housing, daily, misc, which is the order the
        // cells fill the grid row by row.
        List<Category> categories = new ArrayList<>();
        categories.addAll(CategorySeeds.travelCategories());
        categories.addAll(CategorySeeds.foodCategories());
        categories.addAll(CategorySeeds.housingCategories());
        categories.addAll(CategorySeeds.dailyCategories());
        categories.addAll(CategorySeeds.miscCategories());
        CategoryAdapter adapter = new CategoryAdapter();
        adapter.setCategories(categories);
        // Without a listener the tap only dismisses the dialog.
        adapter.setOnItemClickListener(category -> {
            if (listener != null) listener.onCategorySelected(category);
            dismiss();
        });
        RecyclerView recyclerView = new RecyclerView(context);
        // Four columns, so for example 10 categories fill rows of 4, 4 and 2.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
    }

    public void setOnCategorySelectedListener(OnCategorySelectedListener listener) {
        this.listener = listener;
    }
}
