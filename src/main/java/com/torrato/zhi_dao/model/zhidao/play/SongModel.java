/*
 * Carries a lighter episode record than Song, with no description text or posters, plus an
 * optional generic payload. Like Song, it is a Parcelable whose read and write follow one fixed
 * sequence. Its layout differs from Song's, so a parcel written by one class cannot be read by the
 * other.
 */
package com.torrato.zhi_dao.model.zhidao.play;

import android.os.Parcel;
import android.os.Parcelable;

public class SongModel<T> implements Parcelable {

    public String title;
    public int id;
    public String utime;
    public String ctime;
    public String desc_url;
    public int duration;
    public int enterprise_id;
    public int album_id;
    public int target_id;
    public int catalog_id;
    public int try_see; // 是否允许试听 0：否 1：是
    public int sort;
    public int status;
    public int type;

    /**
     * data is not written to the parcel, so instances rebuilt through CREATOR have data null.
     */
    private T data;

    public SongModel() {

    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public SongModel(Parcel in) {

        // Uses the same read path as CREATOR, so both ways of unparceling agree.
        readFromParcel(in);

    }

    @Override
    public int describeContents() {

        // Zero means no file descriptors are flagged.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 15 values, with duration in the 6th and 14th slots. Song has desc and poster_new
        // ahead of duration and puts it 8th, which is why the two layouts are not interchangeable.
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(utime);
        dest.writeString(ctime);
        dest.writeString(desc_url);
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
        duration = in.readInt();
        album_id = in.readInt();
        target_id = in.readInt();
        enterprise_id = in.readInt();
        type = in.readInt();
        catalog_id = in.readInt();
        try_see = in.readInt();
        sort = in.readInt();
        // This matches the 14th written value and replaces the duration read at slot 6.
        duration = in.readInt();
        status = in.readInt();



    }

    /**
     * The unparceling machinery requires this exact field name. newArray returns a null-filled
     * array of the requested size.
     */
    public static final Creator<SongModel> CREATOR = new Creator<SongModel>() {
        @Override
        public SongModel createFromParcel(Parcel in) {

            return new SongModel(in);
        }

        @Override
        public SongModel[] newArray(int size) {

            return new SongModel[size];
        }
    };

}
