/*
 * Declares one RxJava 1 Retrofit call that posts columnCode and code as a form-encoded body.
 * Retrofit needs the @FormUrlEncoded annotation for @Field parameters.
 */
package com.belromex.library.provider;

import com.baidao.data.CustomResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The result comes back as CustomResult, not as the CommonResult used by the other interfaces.
 */
public interface StockAiApi {

    @FormUrlEncoded
    @POST("api/v1/column/unlock")
    Observable<CustomResult> unlock(@Field("columnCode") String columnCode, @Field("code") String code);
}
