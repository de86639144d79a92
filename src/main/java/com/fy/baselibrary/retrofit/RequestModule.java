/*
 * Dagger module for the older request layer. It provides a call adapter, a Gson converter, a
 * logging interceptor, an OkHttp client that uses that interceptor, and a Retrofit derived from
 * RetrofitEngine's Retrofit with those parts added. Singleton holds only within one component:
 * DaggerRequestComponent's DoubleCheck providers make each method run once per component.
 */
package com.fy.baselibrary.retrofit;

import com.fy.baselibrary.retrofit.converter.gson.DES3GsonConverterFactory;
import com.pelledor.baselibrary.network.retrofit.RetrofitEngine;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Dagger module of the older request layer: an RxJava2 Retrofit on the program's Retrofit setup
 * (RetrofitEngine.retrofit: base URL and converters), with its own client that signs requests
 * (HeaderInterceptor) and logs them.
 */
@Module
public class RequestModule {

    @Singleton
    @Provides
    RxJava2CallAdapterFactory getCallAdapterFactory() {
        return RxJava2CallAdapterFactory.create();
    }

    @Singleton
    @Provides
    DES3GsonConverterFactory getGsonConvertFactory() {
        return DES3GsonConverterFactory.create();
    }

    @Singleton
    @Provides
    HttpLoggingInterceptor getResponseIntercept() {
        return new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC);
    }

    @Singleton
    @Provides
    OkHttpClient getClient(HttpLoggingInterceptor logInterceptor) {
        // Interceptors run in the order they are added, so the logger sees the request as
        // HeaderInterceptor passes it on. Connecting times out after 15 seconds and each read
        // after 30.
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(logInterceptor)
                .build();
    }

    @Singleton
    @Provides
    Retrofit getService(RxJava2CallAdapterFactory callAdapterFactory, DES3GsonConverterFactory gsonConverterFactory, OkHttpClient client) {
        // newBuilder keeps the base Retrofit's base URL and factories. The factories added here go
        // after the copied ones, and Retrofit uses the first factory that handles a type.
        return RetrofitEngine.INSTANCE.getRetrofit().newBuilder()
                .client(client)
                .addCallAdapterFactory(callAdapterFactory)
                .addConverterFactory(gsonConverterFactory)
                .build();
    }
}
