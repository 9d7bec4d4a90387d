package com.belromex.library.provider;

import com.baidao.data.CommonResult;
import com.baidao.data.StockQuote;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NewQuoteApi {

    /**
     * The quotes of the stocks whose codes are given, comma-separated.
     */
    @GET("api/v1/quotes")
    Observable<CommonResult<List<StockQuote>>> getQuotes(@Query("codes") String codes);

    /**
     * The quotes of the stocks in a plate.
     */
    @GET("api/v1/plate/stocks")
    Observable<CommonResult<List<StockQuote>>> getPlateStocks(@Query("plateCode") String plateCode);
}
