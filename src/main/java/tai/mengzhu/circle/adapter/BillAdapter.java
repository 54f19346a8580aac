/*
 * Shows bills in a RecyclerView, one item_bill row each, with icon, name, the date and time joined
 * by a space, and the account. Each row shows a signed amount whose sign and colour depend on the
 * bill type. setBills replaces the whole list and redraws. The rows have no click handling.
 */
package tai.mengzhu.circle.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jjjkkkdjiahda.xaapp.R;

import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.entity.BillRecord;

public class BillAdapter extends RecyclerView.Adapter<BillAdapter.BillViewHolder> {

    /**
     * Starts empty so the list can be drawn before data is set.
     */
    private List<BillRecord> bills = new ArrayList<>();

    public void setBills(List<BillRecord> bills) {
        // Keeps the caller's list itself, which must not be null since getItemCount reads its
        // size.
        this.bills = bills;
        notifyDataSetChanged();
    }

    @Override
    public BillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bill, parent, false);
        return new BillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BillViewHolder holder, int position) {
        BillRecord bill = bills.get(position);
        holder.iconView.setImageResource(bill.getIconResId());
        holder.nameView.setText(bill.getName());
        // Date and time are stored apart, so they are joined here with one space.
        holder.timeView.setText(bill.getDate() + " " + bill.getTime());
        holder.accountView.setText(bill.getAccount());
        // Only the exact expense string gets a minus sign; every other type, including null, shows
        // as income with a plus sign.
        if ("支出".equals(bill.getType())) {
            // Rounds to whole units: an expense of 45.5 shows as -¥46 in the expense colour.
            holder.amountView.setText(String.format("-¥%.0f", bill.getAmount()));
            holder.amountView.setTextColor(Color.parseColor("#FF5252"));
        } else {
            holder.amountView.setText(String.format("+¥%.0f", bill.getAmount()));
            holder.amountView.setTextColor(Color.parseColor("#4BCE70"));
        }
    }

    @Override
    public int getItemCount() {
        return bills.size();
    }

    static class BillViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView timeView;
        TextView amountView;
        TextView accountView;

        BillViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            timeView = itemView.findViewById(R.id.tv_time);
            amountView = itemView.findViewById(R.id.tv_amount);
            accountView = itemView.findViewById(R.id.tv_account);
        }
    }
}
