/*
 * Holds one receive result that ReceiveBroadcasts.sendStatus carries to the screen. The three
 * public constructors set either a bare code, a name with a size, or a name with an error, and the
 * fields left out stay null or 0.
 */
package com.solrovex.backup.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The outcome of receiving a file: 1 accepted, or an error code (-1 no file, -2 unreadable,
 * -3 copy failed, -4 unsupported, -5 bad zip), with the file's name and its size or error.
 */
public class ReceiveStatus implements Parcelable {

    public final int code;

    public final String name;

    public final long size;

    public final String error;

    public ReceiveStatus(int code) {
        this(code, null, 0, null);
    }

    public ReceiveStatus(int code, String name, long size) {
        this(code, name, size, null);
    }

    public ReceiveStatus(int code, String name, Exception error) {
        // Only the exception's text is kept, as a String that parcels directly; the exception must
        // not be null.
        this(code, name, 0, error.toString());
    }

    private ReceiveStatus(int code, String name, long size, String error) {
        this.code = code;
        this.name = name;
        this.size = size;
        this.error = error;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(name);
        dest.writeLong(size);
        dest.writeString(error);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReceiveStatus> CREATOR = new Creator<ReceiveStatus>() {
        @Override
        public ReceiveStatus createFromParcel(Parcel in) {
            // Reads the four fields in writeToParcel's order through the private constructor, so a
            // parcelled status keeps its size and error exactly as written.
            return new ReceiveStatus(in.readInt(), in.readString(), in.readLong(), in.readString());
        }

        @Override
        public ReceiveStatus[] newArray(int size) {
            return new ReceiveStatus[size];
        }
    };
}
