/*
 * Retrofit endpoints for feedback: a multipart attachment upload and a form-encoded feedback post,
 * both returned as RxJava observables.
 */
package com.belromex.library.provider;

import com.baidao.data.javabean.FeedBackResult;
import com.baidao.data.javabean.UploadResult;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

public interface FeedbackApi {

    /**
     * Four text parts describe the file (size, name, md5 and source), and the last part carries
     * the file itself. The answer comes back as an UploadResult with a filename field.
     */
    @Multipart
    @POST("api/v1/attachment/upload")
    Observable<UploadResult> uploadFeedbackImg(@Part("filesize") RequestBody filesize, @Part("filename") RequestBody filename,
                                               @Part("md5") RequestBody md5, @Part("source") RequestBody source,
                                               @Part MultipartBody.Part attachment);

    /**
     * Sends twenty form fields, all as strings, so callers convert values such as the timestamp
     * themselves; Retrofit skips any field whose value is null. The answer is a FeedBackResult,
     * whose errmsg field sits beside the common code and msg.
     */
    @FormUrlEncoded
    @POST("api/v1/feedback")
    Observable<FeedBackResult> sendFeedback(@Field("platform") String platform, @Field("userToken") String userToken,
                                            @Field("userType") String userType, @Field("content") String content,
                                            @Field("title") String title, @Field("category") String category,
                                            @Field("bundleId") String bundleId, @Field("version") String version,
                                            @Field("timestamp") String timestamp, @Field("uuid") String uuid,
                                            @Field("jailbreak") String jailbreak, @Field("attachment") String attachment,
                                            @Field("contract") String contract, @Field("location") String location,
                                            @Field("ip") String ip, @Field("onNet") String onNet,
                                            @Field("appName") String appName, @Field("sign") String sign,
                                            @Field("systemModel") String systemModel, @Field("systemVersion") String systemVersion);
}
