/*
 * A small Parcelable value holding a status theme name, a path and a cut path, with chainable
 * setters for the first two. writeToParcel writes the three strings in that order, and the Parcel
 * constructor reads them back in the same order. Any null read is replaced with the no-argument
 * defaults: Light, or an empty string.
 */
package app.media.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class PathInfo implements Parcelable {
    public static final PathInfoCreator CREATOR = new PathInfoCreator();
    private String statusTheme;
    private String path;
    /**
     * Only the Parcel constructor can give this field a value other than an empty string.
     */
    private String cutPath;

    public final String getStatusTheme() {
        return this.statusTheme;
    }

    public final String getPath() {
        return this.path;
    }

    public final String getCutPath() {
        return this.cutPath;
    }

    /**
     * withPath and withStatusTheme change this instance and return it so calls can be chained; a
     * null argument is stored as given.
     */
    public final PathInfo withPath(String path) {
        this.path = path;
        return this;
    }

    public final PathInfo withStatusTheme(String statusTheme) {
        this.statusTheme = statusTheme;
        return this;
    }

    public PathInfo() {
        this.statusTheme = "Light";
        this.path = "";
        this.cutPath = "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.statusTheme);
        parcel.writeString(this.path);
        parcel.writeString(this.cutPath);
    }

    public PathInfo(Parcel parcel) {
        this();
        String theme = parcel.readString();
        this.statusTheme = theme == null ? "Light" : theme;
        String readPath = parcel.readString();
        this.path = readPath == null ? "" : readPath;
        String readCutPath = parcel.readString();
        this.cutPath = readCutPath != null ? readCutPath : "";
    }

    public static final class PathInfoCreator implements Parcelable.Creator<PathInfo> {
        private PathInfoCreator() {
        }

        @Override
        public PathInfo createFromParcel(Parcel parcel) {
            return new PathInfo(parcel);
        }

        @Override
        public PathInfo[] newArray(int size) {
            return new PathInfo[size];
        }
    }
}
