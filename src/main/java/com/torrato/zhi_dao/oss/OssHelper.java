/*
 * Builds upload folder prefixes under "upload/" and passes files to the service held by
 * OssManager, returning whatever that service returns. Most methods add the current member's id as
 * a folder, so they need a logged-in member. initOSS must have run first, because getOssService
 * returns null before that.
 */
package com.torrato.zhi_dao.oss;

import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.system.DatasStore;

import java.util.ArrayList;

public class OssHelper {
    public static final String firstUrl = "upload/";
    //设置成我们自己的bucket
    public static String bucket = BaseModel.bucket;
    public static final String endpoint = "https://oss-cn-beijing.aliyuncs.com";//bucket对应的OSS域名。

    public static final String stsServer = " http://" + BaseModel.HOSTIP + "/mobile/osstest/index";//获取STS鉴权参数的地址
    public static final String avatar = "avatar/";
    /**
     * This starts as a bucket host URL, but initOSS overwrites it with the model's AliYunBackHost.
     */
    public static String firstPath = "http://" + bucket + ".oss-cn-beijing.aliyuncs.com" + "/";

    public String getOssUrl(String avatarPath, String firstType) {
        // Example: firstType "img/" with member id 7 gives the folder "upload/img/7/". The
        // caller's type is concatenated as is, so it must end with its own slash.
        firstType = firstUrl + firstType + DatasStore.getCurMember().id + "/";
        String headerStr = OssManager.getOssService().ossUploads(avatarPath, firstType);
        return headerStr;
    }

    /**
     * Same prefix rule without the member folder, sent through ossUploadsOfBook.
     */
    public String getOssUrlNoID(String avatarPath, String firstType) {
        firstType = firstUrl + firstType;
        String headerStr = OssManager.getOssService().ossUploadsOfBook(avatarPath, firstType);
        return headerStr;
    }

    /**
     * Avatars go to the fixed folder "upload/avatar/", whoever is logged in.
     */
    public String getOssUrlAvatar(String avatarPath) {
        String headerStr = OssManager.getOssService().ossUploadsAllPath(avatarPath, firstUrl + avatar);
        return headerStr;
    }

    public String getOssUrl2(String avatarPath, String firstType) {
        firstType = firstUrl + firstType + DatasStore.getCurMember().id + "/";

        String headerStr = OssManager.getOssService().ossUploadsAllPath(avatarPath, firstType);
        return headerStr;
    }

    /**
     * List overload using the same member folder; the service returns one result list for the
     * batch.
     */
    public ArrayList<String> getOssUrl(ArrayList<String> avatarPath, String firstType) {
        firstType = firstUrl + firstType + DatasStore.getCurMember().id + "/";
        ArrayList<String> headerStr = OssManager.getOssService().ossUploads(avatarPath, firstType);
        return headerStr;
    }

    public ArrayList<String> getOssUrlShop(ArrayList<String> avatarPath, String firstType) {
        firstType = firstUrl + firstType + DatasStore.getCurMember().id + "/";
        ArrayList<String> headerStr = OssManager.getOssService().ossUploadsShop(avatarPath, firstType);
        return headerStr;
    }

    /**
     * Starts an asynchronous upload and returns at once with an empty string, so callers cannot
     * get the uploaded path from this result.
     */
    public String getAsyncOssUrl(String avatarPath, String firstType) {
        firstType = firstUrl + firstType + DatasStore.getCurMember().id + "/";
        String headerStr;
        OssManager.getOssService().ossAsyncUploads(avatarPath, firstType);
        headerStr = "";
        return headerStr;
    }


}
