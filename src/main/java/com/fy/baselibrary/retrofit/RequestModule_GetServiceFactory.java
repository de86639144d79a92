package com.fy.baselibrary.retrofit;

import com.fy.baselibrary.retrofit.converter.gson.DES3GsonConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Dagger factory for the Retrofit instance, the top of this graph. It pulls the call adapter
 * factory, the DES3 Gson converter factory and the OkHttpClient from three providers. It then
 * hands them to RequestModule.getService. Each get call asks all three providers again, so whether
 * the parts are shared depends on their scoping.
 */
public final class RequestModule_GetServiceFactory implements Factory<Retrofit> {
  private final RequestModule module;

  private final Provider<RxJava2CallAdapterFactory> callAdapterFactoryProvider;

  private final Provider<DES3GsonConverterFactory> gsonConverterFactoryProvider;

  private final Provider<OkHttpClient> clientProvider;

  public RequestModule_GetServiceFactory(RequestModule module,
      Provider<RxJava2CallAdapterFactory> callAdapterFactoryProvider,
      Provider<DES3GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // The providers are read in the order adapter, converter, client, which matches the parameter
    // order of getService; the client chain therefore also runs the logging interceptor provider.
    return getService(module, callAdapterFactoryProvider.get(), gsonConverterFactoryProvider.get(), clientProvider.get());
  }

  public static RequestModule_GetServiceFactory create(RequestModule module,
      Provider<RxJava2CallAdapterFactory> callAdapterFactoryProvider,
      Provider<DES3GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<OkHttpClient> clientProvider) {
    return new RequestModule_GetServiceFactory(module, callAdapterFactoryProvider, gsonConverterFactoryProvider, clientProvider);
  }

  public static Retrofit getService(RequestModule instance,
      RxJava2CallAdapterFactory callAdapterFactory, DES3GsonConverterFactory gsonConverterFactory,
      OkHttpClient client) {
    // Passes the module's Retrofit through unchanged unless it is null, in which case a
    // NullPointerException with this message is thrown.
    return Preconditions.checkNotNull(instance.getService(callAdapterFactory, gsonConverterFactory, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
