package com.torrato.zhi_dao.db;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * One downloaded album: how many of its lessons are on the device and their total size. Stored
 * by DownloadBean_Table; one row per album_id.
 */
@Table(database = AppDatabase.class)
public class DownloadBean extends BaseModel implements Serializable {

    @PrimaryKey(autoincrement = true)
    public int id;

    @Column
    public int album_id;

    @Column
    public String title;

    /** Total size of the downloaded lessons, as a decimal number in text. */
    @Column
    public String size;

    @Column
    public String poster;

    @Column
    public String lecturer_name;

    @Column
    public int download_count;

    @Column
    public int type;

    @Column
    public int enterprise_id;

    /** Selection state in the download list (1 = checked); not stored. */
    public int check_status;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getLecturer_name() {
        return lecturer_name;
    }

    public void setLecturer_name(String lecturer_name) {
        this.lecturer_name = lecturer_name;
    }

    public int getDownload_count() {
        return download_count;
    }

    public void setDownload_count(int download_count) {
        this.download_count = download_count;
    }

    public void setAlbum_id(int album_id) {
        this.album_id = album_id;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setEnterprise_id(int enterprise_id) {
        this.enterprise_id = enterprise_id;
    }
}
