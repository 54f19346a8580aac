package app.adapter;

import android.view.View;

import app.media.model.MediaItem;

/**
 * Handed in by the picker's caller: a tap that opens an item, and a pick past maxSelect.
 */
public interface SelectionListener {
    void onItemClick(View view, MediaItem item);

    /**
     * Called instead of selecting when a pick would pass maxSelect; the selection stays unchanged.
     */
    void onMaxSelectReached();
}
