/*
 * Shows a list of information items and opens the link of a tapped item in a web view, or shows a
 * toast when the item has no link. The view model's list LiveData fills the adapter. The load
 * request is made only after that observer is registered. The four state callbacks share one
 * progress bar and one text view: loading shows the bar, success hides both, and empty or error
 * hides the bar and shows a message.
 */
package com.pelledor.smartbox.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelledor.baselibrary.mvvmbase.BaseLoadingActivity
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import com.pelledor.smartbox.R
import com.pelledor.smartbox.adapter.InformationAdapter
import com.pelledor.smartbox.bean.InformationItemBean
import com.pelledor.smartbox.bean.InformationListBeanKt
import com.pelledor.smartbox.databinding.ActivityInformationBinding
import com.pelledor.smartbox.vm.InformationViewModel

class InformationActivity : BaseLoadingActivity<InformationViewModel, ActivityInformationBinding>() {

    /**
     * Built on first use, which happens in initView; each row click goes to handleItemClick.
     */
    private val adapter: InformationAdapter by lazy {
        InformationAdapter { item -> handleItemClick(item) }
    }

    /**
     * 点击资讯列表项时解析目标链接并打开网页，无链接时提示用户。
     */
    private fun handleItemClick(item: InformationItemBean) {
        val targetUrl = InformationListBeanKt.resolveTargetUrl(item)
        // isBlank catches both an empty string and a whitespace-only URL, so neither one starts
        // WebViewActivity.
        if (targetUrl.isBlank()) {
            CommonUiHelper.showToast("暂无可访问链接")
            return
        }
        WebViewActivity.startWebView(this, "0", targetUrl)
    }

    /**
     * 页面初始化时先订阅列表数据源，再发起资讯请求。
     */
    override fun initData() {
        viewModel.informationList.observe(this) { list ->
            adapter.items.clear()
            adapter.items.addAll(list)
            adapter.notifyDataSetChanged()
        }
        viewModel.loadInformation("1", "20")
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.rvInformation.layoutManager = LinearLayoutManager(this)
        mBinding.rvInformation.adapter = adapter
        mBinding.ivBack.setOnClickListener { finish() }
    }

    /**
     * 资讯页面不展示列表数据时，统一使用空态文案反馈当前状态。
     */
    override fun showStateEmpty(msg: String) {
        mBinding.progressBar.visibility = View.GONE
        // A blank message falls back to the default empty text, so "" or "  " shows the default
        // and never an empty label.
        mBinding.tvEmpty.text = if (msg.isBlank()) "暂无资讯" else msg
        mBinding.tvEmpty.visibility = View.VISIBLE
    }

    /**
     * 加载失败时展示错误文案。
     */
    override fun showStateError(hasData: Boolean, msg: String) {
        // hasData is ignored, so an error replaces the message in the same text view even when
        // rows are already shown.
        mBinding.progressBar.visibility = View.GONE
        mBinding.tvEmpty.text = if (msg.isBlank()) "加载失败" else msg
        mBinding.tvEmpty.visibility = View.VISIBLE
    }

    override fun showStateLoading(msg: String) {
        // msg is ignored; only the progress bar is shown while loading.
        mBinding.progressBar.visibility = View.VISIBLE
        mBinding.tvEmpty.visibility = View.GONE
    }

    override fun showStateSucceed(hasData: Boolean) {
        // The RecyclerView is never hidden by these callbacks, so on success only the overlays are
        // cleared.
        mBinding.progressBar.visibility = View.GONE
        mBinding.tvEmpty.visibility = View.GONE
    }

    override fun layoutId(): Int = R.layout.activity_information

    override fun isHeader(): Boolean = false

    companion object
}
