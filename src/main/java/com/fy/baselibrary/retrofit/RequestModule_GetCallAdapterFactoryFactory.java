/*
 * Dagger factory that supplies the RxJava2 call adapter factory by asking RequestModule on each
 * get call. It keeps no instance of its own, so any sharing depends on the component's scoping.
 */
package com.fy.baselibrary.retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class RequestModule_GetCallAdapterFactoryFactory implements Factory<RxJava2CallAdapterFactory> {
  private final RequestModule module;

  public RequestModule_GetCallAdapterFactoryFactory(RequestModule module) {
    this.module = module;
  }

  @Override
  public RxJava2CallAdapterFactory get() {
    return getCallAdapterFactory(module);
  }

  public static RequestModule_GetCallAdapterFactoryFactory create(RequestModule module) {
    return new RequestModule_GetCallAdapterFactoryFactory(module);
  }

  public static RxJava2CallAdapterFactory getCallAdapterFactory(RequestModule instance) {
    // Throws a NullPointerException with this message if the module returns null, because the
    // provides method is not marked nullable.
    return Preconditions.checkNotNull(instance.getCallAdapterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
