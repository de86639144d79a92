/*
 * Shows the user's orders, filtered by a horizontal row of status tabs. The first data load, each
 * resume, a tab change and pull-to-refresh all go through requestOrderList, which asks
 * OrderViewModel for the orders matching the selected tab. The orderListResult observer then
 * replaces the list contents, stops the refresh spinner and shows the empty view when nothing came
 * back. Tapping an order opens OrderActivity with that order serialized to JSON plus an id to
 * load.
 */
package com.pelledor.smartbox.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelledor.baselibrary.mvvmbase.BaseKotlinActivity
import com.pelledor.smartbox.R
import com.pelledor.smartbox.databinding.ActivityOrderListBinding
import com.pelledor.smartbox.vm.OrderViewModel
import com.google.gson.Gson

class OrderListActivity : BaseKotlinActivity<OrderViewModel, ActivityOrderListBinding>() {

    // Tab label paired with the order status it filters by (null = all orders)
    private val statusTabs = listOf<Pair<String, Int?>>(
        Pair("全部订单", null),
        Pair("待支付", 1),
        Pair("待接单", 2),
        Pair("已接单", 3),
        Pair("服务中", 4),
        Pair("已完成", 5),
        Pair("已取消", 6),
        Pair("已退款", 7)
    )
    /**
     * Index into statusTabs, shared by the tab click handler and requestOrderList; it starts at 0,
     * the tab whose status is null, so the first load asks for every order.
     */
    private var selectedTabIndex = 0

    private lateinit var statusAdapter: OrderStatusTabAdapter
    /**
     * The id sent is dtoId unless it is blank, else id: with dtoId "" and id "42" the extra
     * carries "42". The back-to-home flag is false so the detail screen can return here.
     */
    private val orderAdapter: OrderListAdapter = OrderListAdapter {
        val intent = Intent(this, OrderActivity::class.java)
        intent.putExtra("extra_order_json", Gson().toJson(it))
        val targetId = it.dtoId.takeIf { id -> id.isNotBlank() } ?: it.id
        intent.putExtra("extra_order_id", targetId)
        intent.putExtra("extra_back_to_home", false)
        startActivity(intent)
    }

    override fun layoutId(): Int = R.layout.activity_order_list

    override fun initData() {
        requestOrderList()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.ivBack.setOnClickListener { finish() }

        // Tapping the tab that is already selected returns early, so no second request is made for
        // the same filter.
        statusAdapter = OrderStatusTabAdapter { position ->
            if (selectedTabIndex == position) {
                return@OrderStatusTabAdapter
            }
            selectedTabIndex = position
            statusAdapter.selectedIndex = position
            statusAdapter.notifyDataSetChanged()
            requestOrderList()
        }
        mBinding.rvStatusTabs.apply {
            layoutManager = LinearLayoutManager(this@OrderListActivity, RecyclerView.HORIZONTAL, false)
            adapter = statusAdapter
        }
        // Labels are copied in statusTabs order, so a tab's adapter position is also its index in
        // statusTabs.
        statusAdapter.tabs.clear()
        statusAdapter.tabs.addAll(statusTabs.map { it.first })
        statusAdapter.notifyDataSetChanged()
        statusAdapter.selectedIndex = selectedTabIndex
        statusAdapter.notifyDataSetChanged()

        mBinding.rvOrderList.apply {
            layoutManager = LinearLayoutManager(this@OrderListActivity)
            adapter = orderAdapter
        }

        mBinding.swipeRefreshLayout.setOnRefreshListener {
            requestOrderList()
        }

        // Every result replaces the whole list rather than appending, and it also ends any
        // pull-to-refresh in progress.
        viewModel.orderListResult.observe(this,
            Observer { list ->
                mBinding.swipeRefreshLayout.isRefreshing = false
                orderAdapter.items.clear()
                orderAdapter.items.addAll(list)
                orderAdapter.notifyDataSetChanged()
                mBinding.tvEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            })
    }

    override fun onResume() {
        super.onResume()
        requestOrderList()
    }

    override fun isHeader(): Boolean {
        return false
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    private fun requestOrderList() {
        // getOrNull turns an out-of-range index into a null status, which is the same request as
        // the all-orders tab.
        val status = statusTabs.getOrNull(selectedTabIndex)?.second
        viewModel.getOrderListByStatus(status)
    }
}
