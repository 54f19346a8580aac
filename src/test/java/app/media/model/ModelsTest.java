/*
 * Robolectric tests of the picker models: MediaItem equality and hashing by path, and that
 * MediaItem, PathInfo and SelectionConfig keep their fields when written to and read from a
 * Parcel. roundTrip writes the value, rewinds, reads a copy through the type's CREATOR and
 * recycles the parcel.
 */
package app.media.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.R;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Without rewinding, createFromParcel would start reading at the end of the written data.
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void mediaItemIsEqualByPathAndSurvivesAParcel() {
        MediaItem item = new MediaItem();
        item.setPath("/sdcard/a.mp3");
        item.setDisplayName("a.mp3");
        item.setSize(2048);
        item.setDurationText("01:30");
        item.setType(3);
        MediaItem samePath = new MediaItem();
        samePath.setPath("/sdcard/a.mp3");
        MediaItem otherPath = new MediaItem();
        otherPath.setPath("/sdcard/b.mp3");
        // samePath has no other field set, so equality and hashCode here depend on the path alone.
        assertEquals(item, samePath);
        assertEquals(item.hashCode(), samePath.hashCode());
        assertNotEquals(item, otherPath);

        MediaItem copy = roundTrip(item, MediaItem.CREATOR);
        assertEquals("a.mp3", copy.getDisplayName());
        assertEquals(2048, copy.getSize());
        assertEquals("01:30", copy.getDurationText());
        assertEquals(3, copy.getType());
        assertEquals(item.getDateModified(), copy.getDateModified());
    }

    @Test
    public void pathInfoSurvivesAParcel() {
        PathInfo copy = roundTrip(new PathInfo().withPath("/sdcard/b.jpg").withStatusTheme("Dark"), PathInfo.CREATOR);
        assertEquals("/sdcard/b.jpg", copy.getPath());
        assertEquals("Dark", copy.getStatusTheme());
        // cutPath was never set, yet comes back as an empty string.
        assertEquals("", copy.getCutPath());
    }

    @Test
    public void selectionConfigDefaultsChainAndParcelWithoutTheSelection() {
        SelectionConfig config = new SelectionConfig();
        // Defaults: the title colour equals the background colour, and the button resource equals
        // the status bar resource.
        assertEquals(R.style.PickerTheme, config.getThemeResId());
        assertEquals(R.color.picker_tint_default, config.getTintColorRes());
        assertEquals(config.getTitleColor(), config.getBgColor());
        assertEquals(config.getButtonRes(), config.getStatusBarRes());
        assertEquals(1, config.getMaxSelect());
        assertTrue(config.getClickable());

        // Each with-method returns the config, so the calls chain; withSelectionModeThree yields
        // selection mode 3.
        config.withMaxSelect(9).withColumnCount(4).withSelectionModeThree().withPickerFlags(7).withMinCount(2);
        config.setSaveDirectory("/sdcard/out");
        config.getSelectedPaths().add("/sdcard/a.jpg");
        config.getSelectedItems().add(new MediaItem());
        // The copy keeps the settings but not the selection: the path and item added before
        // parcelling come back as empty lists.
        SelectionConfig copy = roundTrip(config, SelectionConfig.CREATOR);

        assertEquals(9, copy.getMaxSelect());
        assertEquals(4, copy.getColumnCount());
        assertEquals(3, copy.getSelectionMode());
        assertEquals(7, copy.getPickerFlags());
        assertEquals(2, copy.getMinCount());
        assertEquals("/sdcard/out", copy.getSaveDirectory());
        assertEquals(config.getTextColor(), copy.getTextColor());
        assertEquals(config.getTintRes(), copy.getTintRes());
        assertTrue(copy.getClickable());
        assertTrue(copy.getSelectedPaths().isEmpty());
        assertTrue(copy.getSelectedItems().isEmpty());
    }
}
