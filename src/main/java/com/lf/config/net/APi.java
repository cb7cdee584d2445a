/*
 * Declares Retrofit endpoints for several backends: report content and orders, payment queries, a
 * wxapi.php list, a few root-anchored paths and the v2 wallet group. Retrofit builds the
 * implementation from the annotations, so each method only maps its arguments onto a path, query,
 * token or chain-channel-header header, or a prebuilt RequestBody. Every call returns a raw
 * Call<ResponseBody> that the caller runs once, then parses and closes. Relative paths are joined
 * to the base URL of the Retrofit instance.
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
import retrofit2.http.Query;

/**
 * Some methods share one path and differ only by query, header or body, so the server tells them
 * apart by those parameters, not by method name.
 */
public interface APi {

    /**
     * Sends no token header, like the other content/white reads except memberTypeList, which does.
     */
    @GET("api/reports/content/white/typelist")
    Call<ResponseBody> typelist();

    /**
     * The caller's RequestBody is sent unchanged with no token header, and its content type is
     * whatever that body was created with.
     */
    @POST("api/reports/weixin/login")
    Call<ResponseBody> login(@Body RequestBody requestBody);

    // 用户信息接口
    @GET("api/reports/user/info")
    Call<ResponseBody> userInfo(@Header("token") String token,
                                @Query("isMember") String isMember );

    // 购买会员 接口
    @POST("api/reports/order/buy/member")
    Call<ResponseBody> buyMember(@Header("token") String token,
                                 @Body RequestBody requestBody);

    // 购买 ppt 接口
    @POST("api/reports/order/buy/ppt")
    Call<ResponseBody> buyPPT(@Header("token") String token,
                              @Body RequestBody requestBody);

    // 购买 多选文档 接口
    @POST("api/reports/order/buy/pptlist")
    Call<ResponseBody> buyPptList(@Header("token") String token,
                                  @Body RequestBody requestBody);

    //获取列表信息
    @POST("api/reports/content/white/list")
    Call<ResponseBody> getContentList(
            @Body RequestBody requestBody);

    //获取微信会员 价格列表
    @GET("api/reports/content/white/memberTypeList")
    Call<ResponseBody> memberTypeList(
            @Header("token") String token);

    // 支付宝 查询结果接口
    @POST("api/reports/payment/syncTrans")
    Call<ResponseBody> syncTrans( @Header("token") String token,
                                  @Body RequestBody requestBody);

    // 通过 oid 查询支付宝 结果
    @POST("api/reports/payment/payment/allList")
    Call<ResponseBody> paymentAllList( @Header("token") String token,
                                       @Body RequestBody requestBody);

    //支付宝 服务器调用接口
    @POST("api/reports/payment/pay")
    Call<ResponseBody> payPayment(@Header("token") String token,
                                  @Body RequestBody requestBody);

    // 获取 ppt 列表
    @GET("wxapp/wxapi.php")
    Call<ResponseBody> getPPlist(@Query("act") String act,
                                 @Query("pageIndex") int pageIndex,
                                 @Query("pageSize") int pageSize);

    /**
     * Same wxapi.php endpoint as getPPlist: act selects the operation and id replaces the paging
     * pair. Retrofit leaves a null act or id out of the query string.
     */
    @GET("wxapp/wxapi.php")
    Call<ResponseBody> getPPlistDetails(@Query("act") String act,
                                        @Query("id") String id);

    //获取 PPT 详情信息
    @GET("api/reports/content/white/{pptId}")
    Call<ResponseBody> getPptDetails(
            @Path("pptId") String pptId );



    // 下载 ppt 接口
    @POST("api/reports/download/ppt")
    Call<ResponseBody> downloadPpt( @Header("token") String token, @Body RequestBody requestBody);

    /**
     * The int is written into the path as decimal text, so 42 gives book/42. getbok1 below uses
     * "." to request the base URL itself, and Retrofit requires that URL to end with a slash.
     */
    @GET("book/{id}")
    Call<ResponseBody> getbok(@Path("id") int id);

    //不带参数
    @GET(".")
    Call<ResponseBody> getbok1(); //必须为基础地址本身

