/*
 * Certificate with its completion state and the albums it covers: album_ids keeps the ids as one
 * string, while album_list holds parsed AlbumModel entries. complete_status, complete_image and
 * complete_time describe completion.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

import java.util.List;

public class CertificateDetailsModel extends BaseModel {

    public int id;
    public int sort;
    public int status;
    public int album_count;
    public String title;
    public String image;
    public String ctime;
    public String utime;
    public String album_ids;
    public int complete_status;
    public String complete_image;
    public String complete_time;
    public String desc;
    public List<AlbumModel> album_list;

}
