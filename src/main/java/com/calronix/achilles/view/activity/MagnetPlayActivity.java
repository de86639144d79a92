/*
 * Plays one file of a torrent while it downloads. initView reads the torrent path and
 * TorrentFileInfo extras, goes fullscreen, points the MyJzvdStd player at the downloader's local
 * URL for that file, then adds a torrent task for its index and subscribes TorrentTimerConsumer
 * through a stream built with 1 second. onStop releases all players; onDestroy disposes the stream
 * and stops the task.
 */
package com.calronix.achilles.view.activity;

import android.os.Bundle;

import butterknife.BindView;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;

import com.calronix.achilles.weight.MyJzvdStd;
import com.pelledor.smartbox.R;
import com.xunlei.downloadlib.XLTaskHelper;
import com.xunlei.downloadlib.parameter.TorrentFileInfo;

import app.achilles.core.base.BaseActivity;
import app.achilles.core.base.BasePresenter;
import app.achilles.core.view.callback.PlayClickBackListener;
import app.achilles.core.view.callback.PlayRetryListener;
import app.achilles.core.view.callback.TorrentTimerConsumer;

import h.a.c;
import h.a.p.e.a.g_2;

import java.util.concurrent.TimeUnit;

public class MagnetPlayActivity extends BaseActivity {
    @BindView(R.id.jz_video)
    public MyJzvdStd mJzVideo;

    public String torrentPath;
    public String cacheDir;
    public long taskId;
    public TorrentFileInfo torrentFileInfo;
    public h.a.m.b progressTimer;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_play;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        torrentPath = getIntent().getStringExtra("path");
        torrentFileInfo = (TorrentFileInfo) getIntent().getSerializableExtra("fileInfo");
        // External cache, unlike the internal cache used by MagnetDetailActivity.
        cacheDir = getExternalCacheDir().getAbsolutePath() + "/torrent_cache/";
        JZUtils.hideStatusBar(this);
        JZUtils.setRequestedOrientation(this, Jzvd.FULLSCREEN_ORIENTATION);
        JZUtils.hideSystemUI(this);
        mJzVideo.setOnRetryBtnClick(new PlayRetryListener(this));
        // Uses the same cacheDir and mFileName as the torrent task added below, so the player and
        // the task name one file path.
        mJzVideo.setUp(XLTaskHelper.instance().getLoclUrl(cacheDir + torrentFileInfo.mFileName), torrentFileInfo.mFileName, 1);
        mJzVideo.setClickBackListener(new PlayClickBackListener(this));
        try {
            // If this throws, taskId stays 0 and progressTimer stays null, and onDestroy still
            // passes that taskId to stopTask.
            taskId = XLTaskHelper.instance().addTorrentTask(torrentPath, cacheDir, torrentFileInfo.mFileIndex, new int[1]);
            progressTimer = c.e(1, TimeUnit.SECONDS)
                    .h(h.a.l.a.a.a())
                    .j(new TorrentTimerConsumer(this), h.a.p.b.a.e, h.a.p.b.a.c, g_2.INSTANCE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onStop() {
        super.onStop();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when initView threw before the stream was created.
        if (progressTimer != null) {
            progressTimer.f();
        }
        XLTaskHelper.instance().stopTask(taskId);
    }
}
