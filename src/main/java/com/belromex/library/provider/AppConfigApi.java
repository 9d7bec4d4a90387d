/*
 * Retrofit endpoint that returns the dictionary entry for a merchant, server, channel and key as a
 * Result of DictKeyBean.
 */
package com.belromex.library.provider;

import com.baidao.data.DictKeyBean;
import com.baidao.data.Result;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

public interface AppConfigApi {

    /**
     * Retrofit leaves a query parameter out when its value is null.
     */
    @GET("v1.0/bizdict/dict/key")
    Observable<Result<DictKeyBean>> dictKey(@Query("merchantCode") String merchantCode, @Query("serverId") String serverId,
                                            @Query("channel") String channel, @Query("dictKey") String dictKey);
}
