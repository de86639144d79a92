/*
 * Shows a catalogue of elderly services as a three-level tree: first-level category tabs, a side
 * list of second-level categories, and the services of the chosen second-level category, plus an
 * overlay grid of all first-level categories, a keyword search and a service address. Category
 * data arrives from FullProcessDiagnosisViewModel through an observer. loadCategories sorts it and
 * settles the two selected ids, and refreshPage pushes the tree and the selection to four
 * RecyclerView adapters. The selected ids are the shared state: each click handler changes them
 * and then calls a refresh method, which re-submits whole lists. At the same time, location
 * permission is requested, and one AMap fix fills the address text and coordinates, which the
 * address picker result can replace.
 */
package com.pelledor.smartbox.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui2.PermissionRequester
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.pelledor.baselibrary.mvvmbase.BaseKotlinActivity
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import com.pelledor.smartbox.R
import com.pelledor.smartbox.bean.ElderlyServiceCategoryBean
import com.pelledor.smartbox.bean.ElderlyServiceInitBean
import com.pelledor.smartbox.bean.ElderlyServiceItemBean
import com.pelledor.smartbox.databinding.ActivityFullProcessDiagnosisBinding
import com.pelledor.smartbox.vm.FullProcessDiagnosisViewModel
import com.google.gson.Gson

/**
 * Owns all selection state; the four adapters are inner classes so they can inflate through the
 * activity's layoutInflater and load drawables with the activity as context.
 */
