/*
 * Holds temporary storage access credentials, an expiration, a bucket name and two host values,
 * all as strings.
 */
package com.torrato.zhi_dao.model;

public class OssModel extends BaseModel {

    public String AccessKeyId;
    public String AccessKeySecret;
    public String Expiration;
    public String SecurityToken;
    public String BucketName;
    public String Endpoint;
    public String AliYunBackHost;

}
