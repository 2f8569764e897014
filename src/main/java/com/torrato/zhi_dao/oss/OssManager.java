/*
 * Holds one process-wide OssService. initOSS builds an OSS client from an OssModel's endpoint and
 * credentials with fixed timeouts and retries, then replaces both the service and OssHelper's URL
 * prefix. getOssService returns that service, or null until initOSS has run.
 */
package com.torrato.zhi_dao.oss;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.torrato.zhi_dao.model.OssModel;

import org.droidparts.Injector;

public class OssManager {
    private static OssService ossService;

    public static void initOSS(OssModel ossModel) {

        MyCredentialProvider credentialProvider = new MyCredentialProvider(ossModel);

        ClientConfiguration conf = new ClientConfiguration();
        // Values are in milliseconds: 15 * 1000 gives 15000, which is 15 seconds.
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        // A failed request is retried up to two more times.
        conf.setMaxErrorRetry(2);

        OSSClient oss = new OSSClient(Injector.getApplicationContext(), ossModel.Endpoint, credentialProvider,
                conf);
        ossService = new OssService(oss, ossModel.BucketName);
        // Replaces the default bucket-based URL prefix in OssHelper with the host given by the
        // model.
        OssHelper.firstPath = ossModel.AliYunBackHost;
    }

    public static OssService getOssService() {
        if (null == ossService)
            return null;
        return ossService;
    }
}
