/*
 * Robolectric tests of the two SelectableAdapter implementations, MediaGridAdapter and
 * MediaSelectAdapter, driven by clicks on the views of a RecyclerView inside a set-up activity.
 * show() builds three items of one type, a fresh adapter and a fresh list for each pass; view()
 * idles the main looper so pending layout has run before it reads a holder by position. The
 * h2000dp qualifier makes the screen 2000dp tall, which leaves room for all three rows. Each test
 * loops over both adapters.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.R;
import app.media.model.MediaItem;
import app.media.model.SelectionConfig;

/**
 * Each case runs on both adapters, each shown in a RecyclerView.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MediaAdaptersTest {
    /**
     * Counts onMaxSelectReached calls; show() resets it so that each adapter pass starts from 0.
     */
    private int limitReached;
    private final SelectionListener listener = new SelectionListener() {
        @Override
        public void onItemClick(View view, MediaItem item) {
        }

        @Override
        public void onMaxSelectReached() {
            limitReached++;
        }
    };
    /**
     * Kept so assertions compare against the same MediaItem objects the adapter holds; setList
     * receives a new list containing these items.
     */
    private final List<MediaItem> items = new ArrayList<>();
    private SelectableAdapter adapter;
    private RecyclerView list;

    /**
     * showNumber has no setter; a caller gets it from a parcelled config.
     */
    private static SelectionConfig config(boolean showNumber, int maxSelect) throws Exception {
        SelectionConfig config = new SelectionConfig().withMaxSelect(maxSelect);
        // The private field is written directly; the name must match SelectionConfig's field, or
        // getDeclaredField throws NoSuchFieldException.
        Field field = SelectionConfig.class.getDeclaredField("showNumber");
        field.setAccessible(true);
        field.setBoolean(config, showNumber);
        return config;
    }

    private void show(boolean grid, SelectionConfig config, int type) {
        limitReached = 0;
        items.clear();
        // Paths differ (/media/0, /media/1, /media/2), and ModelsTest shows MediaItem equality
        // goes by path, so the three items stay distinct.
        for (int i = 0; i < 3; i++) {
            MediaItem item = new MediaItem();
            item.setPath("/media/" + i);
            item.setType(type);
            items.add(item);
        }
        adapter = grid ? new MediaGridAdapter(config, listener) : new MediaSelectAdapter(config, listener);
        // A new activity for each pass; the list becomes its content view so it is attached and
        // laid out.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        adapter.setList(new ArrayList<>(items));
        activity.setContentView(list);
    }

    private <T extends View> T view(int position, int id) {
        // Runs the pending layout and posted updates, so holders exist and show their latest bind.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private void tap(int position, int id) {
        view(position, id).performClick();
    }

    private boolean checked(int position) {
        return this.<CheckBox>view(position, R.id.check_box).isChecked();
    }

    /**
     * click_area toggles the check box, and a second tap on the same item leaves the selection
     * empty.
     */
    @Test
    public void checkboxTapSelectsAndSecondTapDeselects() throws Exception {
        for (boolean grid : new boolean[]{true, false}) {
            show(grid, config(false, 3), 1);
            tap(0, R.id.click_area);
            assertTrue(checked(0));
            assertEquals(Arrays.asList(items.get(0)), adapter.getSelectedItems());
            tap(0, R.id.click_area);
            assertFalse(checked(0));
            assertEquals(0, adapter.getSelectedCount());
        }
    }

    @Test
    public void numberBadgesCountUpAndRenumberAfterARemoval() throws Exception {
        for (boolean grid : new boolean[]{true, false}) {
            show(grid, config(true, 3), 1);
            // The list adapter shows its badge in number2 rather than number.
            int badge = grid ? R.id.number : R.id.number2;
            for (int i = 0; i < 3; i++) {
                tap(i, badge);
                assertEquals(String.valueOf(i + 1), this.<TextView>view(i, badge).getText().toString());
            }
            // Deselecting the first pick clears its badge and moves the later picks down: 2
            // becomes 1 and 3 becomes 2.
            tap(0, badge);
            assertEquals("", this.<TextView>view(0, badge).getText().toString());
            assertEquals("1", this.<TextView>view(1, badge).getText().toString());
            assertEquals("2", this.<TextView>view(2, badge).getText().toString());
        }
    }

    /**
     * With maxSelect 2 the third tap reports the limit exactly once and leaves the first two
     * picks, in tap order.
     */
    @Test
    public void tapPastTheLimitCallsBackAndChangesNothing() throws Exception {
        for (boolean grid : new boolean[]{true, false}) {
            show(grid, config(false, 2), 1);
            tap(0, R.id.click_area);
            tap(1, R.id.click_area);
            tap(2, R.id.click_area);
            assertEquals(1, limitReached);
            assertEquals(items.subList(0, 2), adapter.getSelectedItems());
            assertFalse(checked(2));
        }
    }

    /**
     * maxSelect 1 acts as single choice: the second tap swaps the pick and is not reported as over
     * the limit.
     */
    @Test
    public void singleSelectReplacesThePreviousPick() throws Exception {
        for (boolean grid : new boolean[]{true, false}) {
            show(grid, config(false, 1), 1);
            tap(0, R.id.click_area);
            tap(1, R.id.click_area);
            assertEquals(Arrays.asList(items.get(1)), adapter.getSelectedItems());
            assertFalse(checked(0));
            assertTrue(checked(1));
            assertEquals(0, limitReached);
        }
    }

    @Test
    public void reboundHolderDropsTheOldThumbnailAndTint() throws Exception {
        for (boolean grid : new boolean[]{true, false}) {
            SelectionConfig config = config(false, 3);
            Field tint = SelectionConfig.class.getDeclaredField("tintColorRes");
            tint.setAccessible(true);
            // Gives the config a tint resource so that applying and clearing the tint can be seen
            // on the image.
            tint.setInt(config, R.color.picker_title);
            show(grid, config, 1);
            ImageView image = view(0, R.id.img_view);
            BaseViewHolder holder = (BaseViewHolder) list.findViewHolderForAdapterPosition(0);
            image.setImageDrawable(new ColorDrawable(Color.RED));

            // The same holder is rebound directly: as type 3 it must lose the old drawable and
            // gain the tint, and back as type 1 it must lose the tint, so a reused holder keeps
            // nothing from its last item.
            items.get(0).setType(3);
            adapter.onBindViewHolder(holder, 0);
            assertNull(image.getDrawable());
            assertNotNull(image.getColorFilter());
            items.get(0).setType(1);
            adapter.onBindViewHolder(holder, 0);
            assertNull(image.getColorFilter());
        }
    }

    @Test
    public void audioIconFollowsTheCheckedPosition() throws Exception {
        for (boolean grid : new boolean[]{true, false}) {
            // Type 3 items in single-choice mode show a check icon on every row.
            show(grid, config(false, 1), 3);
            // Moving the checked position from 1 to 2 leaves only row 2 with the checked drawable;
            // getCreatedFromResId tells which resource each icon came from.
            adapter.setCheckedPosition(1);
            adapter.setCheckedPosition(2);
            assertEquals(2, adapter.getCurrentPosition());
            int[] expected = {R.drawable.picker_file_unchecked, R.drawable.picker_file_unchecked,
                    R.drawable.picker_file_checked};
            for (int i = 0; i < 3; i++) {
                ImageView icon = view(i, R.id.check_view);
                assertEquals(View.VISIBLE, icon.getVisibility());
                assertEquals(expected[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            }
        }
    }
}
