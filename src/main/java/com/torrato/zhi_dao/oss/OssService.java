/*
 * Puts local files into one OSS bucket through the client given at construction. Each synchronous
 * method ends in the single-file ossUploads, which builds the key, blocks on putObject, and logs
 * and swallows client or service errors; the list and whole-URL forms wrap it, and ossAsyncUploads
 * sends one file without waiting.
 */
package com.torrato.zhi_dao.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.util.ArrayList;

import foundation.log.LogUtils;

/**
 * Uploads local files to the OSS bucket under a key prefix. The key is the prefix followed by
 * the file's name; the synchronous calls return the key, or null when the upload failed.
 */
public class OssService {

    private final OSSClient oss;
    private final String bucket;

    public OssService(OSSClient oss, String bucket) {
        this.oss = oss;
        this.bucket = bucket;
    }

    public String ossUploads(String localPath, String prefix) {
        // Only the file's name is kept: prefix "img/" and "/sdcard/a.jpg" give the key
        // "img/a.jpg", so two files with the same name map to the same key.
        String key = prefix + new File(localPath).getName();
        try {
            oss.putObject(new PutObjectRequest(bucket, key, localPath));
            return key;
        } catch (ClientException | ServiceException e) {
            LogUtils.e("OssService", e.getMessage());
            return null;
        }
    }

    public ArrayList<String> ossUploads(ArrayList<String> localPaths, String prefix) {
        ArrayList<String> keys = new ArrayList<>();
        for (String localPath : localPaths) {
            // One entry per path in input order, null where that upload failed, so keys.get(i)
            // answers localPaths.get(i).
            keys.add(ossUploads(localPath, prefix));
        }
        return keys;
    }

    public String ossUploadsOfBook(String localPath, String prefix) {
        return ossUploads(localPath, prefix);
    }

    /** Returns the uploaded object's whole URL. */
    public String ossUploadsAllPath(String localPath, String prefix) {
        String key = ossUploads(localPath, prefix);
        // A failed upload stays null rather than becoming a bare firstPath.
        return key == null ? null : OssHelper.firstPath + key;
    }

    public ArrayList<String> ossUploadsShop(ArrayList<String> localPaths, String prefix) {
        return ossUploads(localPaths, prefix);
    }

    public void ossAsyncUploads(String localPath, String prefix) {
        String key = prefix + new File(localPath).getName();
        // Returns at once; the outcome is only logged, so the caller learns of neither success nor
        // failure.
        oss.asyncPutObject(new PutObjectRequest(bucket, key, localPath), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtils.e("OssService", "uploaded " + request.getObjectKey());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                LogUtils.e("OssService", "upload failed " + request.getObjectKey());
            }
        });
    }
}
