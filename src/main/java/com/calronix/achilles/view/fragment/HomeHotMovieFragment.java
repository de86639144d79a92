/*
 * Shows the poster list passed under "hotDatalist" in a PosterAdapter with a MovieClickListener,
 * reusing the find-class layout. loadData is empty, so the list is only set once, in initView. The
 * title is MyApplication.tabTitle. isCurrentTab returns false on its first call, then checks
 * whether the parent HomeFragment is active with tabTitle as its selected page.
 */
package com.calronix.achilles.view.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calronix.achilles.MyApplication;
import com.pelledor.smartbox.R;

import g.a.a.a.PosterAdapter;
import g.a.a.b.BaseFragment;
import g.a.a.b.BasePresenter;
import g.a.a.g.b.MovieClickListener;

import java.util.ArrayList;

public class HomeHotMovieFragment extends BaseFragment {
    public static final int DEFAULT_POSITION = 0;
    @BindView(R.id.rlv_list)
    public RecyclerView mRlvList;

    public boolean isFirstCheck = true;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find_class;
    }

    @Override
    public String getTitle() {
        return MyApplication.tabTitle;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Cast to ArrayList, so any other Serializable type stored under that key throws
        // ClassCastException.
        ArrayList posters = (ArrayList) f.getSerializable("hotDatalist");
        PosterAdapter adapter = new PosterAdapter(posters);
        adapter.d_4 = new MovieClickListener(this, posters);
        mRlvList.setAdapter(adapter);
    }

    @Override
    public boolean isCurrentTab() {
        // The flag is per instance, so a recreated fragment again skips its first check.
        if (isFirstCheck) {
            isFirstCheck = false;
            return false;
        }
        HomeFragment parent = (HomeFragment) this.u_2;
        return parent.isCurrentTab() && MyApplication.tabTitle.equals(parent.getCurrentTabName());
    }
}
