/*
 * Declares an empty view model that adds no members of its own to BaseViewModel.
 */
package com.pelledor.smartbox.vm;

import com.pelledor.baselibrary.mvvmbase.BaseViewModel;

public final class VideoPlayerViewModel extends BaseViewModel{
}
