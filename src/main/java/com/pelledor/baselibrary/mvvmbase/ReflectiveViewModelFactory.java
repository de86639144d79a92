/*
 * Creates a ViewModel by calling its class's no-argument constructor reflectively, and rethrows
 * any failure as the same exception object.
 */
package com.pelledor.baselibrary.mvvmbase;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class ReflectiveViewModelFactory implements ViewModelProvider.Factory {
    public ReflectiveViewModelFactory() {
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        try {
            // Class.newInstance needs an accessible no-argument constructor, so an abstract class,
            // for example, throws InstantiationException.
            Object instance = modelClass.newInstance();
            Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
            return (T)instance;
        } catch (Throwable throwable) {
            // sneakyThrow never returns; this throw only ends the method without a return value.
            throw sneakyThrow(throwable);
        }
    }

    // 不声明受检异常，原样重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
