/*
 * Declares two Retrofit GET endpoints that send the device's identifiers and the app's details to
 * the server as query parameters. Each returns an RxJava 1 Observable of the shared result
 * wrapper, and no request goes out until that Observable is subscribed.
 */
package com.belromex.library.provider;

import com.baidao.data.CommonResult;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

public interface HomeStarApi {

    /**
     * Every argument becomes a query parameter of the same name. Retrofit leaves out a parameter
     * whose value is null, but serverId is a primitive int and is always sent.
     */
    @GET("api/v1/mini/callback")
    Observable<CommonResult> jumpMiniCallBack(@Query("imei") String imei, @Query("imeis") String imeis,
                                              @Query("mac") String mac, @Query("androidId") String androidId,
                                              @Query("serverId") int serverId, @Query("appName") String appName,
                                              @Query("appId") String appId, @Query("channel") String channel,
                                              @Query("ip") String ip, @Query("phone") String phone);

    /**
     * Takes the same parameters as the call above, with sid and reffer instead of ip. The query
     * key is spelled reffer, and renaming it changes what the request sends.
     */
    @GET("api/v1/tt/callback")
    Observable<CommonResult> ttCallback(@Query("imei") String imei, @Query("imeis") String imeis,
                                        @Query("mac") String mac, @Query("androidId") String androidId,
                                        @Query("serverId") int serverId, @Query("appName") String appName,
                                        @Query("appId") String appId, @Query("channel") String channel,
                                        @Query("sid") String sid, @Query("reffer") String reffer,
                                        @Query("phone") String phone);
}
