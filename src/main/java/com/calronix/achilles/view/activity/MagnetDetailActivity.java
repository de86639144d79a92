/*
 * Resolves a magnet link for the SearchResult in the movieBean extra and starts downloading it
 * into an app cache folder. initView sets up the presenter, helpers and cache path, then calls
 * startDownload, whose chain feeds movieBean through MagnetUrlMapper and PresenterTransformer and
 * binds to the lifecycle. When the result is a magnet link, the observer removes any old file of
 * that name, adds a download task and registers a stream built with 1 second and
 * DownloadProgressFunction; errors end in mStateView.f().
 */
package com.calronix.achilles.view.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.nukc.stateview.StateView;
import com.pelledor.smartbox.R;
import com.xunlei.downloadlib.XLTaskHelper;

import app.achilles.core.base.BaseActivity;
import app.achilles.core.base.BasePresenter;
import app.achilles.core.base.PresenterTransformer;
import app.achilles.core.base.ResultObserver;
import app.achilles.core.model.MagnetPresenter;
import app.achilles.core.model.MagnetUrlMapper;
import app.achilles.core.model.bean.SearchResult;
import app.achilles.core.view.callback.DownloadProgressFunction;
import app.achilles.core.view.callback.RetryListener;
import g.o.a.e_2;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class MagnetDetailActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    @BindView(R.id.rlv_list)
    public RecyclerView mRlvList;
    @BindView(R.id.state_view)
    public StateView mStateView;

    public SearchResult movieBean;
    public MagnetPresenter presenter;
    /**
     * Overwritten by each onNext value, including values that are not magnet links.
     */
    public String magnetUrl;
    public e_2 fileHelper;
    public String cacheDir;
    public long taskId;
    /**
     * Set only after addMagentTask returns, and then also added to mDisposables.
     */
    public h.a.m.b timerDisposable;

    /**
     * Returns null; this activity builds its own MagnetPresenter in initView rather than using the
     * base presenter.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_magnet_detail;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        movieBean = (SearchResult) getIntent().getSerializableExtra("movieBean");
        getSupportActionBar().u(movieBean.name);
        getSupportActionBar().n(true);
        presenter = new MagnetPresenter(this);
        fileHelper = new e_2(this);
        // The trailing slash lets cacheDir + fileName form a file path inside the folder.
        cacheDir = getCacheDir().getAbsolutePath() + "/magnet_file_cache/";
        mStateView.e();
        mStateView.setOnRetryClickListener(new RetryListener(this));
        // Runs last because startDownload reads presenter and cacheDir, both set above.
        startDownload();
    }

    public final void startDownload() {
        h.a.c.f(movieBean)
                .d(new MagnetUrlMapper(presenter, movieBean))
                .c(new PresenterTransformer(presenter))
                .c(bindToLifecycle())
                .k(new ResultObserver() {
                    @Override
                    public void onNext(Object magnetUrl) {
                        MagnetDetailActivity.this.magnetUrl = (String) magnetUrl;
                        // Only a non-null value starting with "magnet:" starts a task; anything
                        // else is stored in magnetUrl and leaves the state view untouched.
                        if (magnetUrl != null && ((String) magnetUrl).startsWith("magnet:")) {
                            String fileName = XLTaskHelper.instance().getFileName(MagnetDetailActivity.this.magnetUrl);
                            try {
                                File cacheDirFile = g.c.a.a.a.a(cacheDir);
                                if (cacheDirFile != null) {
                                    if (cacheDirFile.exists()) {
                                        // The isDirectory result is not used; an existing path is
                                        // taken as it is.
                                        cacheDirFile.isDirectory();
                                    } else {
                                        cacheDirFile.mkdirs();
                                    }
                                }
                                File existedFile = g.c.a.a.a.a(cacheDir + fileName);
                                // After this, the file name handed to the new task no longer
                                // exists as a file in cacheDir.
                                if (existedFile != null && existedFile.exists() && existedFile.isFile()) {
                                    existedFile.delete();
                                }
                                // If anything in this block throws, taskId keeps its old value.
                                // The exception is printed and the state view shows retry.
                                taskId = XLTaskHelper.instance().addMagentTask(MagnetDetailActivity.this.magnetUrl, cacheDir, fileName);
                                timerDisposable = h.a.c.e(1, TimeUnit.SECONDS)
                                        .h(h.a.l.a.a.a())
                                        .i(new DownloadProgressFunction(MagnetDetailActivity.this, fileName));
                                mDisposables.c(timerDisposable);
                            } catch (Exception e) {
                                e.printStackTrace();
                                mStateView.f();
                            }
                        }
                    }

                    // Lets the base observer handle the error first, then calls f() on the state
                    // view.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mStateView.f();
                    }
                });
    }

}
