/*
 * Shows budgets in a RecyclerView, one item_budget row each, with icon, name, a used/total figure
 * and a progress bar. setBudgets replaces the list and redraws. A tap anywhere on a row sends that
 * row's Budget to the listener set through setOnItemClickListener.
 */
package tai.mengzhu.circle.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jjjkkkdjiahda.xaapp.R;

import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.entity.Budget;

public class BudgetAdapter extends RecyclerView.Adapter<BudgetAdapter.BudgetViewHolder> {

    /**
     * Starts empty so the list can be drawn before data is set.
     */
    private List<Budget> budgets = new ArrayList<>();
    private OnBudgetClickListener listener;

    public interface OnBudgetClickListener {
        void onClick(Budget budget);
    }

    public void setBudgets(List<Budget> budgets) {
        // Keeps the caller's list itself, which must not be null; changes to it show only after
        // this call is made again.
        this.budgets = budgets;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnBudgetClickListener listener) {
        this.listener = listener;
    }

    @Override
    public BudgetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_budget, parent, false);
        return new BudgetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BudgetViewHolder holder, int position) {
        Budget budget = budgets.get(position);
        holder.iconView.setImageResource(budget.getIconResId());
        holder.nameView.setText(budget.getName());
        // Both figures round to whole units, and the trailing > marks the row as tappable: used
        // 350.4 of 1000 shows as 350/1000>.
        holder.budgetView.setText(String.format("%.0f/%.0f>", budget.getUsedBudget(), budget.getTotalBudget()));
        // The value from getProgress goes to the bar unchanged, so it must fit the bar's range.
        holder.progressBar.setProgress(budget.getProgress());
        // The whole row is the tap target; the lambda keeps the budget bound at this position.
        holder.itemView.setOnClickListener(v -> onItemClick(budget, v));
    }

    @Override
    public int getItemCount() {
        return budgets.size();
    }

    private void onItemClick(Budget budget, View view) {
        // Taps made before a listener is set are ignored.
        if (listener != null) listener.onClick(budget);
    }

    static class BudgetViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView budgetView;
        ProgressBar progressBar;

        BudgetViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            budgetView = itemView.findViewById(R.id.tv_budget);
            progressBar = itemView.findViewById(R.id.progress);
        }
    }
}
