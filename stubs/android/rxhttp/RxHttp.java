// Replacement for the unserved RxHttp library: a GET builder whose asString() runs the request
// through OkHttp on the io scheduler and emits the response body.
package rxhttp;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class RxHttp {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final HttpUrl.Builder url;
    private final OkHttpClient.Builder client = CLIENT.newBuilder();

    private RxHttp(String url) {
        // HttpUrl.get throws IllegalArgumentException here for a relative or malformed url; no
        // default domain is prepended, as the library can do for relative paths.
        this.url = HttpUrl.get(url).newBuilder();
    }

    public static RxHttp get(String url) {
        return new RxHttp(url);
    }

    /** Adds a url-encoded query parameter. */
    public RxHttp add(String key, Object value) {
        url.addQueryParameter(key, String.valueOf(value));
        return this;
    }

    public RxHttp connectTimeout(long millis) {
        client.connectTimeout(millis, TimeUnit.MILLISECONDS);
        return this;
    }

    public RxHttp readTimeout(long millis) {
        client.readTimeout(millis, TimeUnit.MILLISECONDS);
        return this;
    }

    public RxHttp writeTimeout(long millis) {
        client.writeTimeout(millis, TimeUnit.MILLISECONDS);
        return this;
    }

    /** Emits the body of a 2xx response; any other status or a failed call is an error. */
    public Observable<String> asString() {
        OkHttpClient okHttp = client.build();
        Request request = new Request.Builder().url(url.build()).build();
        return Observable.fromCallable(() -> {
            try (Response response = okHttp.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " " + request.url());
                }
                return response.body().string();
            }
        }).subscribeOn(Schedulers.io());
    }
}
