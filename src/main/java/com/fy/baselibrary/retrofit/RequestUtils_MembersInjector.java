package com.fy.baselibrary.retrofit;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger members injector that sets the netRetrofit field of a RequestUtils from a Retrofit
 * provider. RequestComponent.inJect runs this path.
 */
public final class RequestUtils_MembersInjector implements MembersInjector<RequestUtils> {
  private final Provider<Retrofit> netRetrofitProvider;

  public RequestUtils_MembersInjector(Provider<Retrofit> netRetrofitProvider) {
    this.netRetrofitProvider = netRetrofitProvider;
  }

  public static MembersInjector<RequestUtils> create(Provider<Retrofit> netRetrofitProvider) {
    return new RequestUtils_MembersInjector(netRetrofitProvider);
  }

  @Override
  public void injectMembers(RequestUtils instance) {
    // A fresh get per injection, so two RequestUtils share a Retrofit only if the provider is
    // scoped.
    injectNetRetrofit(instance, netRetrofitProvider.get());
  }

  public static void injectNetRetrofit(RequestUtils instance, Retrofit netRetrofit) {
    // Direct field write from the same package, so netRetrofit cannot be private in RequestUtils.
    instance.netRetrofit = netRetrofit;
  }
}
