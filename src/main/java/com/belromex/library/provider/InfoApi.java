/*
 * Declares one RxJava 2 Retrofit endpoint that fetches an ArticleTagsLast for the given tags and
 * server id, wrapped in CommonResult.
 */
package com.belromex.library.provider;

import com.baidao.data.CommonResult;
import com.baidao.data.information.ArticleTagsLast;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface InfoApi {

    @GET("api/v1/article/tags/last")
    Observable<CommonResult<ArticleTagsLast>> articleTagsLast(@Query("tags") String tags, @Query("serverId") String serverId);
}
