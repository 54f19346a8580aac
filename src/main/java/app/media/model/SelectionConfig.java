/*
 * Carries every picker option between components as a Parcelable, from theme and colour values to
 * grid layout, selection limits and flags. The no-argument constructor sets the defaults, and the
 * with methods change single fields and return the same instance so calls can be chained.
 * writeToParcel and the Parcel constructor move the scalar fields in one fixed order: strings,
 * ints, and booleans as single bytes. MediaGridAdapter reads the result for tinting, for badge or
 * checkbox mode and for the selection limit. The two lists are not part of the parcel.
 */
package app.media.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import app.res.ColorIds;
import app.res.StyleIds;

import java.util.ArrayList;

public final class SelectionConfig implements Parcelable {
    public static final ConfigCreator CREATOR = new ConfigCreator();
    private String statusTheme;
    private int themeResId;
    private String directory;
    private int titleColor;
    private String previewText;
    private int checkStyle;
    /**
     * cropRatio and sortMode are not set in the no-argument constructor, so they start at 0.
     * tintEnabled and showNumber likewise start false, while clickable is set true.
     */
    private int cropRatio;
    private String saveDirectory;
    private int bgColor;
    private int bottomBarRes;
    private int sortMode;
    private int minSize;
    private int maxSize;
    private int textColor;
    private int buttonRes;
    private int toolbarRes;
    private int statusBarRes;
    private int itemSpacing;
    private int columnCount;
    private boolean tintEnabled;
    private boolean showNumber;
    private boolean clickable;
    private int tintRes;
    /**
     * tintColorRes starts equal to tintRes, which is ColorIds.tintColor. MediaGridAdapter tints
     * type 3 thumbnails only when tintColorRes differs from that value, and in this class only the
     * Parcel constructor can give it another one.
     */
    private int tintColorRes;
    private int minCount;
    /**
     * maxSelect defaults to 1, which puts MediaGridAdapter into single selection where a new tap
     * replaces the old item. A value below 1 makes every add attempt report onMaxSelectReached.
     */
    private int maxSelect;
    private int sizeLimit;
    private int requestCode;
    private String title;
    private int selectionMode;
    /**
     * Both lists are created once in the constructor and are final. Neither is written to the
     * parcel, so a config rebuilt from a parcel starts with both empty, and a SelectableAdapter
     * built from it starts with no selected items.
     */
    private final ArrayList<String> selectedPaths;
    private final ArrayList<MediaItem> selectedItems;
    private int pickerFlags;

    public final String getStatusTheme() {
        return this.statusTheme;
    }

    public final int getThemeResId() {
        return this.themeResId;
    }

    public final String getDirectory() {
        return this.directory;
    }

    public final int getTitleColor() {
        return this.titleColor;
    }

    public final String getPreviewText() {
        return this.previewText;
    }

    public final int getCheckStyle() {
        return this.checkStyle;
    }

    public final int getCropRatio() {
        return this.cropRatio;
    }

    public final String getSaveDirectory() {
        return this.saveDirectory;
    }

    public final void setSaveDirectory(String saveDirectory) {
        this.saveDirectory = saveDirectory;
    }

    public final int getBgColor() {
        return this.bgColor;
    }

    public final int getBottomBarRes() {
        return this.bottomBarRes;
    }

    public final int getSortMode() {
        return this.sortMode;
    }

    public final int getMinSize() {
        return this.minSize;
    }

    public final int getMaxSize() {
        return this.maxSize;
    }

    public final int getTextColor() {
        return this.textColor;
    }

    public final int getButtonRes() {
        return this.buttonRes;
    }

    public final int getToolbarRes() {
        return this.toolbarRes;
    }

    public final int getStatusBarRes() {
        return this.statusBarRes;
    }

    public final int getItemSpacing() {
        return this.itemSpacing;
    }

    public final int getColumnCount() {
        return this.columnCount;
    }

    public final void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public final boolean getTintEnabled() {
        return this.tintEnabled;
    }

    public final boolean getShowNumber() {
        return this.showNumber;
    }

    public final boolean getClickable() {
        return this.clickable;
    }

    public final int getTintRes() {
        return this.tintRes;
    }

    public final int getTintColorRes() {
        return this.tintColorRes;
    }

    public final int getMinCount() {
        return this.minCount;
    }

    public final int getMaxSelect() {
        return this.maxSelect;
    }

    public final int getSizeLimit() {
        return this.sizeLimit;
    }

