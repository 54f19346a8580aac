/*
 * Holds the selection state shared by the grid's rows: a list of selected items and one checked
 * position, plus the config and listener passed in. Subclasses read and change the list through
 * getSelectedList, and outside callers get the same live list from getSelectedItems.
 */
package app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.media.model.MediaItem;
import app.media.model.SelectionConfig;

import java.util.ArrayList;

public abstract class SelectableAdapter extends BaseQuickAdapter<MediaItem, BaseViewHolder>
        implements LoadMoreModule {
    private final SelectionConfig config;
    private final SelectionListener listener;
    private final ArrayList<MediaItem> selectedItems = new ArrayList<>();
    /**
     * A value of -1 means no row is checked; setCheckedPosition is the only method that changes
     * this field.
     */
    private int checkedPosition = -1;

    public SelectableAdapter(SelectionConfig config, SelectionListener listener, int layoutResId) {
        super(layoutResId);
        this.config = config;
        this.listener = listener;
        // The config's items are copied into this separate list once, so later adds or removes on
        // either list do not reach the other.
        this.selectedItems.addAll(config.getSelectedItems());
    }

    protected final SelectionListener getListener() {
        return this.listener;
    }

    protected final ArrayList<MediaItem> getSelectedList() {
        return this.selectedItems;
    }

    protected final int getCheckedPosition() {
        return this.checkedPosition;
    }

    protected final SelectionConfig getConfig() {
        return this.config;
    }

    /**
     * Returns the field itself, not a copy, so callers see the adapter's selection and can change
     * it.
     */
    public final ArrayList<MediaItem> getSelectedItems() {
        return this.selectedItems;
    }

    public final int getSelectedCount() {
        return this.selectedItems.size();
    }

    public final int getCurrentPosition() {
        return this.checkedPosition;
    }

    /**
     * Nothing happens when the position is unchanged. Otherwise notifyItemChanged is called on both
     * the old and the new position, in that order; the old one may be -1.
     */
    public final void setCheckedPosition(int position) {
        int previousPosition = this.checkedPosition;
        if (position == previousPosition) {
            return;
        }
        this.checkedPosition = position;
        this.notifyItemChanged(previousPosition);
        this.notifyItemChanged(this.checkedPosition);
    }

}
