package com.belromex.library.provider;

import com.baidao.data.SearchRequest;
import com.baidao.data.SearchResult;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SearchApi {

    @POST("api/v1/search/product")
    Observable<SearchResult> searchProduct(@Body SearchRequest request);
}
