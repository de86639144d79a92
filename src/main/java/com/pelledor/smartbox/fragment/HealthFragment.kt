/*
 * The health tab shows the current family and lets the user switch it from a popup menu, opens
 * video or image-text consults in WebViewActivity, and shows service tiles and up to three health
 * articles. Each action sends a request through HealthViewModel and reacts to the matching
 * LiveData result observed in initData. Two flags, showFamilyMenuWhenLoaded and pendingVisitType,
 * carry what the user asked for from the click to that result. The current family id lives in the
 * KV store under "fid": it is written whenever user info or a family switch returns one, and read
 * to pick the current family and to build consult and record links. The ring tile follows the
 * ring's connection, rechecked in initView and onResume, while bleCallback is registered only
 * between onResume and onPause.
 */
package com.pelledor.smartbox.fragment

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.core.view.isVisible
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.fy.baselibrary.utils.KVUtil
import com.pelledor.baselibrary.mvvmbase.BaseLoadingFragment
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import com.pelledor.smartbox.R
import com.pelledor.smartbox.activity.CaptureActivity
import com.pelledor.smartbox.activity.ConferenceStreamCallback
import com.pelledor.smartbox.activity.HealthRecordActivity
import com.pelledor.smartbox.activity.HealthyFileActivity
import com.pelledor.smartbox.activity.InformationActivity
import com.pelledor.smartbox.activity.RingDataActivity
import com.pelledor.smartbox.activity.WebViewActivity
import com.pelledor.smartbox.adapter.CommonServiceAdapter
import com.pelledor.smartbox.bean.FamilysBean
import com.pelledor.smartbox.bean.HealthServiceItem
import com.pelledor.smartbox.bean.InformationItemBean
import com.pelledor.smartbox.bean.InformationListBeanKt
import com.pelledor.smartbox.bean.UserInfoBean
import com.pelledor.smartbox.bluetooth.SmartBleDeviceType
import com.pelledor.smartbox.bluetooth.SmartBleSyncManager
import com.pelledor.smartbox.databinding.FragmentHealthBinding
import com.pelledor.smartbox.vm.HealthViewModel
import com.pelledor.smartbox.widget.HealthyKnowledgeView
import app.ui2.PermissionRequester

/**
 * 健康 - fragment：家庭切换、视频/图文问诊、健康服务（问诊记录、健康档案、戒指数据）、健康资讯
 */
class HealthFragment : BaseLoadingFragment<HealthViewModel, FragmentHealthBinding>() {

    /**
     * Created on the first add-device click and reused afterwards.
     */
    private var permissionVerfiy: PermissionRequester? = null

    private val bleCallback = HealthBluetoothCallback(this)

    /** Set while a family-switch menu waits for the family list. */
    private var showFamilyMenuWhenLoaded = false

    /** The consult type asked for before the user info arrives ("4" image-text, "1" video). */
    private var pendingVisitType: String? = null

    override fun layoutId(): Int = R.layout.fragment_health

    /**
     * The four state hooks are left empty, so these callbacks change nothing on this screen.
     */
    override fun showStateLoading(msg: String) {
    }

    override fun showStateEmpty(msg: String) {
    }

    override fun showStateError(isNetError: Boolean, msg: String) {
    }

    override fun showStateSucceed(isNetError: Boolean) {
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // A missing binding ends setup before any listener is attached.
        val binding = mBinding ?: return
        // Each clickable view gets a HealthClickListener with its own index; the add icon and the
        // add-device text share index 3.
        binding.ivHealthSPWZ.setOnClickListener(HealthClickListener(this, 0))
        binding.ivHealthTWWZ.setOnClickListener(HealthClickListener(this, 1))
        binding.tvHealthName.setOnClickListener(HealthClickListener(this, 2))
        binding.ivHealthAdd.setOnClickListener(HealthClickListener(this, 3))
        binding.tvHealAddDev.setOnClickListener(HealthClickListener(this, 3))
        // Three-column grid. The click callback casts each item to HealthServiceItem, which holds
        // because the models set in updateRingFeatureVisibility all come from healthServiceItems.
        binding.rvHealth.grid(3).setup {
            CommonServiceAdapter.healthServiceAdapter(this) { item: Any? -> onHealthServiceClick(item as HealthServiceItem) }
        }
        // The !! fails at once if the knowledge view's layout has no tvMore.
        binding.viewKnowledge.findViewById<View>(R.id.tvMore)!!.setOnClickListener { openInformation() }
        updateRingFeatureVisibility()
    }

