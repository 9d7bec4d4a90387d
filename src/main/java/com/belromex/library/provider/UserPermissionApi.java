package com.belromex.library.provider;

import com.baidao.data.CommonResult;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

public interface UserPermissionApi {

    /**
     * The names of the functions the user may use.
     */
    @GET("api/v1/user/permissions")
    Observable<CommonResult<List<String>>> getUserPermission(@Query("phone") String phone, @Query("serverId") int serverId);
}
