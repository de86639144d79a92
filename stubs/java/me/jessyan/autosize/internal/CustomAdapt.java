// Stand-in for AndroidAutoSize's me.jessyan.autosize.internal.CustomAdapt (the library is not served):
// an activity's own scaling basis (width or height) and design size in dp.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
