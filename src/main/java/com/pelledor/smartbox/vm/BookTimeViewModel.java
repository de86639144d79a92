/*
 * Declares an empty view model that adds no members of its own to BaseLoadingViewModel.
 */
package com.pelledor.smartbox.vm;

import com.pelledor.baselibrary.mvvmbase.BaseLoadingViewModel;

public final class BookTimeViewModel extends BaseLoadingViewModel{
}
