/*
 * Carries one playable episode: ids, timestamps, description text and an optional generic payload.
 * As a Parcelable it can be passed between Android components. writeToParcel and readFromParcel
 * walk the same fixed field sequence, and CREATOR rebuilds instances through the Parcel
 * constructor, which delegates to readFromParcel.
 */
package com.torrato.zhi_dao.model.zhidao.play;

import android.os.Parcel;
import android.os.Parcelable;

public class Song<T> implements Parcelable {
    public int id;
    public String title;
    public int target_id;
    public String utime;
    public String ctime;
    public String desc;
    public String desc_url;
    public int duration;
    public int enterprise_id;
    public String poster;
    public String poster_new;
    public int album_id;
    public int catalog_id;
    public int try_see; // 是否允许试听 0：否 1：是
    public int sort;
    public int type;
    public int status;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * data is not part of the parcel, so an instance rebuilt through CREATOR has data null.
     */
    private T data;

    /**
     * Leaves every field at its default: ints 0, references null.
     */
    public Song() {
    }


    public Song(Parcel in) {
        // Delegating keeps the field order in one method.
        readFromParcel(in);

    }

    @Override
    public int describeContents() {

        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Writes 17 values in a fixed order, and duration goes out twice, in the 8th and 16th
        // slots. Any field added here needs a matching read at the same position.
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(utime);
        dest.writeString(ctime);
        dest.writeString(desc_url);
        dest.writeString(desc);
        dest.writeString(poster_new);
        dest.writeInt(duration);
        dest.writeInt(album_id);
        dest.writeInt(target_id);
        dest.writeInt(enterprise_id);
        dest.writeInt(type);
        dest.writeInt(catalog_id);
        dest.writeInt(try_see);
        dest.writeInt(sort);
        dest.writeInt(duration);
        dest.writeInt(status);

    }

    // 读取顺序必须与 writeToParcel 的写入顺序一致
    public void readFromParcel(Parcel in) {
        id = in.readInt();
        title = in.readString();
        utime = in.readString();
        ctime = in.readString();
        desc_url = in.readString();
        desc = in.readString();
        poster_new = in.readString();
        duration = in.readInt();
        album_id = in.readInt();
        target_id = in.readInt();
        enterprise_id = in.readInt();
        type = in.readInt();
        catalog_id = in.readInt();
        try_see = in.readInt();
        sort = in.readInt();
        // This reads the 16th written value and overwrites the duration read earlier.
        duration = in.readInt();
        status = in.readInt();
    }

    /**
     * Android finds this public static CREATOR field by name when unparceling. newArray returns an
     * array of nulls of the given size.
     */
    public static final Creator<Song> CREATOR = new Creator<Song>() {
        @Override
        public Song createFromParcel(Parcel in) {

            return new Song(in);
        }

        @Override
        public Song[] newArray(int size) {

            return new Song[size];
        }
    };

}
