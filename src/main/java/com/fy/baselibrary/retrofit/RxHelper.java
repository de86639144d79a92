/*
 * Two RxJava transformers for requests. handleResult turns a response wrapper into its payload or
 * a ServerException, subscribes on io and delivers on the main thread. bindToLifecycle wraps the
 * stream so that the owner's ON_DESTROY disposes the upstream; its lifecycle observer is added and
 * removed on the main thread.
 */
package com.fy.baselibrary.retrofit;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.pelledor.smartbox.request.BeanModule;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers of the older requests: handleResult() unwraps a BeanModule (code 0 gives its data,
 * another code fails with ServerException) on io, delivered on the main thread;
 * bindToLifecycle(owner) drops the request when the owning activity is destroyed.
 */
public class RxHelper {

    public static <T> ObservableTransformer<BeanModule<T>, T> handleResult() {
        return upstream -> upstream
                .flatMap(result -> {
                    if (result.isSuccess()) {
                        // A success with null data completes without any item, because RxJava 2
                        // does not allow null values; RequestBaseObserver then calls
                        // onSuccess(null).
                        return result.getData() == null ? Observable.<T>empty() : Observable.just(result.getData());
                    }
                    // The failure reaches the subscriber's onError, so callers receive a
                    // ServerException instead of the wrapper.
                    return Observable.<T>error(new ServerException(result.getMsg(), result.getCode()));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> bindToLifecycle(Object owner) {
        return upstream -> {
            // An owner that is not a LifecycleOwner gets the upstream back unchanged, with no
            // binding.
            if (!(owner instanceof LifecycleOwner)) return upstream;
            Lifecycle lifecycle = ((LifecycleOwner) owner).getLifecycle();
            return Observable.<T>create(emitter -> {
                // tryOnError drops an error that arrives after the downstream has disposed,
                // instead of passing it to RxJava's global error handler.
                Disposable upstreamDisposable = upstream.subscribe(emitter::onNext, emitter::tryOnError, emitter::onComplete);
                LifecycleEventObserver observer = new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                        // On destroy the observer removes itself and disposes the upstream; after
                        // that the downstream receives no further events.
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            source.getLifecycle().removeObserver(this);
                            upstreamDisposable.dispose();
                        }
                    }
                };
                // Lifecycle observers must be added and removed on the main thread, while
                // subscription may happen on io, so both steps go through scheduleDirect.
                AndroidSchedulers.mainThread().scheduleDirect(() -> lifecycle.addObserver(observer));
                // The cancellable runs when the downstream disposes or the stream terminates. It
                // disposes the upstream and unregisters the observer, so a finished request leaves
                // nothing attached to the owner.
                emitter.setCancellable(() -> {
                    upstreamDisposable.dispose();
                    AndroidSchedulers.mainThread().scheduleDirect(() -> lifecycle.removeObserver(observer));
                });
            });
        };
    }
}
