package com.fy.baselibrary.retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Dagger factory that supplies the HttpLoggingInterceptor from RequestModule.
 * RequestModule_GetClientFactory consumes it through a Provider when it builds the client.
 */
public final class RequestModule_GetResponseInterceptFactory implements Factory<HttpLoggingInterceptor> {
  private final RequestModule module;

  public RequestModule_GetResponseInterceptFactory(RequestModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return getResponseIntercept(module);
  }

  public static RequestModule_GetResponseInterceptFactory create(RequestModule module) {
    return new RequestModule_GetResponseInterceptFactory(module);
  }

  public static HttpLoggingInterceptor getResponseIntercept(RequestModule instance) {
    // Rejects a null interceptor with a NullPointerException, since the provides method is not
    // nullable.
    return Preconditions.checkNotNull(instance.getResponseIntercept(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
