/*
 * Builds a signed browser-form upload for the object store and posts it with the app's shared
 * OkHttp client. uploadFile makes a unique object key, writes a one-hour policy limited to the
 * configured bucket, signs it with HMAC-SHA1 under the stored key secret, and sends key, access
 * key id, policy, signature and file as one multipart form. The upload values in
 * YouNongApplication must be filled before the first call, because each call reads them.
 */
package com.main.youBuy.oss;

import android.content.Context;
import android.util.Base64;

import com.main.youBuy.YouNongApplication;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a local file to the object store with the policy that MainActivity fetched from
 * common/policy (YouNongApplication.ALIYUN_*), through the store's browser-upload form. The
 * listener is called on the main thread.
 */
public class OssManager {

    /**
     * One shared instance, created on first use by getInstance.
     */
    private static OssManager instance;

    public interface OnFileUploadListener {
        void onSuccess(String url);

        void onError(String message);
    }

    public static synchronized OssManager getInstance() {
        if (instance == null) {
            instance = new OssManager();
        }
        return instance;
    }

    /**
     * isHead puts the object under "head/" (a member's picture), otherwise under "image/". On a 2xx
     * reply the stored file's URL (host + object name) goes to onSuccess.
     */
    public void uploadFile(Context context, boolean isHead, String localPath, final OnFileUploadListener listener) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        File file = new File(localPath);
        String host = YouNongApplication.ALIYUN_END_POINT;
        // The base URL is made to end in a slash so that url + key below is the stored object's
        // address; a host "h" becomes "h/", and a host already ending in "/" is kept as it is.
        final String url = host.endsWith("/") ? host : host + "/";
        // The millisecond time in front of the file name keeps two uploads of the same file name
        // apart, e.g. "image/" + millis + "a.jpg".
        final String key = (isHead ? "head/" : "image/") + System.currentTimeMillis() + file.getName();
        String policy;
        String signature;
        try {
            // The policy's expiration must be an ISO-8601 UTC time, so the format is pinned to UTC
            // and to US digits.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Expiration is one hour (3600 × 1000 ms) from now; the only condition ties the upload
            // to the configured bucket.
            String json = "{\"expiration\":\"" + format.format(new Date(System.currentTimeMillis() + 3600 * 1000L))
                    + "\",\"conditions\":[{\"bucket\":\"" + YouNongApplication.ALIYUN_BUCKET + "\"}]}";
            // NO_WRAP keeps the Base64 on one line, so the signed string is byte for byte the
            // policy field that is sent.
            policy = Base64.encodeToString(json.getBytes("utf-8"), Base64.NO_WRAP);
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(YouNongApplication.ALIYUN_ACCESS_KEY_SECRET.getBytes("utf-8"), "HmacSHA1"));
            // The signature is the HMAC-SHA1 of the Base64 policy text, not of the raw JSON, keyed
            // with the secret's UTF-8 bytes.
            signature = Base64.encodeToString(mac.doFinal(policy.getBytes("utf-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            // On this path onError runs at once on the calling thread, and no request is sent.
            listener.onError("图片上传失败");
            return;
        }
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("key", key)
                .addFormDataPart("OSSAccessKeyId", YouNongApplication.ALIYUN_ACCESS_KEY_ID)
                .addFormDataPart("policy", policy)
                .addFormDataPart("Signature", signature)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        // enqueue runs the call on OkHttp's worker threads, so both outcomes are handed to the
        // main thread with runOnMain before the listener is called.
        utils.getOkHttpClient().newCall(new Request.Builder().url(url).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                utils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError("图片上传失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Only the status is needed; the response is closed at once to free its
                // connection, and the result is copied into a final for the posted Runnable.
                final boolean ok = response.isSuccessful();
                response.close();
                utils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            // url + key is the address of the object just stored.
                            listener.onSuccess(url + key);
                        } else {
                            listener.onError("图片上传失败");
                        }
                    }
                });
            }
        });
    }
}
