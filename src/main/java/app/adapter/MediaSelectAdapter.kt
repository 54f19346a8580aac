/*
 * Binds each row of a media picker grid: it loads a Glide thumbnail, or a tinted placeholder for
 * type 3 items, shows a duration for types 2 and 3, and wires up the selection controls. Selection
 * state lives in selectedList, which every row's click handler reads and changes. After a change,
 * handlers call notifyItemChanged on the rows whose shown number shifts. The config flags choose
 * one of three modes: clickable with a number button, clickable with a checkbox area, or tapping
 * the thumbnail itself.
 */
package app.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.graphics.drawable.GradientDrawable

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2

import app.R
import app.media.model.MediaItem
import app.media.model.SelectionConfig
import base.util.DensityUtils

class MediaSelectAdapter(config: SelectionConfig, listener: SelectionListener)
    : SelectableAdapter(config, listener, R.layout.picker_item_select_list) {

    /**
     * The row's adapter position is compared with checkedPosition below to choose the audio check
     * icon.
     */
    override fun convert(holder: BaseViewHolder, item: MediaItem) {
        val position = getItemPosition(item)
        val mediaView = holder.getView<QMUIRadiusImageView2>(R.id.img_view)

        when (item.type) {
            // audio has no thumbnail, only a tinted placeholder
            3 -> {
                // Cancels any pending or finished Glide load, so a recycled row does not keep
                // showing an earlier item's image.
                Glide.with(context).clear(mediaView)
                // The tint is applied only when the configured colour differs from the default
                // resource.
                if (config.tintColorRes != R.color.picker_tint_default) {
                    mediaView.setColorFilter(
                            ContextCompat.getColor(
                                    context,
                                    config.tintColorRes))
                }
            }
            else -> {
                // Removes a tint that a recycled row may still carry from an audio item.
                mediaView.clearColorFilter()
                Glide.with(context).load(item.path).into(mediaView)
            }
        }

        // video and audio show their duration
        when (item.type) {
            2, 3 -> {
                holder.setText(R.id.duration_text, item.durationText)
            }
            else -> {
                // The text is blanked so a recycled row does not show a stale duration.
                holder.setText(R.id.duration_text, "")
            }
        }

        val checkBox = holder.getView<CheckBox>(R.id.check_box)
        val clickArea = holder.getView<View>(R.id.click_area)
        val number = holder.getView<TextView>(R.id.number)
        val numberButton = holder.getView<TextView>(R.id.number2)

        val checkIcon = holder.getView<ImageView>(R.id.check_view)

        // Every control is first hidden, because rows are recycled; the mode branches below make
        // only the needed ones visible.
        checkBox.visibility = View.GONE
        clickArea.visibility = View.GONE
        checkBox.isChecked = selectedList.contains(item)
        number.visibility = View.GONE
        numberButton.visibility = View.GONE

        // Shows the 1-based place in the selection, or nothing if the item is not selected. For
        // example, index 2 is shown as "3".
        val textNumber = when (selectedList.indexOf(item)) {
            -1 -> ""
            else -> (selectedList.indexOf(item) + 1).toString()
        }
        number.text = textNumber
        numberButton.text = textNumber

        // This assumes the number view's background is a GradientDrawable; any other drawable
        // makes the cast throw. The stroke is 1dp wide in the configured tint.
        val drawable = number.background as GradientDrawable
        drawable.setStroke(DensityUtils.dp2px(context, 1), ContextCompat.getColor(context, config.tintRes))
        number.background = drawable

        if (item.type == 3) {
            checkIcon.visibility = View.VISIBLE
            checkIcon.setImageResource(
                    if (checkedPosition == position)
                        R.drawable.picker_file_checked
                    else
                        R.drawable.picker_file_unchecked)
        } else {
            checkIcon.visibility = View.GONE
        }

        //处理点击事件
        if (config.clickable) {
            // In clickable mode, a tap on the thumbnail goes to the listener instead of toggling
            // selection.
            mediaView.setOnClickListener { listener.onItemClick(mediaView, item) }

            if (config.showNumber) {
                numberButton.visibility = View.VISIBLE
                // Toggles selection. Items are matched by path through MediaItem.equals.
                numberButton.setOnClickListener {
                    if (selectedList.contains(item)) {
                        val selectedPosition = selectedList.indexOf(item)
                        selectedList.removeAt(selectedPosition)

                        // Later items move up one place, so their rows are rebound to show their
                        // new numbers. For example, removing B from [A, B, C] leaves [A, C], and
                        // only C's row is refreshed, which now shows "2".
                        for (i in selectedPosition until selectedList.size) {
                            notifyItemChanged(getItemPosition(selectedList[i]))
                        }
                        numberButton.text = ""
                    } else {
                        // If there is room, the item is appended. With a limit of 1, the old
                        // choice is replaced and its row refreshed. Otherwise the listener is told
                        // and nothing changes.
                        if (selectedList.size < config.maxSelect) {
                            selectedList.add(item)
                        } else if (config.maxSelect == 1) {
                            val previousPosition = getItemPosition(selectedList[0])
                            selectedList.clear()
                            selectedList.add(item)
                            notifyItemChanged(previousPosition)
                        } else {
                            listener.onMaxSelectReached()
                            return@setOnClickListener
                        }

                        // After an append, the list size equals this item's 1-based number.
                        numberButton.text = selectedList.size.toString()
                    }
                }
            } else {
                // This is the same toggle as above, but it drives a checkbox over a separate click
                // area.
                checkBox.visibility = View.VISIBLE
                clickArea.visibility = View.VISIBLE
                clickArea.setOnClickListener {
                    if (selectedList.contains(item)) {
                        val selectedPosition = selectedList.indexOf(item)
                        selectedList.removeAt(selectedPosition)

                        for (i in selectedPosition until selectedList.size) {
                            notifyItemChanged(getItemPosition(selectedList[i]))
                        }
                        checkBox.isChecked = false
                    } else {
                        if (selectedList.size < config.maxSelect) {
                            selectedList.add(item)
                        } else if (config.maxSelect == 1) {
                            val previousPosition = getItemPosition(selectedList[0])
                            selectedList.clear()
                            selectedList.add(item)
                            notifyItemChanged(previousPosition)
                        } else {
                            listener.onMaxSelectReached()
                            return@setOnClickListener
                        }

                        checkBox.isChecked = true
                    }
                }
            }
        } else {
            // In non-clickable mode, the number badge is shown only for selected rows, and tapping
            // the thumbnail toggles selection.
            if (config.showNumber) {

                if (selectedList.contains(item))
                    number.visibility = View.VISIBLE
                else
                    number.visibility = View.GONE
            } else {
                checkBox.visibility = View.VISIBLE
            }

            mediaView.setOnClickListener {
                if (selectedList.contains(item)) {
                    val selectedPosition = selectedList.indexOf(item)
                    selectedList.removeAt(selectedPosition)

                    for (i in selectedPosition until selectedList.size) {
                        notifyItemChanged(getItemPosition(selectedList[i]))
                    }

                    checkBox.isChecked = false
                    number.visibility = View.GONE
                } else {
                    // This row's views are updated in place here; only rows affected elsewhere are
                    // notified.
                    if (selectedList.size < config.maxSelect) {
                        selectedList.add(item)
                        checkBox.isChecked = true
                        number.text = selectedList.size.toString()

                        if (config.showNumber)
                            number.visibility = View.VISIBLE
                    } else if (config.maxSelect == 1) {
                        val previousPosition = getItemPosition(selectedList[0])

                        selectedList.clear()
                        selectedList.add(item)
                        notifyItemChanged(previousPosition)

                        checkBox.isChecked = true
                        number.text = selectedList.size.toString()

                        if (config.showNumber)
                            number.visibility = View.VISIBLE
                    } else {
                        // Nothing follows, so unlike the other handlers this one needs no early
                        // return.
                        listener.onMaxSelectReached()
                    }
                }
            }
        }
    }
}
