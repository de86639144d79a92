package com.pelledor.baselibrary.mvvmbase;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.a1_2;

import checks.ArgumentChecks;

public final class ReflectiveViewModelFactory extends a1_2 {
    public ReflectiveViewModelFactory() {
    }

    @Override
    public final ViewModel create(Class modelClass) {
        try {
            // Needs an accessible no-arg constructor; failures are rethrown unchanged, not
            // wrapped.
            Object instance = modelClass.newInstance();
            ArgumentChecks.checkValueNotNull(instance, "newInstance(...)");
            return (ViewModel)instance;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // 不声明受检异常，原样重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable propagates; this never returns normally.
        throw (T) thrown;
    }
}
