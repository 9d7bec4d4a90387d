package com.belromex.library.provider;

import com.baidao.data.CommonResult;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface WarningApi {

    /**
     * Saves the price warnings of a stock.
     */
    @POST("api/v1/warning/save")
    Observable<CommonResult> saveWarning(@Body Object body);
}
