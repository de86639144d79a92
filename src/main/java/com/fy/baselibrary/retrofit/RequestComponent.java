/*
 * Dagger component that builds its graph from RequestModule and fills the injected fields of a
 * RequestUtils passed to inJect.
 */
package com.fy.baselibrary.retrofit;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = RequestModule.class)
public interface RequestComponent {
    void inJect(RequestUtils utils);
}
