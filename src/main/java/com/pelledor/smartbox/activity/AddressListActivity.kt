/*
 * Shows a device entry and a list of members loaded by AddressListViewModel, and starts video
 * calls to the device or to a member through CallActivity. The view model's members, deviceName
 * and loadingFinished LiveData drive the list, the empty text, the device title and the
 * pull-to-refresh spinner. A load is requested in initData, on every swipe and on every onResume.
 * The admin flag read from MMKV picks the adapter's mode and also guards the permission callback.
 */
package com.pelledor.smartbox.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelledor.baselibrary.mvvmbase.BaseLoadingActivity
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import com.pelledor.smartbox.R
import com.pelledor.smartbox.adapter.AddressMemberAdapter
import com.pelledor.smartbox.bean.AddRessListBean
import com.pelledor.smartbox.databinding.ActivityAddressListBinding
import com.pelledor.smartbox.vm.AddressListViewModel
import com.fy.baselibrary.utils.KVUtil
import com.tencent.mmkv.MMKV

class AddressListActivity : BaseLoadingActivity<AddressListViewModel, ActivityAddressListBinding>() {

    // 缓存Adapter
    private val adapter: AddressMemberAdapter by lazy {
        // Check if current user is admin
        // A missing key reads as -1, and only the value 1 counts as admin.
        val userType = MMKV.defaultMMKV().decodeInt("admin", -1)
        val isAdmin = userType == 1

        AddressMemberAdapter(
            isAdmin,
            { member -> callMember(member) },
            { member -> openPermissionSetting(member) }
        )
    }

    override fun layoutId(): Int = R.layout.activity_address_list

    override fun isDarkStatusFont(): Boolean = true

    override fun isHeader(): Boolean = false

    override fun initData() {
        // Load data
        viewModel.loadAddressData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 绑定生命周期，否则LiveData无法监听
        mBinding.lifecycleOwner = this

        // Setup RecyclerView
        mBinding.rvAddressList.apply {
            layoutManager = LinearLayoutManager(this@AddressListActivity)
            // The qualified reference is needed because, inside apply, a bare adapter would name
            // the RecyclerView's own property.
            adapter = this@AddressListActivity.adapter
        }

        // Click listeners: back and device video call
        mBinding.ivBack.setOnClickListener { finish() }

        mBinding.layoutDeviceVideo.setOnClickListener { callDevice() }

        mBinding.swipeRefresh.setOnRefreshListener { viewModel.loadAddressData() }

        // Observe state changes
        observeState()
    }

    private fun observeState() {
        // Each emission replaces the whole list and redraws every row. An empty list, for example
        // zero members, shows tvMemberEmpty and hides the RecyclerView.
        viewModel.members.observe(this) { members ->
            adapter.members.clear()
            adapter.members.addAll(members)
            adapter.notifyDataSetChanged()
            mBinding.tvMemberEmpty.visibility = if (members.isEmpty()) View.VISIBLE else View.GONE
            mBinding.rvAddressList.visibility = if (members.isNotEmpty()) View.VISIBLE else View.GONE
        }

        viewModel.deviceName.observe(this) { name ->
            mBinding.tvDeviceName.text = name
        }

        // Only true stops the refresh spinner, so false or null leaves it as it is.
        viewModel.loadingFinished.observe(this) { finished ->
            if (finished == true) {
                mBinding.swipeRefresh.isRefreshing = false
            }
        }
    }

    private fun callDevice() {
        // A null or blank id falls back to an empty string, which then shows a toast and starts no
        // call.
        val targetUserId = viewModel.deviceEasemobId.value?.takeIf { it.isNotBlank() } ?: ""
        if (targetUserId.isBlank()) {
            CommonUiHelper.showToast("设备未激活")
            return
        }
        val targetNickName =
            viewModel.deviceName.value?.takeIf { it.isNotBlank() } ?: "设备"
        // The current time in milliseconds, as a string, serves as the call id.
        val callId = System.currentTimeMillis().toString()
        CallActivity.startVideoCall(this, targetNickName, "", targetUserId, callId, "video_call")
    }

    private fun callMember(member: AddRessListBean) {
        val targetUserId =
            member.easemobId?.takeIf { it.isNotBlank() } ?: ""
        if (targetUserId.isBlank()) {
            CommonUiHelper.showToast(getString(R.string.not_regist_login))
            return
        }

        // Check if calling self
        val userId = KVUtil.getKVSaveStr("UId")
        // The self-call check runs only when a UId is stored. A member with a null uid is compared
        // as an empty string, so it never matches.
        if (!userId.isBlank() && userId == (member.uid ?: "")) {
            CommonUiHelper.showToast("不能跟自己视频哦")
            return
        }

        val targetNickName =
            member.nickName?.takeIf { it.isNotBlank() } ?: "家庭成员"
        // A missing cover image is passed as an empty string, as the device call does.
        val targetHeadImg = member.coverImg ?: ""

        val callId = System.currentTimeMillis().toString()
        CallActivity.startVideoCall(this, targetNickName, targetHeadImg, targetUserId, callId, "video_call")
    }

    private fun openPermissionSetting(member: AddRessListBean) {
        // Only admin can access settings
        val userType = MMKV.defaultMMKV().decodeInt("admin", -1)
        if (userType != 1) {
            return
        }

        val uid = member.uid
        // A non-blank uid only shows a toast message, and a null or blank uid shows a different
        // one.
        if (uid != null && !uid.isBlank()) {
            CommonUiHelper.showToast("权限设置页待迁移")
        } else {
            CommonUiHelper.showToast("无效成员")
        }
    }

    /**
     * The list reloads each time the activity comes back to the foreground, for example after
     * returning from a call.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadAddressData()
    }

    /**
     * These base-class state callbacks do nothing here. The spinner is stopped only by the
     * loadingFinished observer.
     */
    override fun showStateSucceed(refresh: Boolean) {

    }

    override fun showStateError(refresh: Boolean, msg: String) {

    }

    override fun showStateLoading(msg: String) {

    }

    override fun showStateEmpty(msg: String) {

    }

    companion object
}
