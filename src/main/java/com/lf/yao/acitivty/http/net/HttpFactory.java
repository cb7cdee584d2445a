package com.lf.yao.acitivty.http.net;

import androidx.fragment.app.FragmentActivity;

import com.lf.yao.BuildConfig;
import com.lf.yao.acitivty.bean.SCBinfo;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit services with Gson parsing and RxJava2 results.
 */
public class HttpFactory {

    /** The drawing API at BuildConfig.HOST_URL. */
    public interface ScbApi {
        @GET("api/v1/categories/{type}/photos")
        Observable<SCBinfo> getSCB_list(@Path("type") String type, @Query("limit") String limit,
                                        @Query("page") String page);
    }

    /** The activity is not used; callers bind the result to it through AutoDispose. */
    public static ScbApi API_IP_SCB(FragmentActivity activity) {
        return new Retrofit.Builder()
                .baseUrl(BuildConfig.HOST_URL + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ScbApi.class);
    }
}
