/*
 * Declares one RxJava 2 Retrofit GET endpoint that asks whether a product has been paid for.
 */
package com.belromex.library.provider;

import com.baidao.data.CommonResult;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PayApi {

    /**
     * The Boolean inside CommonResult carries the answer, and it may be null if the server leaves
     * it out.
     */
    @GET("api/v1/pay/status")
    Observable<CommonResult<Boolean>> queryPayStatus(@Query("appId") String appId, @Query("serverId") String serverId,
                                                     @Query("phone") String phone, @Query("productCode") String productCode);
}
