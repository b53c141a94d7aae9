package com.main.youBuy.oss;

/**
 * The upload policy from common/policy: the key pair, the upload host and the bucket.
 */
public class OssUpBean {
    private String accessKeyId;
    private String accessKeySecret;
    private String host;
    private String bucketName;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getHost() {
        return host;
    }

    public String getBucketName() {
        return bucketName;
    }
}
