/*
 * Declares two RxJava 2 Retrofit endpoints: a product search that posts a request body, and a GET
 * for the currently popular stocks with their quotes.
 */
package com.belromex.library.provider;

import com.baidao.data.CommonResult;
import com.baidao.data.SearchRequest;
import com.baidao.data.SearchResult;
import com.baidao.data.StockQuote;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface SearchApi {

    /**
     * The converter set on the Retrofit instance serialises the request as the body. The reply is
     * a bare SearchResult rather than a CommonResult, so callers read its fields directly.
     */
    @POST("api/v1/search/product")
    Observable<SearchResult> searchProduct(@Body SearchRequest request);

    /**
     * The most searched stocks now, with their quotes.
     */
    @GET("api/v1/search/hot")
    Observable<CommonResult<List<StockQuote>>> hotStocks();
}
