/*
 * Lists consultation records for one health document and opens HealthDetailActivity for a tapped
 * record. The document id comes from the intent extra, else from stored KVUtil values. The list
 * reloads on every onResume, so it is fetched again after returning from the detail page.
 * recordsResult fills the list, while the base class's state callbacks drive the loading dialog
 * and the empty-text view.
 */
package com.pelledor.smartbox.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.pelledor.baselibrary.mvvmbase.BaseLoadingActivity
import com.pelledor.smartbox.R
import com.pelledor.smartbox.databinding.ActivityHealthRecordBinding
import com.pelledor.smartbox.vm.HealthRecordViewModel
import com.fy.baselibrary.utils.KVUtil

/**
 * 健康记录页
 *
 * 展示问诊记录列表。
 */
class HealthRecordActivity : BaseLoadingActivity<HealthRecordViewModel, ActivityHealthRecordBinding>() {

    companion object {
        private const val EXTRA_HEALTH_DOCUMENT_ID = "extra_health_document_id"
    }

    /**
     * 列表展示问诊记录，点击后跳详情页。
     */
    private val recordAdapter = ConsultationRecordAdapter { record ->
        startActivity(
            Intent(this, HealthDetailActivity::class.java).apply {
                /**
                 * The tapped record is passed whole under this key, which the detail page must
                 * read with the same key.
                 */
                putExtra("extra_record", record)
            }
        )
    }

    override fun layoutId(): Int = R.layout.activity_health_record

    override fun isFullScreen(): Boolean = false

    override fun isHeader(): Boolean = false

    override fun initData() = Unit

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.ivBack.setOnClickListener { finish() }
        mBinding.rvRecords.layoutManager = LinearLayoutManager(this)
        mBinding.rvRecords.adapter = recordAdapter
        viewModel.recordsResult.observe(this) { records ->
            recordAdapter.submit(records)
            // An empty list shows tvEmpty and hides the RecyclerView; a non-empty list does the
            // reverse.
            mBinding.tvEmpty.visibility = if (records.isEmpty()) View.VISIBLE else View.GONE
            mBinding.rvRecords.visibility = if (records.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // Running in onResume rather than initData sends the request on first show and again each
        // time the page comes back to the front.
        viewModel.getConsultationRecords(resolveHealthDocumentId())
    }

    override fun setStatusBar() {
        // Dark status-bar icons, with fitsSystemWindows padding the content below the status bar.
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
    }

    override fun showStateLoading(msg: String) {
        showLoading()
        // Hides any earlier empty message while the request runs.
        mBinding.tvEmpty.visibility = View.GONE
    }

    override fun showStateSucceed(isToast: Boolean) {
        dismissLoading()
        // Decides from the adapter's current item count, so zero items shows tvEmpty.
        mBinding.tvEmpty.visibility = if (recordAdapter.getItemCount() == 0) View.VISIBLE else View.GONE
    }

    override fun showStateError(needReLogin: Boolean, msg: String) {
        dismissLoading()
        // Error and empty states both clear the list and show msg, or 暂无问诊记录 when msg is blank.
        recordAdapter.submit(emptyList<Any>())
        mBinding.rvRecords.visibility = View.GONE
        mBinding.tvEmpty.text = if (msg.isBlank()) "暂无问诊记录" else msg
        mBinding.tvEmpty.visibility = View.VISIBLE
    }

    override fun showStateEmpty(msg: String) {
        dismissLoading()
        recordAdapter.submit(emptyList<Any>())
        mBinding.rvRecords.visibility = View.GONE
        mBinding.tvEmpty.text = if (msg.isBlank()) "暂无问诊记录" else msg
        mBinding.tvEmpty.visibility = View.VISIBLE
    }

    private fun resolveHealthDocumentId(): String {
        // 依次从 intent、本地缓存的 healthDocumentId、fid 中取第一个非空白值。
        var healthDocumentId = intent.getStringExtra(EXTRA_HEALTH_DOCUMENT_ID).orEmpty()
        // Example: with no extra and a blank stored healthDocumentId, fid is used. If all three
        // are blank, an empty id is returned and still requested.
        if (healthDocumentId.isBlank()) {
            healthDocumentId = KVUtil.getKVSaveStr("healthDocumentId")
        }
        if (healthDocumentId.isBlank()) {
            healthDocumentId = KVUtil.getKVSaveStr("fid")
        }
        return healthDocumentId
    }
}
