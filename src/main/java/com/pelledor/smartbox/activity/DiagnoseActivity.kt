/*
 * Lists the user's consultation records in a vertical RecyclerView backed by DiagnoseViewModel.
 * Records are requested when the data is first set up and again on every resume, and the logs
 * LiveData observer replaces the adapter's whole list and shows the empty-state text only when no
 * records come back. The base class's loading, success, error and empty callbacks are overridden
 * with empty bodies, so none of those states shows anything here.
 */
package com.pelledor.smartbox.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelledor.baselibrary.mvvmbase.BaseLoadingActivity
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import com.pelledor.smartbox.R
import com.pelledor.smartbox.adapter.DiagnoseLogAdapter
import com.pelledor.smartbox.databinding.ActivityDiagnoseBinding
import com.pelledor.smartbox.vm.DiagnoseViewModel

//问诊记录
class DiagnoseActivity : BaseLoadingActivity<DiagnoseViewModel, ActivityDiagnoseBinding>() {

    private val adapter by lazy {
        DiagnoseLogAdapter(
            { CommonUiHelper.showToast("处方页待迁移") },
            { CommonUiHelper.showToast("评价页待迁移") }
        )
    }

    override fun layoutId(): Int = R.layout.activity_diagnose

    override fun isDarkStatusFont(): Boolean = true

    override fun isHeader(): Boolean = false

    override fun initData() {
        viewModel.loadLogs()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Lets the binding's expressions observe LiveData with this activity's lifecycle.
        mBinding.lifecycleOwner = this
        mBinding.rvDiagnose.layoutManager = LinearLayoutManager(this)
        mBinding.rvDiagnose.adapter = adapter
        mBinding.ivBack.setOnClickListener { finish() }
        observeState()
    }

    override fun onResume() {
        // Reloads each time the screen returns to the foreground, so the list reflects any change
        // made on another screen.
        super.onResume()
        //获取问诊记录列表
        viewModel.loadLogs()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeState() {
        //问诊记录
        viewModel.logs.observe(this) { items ->
            adapter.items.clear()
            adapter.items.addAll(items)
            adapter.notifyDataSetChanged()
            mBinding.tvEmpty.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    companion object {
    }

    override fun showStateLoading(msg: String) {
    }

    override fun showStateSucceed(flag: Boolean) {
    }

    override fun showStateError(flag: Boolean, msg: String) {
    }

    override fun showStateEmpty(msg: String) {
    }
}
