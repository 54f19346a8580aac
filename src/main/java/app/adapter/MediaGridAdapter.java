/*
 * Binds each media item to a grid row and handles the selection taps on that row. For every bound
 * row, convert loads or clears the thumbnail and builds the info line. It then hides the checkbox,
 * check area and number badge and shows only the ones the config asks for. The selection lives in
 * the list inherited from SelectableAdapter and is shared by every row. Click listeners change
 * that list in place and call notifyItemChanged for rows whose badge or check state goes stale, so
 * the next convert redraws them. Whether a tap opens the item, toggles a badge or toggles a
 * checkbox depends on getClickable and getShowNumber.
 */
package app.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import app.res.ColorIds;
import app.res.DrawableIds;
import app.res.PickerDefaults;
import app.res.PickerResIds;
import app.media.model.MediaItem;
import app.media.model.SelectionConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The selected list, the config, the listener and the checked position all come from
 * SelectableAdapter; this class only binds rows and attaches the tap handling.
 */
public final class MediaGridAdapter extends SelectableAdapter {
    /**
     * One formatter per adapter, created in the constructor and used for the modification date in
     * every row's info line.
     */
    private final SimpleDateFormat dateFormat;

    @Override
    protected void convert(final BaseViewHolder holder, final MediaItem item) {
        final QMUIRadiusImageView2 image = holder.getView(PickerResIds.image);
        // Items of type 3 get no thumbnail. Glide.clear cancels any pending load and drops the
        // bitmap that a recycled holder may still show. A colour filter is added only when the
        // config's tint colour differs from the ColorIds.tintColor default.
        if (item.getType() == 3) {
            Glide.with(this.getContext()).clear(image);
            if (this.getConfig().getTintColorRes() != ColorIds.tintColor) {
                image.setColorFilter(ContextCompat.getColor(this.getContext(), this.getConfig().getTintColorRes()));
            }
        } else {
             // The filter is cleared because a recycled holder may still carry the filter set
             // while it showed a type 3 row.
             image.clearColorFilter();
             Glide.with(this.getContext()).load(item.getPath()).into(image);
        }

        holder.setText(PickerResIds.name, item.getDisplayName());
        StringBuffer info = new StringBuffer();
        // Types other than 2 and 3 start with the order, a literal x and the index, so order 4 and
        // index 7 give 4x7. Types 2 and 3 start with the duration text instead. The date and the
        // size follow, each after two tabs.
        if (item.getType() != 2 && item.getType() != 3) {
            info.append(item.getOrder());
            info.append("x");
            info.append(item.getIndex());
        } else {
            info.append(item.getDurationText());
        }

        info.append("\t\t");
        // getDateModified is passed to new Date(long), so it is read as milliseconds since the
        // epoch and printed as year, month and day joined by dots.
        info.append(this.dateFormat.format(new Date(item.getDateModified())));
        info.append("\t\t");
        info.append(item.getSizeText());
        holder.setText(PickerResIds.info, info.toString());
        final ConstraintLayout container = holder.getView(PickerResIds.container);
        final CheckBox checkBox = holder.getView(PickerResIds.checkBox);
        View checkArea = holder.getView(PickerResIds.checkArea);
        final TextView number = holder.getView(PickerResIds.number);
        final ImageView icon = holder.getView(PickerResIds.icon);
        // Tinted mode makes the name text and the checkbox white and swaps in a different badge
        // background.
        if (this.getConfig().getTintEnabled()) {
            holder.setTextColor(PickerResIds.name, Color.WHITE);
            checkBox.setButtonTintList(ColorStateList.valueOf(Color.WHITE));
            number.setBackgroundResource(DrawableIds.numberBackground);
        }

        // The checkbox, check area and number are hidden first, and the branches below show only
        // the views for the current mode.
        checkBox.setVisibility(View.GONE);
        checkArea.setVisibility(View.GONE);
        checkBox.setChecked(this.getSelectedList().contains(item));
        number.setVisibility(View.GONE);
        // The badge shows the item's 1-based place in the selected list: the first selected item
        // shows 1, the third shows 3. An unselected item, for which indexOf gives -1, shows an
        // empty string.
        int selectedIndex = this.getSelectedList().indexOf(item);
        String numberText;
        if (selectedIndex < 0) {
            numberText = "";
        } else {
            numberText = String.valueOf(selectedIndex + 1);
        }

        number.setText(numberText);
        if (item.getType() == 3) {
            icon.setVisibility(View.VISIBLE);
            int iconRes;
            // The checked icon appears only when this item's position in the adapter data equals
            // the position last stored through setCheckedPosition.
            if (this.getCheckedPosition() == this.getItemPosition(item)) {
                iconRes = DrawableIds.checkedIcon;
            } else {
                iconRes = DrawableIds.uncheckedIcon;
            }

            icon.setImageResource(iconRes);
        } else {
            icon.setVisibility(View.GONE);
        }

        // In clickable mode a tap on the row goes to onItemClick with the image view, and
        // selection moves to the badge or the check area. Otherwise the whole row toggles
        // selection.
        if (this.getConfig().getClickable()) {
            container.setOnClickListener(new OnClickListener() {
                public final void onClick(View it) {
                    MediaGridAdapter.this.getListener().onItemClick(image, item);
                }
            });
            if (this.getConfig().getShowNumber()) {
                number.setVisibility(View.VISIBLE);
                number.setOnClickListener(new OnClickListener() {
                    public final void onClick(View it) {
                        String text;
                        if (MediaGridAdapter.this.getSelectedList().contains(item)) {
                            // Removal example: with A, B and C selected, tapping B removes index 1
                            // and size becomes 2. The loop then notifies only C, whose badge
                            // convert rebuilds as 2 instead of 3.
                            final int removedIndex = MediaGridAdapter.this.getSelectedList().indexOf(item);
                            MediaGridAdapter.this.getSelectedList().remove(removedIndex);
                            int size = MediaGridAdapter.this.getSelectedList().size();

                            // the items after the removed one get renumbered
                            for(int i = removedIndex; i < size; ++i) {
                                // Removing an item moves every later selection down one place, so
                                // those rows are passed to notifyItemChanged so their badges can be
                                // redrawn.
                                MediaGridAdapter.this.notifyItemChanged(MediaGridAdapter.this.getItemPosition(MediaGridAdapter.this.getSelectedList().get(i)));
                            }

                            // The tapped row's own badge is cleared directly here rather than
                            // through notifyItemChanged.
                            text = "";
                        } else {
                            int selectedCount = MediaGridAdapter.this.getSelectedList().size();
                            // All three listeners add by the same rule. Below maxSelect, the item
                            // is appended. When the list is full and maxSelect is not 1,
                            // onMaxSelectReached fires and the method returns with the list and
                            // views unchanged. When the list is full and maxSelect is 1, the new
                            // item replaces the old one. So with maxSelect 3 and three items
                            // selected, a fourth tap only reports, and with maxSelect 1 and one
                            // selected, a tap swaps. A maxSelect of 0 or less always takes the
                            // reporting branch.
                            if (selectedCount < MediaGridAdapter.this.getConfig().getMaxSelect()) {
                                MediaGridAdapter.this.getSelectedList().add(item);
                            } else if (MediaGridAdapter.this.getConfig().getMaxSelect() != 1) {
                                MediaGridAdapter.this.getListener().onMaxSelectReached();
                                return;
                            } else {
                                // single selection: the new item replaces the old one
                                int previousPosition = MediaGridAdapter.this.getItemPosition(MediaGridAdapter.this.getSelectedList().get(0));
                                // The old item's position is read before clear, because afterwards
                                // the list no longer holds it. get(0) has an element here, since
                                // this branch needs selectedCount to be at least 1.
                                MediaGridAdapter.this.getSelectedList().clear();
                                MediaGridAdapter.this.getSelectedList().add(item);
                                // Only the old row is notified, so it redraws unselected; the
                                // tapped row's badge or checkbox is set directly.
                                MediaGridAdapter.this.notifyItemChanged(previousPosition);
                            }

                            // Because add appends, the new size is the new item's 1-based place,
                            // which matches what convert would show; after a swap it is 1.
                            text = String.valueOf(MediaGridAdapter.this.getSelectedList().size());
                        }

                        number.setText(text);
                    }
                });
            } else {
                // Checkbox mode: the check area is the toggle, and the checkbox only shows the
                // state.
                checkBox.setVisibility(View.VISIBLE);
                checkArea.setVisibility(View.VISIBLE);
                checkArea.setOnClickListener(new OnClickListener() {
                    public final void onClick(View it) {
                        if (MediaGridAdapter.this.getSelectedList().contains(item)) {
                            final int removedIndex = MediaGridAdapter.this.getSelectedList().indexOf(item);
                            MediaGridAdapter.this.getSelectedList().remove(removedIndex);
                            int size = MediaGridAdapter.this.getSelectedList().size();

                            // the items after the removed one get renumbered
                            for(int i = removedIndex; i < size; ++i) {
                                MediaGridAdapter.this.notifyItemChanged(MediaGridAdapter.this.getItemPosition(MediaGridAdapter.this.getSelectedList().get(i)));
                            }

                            checkBox.setChecked(false);
                        } else {
                            int selectedCount = MediaGridAdapter.this.getSelectedList().size();
                            if (selectedCount < MediaGridAdapter.this.getConfig().getMaxSelect()) {
                                MediaGridAdapter.this.getSelectedList().add(item);
                            } else if (MediaGridAdapter.this.getConfig().getMaxSelect() != 1) {
                                MediaGridAdapter.this.getListener().onMaxSelectReached();
                                return;
                            } else {
                                // single selection: the new item replaces the old one
                                int previousPosition = MediaGridAdapter.this.getItemPosition(MediaGridAdapter.this.getSelectedList().get(0));
                                MediaGridAdapter.this.getSelectedList().clear();
                                MediaGridAdapter.this.getSelectedList().add(item);
                                MediaGridAdapter.this.notifyItemChanged(previousPosition);
                            }

                            checkBox.setChecked(true);
                        }
                    }
                });
            }
        } else {
            // Non-clickable mode shows the badge or the checkbox but gives neither its own
            // listener. The row tap below drives both, which is why this listener updates the
            // checkbox and the badge text together.
            if (this.getConfig().getShowNumber()) {
                number.setVisibility(View.VISIBLE);
            } else {
                checkBox.setVisibility(View.VISIBLE);
            }

            container.setOnClickListener(new OnClickListener() {
                public final void onClick(View it) {
                    String text;
                    if (MediaGridAdapter.this.getSelectedList().contains(item)) {
                        final int removedIndex = MediaGridAdapter.this.getSelectedList().indexOf(item);
                        MediaGridAdapter.this.getSelectedList().remove(removedIndex);
                        int size = MediaGridAdapter.this.getSelectedList().size();

                        // the items after the removed one get renumbered
                        for(int i = removedIndex; i < size; ++i) {
                            MediaGridAdapter.this.notifyItemChanged(MediaGridAdapter.this.getItemPosition(MediaGridAdapter.this.getSelectedList().get(i)));
                        }

                        checkBox.setChecked(false);
                        text = "";
                    } else {
                        int selectedCount = MediaGridAdapter.this.getSelectedList().size();
                        if (selectedCount < MediaGridAdapter.this.getConfig().getMaxSelect()) {
                            MediaGridAdapter.this.getSelectedList().add(item);
                        } else if (MediaGridAdapter.this.getConfig().getMaxSelect() != 1) {
                            MediaGridAdapter.this.getListener().onMaxSelectReached();
                            return;
                        } else {
                            // single selection: the new item replaces the old one
                            int previousPosition = MediaGridAdapter.this.getItemPosition(MediaGridAdapter.this.getSelectedList().get(0));
                            MediaGridAdapter.this.getSelectedList().clear();
                            MediaGridAdapter.this.getSelectedList().add(item);
                            MediaGridAdapter.this.notifyItemChanged(previousPosition);
                        }

                        checkBox.setChecked(true);
                        text = String.valueOf(MediaGridAdapter.this.getSelectedList().size());
                    }
                    number.setText(text);
                }
            });
        }

    }

    public MediaGridAdapter(SelectionConfig config, SelectionListener listener) {
        // PickerDefaults.itemLayout is the row layout in which convert looks up the view ids it
        // uses.
        super(config, listener, PickerDefaults.itemLayout);
        // Locale.CHINA fixes the formatting locale, so the date text does not change with the
        // device's locale.
        dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
    }
}