    public final int getRequestCode() {
        return this.requestCode;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getSelectionMode() {
        return this.selectionMode;
    }

    public final ArrayList<String> getSelectedPaths() {
        return this.selectedPaths;
    }

    public final ArrayList<MediaItem> getSelectedItems() {
        return this.selectedItems;
    }

    public final int getPickerFlags() {
        return this.pickerFlags;
    }

    public final SelectionConfig withPickerFlags(int pickerFlags) {
        this.pickerFlags = pickerFlags;
        return this;
    }

    public final SelectionConfig withColumnCount(int columnCount) {
        this.columnCount = columnCount;
        return this;
    }

    /**
     * These methods set selectionMode only to 1, 2 or 3; any other value can arrive only from a
     * parcel.
     */
    public final SelectionConfig resetSelectionMode() {
        this.selectionMode = 1;
        return this;
    }

    public final SelectionConfig withSelectionModeTwo() {
        this.selectionMode = 2;
        return this;
    }

    public final SelectionConfig withSelectionModeThree() {
        this.selectionMode = 3;
        return this;
    }

    /**
     * withMaxSelect and withMinCount store any int as given, including 0 or negatives.
     */
    public final SelectionConfig withMaxSelect(int maxSelect) {
        this.maxSelect = maxSelect;
        return this;
    }

    public final SelectionConfig withMinCount(int minCount) {
        this.minCount = minCount;
        return this;
    }

    /**
     * this() runs first so the two final lists exist. Each read below must match the order in
     * writeToParcel: Parcel values carry no names, so a shift would put every later value into the
     * wrong field.
     */
    public SelectionConfig(Parcel parcel) {
        this();
        String value = parcel.readString();
        // A field written as a null string reads back as null, and the constructor replaces it
        // here with the default, Light or an empty string.
        this.statusTheme = value == null ? "Light" : value;
        this.themeResId = parcel.readInt();
        value = parcel.readString();
        this.directory = value == null ? "" : value;
        this.titleColor = parcel.readInt();
        value = parcel.readString();
        this.previewText = value == null ? "" : value;
        this.checkStyle = parcel.readInt();
        this.cropRatio = parcel.readInt();
        value = parcel.readString();
        this.saveDirectory = value == null ? "" : value;
        this.bgColor = parcel.readInt();
        this.bottomBarRes = parcel.readInt();
        this.sortMode = parcel.readInt();
        this.minSize = parcel.readInt();
        this.maxSize = parcel.readInt();
        this.textColor = parcel.readInt();
        this.buttonRes = parcel.readInt();
        this.toolbarRes = parcel.readInt();
        this.statusBarRes = parcel.readInt();
        this.itemSpacing = parcel.readInt();
        this.columnCount = parcel.readInt();
        // Booleans travel as one byte each: any non-zero byte reads as true, and writeToParcel
        // writes only 1 or 0.
        this.tintEnabled = parcel.readByte() != 0;
        this.showNumber = parcel.readByte() != 0;
        this.clickable = parcel.readByte() != 0;
        this.tintRes = parcel.readInt();
        this.tintColorRes = parcel.readInt();
        this.minCount = parcel.readInt();
        this.maxSelect = parcel.readInt();
        this.sizeLimit = parcel.readInt();
        this.requestCode = parcel.readInt();
        value = parcel.readString();
        this.title = value == null ? "" : value;
        this.selectionMode = parcel.readInt();
        this.pickerFlags = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Adding a field means adding a write here and a read at the same place in the Parcel
        // constructor.
        parcel.writeString(this.statusTheme);
        parcel.writeInt(this.themeResId);
        parcel.writeString(this.directory);
        parcel.writeInt(this.titleColor);
        parcel.writeString(this.previewText);
        parcel.writeInt(this.checkStyle);
        parcel.writeInt(this.cropRatio);
        parcel.writeString(this.saveDirectory);
        parcel.writeInt(this.bgColor);
        parcel.writeInt(this.bottomBarRes);
        parcel.writeInt(this.sortMode);
        parcel.writeInt(this.minSize);
        parcel.writeInt(this.maxSize);
        parcel.writeInt(this.textColor);
        parcel.writeInt(this.buttonRes);
        parcel.writeInt(this.toolbarRes);
        parcel.writeInt(this.statusBarRes);
        parcel.writeInt(this.itemSpacing);
        parcel.writeInt(this.columnCount);
        parcel.writeByte((byte)(this.tintEnabled ? 1 : 0));
        parcel.writeByte((byte)(this.showNumber ? 1 : 0));
        parcel.writeByte((byte)(this.clickable ? 1 : 0));
        parcel.writeInt(this.tintRes);
        parcel.writeInt(this.tintColorRes);
        parcel.writeInt(this.minCount);
        parcel.writeInt(this.maxSelect);
        parcel.writeInt(this.sizeLimit);
        parcel.writeInt(this.requestCode);
        parcel.writeString(this.title);
        parcel.writeInt(this.selectionMode);
        parcel.writeInt(this.pickerFlags);
    }

    public SelectionConfig() {
        this.statusTheme = "Light";
        this.themeResId = StyleIds.defaultTheme;
        this.directory = "";
        this.titleColor = ColorIds.titleColor;
        this.previewText = "";
        this.checkStyle = ColorIds.checkColor;
        this.saveDirectory = "";
        // Several defaults copy an earlier field, so these pairs start equal: bgColor takes
        // titleColor, toolbarRes and statusBarRes take buttonRes through a chain, and tintColorRes
        // takes tintRes.
        this.bgColor = this.titleColor;
        this.bottomBarRes = ColorIds.bottomBarColor;
        this.minSize = -1;
        // Color.parseColor turns the hex text into a packed ARGB int with full alpha, so textColor
        // holds a colour value itself.
        this.textColor = Color.parseColor("#666666");
        this.buttonRes = ColorIds.buttonColor;
        this.toolbarRes = this.buttonRes;
        this.statusBarRes = this.toolbarRes;
        this.itemSpacing = 24;
        this.columnCount = 3;
        this.clickable = true;
        this.tintRes = ColorIds.tintColor;
        this.tintColorRes = this.tintRes;
        this.minCount = 1;
        this.maxSelect = 1;
        this.sizeLimit = 1024;
        this.requestCode = -1;
        this.title = "";
        this.selectionMode = 1;
        this.selectedPaths = new ArrayList<String>();
        this.selectedItems = new ArrayList<MediaItem>();
        // pickerFlags starts at 4097 and changes only through withPickerFlags or a parcel.
        this.pickerFlags = 4097;
    }

    /**
     * This is the static CREATOR that Android's Parcelable mechanism looks up. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an array of the given size
     * filled with nulls.
     */
    public static final class ConfigCreator implements Parcelable.Creator<SelectionConfig> {
        private ConfigCreator() {
        }

        @Override
        public SelectionConfig createFromParcel(Parcel parcel) {
            return new SelectionConfig(parcel);
        }

        @Override
        public SelectionConfig[] newArray(int size) {
            return new SelectionConfig[size];
        }
    }
}