class FullProcessDiagnosisActivity :
    BaseKotlinActivity<FullProcessDiagnosisViewModel, ActivityFullProcessDiagnosisBinding>() {

    /**
     * Tapping a first-level tab resets the second-level choice to that category's first child and
     * closes the all-category overlay, through selectFirstCategory's default closePanel = true.
     */
    private val firstCategoryAdapter = CategoryTabAdapter { category ->
        selectFirstCategory(category.id)
    }

    /**
     * Only the second-level id changes here. refreshSecondLevelAndServices keeps it because it is
     * one of the listed children, then reloads the service list.
     */
    private val secondCategoryAdapter = SecondCategoryAdapter { category ->
        selectedSecondCategoryId = category.id
        refreshSecondLevelAndServices()
    }
    /**
     * Grid cells in the overlay behave like the top tabs, so choosing one also collapses the
     * overlay.
     */
    private val allCategoryAdapter = AllCategoryAdapter { category ->
        selectFirstCategory(category.id)
    }
    /**
     * Only fires for services whose canReserve is true, because ServiceAdapter checks that before
     * calling back.
     */
    private val serviceAdapter = ServiceAdapter { service ->
        openStaticOrder(service)
    }

    /**
     * Recreated on every startLocation call, with the previous client destroyed first, and
     * released in onDestroy.
     */
    private var locationClient: AMapLocationClient? = null
    /**
     * Sorted copy of the server tree, replaced whole on every ViewModel emission, with children
     * and services sorted by their sort field.
     */
    private var categoryTree: List<ElderlyServiceCategoryBean> = emptyList()
    /**
     * Blank until data loads. findSelectedFirstCategory falls back to the first category when this
     * id matches nothing.
     */
    private var selectedFirstCategoryId: String = ""
    /**
     * May point at a child of another first-level category. refreshSecondLevelAndServices replaces
     * it with the first child when it is not among the current children.
     */
    private var selectedSecondCategoryId: String = ""
    private var isAllPanelExpanded = false
    /**
     * Stays 0.0 until a location fix or an address-picker result sets it, and is passed as is to
     * the address picker.
     */
    private var currentLatitude = 0.0
    private var currentLongitude = 0.0
    private var currentCity: String = ""
    /**
     * Counts the request as granted when either fine or coarse location was allowed, so an
     * approximate-only grant still starts locating.
     */
    private val locationPermissionLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        val granted = result[Manifest.permission.ACCESS_FINE_LOCATION] == true ||
            result[Manifest.permission.ACCESS_COARSE_LOCATION] == true
        if (granted) {
            startLocation()
        } else {
            CommonUiHelper.showToast("请开启定位权限后获取服务地址")
        }
        // Runs only after a denial, so an empty rationale state here means the system dialog will
        // no longer appear.
        if (!granted) {
            showLocationSettingsIfPermanentlyDenied()
        }
    }
    /**
     * Cancelled results and results without data leave the address, city and coordinates
     * untouched.
     */
    private val addressSelectLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) {
            return@registerForActivityResult
        }
        val data = result.data ?: return@registerForActivityResult
        val selectedAddress = data.getStringExtra("extra_selected_address").orEmpty()
        // A blank address in the result keeps the text already shown, for example the one from the
        // location fix.
        if (selectedAddress.isNotBlank()) {
            mBinding.tvAddress.text = selectedAddress
        }
        // City falls back to the previous value when the picker returns none. The coordinates fall
        // back the same way through getDoubleExtra's default.
        currentCity = data.getStringExtra("extra_city").orEmpty().ifBlank { currentCity }
        currentLatitude = data.getDoubleExtra("extra_latitude", currentLatitude)
        currentLongitude = data.getDoubleExtra("extra_longitude", currentLongitude)
    }

    override fun setStatusBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .fitsSystemWindows(true)
            .init()
    }

    override fun isHeader(): Boolean {
        return false
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun layoutId(): Int = R.layout.activity_full_process_diagnosis

    /**
     * Wires views and the observer. Loading itself starts in initData.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mBinding.ivBack.setOnClickListener { finish() }
        setupCategoryLists()
        setupActions()
        observeViewModel()
    }

    /**
     * Data loading and the location request start independently. The category UI is drawn from the
     * observer registered in observeViewModel, not from this call.
     */
    override fun initData() {
        viewModel.loadElderlyServiceInit()
        requestLocation()
    }

    private fun setupCategoryLists() {
        mBinding.rvFirstCategory.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvFirstCategory.adapter = firstCategoryAdapter
        mBinding.rvSecondCategory.layoutManager = LinearLayoutManager(this)
        mBinding.rvSecondCategory.adapter = secondCategoryAdapter
        mBinding.rvServices.layoutManager = LinearLayoutManager(this)
        mBinding.rvServices.adapter = serviceAdapter
        // The all-category overlay lays first-level categories out four per row.
        mBinding.rvAllCategory.layoutManager = GridLayoutManager(this, 4)
        mBinding.rvAllCategory.adapter = allCategoryAdapter
    }

    private fun setupActions() {
        // Flipping the flag alone does nothing visible; refreshAllCategoryPanel applies it to the
        // overlay and the toggle label.
        mBinding.tvToggleAll.setOnClickListener {
            isAllPanelExpanded = !isAllPanelExpanded
            refreshAllCategoryPanel()
        }
        // Tapping the dimmed area outside the overlay always closes it rather than toggling.
        mBinding.viewOverlayDim.setOnClickListener {
            isAllPanelExpanded = false
            refreshAllCategoryPanel()
        }
        mBinding.btnSearch.setOnClickListener {
            searchServices()
        }
        mBinding.btnChangeAddress.setOnClickListener {
            openAddressSelect()
        }
        mBinding.tvEmptyChangeAddress.setOnClickListener {
            CommonUiHelper.showToast("地址选择功能开发中")
        }
    }

    private fun observeViewModel() {
        // Every emission rebuilds the tree and selection and redraws the page, so a reload resets
        // the selection to the server's or intent's choice.
        viewModel.elderlyServiceInit.observe(this) { initData ->
            loadCategories(initData)
            refreshPage()
        }
    }

    /**
     * Example: first-level categories with sort values 3, 1, 2 come out as 1, 2, 3. Each
     * category's children and each child's services are sorted the same way, and a null list
     * becomes empty.
     */
    private fun loadCategories(initData: ElderlyServiceInitBean?) {
        categoryTree = (initData?.categoryTree ?: emptyList())
            .sortedBy { it.sort }
            .map { first ->
                first.copy(
                    children = first.children.orEmpty()
                        .sortedBy { it.sort }
                        .map { second ->
                            second.copy(services = second.services.orEmpty().sortedBy { it.sort })
                        }
                )
            }
        // Takes the server-selected first-level id, or the first category's id when that is blank.
        // An empty tree leaves it empty.
        selectedFirstCategoryId = initData?.selectedFirstCategoryId
            .orEmpty()
            .ifBlank { categoryTree.firstOrNull()?.id.orEmpty() }
        // An id passed through startWithCategoryId wins over the server choice, but only when a
        // category with that id exists in the tree, so an unknown id is ignored.
        val extraFirstId = intent.getStringExtra(EXTRA_FIRST_CATEGORY_ID).orEmpty()
        if (extraFirstId.isNotBlank() && categoryTree.any { it.id == extraFirstId }) {
            selectedFirstCategoryId = extraFirstId
        }
        // Looked up after the first-level id is final, so the default child belongs to the
        // category that will actually be shown.
        selectedSecondCategoryId = initData?.selectedSecondCategoryId
            .orEmpty()
            .ifBlank {
                findSelectedFirstCategory()?.children.orEmpty().firstOrNull()?.id.orEmpty()
            }
    }

    /**
     * Order matters: the tabs are drawn first, then the second-level list corrects its id before
     * services are read, then the overlay is synced.
     */
    private fun refreshPage() {
        firstCategoryAdapter.submit(categoryTree, selectedFirstCategoryId)
        allCategoryAdapter.submit(categoryTree, selectedFirstCategoryId)
        refreshSecondLevelAndServices()
        refreshAllCategoryPanel()
    }

    private fun refreshSecondLevelAndServices() {
        val firstCategory = findSelectedFirstCategory()
        val secondCategories = firstCategory?.children.orEmpty()
        // Example: after switching first-level category, an old second-level id of "b7" is not
        // among the new children, so the first child's id is chosen, or empty when there are none.
        if (secondCategories.none { it.id == selectedSecondCategoryId }) {
            selectedSecondCategoryId = secondCategories.firstOrNull()?.id.orEmpty()
        }
        secondCategoryAdapter.submit(secondCategories, selectedSecondCategoryId)
        refreshServices()
    }

    /**
     * Reads the service list of the current second-level category and shows the empty layout
     * instead of the list when it has no services or no category matched.
     */
    private fun refreshServices() {
        val secondCategory = findSelectedSecondCategory()
        val services = secondCategory?.services.orEmpty()
        serviceAdapter.submit(services)
        mBinding.rvServices.isVisible = services.isNotEmpty()
        mBinding.layoutEmpty.isVisible = services.isEmpty()
    }

    /**
     * Re-submits both category adapters so the highlighted tab and grid cell follow the current
     * selection whenever the overlay opens or closes.
     */
    private fun refreshAllCategoryPanel() {
        mBinding.tvToggleAll.text = if (isAllPanelExpanded) "☰ 取消" else "☰ 全部"
        mBinding.layoutCategoryOverlay.isVisible = isAllPanelExpanded
        allCategoryAdapter.submit(categoryTree, selectedFirstCategoryId)
        firstCategoryAdapter.submit(categoryTree, selectedFirstCategoryId)
    }

    /**
     * A blank or whitespace-only keyword restores the services of the selected second-level
     * category instead of searching.
     */
    private fun searchServices() {
        val keyword = mBinding.etSearchService.text?.toString()?.trim().orEmpty()
        if (keyword.isBlank()) {
            refreshServices()
            return
        }
        // Searches every service in the whole tree, not just the selected category, by
        // case-insensitive substring of the name, and orders the matches by their sort field
        // across all categories. The category selection is left unchanged.
        val services = categoryTree
            .asSequence()
            .flatMap { first -> first.children.asSequence() }
            .flatMap { second -> second.services.asSequence() }
            .filter { item -> item.name.contains(keyword, ignoreCase = true) }
            .sortedBy { it.sort }
            .toList()
        serviceAdapter.submit(services)
        mBinding.rvServices.isVisible = services.isNotEmpty()
        mBinding.layoutEmpty.isVisible = services.isEmpty()
    }

    /**
     * The chosen service travels to the next screen as a Gson JSON string rather than as an
     * object.
     */
    private fun openStaticOrder(service: ElderlyServiceItemBean) {
        val itemJson = Gson().toJson(service)
        // The place type is compared after lowercasing, so "Hospital" and "HOSPITAL" also open
        // hospital selection. Any other value, including an empty one, goes to home ordering.
        if (service.servicePlaceType.lowercase() == "hospital") {
            startActivity(
                Intent(this, ServiceHospitalSelectActivity::class.java).apply {
                    putExtra("extra_service_json", itemJson)
                }
            )
            return
        }
        // Home ordering receives whatever address text is currently on screen, from the location
        // fix, the picker or the layout's initial text.
        val currentAddress = mBinding.tvAddress.text?.toString().orEmpty()
        ServiceHomeOrderActivity.start(this, itemJson, currentAddress)
    }

    /**
     * Either location permission is enough. When neither is held, both are requested together and
     * the launcher callback continues the flow.
     */
    private fun requestLocation() {
        val locationPermissionGranted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        if (!locationPermissionGranted) {
            locationPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
            return
        }
        startLocation()
    }

    /**
     * Any exception while creating or configuring the client, including from the SDK privacy
     * calls, is turned into a toast instead of crashing the screen.
     */
    private fun startLocation() {
        try {
            // The privacy-show and privacy-agree flags are set before the client is constructed,
            // since the client is created right after them.
            AMapLocationClient.updatePrivacyShow(this, true, true)
            AMapLocationClient.updatePrivacyAgree(this, true)
            // Destroys any earlier client so repeated calls do not leave several clients running.
            locationClient?.onDestroy()
            locationClient = AMapLocationClient(applicationContext).apply {
                setLocationOption(
                    AMapLocationClientOption().apply {
                        locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                        // Asks for a single fix with address details and a 10000 ms network
                        // timeout.
                        isOnceLocation = true
                        isNeedAddress = true
                        httpTimeOut = 10000
                    }
                )
                setLocationListener { location ->
                    if (location != null && location.errorCode == 0) {
                        currentLatitude = location.latitude
                        currentLongitude = location.longitude
                        currentCity = location.city.orEmpty()
                        // When the SDK gives no formatted address, the parts are joined with no
                        // separator. For example province "A", city "B", a null district and
                        // street "C" give "ABC".
                        val address = location.address.orEmpty().ifBlank {
                            listOf(
                                location.province,
                                location.city,
                                location.district,
                                location.street,
                                location.streetNum,
                                location.poiName
                            ).filter { !it.isNullOrBlank() }.joinToString("")
                        }
                        if (address.isNotBlank()) {
                            mBinding.tvAddress.text = address
                        }
                        // Stops the client after the first good fix. The listener runs inside
                        // apply, so the client is reached through the activity's field.
                        this@FullProcessDiagnosisActivity.locationClient?.stopLocation()
                    } else {
                        CommonUiHelper.showToast(location?.errorInfo ?: "定位失败")
                    }
                }
                // Inside apply this resolves to the client's own startLocation, not the activity's
                // method, so it begins locating rather than recursing.
                startLocation()
            }
        } catch (throwable: Throwable) {
            CommonUiHelper.showToast("定位初始化失败")
        }
    }

    /**
     * Sends the current address, city and coordinates to the picker. The result comes back through
     * addressSelectLauncher.
     */
    private fun openAddressSelect() {
        val currentAddress = mBinding.tvAddress.text?.toString().orEmpty()
        addressSelectLauncher.launch(
            Intent(this, AddressSelectActivity::class.java).apply {
                putExtra("extra_current_address", currentAddress)
                putExtra("extra_city", currentCity)
                putExtra("extra_latitude", currentLatitude)
                putExtra("extra_longitude", currentLongitude)
            }
        )
    }

    /**
     * Falls back to the first category when the selected id is blank or unknown, so content can
     * appear even when no tab is highlighted.
     */
    private fun findSelectedFirstCategory(): ElderlyServiceCategoryBean? =
        categoryTree.firstOrNull { it.id == selectedFirstCategoryId } ?: categoryTree.firstOrNull()

    /**
     * Returns null, which leads to an empty service list, when the selected second-level id is not
     * a child of the current first-level category.
     */
    private fun findSelectedSecondCategory(): ElderlyServiceCategoryBean? =
        findSelectedFirstCategory()?.children.orEmpty().firstOrNull { it.id == selectedSecondCategoryId }

    /**
     * Always resets the second-level choice to the first child of the newly chosen category, even
     * when the same tab is tapped again.
     */
    private fun selectFirstCategory(categoryId: String, closePanel: Boolean = true) {
        selectedFirstCategoryId = categoryId
        selectedSecondCategoryId = findSelectedFirstCategory()?.children.orEmpty().firstOrNull()?.id.orEmpty()
        if (closePanel) {
            isAllPanelExpanded = false
        }
        refreshPage()
    }

    private fun showLocationSettingsIfPermanentlyDenied() {
        val permissionGroup = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // Denied without a rationale to show means the system will no longer ask
        val permanentlyDenied = permissionGroup.any {
            // Any one of the two permissions being both denied and without a rationale is enough
            // to show the settings prompt.
            ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED &&
                !ActivityCompat.shouldShowRequestPermissionRationale(this, it)
        }
        if (permanentlyDenied) {
            PermissionRequester.showCheckInfo(this)
        }
    }

    /**
     * Stops and destroys the location client before super so no later fix reaches a destroyed
     * activity's views.
     */
    override fun onDestroy() {
        locationClient?.stopLocation()
        locationClient?.onDestroy()
        locationClient = null
        super.onDestroy()
    }

    /**
     * Horizontal first-level tabs. The selected tab gets white bold text on the pill drawable, and
     * the others get plain text with no background.
     */
    inner class CategoryTabAdapter(
        private val onClick: (ElderlyServiceCategoryBean) -> Unit
    ) : RecyclerView.Adapter<CategoryTabAdapter.ViewHolder>() {

        private val items = mutableListOf<ElderlyServiceCategoryBean>()
        private var selectedId: String = ""

        /**
         * Replaces the whole list and redraws every row, so the highlight always matches
         * newSelectedId.
         */
        fun submit(newItems: List<ElderlyServiceCategoryBean>, newSelectedId: String) {
            items.clear()
            items.addAll(newItems)
            selectedId = newSelectedId
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = layoutInflater.inflate(R.layout.item_category_tab, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount(): Int = items.size

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * The !! makes a missing view id in the row layout fail immediately when the row is
             * created.
             */
            private val tvName: TextView = itemView.findViewById(R.id.tvCategoryName)!!

            fun bind(item: ElderlyServiceCategoryBean) {
                val selected = item.id == selectedId
                tvName.text = item.name
                tvName.setTextColor(if (selected) Color.WHITE else Color.parseColor("#222222"))
                tvName.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
                tvName.background = if (selected) {
                    ContextCompat.getDrawable(this@FullProcessDiagnosisActivity, R.drawable.bg_fp_orange_pill)
                } else {
                    null
                }
                tvName.setOnClickListener { onClick(item) }
            }
        }
    }

    /**
     * Vertical second-level list. The selected row shows the indicator view, bold text and a white
     * background, and the rest use a tinted background.
     */
    inner class SecondCategoryAdapter(
        private val onClick: (ElderlyServiceCategoryBean) -> Unit
    ) : RecyclerView.Adapter<SecondCategoryAdapter.ViewHolder>() {

        private val items = mutableListOf<ElderlyServiceCategoryBean>()
        private var selectedId: String = ""

        fun submit(newItems: List<ElderlyServiceCategoryBean>, newSelectedId: String) {
            items.clear()
            items.addAll(newItems)
            selectedId = newSelectedId
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = layoutInflater.inflate(R.layout.item_category_second, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount(): Int = items.size

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val indicator: View = itemView.findViewById(R.id.viewIndicator)!!
            private val tvName: TextView = itemView.findViewById(R.id.tvCategoryName)!!

            fun bind(item: ElderlyServiceCategoryBean) {
                val selected = item.id == selectedId
                tvName.text = item.name
                tvName.setTextColor(Color.parseColor(if (selected) "#FF8A22" else "#222222"))
                tvName.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
                indicator.isVisible = selected
                itemView.setBackgroundColor(if (selected) Color.WHITE else Color.parseColor("#F7F7F7"))
                itemView.setOnClickListener { onClick(item) }
            }
        }
    }

    /**
     * Grid cells for the overlay. They mark the selected first-level category like the tabs do,
     * but keep normal text weight.
     */
    inner class AllCategoryAdapter(
        private val onClick: (ElderlyServiceCategoryBean) -> Unit
    ) : RecyclerView.Adapter<AllCategoryAdapter.ViewHolder>() {

        private val items = mutableListOf<ElderlyServiceCategoryBean>()
        private var selectedId: String = ""

        fun submit(newItems: List<ElderlyServiceCategoryBean>, newSelectedId: String) {
            items.clear()
            items.addAll(newItems)
            selectedId = newSelectedId
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = layoutInflater.inflate(R.layout.item_category_grid, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount(): Int = items.size

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val tvName: TextView = itemView.findViewById(R.id.tvCategoryName)!!

            fun bind(item: ElderlyServiceCategoryBean) {
                val selected = item.id == selectedId
                tvName.text = item.name
                tvName.setTextColor(if (selected) Color.WHITE else Color.parseColor("#222222"))
                tvName.background = if (selected) {
                    ContextCompat.getDrawable(this@FullProcessDiagnosisActivity, R.drawable.bg_fp_orange_pill)
                } else {
                    null
                }
                tvName.setOnClickListener { onClick(item) }
            }
        }
    }

    /**
     * Rows of services. The reserve button reflects canReserve on each bind.
     */
    inner class ServiceAdapter(
        private val onReserveClick: (ElderlyServiceItemBean) -> Unit
    ) : RecyclerView.Adapter<ServiceAdapter.ViewHolder>() {
        private val items = mutableListOf<ElderlyServiceItemBean>()

        fun submit(newItems: List<ElderlyServiceItemBean>) {
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = layoutInflater.inflate(R.layout.item_category_service, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount(): Int = items.size

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val ivCover: ImageView = itemView.findViewById(R.id.ivServiceCover)!!
            private val tvName: TextView = itemView.findViewById(R.id.tvServiceName)!!
            private val tvSales: TextView = itemView.findViewById(R.id.tvMonthlySales)!!
            private val tvPrice: TextView = itemView.findViewById(R.id.tvServicePrice)!!
            private val tvSuffix: TextView = itemView.findViewById(R.id.tvPriceSuffix)!!
            private val btnReserve: TextView = itemView.findViewById(R.id.btnReserve)!!

            /**
             * Glide shows default_pic while loading and also when the cover URL fails or is
             * missing.
             */
            fun bind(item: ElderlyServiceItemBean) {
                Glide.with(ivCover)
                    .load(item.coverUrl)
                    .placeholder(R.drawable.default_pic)
                    .error(R.drawable.default_pic)
                    .centerCrop()
                    .into(ivCover)

                tvName.text = item.name
                tvSales.text = item.monthlySalesText
                tvPrice.text = item.priceText
                tvSuffix.text = item.priceSuffix
                btnReserve.text = item.buttonText
                // A service that cannot be reserved is disabled and drawn at half opacity. The
                // click handler checks canReserve again before calling back.
                btnReserve.isEnabled = item.canReserve
                btnReserve.alpha = if (item.canReserve) 1f else 0.5f
                btnReserve.setOnClickListener {
                    if (item.canReserve) {
                        onReserveClick(item)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Read only in loadCategories, where it may override the server's first-level selection.
         */
        private const val EXTRA_FIRST_CATEGORY_ID = "extra_first_category_id"
        private const val EXTRA_ITEM_JSON = "extra_item_json"

        fun start(context: Context, itemJson: String) {
            val intent = Intent(context, FullProcessDiagnosisActivity::class.java).apply {
                putExtra(EXTRA_ITEM_JSON, itemJson)
            }
            context.startActivity(intent)
        }

        /**
         * Opens the screen with a first-level category preselected, provided the loaded tree
         * contains that id.
         */
        fun startWithCategoryId(context: Context, firstCategoryId: String) {
            val intent = Intent(context, FullProcessDiagnosisActivity::class.java).apply {
                putExtra(EXTRA_FIRST_CATEGORY_ID, firstCategoryId)
            }
            context.startActivity(intent)
        }

        fun start(context: Context) {
            context.startActivity(Intent(context, FullProcessDiagnosisActivity::class.java))
        }
    }
}
