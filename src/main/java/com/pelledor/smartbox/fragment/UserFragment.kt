/*
 * Shows the user page: the avatar, a family-member card with health-device shortcuts, and a list
 * of service entries that open other screens. Each resume asks the view model for user info and
 * family members, and observers on its LiveData then cache values, redraw the avatar and rebuild
 * the family card. Nickname, phone and uid cached in key-value storage seed the user info at start
 * and fill any field the server leaves blank. The device buttons read currentFamilyMember, which
 * only updateFamilyCircle sets, so those clicks use whatever member it last built.
 */
package com.pelledor.smartbox.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.pelledor.baselibrary.mvvmbase.BaseLoadingFragment
import com.pelledor.smartbox.R
import com.pelledor.smartbox.activity.AboutActivity
import com.pelledor.smartbox.activity.ChannelActivity
import com.pelledor.smartbox.activity.FamilyMembersActivity
import com.pelledor.smartbox.activity.FeedbackActivity
import com.pelledor.smartbox.activity.OrderListActivity
import com.pelledor.smartbox.activity.ReplaceAdminActivity
import com.pelledor.smartbox.activity.SettingActivity
import com.pelledor.smartbox.activity.WebViewActivity
import com.pelledor.smartbox.adapter.CommonServiceAdapter
import com.pelledor.smartbox.bean.CommonServiceItem
import com.pelledor.smartbox.bean.FamilyMemberWithDevicesBean
import com.pelledor.smartbox.bean.UserInfoBean
import com.pelledor.smartbox.bean.FamilyMemberWithDevicesBeanKt.hasHealthDevice
import com.pelledor.smartbox.databinding.FragmentUserBinding
import com.pelledor.smartbox.utils.FamilyHealthNavigator
import com.pelledor.smartbox.vm.UserViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import com.fy.baselibrary.utils.KVUtil as AppStorage
import update.AppUpdateHelper

/**
 * @Description: 用户 - fragment
 */
class UserFragment : BaseLoadingFragment<UserViewModel, FragmentUserBinding>() {

    /**
     * Set by each updateFamilyCircle call. While it is still null, openFamilyHealth falls back to
     * the user's own uid.
     */
    private var currentFamilyMember: FamilyMemberWithDevicesBean? = null

    /**
     * handleServiceClick chooses the action by each item's id, not by its place in this list, so
     * reordering items keeps their actions but changing an id changes what the entry opens.
     */
    private val serviceItems = listOf(
        CommonServiceItem("查询订单", "ic_user_server", 0),
        CommonServiceItem(
            "更换管理员",
            "ic_user_administration",
            1
        ),
        CommonServiceItem("问题反馈", "ic_user_issue", 2),
        CommonServiceItem("使用说明", "ic_user_explain", 3),
        CommonServiceItem("关于我们", "ic_user_about", 4),
        CommonServiceItem("检查更新", "ic_user_server", 5),
        CommonServiceItem("渠道码", "ic_user_explain", 6)
    )

    override fun layoutId(): Int = R.layout.fragment_user

    /**
     * These state callbacks have empty bodies, so any state the base class reports through them
     * leaves this screen unchanged.
     */
    override fun showStateLoading(msg: String) {

    }

    override fun showStateEmpty(msg: String) {

    }

    override fun showStateError(isNetError: Boolean, msg: String) {

    }

    override fun showStateSucceed(isNetError: Boolean) {

    }

