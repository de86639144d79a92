package com.fy.baselibrary.retrofit;

import com.fy.baselibrary.retrofit.converter.gson.DES3GsonConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that supplies the DES3 Gson converter factory by calling RequestModule each time
 * get is invoked, with no instance kept here.
 */
public final class RequestModule_GetGsonConvertFactoryFactory implements Factory<DES3GsonConverterFactory> {
  private final RequestModule module;

  public RequestModule_GetGsonConvertFactoryFactory(RequestModule module) {
    this.module = module;
  }

  @Override
  public DES3GsonConverterFactory get() {
    return getGsonConvertFactory(module);
  }

  public static RequestModule_GetGsonConvertFactoryFactory create(RequestModule module) {
    return new RequestModule_GetGsonConvertFactoryFactory(module);
  }

  public static DES3GsonConverterFactory getGsonConvertFactory(RequestModule instance) {
    // A null result from the module fails here with a NullPointerException, not later inside
    // Retrofit.
    return Preconditions.checkNotNull(instance.getGsonConvertFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
