/*
 * Declares Retrofit endpoints that ApiFactory.getOpenApi binds to the SAAS domain: an adviser
 * lookup by phone hash, a dictionary lookup, SMS sending and two client-info reports.
 * adviserMatchQuery returns an RxJava 2 Observable, while the rest return RxJava 1 rx.Observable.
 * The Retrofit instance therefore needs call adapters for both, and callers subscribe with the
 * matching library.
 */
package com.belromex.library.provider;

import com.baidao.data.AdviserMatchResult;
import com.baidao.data.CommonResult;
import com.baidao.data.DictKeyWrapper;
import com.baidao.data.Result;
import com.baidao.data.SmsTokenResult;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OpenApi {

    /**
     * Retrofit substitutes phoneMd5 into the path segment. String query values are left out of the
     * URL when null, while the int serverId is always sent.
     */
    @GET("android/openApi/v1.0/webox/resource/client/phone/{phoneMd5}")
    @Headers("signsecret:a")
    Observable<CommonResult<AdviserMatchResult>> adviserMatchQuery(
            @Path("phoneMd5") String phoneMd5,
            @Query("serverId") int serverId,
            @Query("reffer") String refer,
            @Query("activityId") String activityId,
            @Query("version") String version
    );

    /**
     * 字典 bidRefferMap
     */
    @GET("api/v1.0/bizdict/dict/key")
    rx.Observable<Result<DictKeyWrapper>> bidRefferMap(@Query("merchantCode") String merchantCode,
                                                    @Query("serverId") String serverId,
                                                    @Query("channel") String channel,
                                                    @Query("dictKey") String dictKey);


    /***
     * 短信发送
     */
    @POST("android/openApi/v1.0/message/sms/send")
    @Headers("signsecret:a")
    rx.Observable<SmsTokenResult> sendSmsCaptcha(@Body Object map);

    /**
     * The converter configured on the Retrofit instance serializes the body object, and the fixed
     * header is added to each request.
     */
    @POST("android/openApi/v1.0/market-extension/app-clientinfo/init")
    @Headers("signsecret:a")
    rx.Observable<CommonResult> sendAppClientInfo(@Body Object map);

    @POST("android/openApi/v1.0/market-extension/app-clientinfo/screenClick")
    @Headers("signsecret:a")
    rx.Observable<CommonResult> sendEnterStartPageEvent(@Body Object map);
}
