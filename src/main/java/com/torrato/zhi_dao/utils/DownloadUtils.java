/*
 * Builds download tags of the form zhidao-<album_id>-<id>.<ext> for two model types. Each returns
 * an empty string when no tag can be built.
 */
package com.torrato.zhi_dao.utils;

import com.torrato.zhi_dao.model.zhidao.AlbumItemModel;
import com.torrato.zhi_dao.model.zhidao.AlbumModel;

public class DownloadUtils {

    /**
     * 添加download 使用
     *
     * @param model
     * @return
     */
    public static String createTag(AlbumModel model) {
        // The extension follows play_link: for album_id 3 and id 7, a link ending in .mp3 gives
        // zhidao-3-7.mp3 and any other link gives zhidao-3-7.mp4. A null model or link gives "".
        if (model != null && model.play_link != null) {
            if (model.play_link.endsWith(".mp3")) {
                return "zhidao-" + model.album_id + "-" + model.id + ".mp3";
            } else {
                return "zhidao-" + model.album_id + "-" + model.id + ".mp4";
            }
        } else {
            return "";
        }
    }

    public static String createTag(AlbumItemModel model) {
        if (model == null) {
            return "";
        } else {
            // Here the type field decides instead: type 1 gives .mp4 and every other type gives
            // .mp3.
            if (model.type == 1) {
                return "zhidao-" + model.album_id + "-" + model.id + ".mp4";
            } else {
                return "zhidao-" + model.album_id + "-" + model.id + ".mp3";
            }
        }
    }
}
