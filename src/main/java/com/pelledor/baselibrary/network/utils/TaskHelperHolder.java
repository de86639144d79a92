/*
 * Creates one TaskHelper when this holder class is first loaded and exposes it as mInstance.
 */
package com.pelledor.baselibrary.network.utils;

public abstract class TaskHelperHolder {
    public static final TaskHelper mInstance = new TaskHelper();
}
