/*
 * Shows a pull-to-refresh list of life reminder events, fetched from ApiService on every resume.
 * The user can delete an entry by its event id, or open AddLifeRemindActivity either from the
 * title bar's right button or with a tapped entry. initData runs behind status bar aspect advice
 * and sets up the title bar, the list and refreshing. Clicks pass through a click filter aspect
 * that wraps onClickBody in LifeRemindActivity$AjcClosure1, so the body runs only if the filter
 * proceeds. Fetched results replace the adapter data wholesale, while a successful delete removes
 * the row locally without refetching.
 */
package com.pelledor.smartbox.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.fy.baselibrary.aop.annotation.ClickFilter;
import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.aop.clickfilter.OnClikFilterAspect;
import com.fy.baselibrary.aop.statusbar.StatusBarAspect;
import com.fy.baselibrary.application.IBaseActivity;
import com.fy.baselibrary.retrofit.RequestUtils;
import com.fy.baselibrary.retrofit.RxHelper;
import com.fy.baselibrary.retrofit.observer.IProgressDialog;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.fy.baselibrary.utils.JumpUtils;
import com.fy.baselibrary.utils.notify.Toasty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.adapter.LifeRemindAdapter;
import com.pelledor.smartbox.base.BaseActivity;
import com.pelledor.smartbox.bean.LifeGetEventBean;
import com.pelledor.smartbox.request.ApiService;
import com.pelledor.smartbox.request.NetCallBack;
import com.pelledor.smartbox.request.NetDialog;
import com.pelledor.smartbox.ui.wigth.SlideRecyclerView;