    override fun onPause() {
        // Runs before super.onPause, so a loading indicator started by a request is not left
        // showing while the fragment is paused.
        dismissLoading()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from settings, admin change or the family list shows
        // fresh data.
        requestUserInfo()
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Binding expressions that read LiveData on vm only update when the binding has a
        // lifecycle owner.
        mBinding?.lifecycleOwner = viewLifecycleOwner
        mBinding?.vm = viewModel

        // Throws if the base class has not created the binding yet.
        val binding = mBinding!!
        binding.rvServiceItem.linear().setup {
            // The adapter reports a tapped item back to handleServiceClick.
            CommonServiceAdapter.userServiceAdapter(this, this@UserFragment::handleServiceClick)
        }

        binding.ivSettings.setOnClickListener { handleSettingClick(binding.ivSettings) }
        binding.tvFamilyMore.setOnClickListener { handleFamilyMoreClick(binding.tvFamilyMore) }
        // The label and the arrow share one handler, so either one opens the family list.
        binding.ivFamilyArrow.setOnClickListener { handleFamilyMoreClick(binding.ivFamilyArrow) }
        binding.btnSmartRing.setOnClickListener { handleSmartRingClick(binding.btnSmartRing) }
        binding.btnBloodPressureWatch.setOnClickListener { handleBloodPressureWatchClick(binding.btnBloodPressureWatch) }
        binding.btnElderlyWatch.setOnClickListener { handleElderlyWatchClick(binding.btnElderlyWatch) }
    }

