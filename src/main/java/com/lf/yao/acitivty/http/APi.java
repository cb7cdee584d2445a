/*
 * Declares Retrofit service methods. Retrofit builds the implementation, and each call returns a
 * Call of a raw ResponseBody, so callers parse the bodies themselves. Relative paths resolve
 * against the base URL's path, while paths with a leading slash replace that path and keep only
 * the host. The POST group sends a RequestBody together with a caller-supplied
 * chain-channel-header value.
 */
package com.lf.yao.acitivty.http;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;


public interface APi {

    /**
     * {id} is filled from the int argument; for example, 7 gives book/7 relative to the base URL.
     */
    @GET("book/{id}")
    Call<ResponseBody> getbok(@Path("id") int id);


    /**
     * The list and detail requests use the same script; the act query selects the operation, and
     * pageIndex and pageSize handle paging.
     */
    @GET("wxapp/wxapi.php")
    Call<ResponseBody> getPPlist(@Query("act") String act, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("wxapp/wxapi.php")
    Call<ResponseBody> getPPlistDetails(@Query("act") String act, @Query("id") String id);


    @GET("/api/v1/getVideos")
    Call<ResponseBody> getPPt_Ru_Men_Jiao_Cheng(@Query("pid") String type);


    /**
     * All four arguments become query parameters; Retrofit leaves a null String argument out of
     * the URL.
     */
    @GET("/pics")
    Call<ResponseBody> getPics(@Query("reqType") String reqType, @Query("reqFrom") String reqFrom, @Query("query") String query,@Query("start") int startIndex);

    @GET("/xiaochengxu_api/list.php")
    Call<ResponseBody> getSCB_List(@Query("classid") String classid, @Query("page") String page);

    @GET("/xiaochengxu_api/info.php")
    Call<ResponseBody> getSCB_List_id(@Query("id") String id);


    /**
     * scb fills the last path segment, and Retrofit URL-encodes it by default.
     */
    @GET("/ZzRpWbne.mock/{scb}")
    Call<ResponseBody> getMock(@Path("scb") String scb);


    /**
     * The "." path resolves to the base URL itself, so this request goes to whatever address the
     * base URL names.
     */
    @GET(".")
    Call<ResponseBody> getbok1();


    /**
     * The key argument is sent as the chain-channel-header header; Retrofit leaves the header out
     * when the value is null.
     */
    @POST("api/v2/wallet/hasSetPassword")
    Call<ResponseBody> hasSetPassword(@Header("chain-channel-header") String key, @Body RequestBody body);


    @POST("api/v2/wallet-wap/messageToSetPassword")
    Call<ResponseBody> messageToSetPassword(@Header("chain-channel-header") String key, @Body RequestBody body);

    @POST("api/v2/wallet-wap/sendEmailCode")
    Call<ResponseBody> sendEmailCode(@Header("chain-channel-header") String key, @Body RequestBody body);


    @POST("api/v2/wallet-wap/bindEmail")
    Call<ResponseBody> bindEmail(@Header("chain-channel-header") String key, @Body RequestBody body);



    /**
     * 余额查询
     */
    @POST("api/v2/wallet-wap/queryBalance")
    Call<ResponseBody> getQueryBalance(@Header("chain-channel-header") String key, @Body RequestBody body);


    /**
     * 获取账户状态
     */
    @POST("api/v2/wallet-wap/accStatusQuery")
    Call<ResponseBody> getAccStatusQuery(@Header("chain-channel-header") String key, @Body RequestBody body);




    @POST("api/v2/wallet/queryDevote")
    Call<ResponseBody> queryDevote(@Header("chain-channel-header") String key, @Body RequestBody body);


    @POST("api/v2/wallet-wap/getPassWordMessage")
    Call<ResponseBody> getPassWordMessage(@Header("chain-channel-header") String key, @Body RequestBody body);


    @POST("api/v2/exchange-wap/devoteExchange")
    Call<ResponseBody> exchangeMessage(@Header("chain-channel-header") String key, @Body RequestBody body);

    @POST("api/v2/award-wap/interQuery")
    Call<ResponseBody> getInterQuery(@Header("chain-channel-header") String key, @Body RequestBody body);




    /**
     * Two overloads share this path: this one posts a body, and the next sends its three values as
     * query parameters with no body argument.
     */
    @POST("/traffic-manager/sdk/queryAppTopon")
    Call<ResponseBody> getQueryAppTopon(@Body RequestBody body);

    @POST("/traffic-manager/sdk/queryAppTopon")
    Call<ResponseBody> getQueryAppTopon(@Query("partnerKey") String partnerKey, @Query("appId") String appId, @Query("adId") String adId);



    /**
     * Posts the given body unchanged to this path on the base URL's host.
     */
    @POST("/mm/hub/device/op")
    Call<ResponseBody> jww_defense(@Body RequestBody requestBody);


}