import java.lang.annotation.Annotation;
import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LifeRemindActivity extends BaseActivity implements IBaseActivity, View.OnClickListener {

    private static Annotation statusBarAnnotation;
    /**
     * Static join point descriptors, built once in the static initializer and shared by every
     * instance to create per-call join points.
     */
    private static JoinPoint.StaticPart initDataPart = null;
    private static JoinPoint.StaticPart onClickPart = null;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.Rl_base_bg)
    RelativeLayout Rl_base_bg;
    @BindView(R.id.rv_life_remind)
    SlideRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    LifeRemindAdapter mAdapter;
    int mPageNo = 1;

    static {
        initJoinPoints();
    }

    /**
     * Builds the join point descriptors used by the woven aspect advice.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("LifeRemindActivity.java", LifeRemindActivity.class);
        initDataPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "initData", "com.pelledor.smartbox.ui.activity.LifeRemindActivity",
                        "android.app.Activity:android.os.Bundle", "activity:savedInstanceState", "", "void"), 74);
        onClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.pelledor.smartbox.ui.activity.LifeRemindActivity",
                        "android.view.View", "view", "", "void"), 89);
    }

    @Override
    @StatusBar(statusColor = 2131100031, navColor = 2131100031)
    public void initData(Activity context, Bundle savedInstanceState) {
        try {
            // the status bar advice runs before the body
            JoinPoint joinPoint = Factory.makeJP(initDataPart, this, this, context, savedInstanceState);
            StatusBarAspect aspect = StatusBarAspect.aspectOf();
            Annotation annotation = statusBarAnnotation;
            // The lookup happens only while the cache is empty, and getDeclaredMethod needs the
            // exact parameter types Activity and Bundle to find this method.
            if (annotation == null) {
                annotation = LifeRemindActivity.class.getDeclaredMethod("initData", Activity.class, Bundle.class)
                        .getAnnotation(StatusBar.class);
                statusBarAnnotation = annotation;
            }
            aspect.clickFilterHook(joinPoint, (StatusBar) annotation);
            StatusBarContentColor.setStatusTextColor(this, true, true);
            tv_title.setText("生活提醒");
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText("添加");
            tv_right.setTextColor(ContextCompat.getColor(this, R.color.blue));
            Rl_base_bg.setBackgroundResource(R.color.white);
            // initRecycle creates mAdapter, which both the refresh callback and GetEventList use.
            initRecycle();
            initRefresh();
            // Only pull-to-refresh stays active and the load-more callback is empty, so the whole
            // list comes from one request.
            mRefreshLayout.setEnableLoadMore(false);
        } catch (Throwable thrown) {
            // Any throwable from the advice or the body propagates unchanged, checked ones
            // included.
            throw rethrow(thrown);
        }
    }

    /**
     * Reached only through the closure once the click filter allows it, so it is static and takes
     * the activity explicitly. iv_back closes the screen, tv_right opens AddLifeRemindActivity
     * with type 1 and no item, and other ids do nothing.
     */
    static final void onClickBody(LifeRemindActivity activity, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.iv_back:
                activity.finish();
                break;
            case R.id.tv_right:
                Bundle mBundle = new Bundle();
                mBundle.putInt("type", 1);
                JumpUtils.jump(activity, AddLifeRemindActivity.class, mBundle);
                break;
            default:
                break;

        }

    }

    @Override
    @ClickFilter
    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onClick(View v) {
        try {
            // the click filter advice decides whether the body runs
            JoinPoint joinPoint = Factory.makeJP(onClickPart, this, this, v);
            OnClikFilterAspect aspect = OnClikFilterAspect.aspectOf();
            // The order matters, because LifeRemindActivity$AjcClosure1.run reads index 0 as the
            // activity, 1 as the view and 2 as the join point.
            Object[] state = {this, v, joinPoint};
            // The aspect gets the linked join point and either proceeds, which calls onClickBody,
            // or drops the click.
            aspect.clickFilterHook(new LifeRemindActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void initRecycle() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        //添加分割线
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_decoration_bg));
        recyclerView.addItemDecoration(dividerItemDecoration);
        // Starts empty, and rows arrive only through setNewData in GetEventList.
        ArrayList<LifeGetEventBean.ListBean> list = new ArrayList<>();
        mAdapter = new LifeRemindAdapter(list);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads the row from the adapter's current data, so the item matches what is shown at
            // that position.
            LifeGetEventBean.ListBean item = (LifeGetEventBean.ListBean) mAdapter.getData().get(position);
            Bundle mBundle = new Bundle();
            // The item travels as a Serializable together with type 2, while the add button sends
            // only type 1.
            mBundle.putSerializable("listBean", item);
            mBundle.putInt("type", 2);
            JumpUtils.jump(this, AddLifeRemindActivity.class, mBundle);
        });
        recyclerView.setAdapter(mAdapter);
        View mEmptyView = LayoutInflater.from(this).inflate(
                R.layout.item_life_remind_bg, recyclerView, false);
        // Registered with the adapter as the view for a list with no rows.
        mAdapter.setEmptyView(mEmptyView);
        mAdapter.setOnDeleteClickListener((view, position) -> {
            LifeGetEventBean.ListBean item = (LifeGetEventBean.ListBean) mAdapter.getData().get(position);
            // Only the event id goes to the server, and the position is kept so the row can be
            // removed locally once the delete succeeds.
            GetDeleteEvent(item.getEId(), position);

        });

    }

    /**
     * 获取事件列表
     */
    public void GetEventList() {

        IProgressDialog dialog = new NetDialog().init(this)
                .setDialogMsg(R.string.data_loading);
        RequestUtils.create(ApiService.class).getEventList()
                .compose(RxHelper.handleResult()).compose(RxHelper.bindToLifecycle(this))
                .doOnTerminate(() -> {
                    // The terminate hook fires on success and on error alike, so a pull-to-refresh
                    // spinner stops even when the request fails.
                    if (mRefreshLayout.isRefreshing()) {
                        mRefreshLayout.finishRefresh();
                    }
                })
                .subscribe(new NetCallBack<LifeGetEventBean>(dialog) {
                    @Override
                    protected void onSuccess(LifeGetEventBean lifeGetEventBean) {
                        // A null response or a null list leaves the current rows in place instead
                        // of clearing them.
                        if (lifeGetEventBean != null && lifeGetEventBean.getList() != null) {
                            if (mRefreshLayout.isRefreshing()) {
                                // Both branches replace the whole list with the server's, and this
                                // branch also stops the spinner if it is still running.
                                mAdapter.setNewData(lifeGetEventBean.getList());
                                mRefreshLayout.finishRefresh();
                            } else {
                                mAdapter.setNewData(lifeGetEventBean.getList());
                            }

                        }

                    }
                });

    }

    /**
     * 删除事件
     */
    public void GetDeleteEvent(String eid, int position) {

        IProgressDialog dialog = new NetDialog().init(this)
                .setDialogMsg(R.string.loading_del);

        // If the request fails, onSuccess never runs and no row is removed.
        RequestUtils.create(ApiService.class).GetDeleteEvent(eid)
                .compose(RxHelper.handleResult()).compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<Object>(dialog) {
                    @Override
                    protected void onSuccess(Object lifeGetEventBean) {
                        Toasty.toastMsg("删除成功", false);
                        // For example, with 5 rows and position 1 deleted, 4 rows remain, and the
                        // range call rebinds rows 1 to 3, whose positions have shifted up by one.
                        mAdapter.remove(position);
                        mAdapter.notifyItemRangeChanged(position, mAdapter.getData().size() - position);

                    }
                });

    }

    private void initRefresh() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull refetches the full list through GetEventList, which ends the refresh when
                // the request terminates.
                mPageNo = 1;
                GetEventList();

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume reloads the list after returning from AddLifeRemindActivity, so
        // changes made there appear without a manual pull.
        GetEventList();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a spinner that is still running when the screen goes to the background.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public boolean isShowHeadView() {
        return false;
    }

    @Override
    public int setView() {
        return R.layout.activity_life_remind;
    }

    /**
     * Rethrows any throwable without wrapping it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at run time, so the original throwable escapes
        // unwrapped, even a checked one. The RuntimeException return type only lets callers write
        // throw rethrow(...) so that their branch ends there.
        throw (T) thrown;
    }
}