    //    获取体表 PPT 列表
    @GET("ps001/article/list")
    Call<ResponseBody> getTbPptLst( @Query("type") String type );

    //  旧接口，重新获取 pptlink
    @GET("mnEPw0gJ.mock/{yp_ppt}")
    Call<ResponseBody> getMock(@Path("yp_ppt") String yp_ppt );


    //获取 热门教程 详情
    @GET("/api/v1/getVideos")
    Call<ResponseBody>  getPPt_Ru_Men_Jiao_Cheng( @Query("pid") String pid);

    /**
     * The leading slash makes this path absolute, so any path on the base URL is dropped and only
     * its scheme and host are kept. The same holds for getVideos and queryAppTopon.
     */
    @POST("/mm/hub/device/op")
    Call<ResponseBody> jww_defense(@Body RequestBody requestBody);

    /**
     * This overload puts the three keys in the query string and has no body parameter, so Retrofit
     * sends the POST with an empty body.
     */
    @POST("/traffic-manager/sdk/queryAppTopon")
    Call<ResponseBody>  getQueryAppTopon(@Query("partnerKey") String partnerKey,
                                                                   @Query("appId") String appId,
                                                                   @Query("adId") String adId);

    /**
     * Same endpoint as the query overload above, but the caller builds the body. Java picks the
     * overload by argument type.
     */
    @POST("/traffic-manager/sdk/queryAppTopon")
    Call<ResponseBody>  getQueryAppTopon(@Body RequestBody requestBody);

    // ************************ 钱包服务器 api Begin ************************
    //微信用户 绑定邮箱
    @POST("api/v2/wallet-wap/bindEmail")
    Call<ResponseBody> bindEmail(@Header("chain-channel-header") String chain_channel_header,
                                                       @Body RequestBody requestBody);
    //查询是否设置交易密码
    @POST("api/v2/wallet/hasSetPassword")
    Call<ResponseBody> hasSetPassword(
            @Header("chain-channel-header") String chain_channel_header,
            @Body RequestBody requestBody);

    //判断是否设置了支付密码，如果已有 则获取手机号和邮箱
    @POST("api/v2/wallet-wap/getPassWordMessage")
    Call<ResponseBody> getPassWordMessage(
            @Header("chain-channel-header") String chain_channel_header,
            @Body RequestBody requestBody);

    //  设置交易密码
    @POST("api/v2/wallet-wap/messageToSetPassword")
    Call<ResponseBody> messageToSetPassword(
            @Header("chain-channel-header") String chain_channel_header,
            @Body RequestBody requestBody);

    // 查询钱包余额
    @POST("api/v2/wallet-wap/queryBalance")
    Call<ResponseBody> getQueryBalance(
            @Header("chain-channel-header") String chain_channel_header,
            @Body RequestBody requestBody);

    // 发送邮箱验证码
    @POST("api/v2/wallet-wap/sendEmailCode")
    Call<ResponseBody> sendEmailCode(
            @Header("chain-channel-header") String chain_channel_header,
            @Body RequestBody requestBody);

    //   兑换积分
    @POST("api/v2/exchange-wap/devoteExchange")
    Call<ResponseBody> exchangeMessage(
            @Header("chain-channel-header") String chain_channel_header,
            @Body RequestBody requestBody);

//   兑换余额 查询
    @POST("api/v2/wallet-wap/accStatusQuery")
    Call<ResponseBody> getAccStatusQuery(
            @Header("chain-channel-header") String chain_channel_header,
            @Body RequestBody requestBody);

    //	   查询可领取的余额
    @POST("api/v2/award-wap/interQuery")
    Call<ResponseBody> getInterQuery(
            @Header("chain-channel-header") String chain_channel_header,
            @Body RequestBody requestBody);

    /**
     * This path is under wallet rather than wallet-wap, but it follows the same pattern of a
     * chain-channel-header header plus a caller-built body.
     */
    @POST("api/v2/wallet/queryDevote")
    Call<ResponseBody> queryDevote(
            @Header("chain-channel-header") String chain_channel_header,
            @Body RequestBody requestBody);

    // ************************ 钱包服务器 api End ************************





}
