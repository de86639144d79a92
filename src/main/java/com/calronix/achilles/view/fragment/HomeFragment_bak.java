/*
 * Fragment type tied to HomePresenter and BaseView that declares no members of its own.
 */
package com.calronix.achilles.view.fragment;

import g.a.a.b.BaseFragment;
import g.a.a.b.BaseView;
import g.a.a.f.HomePresenter;

public class HomeFragment_bak extends BaseFragment<HomePresenter> implements BaseView {
}