    override fun initData() {
        // A blank currentFid leaves the stored "fid" untouched, so the previous family stays
        // selected.
        viewModel.userInfoResult.observe(viewLifecycleOwner) { userInfo ->
            userInfo.currentFid?.takeIf { it.isNotBlank() }?.let { KVUtil.saveStrToKV("fid", it) }
            updateFamilyName()
        }
        viewModel.familyListResult.observe(viewLifecycleOwner) {
            updateFamilyName()
            // The flag is cleared before the menu shows, so later list reloads, such as the one
            // after a switch, do not open the menu again.
            if (showFamilyMenuWhenLoaded) {
                showFamilyMenuWhenLoaded = false
                showFamilyMenu()
            }
        }
        viewModel.switchFamilyLoading.observe(viewLifecycleOwner) { loading ->
            mBinding?.progressSwitchFamily?.isVisible = loading == true
        }
        viewModel.switchFamilyResult.observe(viewLifecycleOwner) { result ->
            result.currentFid?.takeIf { it.isNotBlank() }?.let { KVUtil.saveStrToKV("fid", it) }
            // The name falls back from familyName to family.name, else the text already shown is
            // kept; the toast then reads whatever ended up there.
            mBinding?.tvHealthName?.text = result.familyName ?: result.family?.name ?: mBinding?.tvHealthName?.text
            CommonUiHelper.showToast("已切换到${mBinding?.tvHealthName?.text}")
            // After a switch, both the family list and the user info are fetched again so the
            // shown name and the stored "fid" follow the server.
            viewModel.getFamilys()
            requestUserInfo()
        }
        viewModel.healthVisitUserInfoResult.observe(viewLifecycleOwner) { userInfo ->
            val type = pendingVisitType ?: return@observe
            pendingVisitType = null
            openHealthVisit(type, userInfo)
        }
        viewModel.healthKnowledgeResult.observe(viewLifecycleOwner) { list ->
            bindHealthKnowledge(list.filterIsInstance<InformationItemBean>())
        }
        // Initial loads: the family list, the articles, and the user info when a phone is stored.
        viewModel.getFamilys()
        viewModel.loadHealthKnowledge()
        requestUserInfo()
    }

    override fun onResume() {
        super.onResume()
        // Registered only while resumed; onPause removes it, so each add is paired with a remove.
        SmartBleSyncManager.addListener(bleCallback)
        // The ring may have connected or disconnected while the screen was paused.
        updateRingFeatureVisibility()
    }

    override fun onPause() {
        SmartBleSyncManager.removeListener(bleCallback)
        super.onPause()
    }

    private fun currentPhone(): String =
        KVUtil.getKVSaveStr("phone").ifBlank { KVUtil.getKVSaveStr("login_phone") }

    private fun requestUserInfo() {
        val phone = currentPhone()
        // With no stored phone, no user info request is made.
        if (phone.isNotBlank()) viewModel.getUserInfo(phone)
    }

    /** The current family: the one the user info or the last switch names, else the one flagged current. */
    private fun currentFamily(): FamilysBean? {
        // Example: families A (fid "1", current true) and B (fid "2"). A stored fid "2" picks B.
        // With no stored fid and no currentFid, A is picked because it is flagged current. With
        // neither a match nor a flag, the first family is picked. An empty list gives null.
        val families = viewModel.familyListResult.value.orEmpty()
        val fid = KVUtil.getKVSaveStr("fid").ifBlank { viewModel.userInfoResult.value?.currentFid.orEmpty() }
        // The blank check stops an empty fid from matching a family whose fid or familyId is also
        // empty.
        return families.firstOrNull { fid.isNotBlank() && (it.fid == fid || it.familyId == fid) }
            ?: families.firstOrNull { it.current == true }
            ?: families.firstOrNull()
    }

    private fun familyName(family: FamilysBean): String =
        family.familyName.orEmpty().ifBlank { family.name.orEmpty() }.ifBlank { "我的家庭" }

    private fun updateFamilyName() {
        // Nothing changes until a family can be found, so the old text stays.
        val family = currentFamily() ?: return
        mBinding?.tvHealthName?.text = familyName(family)
    }

    private fun showFamilyMenu() {
        val anchor = mBinding?.tvHealthName ?: return
        val options = viewModel.familyListResult.value.orEmpty()
        // An empty list shows a toast instead of an empty menu.
        if (options.isEmpty()) {
            CommonUiHelper.showToast("暂无可切换的家庭")
            return
        }
        val popup = PopupMenu(requireContext(), anchor)
        // Each item's id and order are the family's index in options, which onFamilyMenuItemClick
        // uses to find the family again.
        options.forEachIndexed { index, family -> popup.menu.add(0, index, index, familyName(family)) }
        popup.setOnMenuItemClickListener(HealthMenuItemClickListener(options, this, ArrayList<FamilysBean>()))
        popup.show()
    }

