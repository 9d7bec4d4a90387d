/*
 * Declares three RxJava 1 Retrofit GET endpoints, for banners, share-card details and app
 * configuration. Each returns its data inside CommonResult, and each request starts only when its
 * Observable is subscribed.
 */
package com.belromex.library.provider;

import com.baidao.data.AppConfigInfo;
import com.baidao.data.CommonResult;
import com.baidao.data.ShareCardInfo;
import com.baidao.data.banner.AdBannerWrapper;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

public interface SEOInfo {

    /**
     * Here serverId is a primitive int, so it is always sent; seat and os are left out when null.
     */
    @GET("api/v1/banner")
    Observable<CommonResult<AdBannerWrapper>> queryBanners(@Query("serverId") int serverId, @Query("seat") String seat,
                                                           @Query("os") String os);

    /**
     * Fetches one card by its numeric id.
     */
    @GET("api/v1/share/card")
    Observable<CommonResult<ShareCardInfo>> getShareCardInfo(@Query("cardId") int cardId);

    /**
     * Both appId and appVersion are sent, as an int and a String.
     */
    @GET("api/v1/app/config")
    Observable<CommonResult<AppConfigInfo>> getAppConfig(@Query("appId") int appId, @Query("appVersion") String appVersion,
                                                         @Query("pageKey") String pageKey, @Query("channelId") String channelId);
}
