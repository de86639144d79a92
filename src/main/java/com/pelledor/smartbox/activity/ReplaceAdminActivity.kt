/*
 * Shows a list of members, lets the user pick one, and hands the device admin role to that member
 * after a confirmation. initView passes the uid extra to the view model and sets up the list, the
 * submit button and swipe-to-refresh. initData then starts the first loadMembers call. The members
 * and selectedMember observers each rebuild the adapter, so either change redraws the list and its
 * highlight. A selection enables submit, and a true transferSuccess closes the screen.
 */
package com.pelledor.smartbox.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelledor.baselibrary.mvvmbase.BaseLoadingActivity
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import com.pelledor.smartbox.R
import com.pelledor.smartbox.adapter.AdminMemberAdapter
import com.pelledor.smartbox.bean.AddRessListBean
import com.pelledor.smartbox.databinding.ActivityReplaceAdminBinding
import com.pelledor.smartbox.vm.ReplaceAdminViewModel
import androidx.appcompat.app.AlertDialog.Builder as AppDialogBuilder

/**
 * 更换管理员 — 选择成员后确认转让管理员身份
 */
class ReplaceAdminActivity :
    BaseLoadingActivity<ReplaceAdminViewModel, ActivityReplaceAdminBinding>() {

    companion object {
        private const val KEY_CURRENT_UID = "key_current_uid"
    }

    /**
     * Tapping a row only forwards the member to the view model; the selectedMember observer then
     * redraws the list and enables the button.
     */
    private val memberAdapter by lazy {
        AdminMemberAdapter { member: AddRessListBean ->
            viewModel.selectMember(member)
        }
    }

    override fun layoutId() = R.layout.activity_replace_admin

    override fun isHeader() = false

    override fun isDarkStatusFont() = true

    /**
     * These are left empty, so this screen shows loading only through the refresh spinner and
     * tvEmpty.
     */
    override fun showStateLoading(msg: String) {}
    override fun showStateError(isReload: Boolean, msg: String) {}
    override fun showStateEmpty(msg: String) {}
    override fun showStateSucceed(isReload: Boolean) {}

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.lifecycleOwner = this

        // A missing extra is stored as an empty string rather than null.
        val currentUid = intent.getStringExtra(KEY_CURRENT_UID) ?: ""
        viewModel.currentUid = currentUid

        mBinding.rvMembers.layoutManager = LinearLayoutManager(this)
        mBinding.rvMembers.adapter = memberAdapter

        // Submit stays disabled and dimmed until something is selected, using the same 0.45 alpha
        // as the observers.
        mBinding.btnSubmit.isEnabled = false
        mBinding.btnSubmit.alpha = 0.45f

        initClick()
        observeState()
    }

    override fun initData() {
        viewModel.loadMembers()
    }

    private fun initClick() {
        mBinding.ivBack.setOnClickListener { finish() }

        mBinding.btnSubmit.setOnClickListener {
            val selected = viewModel.selectedMember.value
            // Even with the button enabled, a selected member whose uid is null or blank is
            // rejected with a toast.
            if (selected == null || selected.uid.isNullOrBlank()) {
                CommonUiHelper.showToast("请选择要转让的管理员")
                return@setOnClickListener
            }
            showTransferDialog(selected.nickName ?: "")
        }

        mBinding.swipeRefresh.setOnRefreshListener {
            viewModel.loadMembers()
        }
    }

    private fun observeState() {
        viewModel.members.observe(this) { list ->
            val selected = viewModel.selectedMember.value?.uid
            memberAdapter.items.clear()
            memberAdapter.items.addAll(list)
            memberAdapter.selectedUid = selected
            memberAdapter.notifyDataSetChanged()
            mBinding.tvEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            mBinding.rvMembers.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
            // The button is disabled only when nothing is selected; an existing selection stays
            // enabled even if the new list no longer contains it.
            if (viewModel.selectedMember.value == null) {
                mBinding.btnSubmit.isEnabled = false
                mBinding.btnSubmit.alpha = 0.45f
            }
        }

        viewModel.selectedMember.observe(this) { selected ->
            val list = viewModel.members.value ?: emptyList()
            memberAdapter.items.clear()
            memberAdapter.items.addAll(list)
            memberAdapter.selectedUid = selected?.uid
            memberAdapter.notifyDataSetChanged()
            mBinding.btnSubmit.isEnabled = selected != null
            mBinding.btnSubmit.alpha = if (selected == null) 0.45f else 1f
        }

        // The refresh spinner stops on any emission, whatever its value.
        viewModel.loadingFinished.observe(this) {
            mBinding.swipeRefresh.isRefreshing = false
        }

        viewModel.transferSuccess.observe(this) { ok ->
            if (ok == true) {
                CommonUiHelper.showToast("更换成功")
                finish()
            }
        }
    }

    private fun showTransferDialog(name: String) {
        // A blank nickname falls back to a generic word in the dialog message.
        val displayName = if (name.isBlank()) "该成员" else name
        val builder = AppDialogBuilder(this)
        builder.setTitle("提示")
        builder.setMessage("该操作不可撤销，确定将设备管理员身份转移给${displayName}？")
        builder.setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
        builder.setPositiveButton("确定") { _, _ ->
            viewModel.confirmTransfer()
        }
        builder.show()
    }
}
