/*
 * Shows a list of assets in a RecyclerView, one item_asset row each, with icon, name, a rounded
 * amount and a detail button. The list is swapped through setAssets, and a tap on a row's detail
 * button is passed to the listener given through setOnItemClickListener.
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

import tai.mengzhu.circle.entity.Asset;

public class AssetAdapter extends RecyclerView.Adapter<AssetAdapter.AssetViewHolder> {

    /**
     * Starts empty so the list can be drawn before any data arrives.
     */
    private List<Asset> assets = new ArrayList<>();
    private OnAssetClickListener listener;

    public interface OnAssetClickListener {
        void onClick(Asset asset);
    }

    public void setAssets(List<Asset> assets) {
        // Keeps the caller's list itself, and it must not be null or getItemCount fails. Later
        // changes to that list show only after another call to this method.
        this.assets = assets;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnAssetClickListener listener) {
        this.listener = listener;
    }

    @Override
    public AssetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_asset, parent, false);
        return new AssetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AssetViewHolder holder, int position) {
        Asset asset = assets.get(position);
        holder.iconView.setImageResource(asset.getIconResId());
        holder.nameView.setText(asset.getName());
        // %.0f rounds to whole units, half up: an amount of 1234.56 shows as ¥1235.
        holder.amountView.setText(String.format("¥%.0f", asset.getAmount()));
        // Only the detail button reacts, not the whole row; the lambda captures the asset bound at
        // this position.
        holder.detailButton.setOnClickListener(v -> onItemClick(asset, v));
    }

    @Override
    public int getItemCount() {
        return assets.size();
    }

    private void onItemClick(Asset asset, View view) {
        // Taps made before a listener is set are ignored.
        if (listener != null) listener.onClick(asset);
    }

    static class AssetViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView amountView;
        TextView detailButton;

        AssetViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            amountView = itemView.findViewById(R.id.tv_amount);
            detailButton = itemView.findViewById(R.id.btn_detail);
        }
    }
}
