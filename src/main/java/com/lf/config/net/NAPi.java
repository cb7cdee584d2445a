/*
 * Declares Retrofit endpoints under api/hand for login and registration, user info and updates,
 * list and detail reads, downloads, favourites and payment calls. Calls made for a signed-in user
 * pass the token header, while the white reads, login, loginPhone and userReg send none. Each
 * method returns a raw Call<ResponseBody> that the caller runs once, then parses and closes.
 */
package com.lf.config.net;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * getNotesUnTokenDetail and getNotesTokenDetail post to the same white/one path and differ only in
 * whether a token header is sent, so the caller picks the variant. deleteFavoritesMy is a GET
 * whose parameter, named url, fills the favoritesId path segment, and Retrofit throws when
 * building the request if that value is null.
 */
public interface NAPi {

    //用户登录
    @POST("api/hand/user/weixin/login")
    Call<ResponseBody> login(@Body RequestBody requestBody);

    //手机号上报登陆

    @POST("api/hand/user/phone/login")
    Call<ResponseBody> loginPhone(@Body RequestBody requestBody);

    //获取用户信息
    @GET("api/hand/user/info")
    Call<ResponseBody> getUserInfo(@Header("token") String token);

    //获取微信 会员 价格列表
    @GET("api/hand/data/white/memberlist")
    Call<ResponseBody> getMemberType();

    //获取手绘报 列表
    @POST("api/hand/data/white/list")
    Call<ResponseBody> getNotesDataList(@Body RequestBody requestBody);


    //游客模式下 获取细节信息
    @POST("api/hand/data/white/one")
    Call<ResponseBody> getNotesUnTokenDetail(@Body RequestBody requestBody);

    //微信 token 获取手绘报信息
    @POST("api/hand/data/white/one")
    Call<ResponseBody> getNotesTokenDetail(@Header("token") String token,
                                           @Body RequestBody requestBody);

//获取 类型列表

    @GET("api/hand/data/white/typelist")
    Call<ResponseBody> getScbTypeList();

    //体验模式下 下载 手绘报
    @GET("api/hand/data/white/{mainId}")
    Call<ResponseBody> downloadHand(@Path("mainId") String mainId);

    //获取 下载 手绘报 记录
    @POST("api/hand/user/download/list")
    Call<ResponseBody> userDownloadList(@Header("token") String token,
                                        @Body RequestBody requestBody);

    //支付宝 充值 接口
    @POST("api/hand/user/pay/single")
    Call<ResponseBody> userPaySingle(@Header("token") String token,
                                     @Body RequestBody requestBody);

    //查询支付宝结果
    @POST("api/hand/user/pay/syncTrans")
    Call<ResponseBody> paySyncTrans(@Header("token") String token,
                                    @Body RequestBody requestBody);


    //支付宝 会员 充值 接口
    @POST("api/hand/user/pay/member")
    Call<ResponseBody> userPayMember(@Header("token") String token,
                                     @Body RequestBody requestBody);

// 获取 支付 记录
    @GET("api/hand/user/pay/list")
    Call<ResponseBody> userPayList(@Header("token") String token);


//  用户注册
    @POST("api/hand/user/userReg")
    Call<ResponseBody> userReg(@Body RequestBody requestBody);

    //  用户信息更新
    @POST("api/hand/user/userUpdate")
    Call<ResponseBody> userUpdate(@Header("token") String token,
                                  @Body RequestBody requestBody);

    //下载手绘报
    @POST("api/hand/user/download/data")
    Call<ResponseBody> downloadNotes(@Header("token") String token,
                                     @Body RequestBody requestBody);


    //我的收藏
    @POST("api/hand/user/favorites/my")
    Call<ResponseBody> favoritesMy(@Header("token") String token,
                                   @Body RequestBody requestBody);

    //我的收藏 删除
    @GET("api/hand/user/favorites/delete/{favoritesId}")
    Call<ResponseBody> deleteFavoritesMy(@Header("token") String token,
                                         @Path("favoritesId") String url);


}
