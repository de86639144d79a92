/*
 * Lazily created process-wide holder whose constructor runs a new DaggerRequestComponent to fill
 * netRetrofit; create builds API service proxies from it.
 */
package com.fy.baselibrary.retrofit;

import javax.inject.Inject;

import retrofit2.Retrofit;

/**
 * Holder of the older request layer's Retrofit (injected by DaggerRequestComponent):
 * RequestUtils.create(ApiService.class) gives the service.
 */
public class RequestUtils {
    private static volatile RequestUtils instance;

    @Inject
    Retrofit netRetrofit;

    private RequestUtils() {
        DaggerRequestComponent.builder().requestModule(new RequestModule()).build().inJect(this);
    }

    public static RequestUtils getInstance() {
        // Double-checked locking: the volatile field lets other threads see only a fully built
        // instance, and the second check stops two threads from both creating one.
        if (instance == null) {
            synchronized (RequestUtils.class) {
                if (instance == null) instance = new RequestUtils();
            }
        }
        return instance;
    }

    public static <T> T create(Class<T> clazz) {
        // Each call builds a new service proxy over the same Retrofit.
        return getInstance().netRetrofit.create(clazz);
    }
}
