/*
 * Supplies OSS credentials taken from the OssModel passed to the constructor, wrapping its key id,
 * secret, security token and expiration into a federation token.
 */
package com.torrato.zhi_dao.oss;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.torrato.zhi_dao.model.OssModel;

public class MyCredentialProvider extends OSSFederationCredentialProvider {
    OssModel ossModel;

    public MyCredentialProvider(OssModel _ossModel) {
        ossModel = _ossModel;
    }

    @Override
    public OSSFederationToken getFederationToken() {
        // Every call rebuilds the token from the same model fields, so the expiration only changes
        // when initOSS creates a new provider.
        OSSFederationToken ossFederationToken = new OSSFederationToken(ossModel.AccessKeyId, ossModel.AccessKeySecret, ossModel.SecurityToken, ossModel.Expiration);
        return ossFederationToken;
    }
}
