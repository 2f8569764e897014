/*
 * Joins a training task to one album, with a sort position and status, all starting at zero.
 */
package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.model.BaseModel;

/**
 * 培训关联专辑
 */

public class EnterpriseTaskTrainAlbumModel extends BaseModel {
    public int id = 0;
    public int task_id = 0;
    public int album_id = 0;
    public int sort = 0;
    public int status = 0;
}
