/*
 * Lists the people being served and lets the user return one to the caller, delete one after
 * confirming, or open the add screen. The list is requested in initData, on every onResume, and
 * after a successful add or delete. The servicedPeople observer replaces the adapter items with
 * the fetched list minus any id in pendingDeletedIds. A delete success removes the row
 * immediately, records its id and fetches again. Choosing a person finishes with RESULT_OK and the
 * person as JSON.
 */
package com.pelledor.smartbox.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.pelledor.baselibrary.mvvmbase.BaseKotlinActivity
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import com.pelledor.smartbox.R
import com.pelledor.smartbox.bean.ServicedPersonBean
import com.pelledor.smartbox.databinding.ActivityServicedPeopleListBinding
import com.pelledor.smartbox.vm.ServicedPeopleViewModel
import com.google.gson.Gson

/**
 * 被服务人列表页
 */
class ServicedPeopleListActivity : BaseKotlinActivity<ServicedPeopleViewModel, ActivityServicedPeopleListBinding>() {
    /**
     * Ids deleted during this visit; they hide rows that a later list response may still include.
     * The set ignores duplicates and is cleared only when the add screen returns OK.
     */
    private val pendingDeletedIds = linkedSetOf<String>()
    /**
     * Other result codes are ignored here, though returning still runs onResume's refresh.
     */
    private val addPersonLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            pendingDeletedIds.clear()
            viewModel.getServicedPeopleList()
        }
    }
    /**
     * First callback handles choosing a person, second handles the delete request.
     */
    private val peopleAdapter = ServicedPersonAdapter(
        this@ServicedPeopleListActivity,
        { bean ->
            returnSelectedPerson(bean)
        },
        { bean ->
            confirmDeletePerson(bean)
        }
    )

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun isHeader(): Boolean {
        return false
    }

    override fun layoutId(): Int {
        return R.layout.activity_serviced_people_list
    }

    override fun setStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).fitsSystemWindows(true).init()
    }

    override fun initData() {
        viewModel.getServicedPeopleList()
    }

    override fun onResume() {
        super.onResume()
        // 每次回到页面时刷新列表
        viewModel.getServicedPeopleList()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.ivBack.setOnClickListener { finish() }
        mBinding.rvServicedPeople.apply {
            layoutManager = LinearLayoutManager(this@ServicedPeopleListActivity)
            adapter = peopleAdapter
        }
        mBinding.btnAddServicedPerson.setOnClickListener {
            addPersonLauncher.launch(Intent(this, AddServicedPeoPleActivity::class.java))
        }
        viewModel.servicedPeople.observe(this) { list ->
            val filtered = list.filterNot { it.id in pendingDeletedIds }
            peopleAdapter.items.clear()
            peopleAdapter.items.addAll(filtered)
            peopleAdapter.notifyDataSetChanged()
            updateEmptyState(filtered.size)
        }
        viewModel.deleteSuccess.observe(this) { deletedId ->
            pendingDeletedIds.add(deletedId)
            // Index is -1 when the row is already gone, so only a found row is removed and
            // animated.
            val index = peopleAdapter.items.indexOfFirst { it.id == deletedId }
            if (index >= 0) {
                peopleAdapter.items.removeAt(index)
                peopleAdapter.notifyItemRemoved(index)
            }
            updateEmptyState(peopleAdapter.items.size)
            // The fresh response passes through the observer's filter, so the deleted row stays
            // hidden even if it is still returned.
            viewModel.getServicedPeopleList()
        }
    }

    private fun updateEmptyState(count: Int) {
        // Zero rows shows only the empty label; any positive count shows only the list.
        mBinding.tvEmpty.visibility = if (count == 0) View.VISIBLE else View.GONE
        mBinding.rvServicedPeople.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    private fun confirmDeletePerson(bean: ServicedPersonBean) {
        val personId = bean.id
        // A blank id gets a toast and no dialog, so no delete request is sent.
        if (personId.isBlank()) {
            CommonUiHelper.showToast("未找到被服务人ID，无法删除")
            return
        }

        // Deletion is requested only from the positive button; cancel just closes the dialog.
        AlertDialog.Builder(this)
            .setTitle("删除被服务人")
            .setMessage("确定删除该被服务人吗？")
            .setNegativeButton("取消", null)
            .setPositiveButton("删除") { _, _ ->
                viewModel.deleteServicedPerson(personId)
            }
            .show()
    }

    /**
     * Inputs shorter than 8 characters come back unchanged. Otherwise the result is the first 3
     * characters, 11 asterisks and the last 4, always 18 characters; "ABCDEFGH" becomes
     * "ABC***********EFGH".
     */
    fun maskIdCard(idCard: String): String {
        if (idCard.length < 8) return idCard
        return idCard.take(3) + "***********" + idCard.takeLast(4)
    }


    private fun returnSelectedPerson(bean: ServicedPersonBean) {
        val resultIntent = Intent().apply {
            putExtra(EXTRA_SELECTED_PERSON_JSON, Gson().toJson(bean))
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    companion object {
        /**
         * Public so the calling screen can read the chosen person's JSON from the result intent
         * under this key.
         */
        const val EXTRA_SELECTED_PERSON_JSON = "extra_selected_person_json"
    }
}
