package com.lf.yao.acitivty.http.net;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observer;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Observer that hands each item, cast to T, and any error to the two functions. It is an
 * Observer of Object because callers subscribe it after an untyped AutoDispose conversion.
 */
public class HttpObserver<T> implements Observer<Object> {

    private final Function1<T, Unit> onNext;
    private final Function1<Throwable, Unit> onError;

    public HttpObserver(Function1<T, Unit> onNext, Function1<Throwable, Unit> onError) {
        this.onNext = onNext;
        this.onError = onError;
    }

    /** Requests on the io scheduler, results on the main thread. The activity is not used. */
    public static ObservableTransformer<Object, Object> schedulers(FragmentActivity activity) {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(Object item) {
        onNext.invoke((T) item);
    }

    @Override
    public void onError(Throwable e) {
        onError.invoke(e);
    }

    @Override
    public void onComplete() {
    }
}
