/*
 * Describes one shared file, its uri, display name and size, and travels inside intents and local
 * broadcasts as a Parcelable.
 */
package com.solrovex.backup.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A file shared to the app: its uri, display name and size.
 */
public class FileInfo implements Parcelable {

    public final Uri uri;

    public final String name;

    public final long size;

    public FileInfo(Uri uri, String name, long size) {
        this.uri = uri;
        this.name = name;
        this.size = size;
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them, uri then name then size;
     * changing one order without the other breaks unparcelling.
     */
    private FileInfo(Parcel in) {
        this(Uri.CREATOR.createFromParcel(in), in.readString(), in.readLong());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The uri must not be null, since it writes itself into the parcel.
        uri.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeLong(size);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FileInfo> CREATOR = new Creator<FileInfo>() {
        @Override
        public FileInfo createFromParcel(Parcel in) {
            return new FileInfo(in);
        }

        @Override
        public FileInfo[] newArray(int size) {
            return new FileInfo[size];
        }
    };
}