    /** Opens the consult page once the user's info is known; "4" is the image-text consult. */
    private fun startHealthVisit(type: String) {
        val phone = currentPhone()
        // Image-text consults also request the matching rights before the user info fetch.
        if (type == "4") viewModel.bindConsultationImageTextRights()
        // Set before the request so the healthVisitUserInfoResult observer knows which consult to
        // open.
        pendingVisitType = type
        viewModel.getUserInfoBeforeHealthVisit(phone)
    }

    private fun openHealthVisit(type: String, userInfo: UserInfoBean) {
        val context = context ?: return
        // Document id: the stored healthDocumentId, else the user's currentFid, else the stored
        // "fid".
        val healthDocumentId = KVUtil.getKVSaveStr("healthDocumentId")
            .ifBlank { userInfo.currentFid.orEmpty() }
            .ifBlank { KVUtil.getKVSaveStr("fid") }
        val realName = KVUtil.getKVSaveStr("realName")
        val intent = Intent(context, WebViewActivity::class.java).apply {
            putExtra(WebViewActivity.keySkillId, "0")
            // The type goes into the query; for example type "4" ends the URL with ?type=4.
            putExtra(WebViewActivity.keyWebUrl, "$HEALTH_VISIT_URL?type=$type")
            putExtra(WebViewActivity.keyShowNativeHeader, true)
            putExtra(WebViewActivity.keyShowHealthVisitHeader, true)
            putExtra(WebViewActivity.keyHealthDocumentId, healthDocumentId)
            // Real-name auth is asked for only when no real name is stored. The auth name then
            // falls back to the nickname, and the gender falls back to 1 when sex is null.
            putExtra(WebViewActivity.keyNeedRealNameAuth, realName.isBlank())
            putExtra(WebViewActivity.keyHealthVisitRequestType, type)
            putExtra(WebViewActivity.keyAuthName, realName.ifBlank { userInfo.nickName.orEmpty() })
            putExtra(WebViewActivity.keyAuthPhone, userInfo.phone.orEmpty())
            putExtra(WebViewActivity.keyAuthGender, userInfo.sex ?: 1)
        }
        context.startActivity(intent)
    }

    private fun onHealthServiceClick(item: HealthServiceItem) {
        val context = context ?: return
        // Ids that match none of the three constants do nothing.
        when (item.id) {
            SERVICE_RECORDS -> context.startActivity(
                Intent(context, HealthRecordActivity::class.java)
                    .putExtra("extra_health_document_id", KVUtil.getKVSaveStr("healthDocumentId").ifBlank { KVUtil.getKVSaveStr("fid") })
            )
            SERVICE_FILE -> context.startActivity(Intent(context, HealthyFileActivity::class.java))
            SERVICE_RING -> context.startActivity(Intent(context, RingDataActivity::class.java))
        }
    }

    private fun openInformation() {
        val context = context ?: return
        context.startActivity(Intent(context, InformationActivity::class.java))
    }

    private fun openArticle(item: InformationItemBean) {
        val context = context ?: return
        val targetUrl = InformationListBeanKt.resolveTargetUrl(item)
        // A blank resolved URL shows a toast and opens nothing.
        if (targetUrl.isBlank()) {
            CommonUiHelper.showToast("暂无可访问链接")
            return
        }
        WebViewActivity.startWebView(context, "0", targetUrl)
    }

    /** Rows 1 and 3 show a title, a summary and a thumbnail; row 2 a title and up to three images. */
    private fun bindHealthKnowledge(items: List<InformationItemBean>) {
        val view = mBinding?.viewKnowledge ?: return
        val first = items.getOrNull(0)
        val second = items.getOrNull(1)
        val third = items.getOrNull(2)
        // With no first item, the whole block is hidden. Each later row and the divider above it
        // show only when that item exists; for example, two items show rows 1 and 2 and hide
        // divider2 and row 3.
        view.isVisible = first != null
        view.article1Layout.isVisible = first != null
        first?.let {
            HealthyKnowledgeView.bindArticle(it, view.article1Layout, view.article1Title, view.article1Desc, view.article1Thumb) { item -> openArticle(item) }
        }
        view.divider1.isVisible = second != null
        view.article2Layout.isVisible = second != null
        second?.let { item ->
            val title = HealthyKnowledgeView.trimOrEmpty(item.title).ifBlank { HealthyKnowledgeView.trimOrEmpty(item.content) }
            view.article2Title.text = title.ifBlank { "未命名资讯" }
            // The gallery is visible only when bindGallery returns true.
            view.article2GalleryLayout.isVisible = HealthyKnowledgeView.bindGallery(view.article2GalleryImages, item.cover_img_array)
            view.article2Layout.setOnClickListener { openArticle(item) }
        }
        view.divider2.isVisible = third != null
        view.article3Layout.isVisible = third != null
        third?.let {
            HealthyKnowledgeView.bindArticle(it, view.article3Layout, view.article3Title, view.article3Desc, view.article3Thumb) { item -> openArticle(item) }
        }
    }

