/*
 * Lists the family members loaded by UserViewModel. initData observes familyMembersResult and
 * requests the list, and each emission is deduplicated, reordered so the current user comes first,
 * and copied into the adapter. Tapping a member opens FamilyHealthNavigator with the device type
 * and the member's uid. The base class loading-state hooks are empty, so only the visibility of
 * the list and the empty text reflect state.
 */
package com.pelledor.smartbox.activity

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelledor.baselibrary.mvvmbase.BaseLoadingActivity
import com.pelledor.smartbox.R
import com.pelledor.smartbox.adapter.FamilyHealthMemberAdapter
import com.pelledor.smartbox.databinding.ActivityFamilyMembersBinding
import com.pelledor.smartbox.vm.UserViewModel
import com.pelledor.smartbox.utils.FamilyHealthNavigator
import com.fy.baselibrary.utils.KVUtil as LocalStorage

/**
 * 查看家庭成员页面
 */
class FamilyMembersActivity : BaseLoadingActivity<UserViewModel, ActivityFamilyMembersBinding>() {

    private val adapter by lazy {
        // The click callback receives the member and a device type; a null uid is passed on as "".
        FamilyHealthMemberAdapter { member, deviceType ->
            val uid = member.uid.orEmpty()
            FamilyHealthNavigator.open(this, deviceType, uid)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.ivBack.setOnClickListener { finish() }
        mBinding.rvFamilyMembers.layoutManager = LinearLayoutManager(this)
        mBinding.rvFamilyMembers.adapter = adapter
        // Both stay hidden until the first result, so nothing shows while loading.
        mBinding.tvEmpty.isVisible = false
        mBinding.rvFamilyMembers.isVisible = false
    }

    override fun initData() {
        viewModel.familyMembersResult.observe(this) {
            updateMembers()
        }
        viewModel.getFamilyMembers(true)
    }

    /**
     * These base-class state hooks are empty, so loading, empty and error states draw nothing
     * here.
     */
    override fun showStateSucceed(flag: Boolean) {}

    override fun showStateLoading(msg: String) {}
    override fun showStateEmpty(msg: String) {}
    override fun showStateError(flag: Boolean, msg: String) {}

    private fun updateMembers() {
        // Reads the LiveData's current value instead of the observer argument; null gives an empty
        // list.
        val members = viewModel.familyMembersResult.value ?: emptyList()
        val currentUid = LocalStorage.getString("UId")
        val currentPhone = LocalStorage.getString("phone").let {
            // Falls back to the "login_phone" key when "phone" is blank.
            if (it.isBlank()) LocalStorage.getString("login_phone") else it
        }
        // 按 uid 去重，uid 为空时按手机号
        val distinct = members.distinctBy { it.uid?.takeIf { u -> !u.isBlank() } ?: it.phone.orEmpty() }
        // True sorts above false, so matches of the current uid or phone come first; the stable
        // sort keeps the rest in order, and blank current IDs leave the order unchanged.
        val sorted = distinct.sortedByDescending { (currentUid.isNotBlank() && it.uid == currentUid) || (currentPhone.isNotBlank() && it.phone == currentPhone) }
        adapter.members.clear()
        adapter.members.addAll(sorted)
        adapter.notifyDataSetChanged()
        // The empty text and the list are exclusive, chosen by the deduplicated count.
        mBinding.tvEmpty.isVisible = sorted.isEmpty()
        mBinding.rvFamilyMembers.isVisible = sorted.isNotEmpty()
    }

    override fun isHeader(): Boolean = false
    override fun isDarkStatusFont(): Boolean = true

    override fun layoutId(): Int = R.layout.activity_family_members

    companion object
}
