package com.fy.baselibrary.retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Dagger factory for the OkHttpClient. It first pulls a logging interceptor from its provider,
 * then passes it to RequestModule.getClient, so the client is always built with whatever that
 * provider yields.
 */
public final class RequestModule_GetClientFactory implements Factory<OkHttpClient> {
  private final RequestModule module;

  private final Provider<HttpLoggingInterceptor> logInterceptorProvider;

  public RequestModule_GetClientFactory(RequestModule module,
      Provider<HttpLoggingInterceptor> logInterceptorProvider) {
    this.module = module;
    this.logInterceptorProvider = logInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The interceptor is fetched on every get call, so whether clients share one interceptor
    // depends on how that provider is scoped.
    return getClient(module, logInterceptorProvider.get());
  }

  public static RequestModule_GetClientFactory create(RequestModule module,
      Provider<HttpLoggingInterceptor> logInterceptorProvider) {
    return new RequestModule_GetClientFactory(module, logInterceptorProvider);
  }

  public static OkHttpClient getClient(RequestModule instance,
      HttpLoggingInterceptor logInterceptor) {
    // A null client from the module makes this throw rather than hand null into the Retrofit
    // graph.
    return Preconditions.checkNotNull(instance.getClient(logInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
