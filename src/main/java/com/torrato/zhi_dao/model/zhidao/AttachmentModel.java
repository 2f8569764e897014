/*
 * An uploaded file record: original and saved names, save path, url, extension, mime type, size,
 * md5 and sha1 digests, and create, update and delete times held as integers.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

public class AttachmentModel extends BaseModel {


    public int admin_user_id = 0;
    public int user_id = 0;
    public String original_name = "";
    public String save_name = "";
    public String save_path = "";
    public String url = "";
    public String extension = "";
    public String mime = "";
    public int size = 0;
    public String md5 = "";
    public String sha1 = "";
    public int create_time = 0;
    public int update_time = 0;
    public int delete_time = 0;

}
