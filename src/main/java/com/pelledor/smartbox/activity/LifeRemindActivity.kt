/*
 * Lists life reminders, reloading them on every resume and on pull-to-refresh. A tap on add starts
 * AddLifeRemindActivity with mode 1, and the adapter's edit callback starts it with mode 2 plus
 * the item as JSON. A delete goes to the view model; its deleteEvent closes any open swipe menu
 * and schedules a reload two seconds later. Repeated deletes restart that timer. loadingFinished
 * stops the refresh spinner. The empty label follows the list size, so the base class state
 * callbacks do nothing.
 */
package com.pelledor.smartbox.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelledor.baselibrary.mvvmbase.BaseLoadingActivity
import com.pelledor.smartbox.R
import com.pelledor.smartbox.adapter.LifeEventAdapter
import com.pelledor.smartbox.databinding.ActivityLifeRemindBinding
import com.pelledor.smartbox.vm.LifeRemindViewModel
import com.google.gson.Gson
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LifeRemindActivity : BaseLoadingActivity<LifeRemindViewModel, ActivityLifeRemindBinding>() {

    // 删除后延迟刷新列表的任务。
    private var deleteRefreshJob: Job? = null

    private val remindAdapter: LifeEventAdapter by lazy {
        // The first callback passes the item and its adapter position to deleteRemind. The second
        // serializes the item with Gson into the "item_json" extra.
        LifeEventAdapter(
            { item, position -> viewModel.deleteRemind(item, position) },
            { item ->
                val json = Gson().toJson(item)
                startActivity(
                    Intent(this, AddLifeRemindActivity::class.java)
                        .putExtra("mode", 2)
                        .putExtra("item_json", json),
                )
            },
        )
    }

    /**
     * 初始化提醒列表的布局、适配器和分割线。
     */
    private fun initRecycler() {
        mBinding.rvLifeRemind.layoutManager = LinearLayoutManager(this)
        mBinding.rvLifeRemind.setHasFixedSize(true)
        mBinding.rvLifeRemind.isNestedScrollingEnabled = false
        mBinding.rvLifeRemind.adapter = remindAdapter

        val divider = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        // If the drawable resolves to null, the divider keeps its default drawable.
        ContextCompat.getDrawable(this, R.drawable.item_decoration_bg)?.let {
            divider.setDrawable(it)
        }
        mBinding.rvLifeRemind.addItemDecoration(divider)
    }

    /**
     * 订阅列表数据、删除事件和加载状态；删除后重置已展开的滑动菜单并延迟刷新列表。
     */
    private fun observeState() {
        viewModel.remindList.observe(this) { list ->
            remindAdapter.items.clear()
            remindAdapter.items.addAll(list)
            remindAdapter.notifyDataSetChanged()
            // tvEmpty is shown only for an empty list, including after a delete removes the last
            // reminder.
            mBinding.tvEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }

        viewModel.deleteEvent.observe(this) {
            val recyclerView = mBinding.rvLifeRemind
            // A row whose swipe menu is still open has a non-zero scrollX. Scrolling it back to 0
            // closes the menu before the list is refreshed.
            recyclerView.openedView?.takeIf { it.scrollX != 0 }?.scrollTo(0, 0)
            triggerDeleteRefresh()
        }

        viewModel.loadingFinished.observe(this) { finished ->
            if (finished == true) {
                mBinding.swipeRefresh.isRefreshing = false
            }
        }
    }

    /**
     * 为删除场景增加自动刷新兜底；若已有待执行刷新，则重置计时，避免多次删除叠加重复请求。
     */
    private fun triggerDeleteRefresh() {
        // Restarting the timer merges quick deletes: deletes at 0 s and 1.5 s give a single reload
        // at 3.5 s.
        deleteRefreshJob?.cancel()
        deleteRefreshJob = lifecycleScope.launch {
            // The spinner shows during the wait and stays until loadingFinished emits true after
            // the reload.
            mBinding.swipeRefresh.isRefreshing = true
            delay(2_000L)
            viewModel.loadReminds()
        }
    }

    /**
     * 每次回到页面时重新拉取提醒数据。
     */
    override fun onResume() {
        super.onResume()
        // Runs on first start and on every return, for example after AddLifeRemindActivity
        // finishes, so the list is always refetched.
        viewModel.loadReminds()
    }

    override fun onDestroy() {
        deleteRefreshJob?.cancel()
        super.onDestroy()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Lets the binding observe LiveData with this activity's lifecycle.
        mBinding.lifecycleOwner = this
        initRecycler()
        mBinding.ivBack.setOnClickListener { finish() }
        mBinding.tvAdd.setOnClickListener {
            startActivity(
                Intent(this, AddLifeRemindActivity::class.java)
                    .putExtra("mode", 1),
            )
        }
        mBinding.swipeRefresh.setOnRefreshListener { viewModel.loadReminds() }
        // initData is empty, so the first load comes from onResume, after these observers are
        // registered here.
        observeState()
    }

    override fun initData() = Unit

    override fun layoutId(): Int = R.layout.activity_life_remind

    override fun isHeader(): Boolean = false

    override fun isDarkStatusFont(): Boolean = true

    /**
     * No-ops: the spinner and empty label are driven by the observers in observeState instead.
     */
    override fun showStateLoading(msg: String) = Unit

    override fun showStateSucceed(hasData: Boolean) = Unit

    override fun showStateError(hasData: Boolean, msg: String) = Unit

    override fun showStateEmpty(msg: String) = Unit

    companion object
}
