/*
 * Declares two RxJava 1 Retrofit GET endpoints: one sends a WeChat subscription for push, and one
 * lists protocol versions.
 */
package com.belromex.library.provider;

import com.baidao.data.CommonResult;
import com.baidao.data.ProtocolInfo;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

public interface InfoArticleApi {

    /**
     * All five values go as query parameters. Retrofit leaves out any that is null.
     */
    @GET("api/v1/wechat/subscribe")
    Observable<CommonResult> subscribePush(@Query("registrationId") String registrationId, @Query("appCode") String appCode,
                                           @Query("templateId") String templateId, @Query("openId") String openId,
                                           @Query("username") String username);

    /**
     * Here serverId is a String, not an int, so callers pass it as text.
     */
    @GET("api/v1/protocol/version")
    Observable<CommonResult<List<ProtocolInfo>>> getProtocolVersion(@Query("serverId") String serverId);
}
