/*
 * Describes one media entry (path, name, size, duration, modification time and a numeric type) and
 * moves it between Android components as a Parcelable. Two items are equal when their paths are
 * equal, so list lookups such as contains and indexOf treat entries with the same path as one
 * item.
 */
package app.media.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar

class MediaItem : Parcelable {

    var path: String = ""       // 路径
    var displayName: String = ""    // 名称
    var order: Int = 0    // 排序
    var index: Int = 0    // 编号
    var size: Long = 0    // 文件大小
    var sizeText: String = "0B"    // 文件大小格式
    var durationMs: Long = 0  // 播放时长，毫秒
    var durationText: String = "00:00"     // 播放时长，格式化后的mm:ss
    /**
     * Defaults to the time the object is created.
     */
    var dateModified: Long = Calendar.getInstance().timeInMillis // 媒体最后一次修改的日期
    var type: Int = 1 // 媒体类型,1:图片，2:视频，3:音频

    constructor()

    /**
     * Fields are read in exactly the order writeToParcel writes them; changing one side without
     * the other mixes up the fields. A null string is read back as an empty string.
     */
    internal constructor(parcel: Parcel) {
        this.path = parcel.readString() ?: ""
        this.displayName = parcel.readString() ?: ""
        this.order = parcel.readInt()
        this.index = parcel.readInt()
        this.size = parcel.readLong()
        this.sizeText = parcel.readString() ?: ""
        this.durationMs = parcel.readLong()
        this.durationText = parcel.readString() ?: ""
        this.dateModified = parcel.readLong()
        this.type = parcel.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only path is compared, so items that differ in any other field are still equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        return path == (other as MediaItem).path
    }

    /**
     * Hashes the path alone, which keeps it consistent with equals for hash-based collections.
     */
    override fun hashCode(): Int {
        return path.hashCode()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.path)
        dest.writeString(this.displayName)
        dest.writeInt(this.order)
        dest.writeInt(this.index)
        dest.writeLong(this.size)
        dest.writeString(this.sizeText)
        dest.writeLong(this.durationMs)
        dest.writeString(this.durationText)
        dest.writeLong(this.dateModified)
        dest.writeInt(this.type)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MediaItem> = object : Parcelable.Creator<MediaItem> {
            override fun createFromParcel(source: Parcel): MediaItem {
                return MediaItem(source)
            }

            override fun newArray(size: Int): Array<MediaItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