    /** The ring-data tile shows only while a ring is connected. */
    fun updateRingFeatureVisibility() {
        val binding = mBinding ?: return
        // The state is read now; the posted block uses this captured value even if the ring
        // changes before it runs.
        val ringConnected = SmartBleSyncManager.isDeviceActuallyConnected(SmartBleDeviceType.RING)
        // The model assignment runs later from the list view's message queue, not inside this
        // call.
        binding.rvHealth.post {
            // Example: with no ring connected, only the records and file tiles remain; the ring
            // tile is kept only when ringConnected is true.
            binding.rvHealth.models = healthServiceItems.filter { it.id != SERVICE_RING || ringConnected }
        }
    }

    private fun openCapture() {
        val activity = activity ?: return
        activity.startActivity(Intent(activity, CaptureActivity::class.java))
    }

    companion object {
        private const val HEALTH_VISIT_URL = "https://h5.example/health_screen/health_visit/index.html"
        /**
         * These ids must match those in healthServiceItems and the branches of
         * onHealthServiceClick.
         */
        private const val SERVICE_RECORDS = 0
        private const val SERVICE_FILE = 1
        private const val SERVICE_RING = 2

        private val healthServiceItems = listOf(
            HealthServiceItem("ic_health_records", SERVICE_RECORDS),
            HealthServiceItem("ic_health_file", SERVICE_FILE),
            HealthServiceItem("ic_health_ring", SERVICE_RING)
        )

        /** 视频问诊 */
        @JvmStatic
        fun onHomeVisitClick(fragment: HealthFragment, view: View) {
            // "1" is the video consult type passed to the page.
            fragment.startHealthVisit("1")
        }

        /** 图文问诊 */
        @JvmStatic
        fun onPhysicianVisitClick(fragment: HealthFragment, view: View) {
            fragment.startHealthVisit("4")
        }

        /** 切换家庭：列表未取到时先请求，取到后再弹出 */
        @JvmStatic
        fun onFamilyClick(fragment: HealthFragment, view: View) {
            // With no list yet, the menu is deferred until familyListResult delivers, through
            // showFamilyMenuWhenLoaded.
            if (fragment.viewModel.familyListResult.value.isNullOrEmpty()) {
                fragment.showFamilyMenuWhenLoaded = true
                fragment.viewModel.getFamilys()
            } else {
                fragment.showFamilyMenu()
            }
        }

        /** 添加设备：相机权限到位后打开扫码页 */
        @JvmStatic
        fun onAddDeviceClick(fragment: HealthFragment, view: View) {
            val activity = fragment.activity ?: return
            val requester = fragment.permissionVerfiy ?: PermissionRequester(activity).also { fragment.permissionVerfiy = it }
            // When the camera permission is missing, the request goes out with a
            // ConferenceStreamCallback and this click opens nothing; otherwise the capture page
            // opens at once.
            if (requester.hasMissingPermission(Manifest.permission.CAMERA)) {
                requester.requestPermissions(ConferenceStreamCallback(fragment, 4), false, Manifest.permission.CAMERA)
                return
            }
            fragment.openCapture()
        }

        /** The chosen family is recorded in selected and switched to, unless it is already current. */
        @JvmStatic
        fun onFamilyMenuItemClick(options: List<*>, fragment: HealthFragment, selected: MutableList<Any?>, item: MenuItem): Boolean {
            // The menu item id is the family's index in options. An id out of range, or an entry
            // that is not a FamilysBean, returns false and leaves the click unhandled.
            val family = options.getOrNull(item.itemId) as? FamilysBean ?: return false
            // selected ends up holding only the chosen family.
            selected.clear()
            selected.add(family)
            // Uses fid, else familyId.
            val fid = family.fid.orEmpty().ifBlank { family.familyId.orEmpty() }
            // Choosing the current family is consumed without a switch request.
            if (family == fragment.currentFamily()) return true
            fragment.viewModel.switchFamily(fid)
            return true
        }
    }
}
