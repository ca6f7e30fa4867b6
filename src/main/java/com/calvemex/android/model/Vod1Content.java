/*
 * Carries a film, or a list of films, between screens as a Parcelable. The nested data list holds
 * more Vod1Content items, written and read recursively through the same CREATOR.
 */
package com.calvemex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A recommend or item-select answer: its films in data, each one a Vod1Content with id, name,
 * class id and picture.
 */
public class Vod1Content implements Parcelable {
    public int id;
    public int classid;
    public String name;
    public String pic;
    public List<Vod1Content> data = new ArrayList<>();

    public Vod1Content() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing one side without the
     * other shifts every later field.
     */
    protected Vod1Content(Parcel in) {
        id = in.readInt();
        classid = in.readInt();
        name = in.readString();
        pic = in.readString();
        // createTypedArrayList returns null when a null list was written, so data can be null
        // after unparceling even though the field starts as an empty list.
        data = in.createTypedArrayList(CREATOR);
    }

    public static final Creator<Vod1Content> CREATOR = new Creator<Vod1Content>() {
        @Override
        public Vod1Content createFromParcel(Parcel in) {
            return new Vod1Content(in);
        }

        @Override
        public Vod1Content[] newArray(int size) {
            return new Vod1Content[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(classid);
        dest.writeString(name);
        dest.writeString(pic);
        dest.writeTypedList(data);
    }
}
