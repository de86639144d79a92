/*
 * Builds the request layer's object graph from a RequestModule and injects its Retrofit into
 * RequestUtils. Each provider is wrapped in DoubleCheck, so within one component each object is
 * created on its first get and then reused. The logging interceptor feeds the client, and the call
 * adapter, converter and client feed the Retrofit. Nothing is built until inJect asks for the
 * Retrofit.
 */
package com.fy.baselibrary.retrofit;

import com.fy.baselibrary.retrofit.converter.gson.DES3GsonConverterFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The component Dagger generates for RequestComponent: singleton providers over RequestModule's
 * factories, injecting RequestUtils's netRetrofit.
 */
public final class DaggerRequestComponent implements RequestComponent {
  private Provider<RxJava2CallAdapterFactory> getCallAdapterFactoryProvider;

  private Provider<DES3GsonConverterFactory> getGsonConvertFactoryProvider;

  private Provider<HttpLoggingInterceptor> getResponseInterceptProvider;

  private Provider<OkHttpClient> getClientProvider;

  private Provider<Retrofit> getServiceProvider;

  /**
   * Providers are created in dependency order, because the client and Retrofit providers take the
   * ones created before them.
   */
  private DaggerRequestComponent(RequestModule requestModule) {
    this.getCallAdapterFactoryProvider = DoubleCheck.provider(RequestModule_GetCallAdapterFactoryFactory.create(requestModule));
    this.getGsonConvertFactoryProvider = DoubleCheck.provider(RequestModule_GetGsonConvertFactoryFactory.create(requestModule));
    this.getResponseInterceptProvider = DoubleCheck.provider(RequestModule_GetResponseInterceptFactory.create(requestModule));
    this.getClientProvider = DoubleCheck.provider(RequestModule_GetClientFactory.create(requestModule, getResponseInterceptProvider));
    this.getServiceProvider = DoubleCheck.provider(RequestModule_GetServiceFactory.create(requestModule, getCallAdapterFactoryProvider, getGsonConvertFactoryProvider, getClientProvider));
  }

  public static Builder builder() {
    return new Builder();
  }

  public static RequestComponent create() {
    return new Builder().build();
  }

  @Override
  public void inJect(RequestUtils utils) {
    // On the first call, get builds the Retrofit and, through it, the adapter, the converter, the
    // client and the interceptor. Later calls on the same component reuse those objects.
    RequestUtils_MembersInjector.injectNetRetrofit(utils, getServiceProvider.get());
  }

  public static final class Builder {
    private RequestModule requestModule;

    private Builder() {
    }

    public Builder requestModule(RequestModule requestModule) {
      // Passing null throws NullPointerException here rather than later at build.
      this.requestModule = Preconditions.checkNotNull(requestModule);
      return this;
    }

    public RequestComponent build() {
      // Without an explicit module the builder makes a default RequestModule, so create() works
      // with no arguments.
      if (requestModule == null) {
        this.requestModule = new RequestModule();
      }
      return new DaggerRequestComponent(requestModule);
    }
  }
}