    override fun initData() {
        // Fills the adapter that initView installed with the fixed service list.
        mBinding?.rvServiceItem?.bindingAdapter?.models = serviceItems

        // Caches nickname and phone so initUser and requestUserInfo can read them on later
        // launches. It then rebuilds the family card, because that card falls back to user info
        // for any field the matched member leaves blank.
        viewModel.userInfoResult.observe(viewLifecycleOwner) { mUserInfo ->
            AppStorage.saveKVStr("nickName", mUserInfo.nickName)
            AppStorage.saveKVStr("phone", mUserInfo.phone)
            applyUserAvatar(mUserInfo.coverImg)
            updateFamilyCircle()

        }
        // A new member list can change which member matches the user, so the card is rebuilt.
        viewModel.familyMembersResult.observe(viewLifecycleOwner) {
            updateFamilyCircle()
        }
        viewModel.familyMembersLoading.observe(viewLifecycleOwner) {
            updateFamilyMoreState()
        }

        // The observers are already registered, so the cached user info set here reaches the
        // userInfoResult observer once the view is started.
        initUser()
        viewModel.appVersionBean.observe(viewLifecycleOwner) {
            // checkUpdate runs on an IO thread. The toast in the trailing lambda is therefore
            // posted back to the UI thread.
            lifecycleScope.launch(Dispatchers.IO) {
                val versionCode = it.versionCode
                // A null or empty version code skips the check entirely.
                if (!versionCode.isNullOrEmpty()) {
                    AppUpdateHelper.checkUpdate(
                        activity,
                        versionCode,
                        it.downloadUrl
                    ) {
                        activity?.runOnUiThread {
                            Toast.makeText(activity, "当前已经是最新版本", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }

    private fun handleServiceClick(mItem: CommonServiceItem) {
        // Returns without doing anything if the fragment is no longer attached.
        val context = context ?: return
        when (mItem.id) {
            0 -> context.startActivity(Intent(context, OrderListActivity::class.java))
            1 -> {
                // Only an admin value of exactly 1 gets past this check. Missing user info or any
                // other value shows the message and stops.
                if (viewModel.userInfoResult.value?.admin != 1) {
                    Toast.makeText(context, "仅管理员可更换管理员", Toast.LENGTH_SHORT).show()
                    return
                }

                // A missing uid is sent as an empty string rather than leaving the extra out.
                val currentUid = viewModel.userInfoResult.value?.uid ?: ""
                val intent = Intent(context, ReplaceAdminActivity::class.java).apply {
                    putExtra("key_current_uid", currentUid)
                    // Starting an activity from a context that is not an Activity needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (context !is Activity) {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                }
                context.startActivity(intent)
            }

            2 -> {
                context.startActivity(Intent(context, FeedbackActivity::class.java))
            }

            3 -> {
                WebViewActivity.startWebView(context, "0",
                    "http://h5.helpcenter.example/health_screen_zqjy/app/help/index.html"
                )
            }

            4 -> context.startActivity(Intent(context, AboutActivity::class.java))
            5 -> checkVersion()
            // Uses the host activity rather than context, so nothing opens when the fragment is
            // detached.
            6 -> activity?.let { it.startActivity(Intent(it, ChannelActivity::class.java)) }
        }
    }

    /**
     * 加载用户信息
     */
    private fun initUser() {
        // Blank stored strings become null, so later orEmpty().ifBlank fallbacks treat them as
        // missing rather than as real values.
        val mNickName = AppStorage.getKVSaveStr("nickName")
        val mPhone = AppStorage.getKVSaveStr("phone")

        viewModel.userInfoResult.value = UserInfoBean(
            uid = AppStorage.getKVSaveStr("UId").takeUnless { it.isBlank() },
            nickName = mNickName.takeUnless { it.isBlank() },
            phone = mPhone.takeUnless { it.isBlank() }
        )
    }

    private fun openFamilyHealth(type: FamilyHealthNavigator.DeviceType) {
        val context = context ?: return
        // The uid comes from the first non-blank source in this order: the current member, then
        // user info, then the stored UId. If all three are blank, it stays blank.
        val familyMemberUid = currentFamilyMember?.uid.orEmpty()
            .ifBlank { viewModel.userInfoResult.value?.uid.orEmpty() }
            .ifBlank { AppStorage.getKVSaveStr("UId") }
        FamilyHealthNavigator.open(context, type, familyMemberUid)
    }

    private fun requestUserInfo() {
        var mobile = AppStorage.getKVSaveStr("phone")
        if (mobile.isBlank()) {
            // Used before any user info has cached a phone, for example right after login.
            mobile = AppStorage.getKVSaveStr("login_phone")
        }

        //有手机号时请求用户信息
        if (mobile.isNotBlank()) {
            viewModel.getUserInfo(mobile, false)
        }

        //Token为空，清空家庭成员
        if (AppStorage.getKVSaveStr("LoginToken").isNotBlank()) {
            viewModel.getFamilyMembers()
        } else {
            // An empty list, unlike null, counts as loaded in updateFamilyMoreState, so no spinner
            // shows when there is no token.
            viewModel.familyMembersResult.value = emptyList()
        }
    }

    private fun checkVersion() {
        viewModel.checkVersion()
    }

    /**
     * Finds the member that is the user, then builds a merged bean that fills each blank field
     * from user info or storage. For example, if the list has a member with blank uid but the
     * user's phone, that member matches. If its nickName is blank, the user info's nickName is
     * shown instead.
     */
    private fun updateFamilyCircle() {
        val userInfo = viewModel.userInfoResult.value
        val userId = userInfo?.uid.orEmpty().ifBlank { AppStorage.getKVSaveStr("UId") }
        val userPhone = userInfo?.phone.orEmpty().ifBlank {
            AppStorage.getKVSaveStr("phone").ifBlank { AppStorage.getKVSaveStr("login_phone") }
        }
        // Blank ids never match, so a blank user uid cannot pair with a member whose uid is also
        // blank. A null list counts as empty, and the first match wins.
        val familyMember = viewModel.familyMembersResult.value.orEmpty().firstOrNull {
            (userId.isNotBlank() && it.uid == userId) || (userPhone.isNotBlank() && it.phone == userPhone)
        }
        val memberUid = familyMember?.uid.orEmpty().ifBlank { userId }
        val memberPhone = familyMember?.phone.orEmpty().ifBlank { userPhone }
        val memberName = familyMember?.nickName.orEmpty().ifBlank { userInfo?.nickName.orEmpty() }
        val memberAvatar = familyMember?.coverImg.orEmpty().ifBlank { userInfo?.coverImg.orEmpty() }
        val deviceList = familyMember?.deviceList.orEmpty()

        val member = FamilyMemberWithDevicesBean(
            uid = memberUid,
            phone = memberPhone,
            coverImg = memberAvatar,
            nickName = memberName,
            deviceList = deviceList
        )
        currentFamilyMember = member

        // With no name, the placeholder depends on whether the member has a uid at all, so a
        // logged-out state differs from a nameless member.
        val displayName = member.nickName.orEmpty().ifBlank {
            if (member.uid.isNullOrBlank()) "未登录" else "未设置"
        }
        // A blank phone becomes null, so the name is shown without the bracketed phone.
        val displayPhone = member.phone.orEmpty().ifBlank { null }

        val displayText = if (displayPhone != null) {
            "$displayName（$displayPhone）"
        } else {
            displayName
        }

        mBinding?.tvFamilyMemberName?.text = displayText
        // If coverImg is null or fails to load, the default avatar shows. If the binding is gone,
        // the method returns here and skips the device and "more" updates.
        Glide.with(this)
            .load(member.coverImg)
            .placeholder(R.mipmap.iv_user_avatar_default)
            .error(R.mipmap.iv_user_avatar_default)
            .circleCrop()
            .into(mBinding?.ivFamilyAvatar ?: return)

        updateFamilyDeviceState(member)
        updateFamilyMoreState()
    }

    private fun applyUserAvatar(coverImg: String?) {
        Glide.with(this)
            .load(coverImg)
            .placeholder(R.mipmap.iv_user_avatar_default)
            .error(R.mipmap.iv_user_avatar_default)
            .circleCrop()
            .into(mBinding?.ivAvatar ?: return)
    }

    private fun updateFamilyDeviceState(familyMember: FamilyMemberWithDevicesBean) {
        val binding = mBinding ?: return
        // Each button is visible only when hasHealthDevice accepts the member's device list with
        // that button's own arguments. An empty list hides all three.
        binding.btnSmartRing.isVisible = hasHealthDevice(familyMember.deviceList, 0, "戒指")
        binding.btnBloodPressureWatch.isVisible = hasHealthDevice(familyMember.deviceList, 1, "血压")
        binding.btnElderlyWatch.isVisible = hasHealthDevice(familyMember.deviceList, 2, "养老")
    }

    private fun updateFamilyMoreState() {
        val binding = mBinding ?: return
        val familyMembers = viewModel.familyMembersResult.value
        // Pending means still loading and no list received yet. A reload over an existing list
        // keeps showing the old state instead of the spinner.
        val isFamilyMoreDataPending =
            viewModel.familyMembersLoading.value == true && familyMembers == null

        binding.progressFamilyMembers.isGone = !isFamilyMoreDataPending
        if (isFamilyMoreDataPending) {
            binding.tvFamilyMore.isGone = true
            binding.ivFamilyArrow.isGone = true
            return
        }

        val userInfo = viewModel.userInfoResult.value
        val userId = userInfo?.uid.orEmpty().ifBlank { AppStorage.getKVSaveStr("UId") }
        // 成员以 uid 区分，没有 uid 时用手机号
        val familyMemberIds = familyMembers.orEmpty()
            .mapNotNull {
                // A member whose uid and phone are both blank is dropped.
                it.uid?.takeIf { uid -> uid.isNotBlank() }
                    ?: it.phone?.takeIf { phone -> phone.isNotBlank() }
            }
            .toMutableSet()
        if (userId.isNotBlank()) {
            // Adding the user's own uid means a list holding only the user still gives one id. For
            // example, a list with user u1 and member u2 gives {u1, u2}, size 2, so "more" shows;
            // an empty list with userId u1 gives {u1} and hides it.
            familyMemberIds.add(userId)
        }

        val hasMultipleFamilyMembers = familyMemberIds.size > 1
        binding.tvFamilyMore.isVisible = hasMultipleFamilyMembers
        binding.ivFamilyArrow.isVisible = hasMultipleFamilyMembers
    }

    private fun handleSettingClick(v: View) {
        val context = context ?: return
        context.startActivity(Intent(context, SettingActivity::class.java))
    }

    private fun handleFamilyMoreClick(v: View) {
        val context = context ?: return
        context.startActivity(Intent(context, FamilyMembersActivity::class.java))
    }

    private fun handleSmartRingClick(v: View) {
        // Each device button opens the family health screen for its own device type and the
        // current member.
        openFamilyHealth(FamilyHealthNavigator.DeviceType.SMART_RING)
    }

    private fun handleBloodPressureWatchClick(v: View) {
        openFamilyHealth(FamilyHealthNavigator.DeviceType.BLOOD_PRESSURE_WATCH)
    }

    private fun handleElderlyWatchClick(v: View) {
        openFamilyHealth(FamilyHealthNavigator.DeviceType.ELDERLY_WATCH)
    }
}
