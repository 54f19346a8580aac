/*
 * Shows categories as icon-and-name rows in a RecyclerView, one item_category row each.
 * setCategories replaces the list and redraws, and a tap on a row sends that row's Category to the
 * listener set through setOnItemClickListener.
 */
package tai.mengzhu.circle.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jjjkkkdjiahda.xaapp.R;

import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.entity.Category;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    /**
     * Starts empty so the list can be drawn before categories are set.
     */
    private List<Category> categories = new ArrayList<>();
    private OnCategoryClickListener listener;

    public interface OnCategoryClickListener {
        void onClick(Category category);
    }

    public void setCategories(List<Category> categories) {
        // Keeps the caller's list itself, which must not be null since getItemCount reads its
        // size.
        this.categories = categories;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        Category category = categories.get(position);
        holder.iconView.setImageResource(category.getIconResId());
        holder.nameView.setText(category.getName());
        // The click listener is set again on each bind, because recycled rows get a new category
        // at a new position.
        holder.itemView.setOnClickListener(v -> onItemClick(category, v));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    private void onItemClick(Category category, View view) {
        // Taps made before a listener is set are ignored.
        if (listener != null) listener.onClick(category);
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;

        CategoryViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
        }
    }
}
