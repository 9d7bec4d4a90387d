/*
 * Declares the RxJava 1 user-center calls: WeChat login and binding, phone binding, logout,
 * nickname change and a privacy report. Each is a form-encoded POST, so its @Field values travel
 * in the request body. No request is made until the returned Observable is subscribed.
 */
package com.belromex.library.provider;

import com.baidao.data.CommonResult;
import com.baidao.data.qh.UserInfo;
import com.baidao.data.qh.UserResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

public interface UserCenterApi {

    /**
     * Trades a WeChat authorisation code for the user's info, returned in UserResult.
     */
    @FormUrlEncoded
    @POST("api/v1/user/wx/login")
    Observable<UserResult<UserInfo>> wxLogin(@Field("code") String code, @Field("loginSource") int loginSource,
                                             @Field("serverId") int serverId);

    /**
     * Links WeChat to the account that the token identifies. The code comes from the WeChat
     * authorisation step.
     */
    @FormUrlEncoded
    @POST("api/v1/user/wx/bind")
    Observable<UserResult> bindWechat(@Field("token") String token, @Field("code") String code, @Field("serverId") int serverId);

    /**
     * Binds or changes the phone for the token's account. The code is the SMS verification code
     * sent to that phone.
     */
    @FormUrlEncoded
    @POST("api/v1/user/phone/bind")
    Observable<UserResult> bindPhone(@Field("token") String token, @Field("phone") String phone, @Field("code") String code,
                                     @Field("serverId") int serverId);

    /**
     * Unlike the other calls, serverId here is a String, and the user is named by phone and
     * ctxsUserName instead of a token.
     */
    @FormUrlEncoded
    @POST("api/v1/user/logout")
    Observable<UserResult> logout(@Field("phone") String phone, @Field("ctxsUserName") String ctxsUserName,
                                  @Field("serverId") String serverId);

    /**
     * Returns the updated UserInfo so the caller can refresh its copy.
     */
    @FormUrlEncoded
    @POST("api/v1/user/nickname")
    Observable<UserResult<UserInfo>> changeNickName(@Field("token") String token, @Field("nickname") String nickname,
                                                    @Field("serverId") int serverId);

    /**
     * Sends the phone and device id with a CommonResult reply rather than a UserResult.
     */
    @FormUrlEncoded
    @POST("api/v1/user/privacy")
    Observable<CommonResult> privacy(@Field("phone") String phone, @Field("deviceId") String deviceId,
                                     @Field("serverId") int serverId);
}
