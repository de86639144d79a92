/*
 * Lets the user pick an address near a known or freshly located position and returns it to the
 * caller as result extras. Coordinates and city come from the launching intent or, when they are
 * missing, from a one-shot AMap location fix after a location permission is granted. Each search
 * takes the typed text, or the default keyword taken from the current address, and runs an AMap
 * POI query; a keyword query that returns no POIs falls back to input tips. Text changes are
 * debounced through a main-looper handler, and a sequence number plus a parameter signature drop
 * stale callbacks and repeated queries.
 */
package com.pelledor.smartbox.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.core.ServiceSettings
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.help.Tip
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.gyf.immersionbar.ImmersionBar
import com.pelledor.baselibrary.mvvmbase.BaseKotlinActivity
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import com.pelledor.smartbox.R
import com.pelledor.smartbox.databinding.ActivityAddressSelectBinding
import com.pelledor.smartbox.vm.AddressSelectViewModel
import app.ui2.PermissionRequester

/**
 * Input extras are read once in initData; on selection the result intent carries the chosen
 * entry's address, name, city and coordinates under the companion keys.
 */
class AddressSelectActivity : BaseKotlinActivity<AddressSelectViewModel, ActivityAddressSelectBinding>() {

    private val tag = "AddressSelectActivity"

    /**
     * Tapping an entry sets RESULT_OK with that entry's five fields and finishes, so the selection
     * is returned only through this callback.
     */
    private val nearbyAdapter = AddressAdapter(this) { address ->
        val resultIntent = Intent().apply {
            putExtra(EXTRA_SELECTED_ADDRESS, address.address)
            putExtra(EXTRA_SELECTED_NAME, address.name)
            putExtra(EXTRA_CITY, address.city)
            putExtra(EXTRA_LATITUDE, address.latitude)
            putExtra(EXTRA_LONGITUDE, address.longitude)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Bound to the main looper, so the debounced search runs on the UI thread and may touch
     * mBinding directly.
     */
    private val searchHandler = Handler(Looper.getMainLooper())
    private var locationClient: AMapLocationClient? = null
    /**
     * An empty value means no city is known yet; effectiveCity supplies the fallback used in
     * queries.
     */
    private var currentCity = ""
    /**
     * 0.0 in either coordinate is treated as "no position", both here and in searchNearbyAddress.
     */
    private var currentLatitude = 0.0
    private var currentLongitude = 0.0
    /**
     * Used as the query only while the search box is blank; setDefaultSearchKeywordOnly fills it.
     */
    var defaultSearchKeyword = ""
    /**
     * Cleared whenever a search fails or returns a non-success code, so an identical retry is not
     * skipped.
     */
    private var lastSearchSignature = ""
    /**
     * Incremented once per issued POI search; callbacks carrying an older id are ignored.
     */
    private var searchSequence = 0
    /**
     * Limits how many times a search without coordinates may trigger requestLocation before an
     * empty list is shown instead.
     */
    private var fallbackLocationSearchCount = 0

    /**
     * Kept as a single instance so removeCallbacks can cancel a pending debounced search.
     */
    private val searchRunnable = Runnable {
        searchNearbyAddress()
    }

    /**
     * Either fine or coarse location is enough to start locating.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            val granted = permissions[Manifest.permission.ACCESS_FINE_LOCATION] == true ||
                permissions[Manifest.permission.ACCESS_COARSE_LOCATION] == true

            if (granted) {
                startLocation()
            } else {
                CommonUiHelper.showToast("请开启定位权限后选择地址")
            }

            // Runs only after a denial, where a false rationale flag on a still-denied permission
            // is taken as a permanent refusal.
            if (!granted) {
                showLocationSettingsIfPermanentlyDenied()
            }
        }

    /**
     * Ignores cancelled results and blank city names, leaving the current city unchanged.
     */
    private val citySelectLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult

            val cityName = result.data?.getStringExtra("extra_selected_city").orEmpty()
            if (cityName.isBlank()) return@registerForActivityResult

            // Only the city changes; the coordinates stay, so the next query is limited to the new
            // city but still sorted by distance from the old point.
            currentCity = cityName
            mBinding.tvCurrentCity.setText(cityName)
            searchNearbyAddress()
        }

    override fun layoutId(): Int = R.layout.activity_address_select

    override fun isHeader(): Boolean = false

    override fun isFullScreen(): Boolean = false

    override fun initData() {
        // The coordinates default to 0.0 when absent, which routes initialisation to
        // requestLocation below.
        currentCity = intent.getStringExtra(EXTRA_CITY).orEmpty()
        currentLatitude = intent.getDoubleExtra(EXTRA_LATITUDE, 0.0)
        currentLongitude = intent.getDoubleExtra(EXTRA_LONGITUDE, 0.0)
        val currentAddress = intent.getStringExtra(EXTRA_CURRENT_ADDRESS).orEmpty()

        mBinding.tvCurrentCity.setText(if (currentCity.isBlank()) "定位中" else currentCity)
        mBinding.tvCurrentAddress.setText(if (!currentAddress.isBlank()) currentAddress else "定位中")

        // Both coordinates must be nonzero here to skip locating; otherwise a fix is requested
        // first.
        if (currentLatitude != 0.0 && currentLongitude != 0.0) {
            setDefaultSearchKeywordOnly(currentAddress)
            searchNearbyAddress()
        } else {
            requestLocation()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.ivBack.setOnClickListener {
            finish()
        }

        mBinding.rvNearbyAddress.layoutManager = LinearLayoutManager(this)
        mBinding.rvNearbyAddress.adapter = nearbyAdapter

        mBinding.tvRelocate.setOnClickListener {
            requestLocation()
        }

        mBinding.tvCurrentCity.setOnClickListener {
            val intent = Intent(this, CitySelectActivity::class.java).apply {
                putExtra("extra_current_city", currentCity)
            }
            citySelectLauncher.launch(intent)
        }

        // Each text change restarts the 800 ms delay, so a query runs only after typing pauses.
        mBinding.etSearchAddress.doAfterTextChanged {
            scheduleAddressSearch()
        }

        // IME search or Enter searches at once; a repeat with unchanged parameters is then skipped
        // by the signature check.
        mBinding.etSearchAddress.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event?.keyCode == KeyEvent.KEYCODE_ENTER)
            ) {
                triggerAddressSearch()
                true
            } else {
                false
            }
        }
    }

    override fun setStatusBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .fitsSystemWindows(true)
            .init()
    }

    override fun onDestroy() {
        // Removes a pending debounced search so it cannot run after the activity is destroyed.
        searchHandler.removeCallbacks(searchRunnable)
        locationClient?.stopLocation()
        locationClient?.onDestroy()
        locationClient = null
        super.onDestroy()
    }

    private fun requestLocation() {
        val fineGranted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        val coarseGranted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        // With a permission already granted no dialog is shown and locating starts directly.
        if (fineGranted || coarseGranted) {
            startLocation()
        } else {
            locationPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        }
    }

    private fun startLocation() {
        // Any exception while setting up the client only shows a toast; no search is attempted.
        runCatching {
            // The privacy consent calls for both the location and search SDKs are made before any
            // client is created or any search runs.
            AMapLocationClient.updatePrivacyShow(this, true, true)
            AMapLocationClient.updatePrivacyAgree(this, true)
            ServiceSettings.updatePrivacyShow(this, true, true)
            ServiceSettings.updatePrivacyAgree(this, true)
            // Destroys a previous client before creating another, so a relocate does not leave two
            // listeners reporting fixes.
            locationClient?.onDestroy()
            locationClient = AMapLocationClient(applicationContext).apply {
                setLocationOption(
                    AMapLocationClientOption().apply {
                        locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                        // One-shot mode delivers a single fix; stopLocation is still called once a
                        // fix succeeds.
                        isOnceLocation = true
                        isNeedAddress = true
                        httpTimeOut = 10000
                    }
                )
                setLocationListener { location ->
                    handleLocationResult(location)
                }
                startLocation()
            }
        }.onFailure {
            CommonUiHelper.showToast("定位初始化失败")
        }
    }

    private fun handleLocationResult(location: AMapLocation?) {
        // A null location or any non-success code shows the SDK error text or a generic toast and
        // leaves the current coordinates untouched.
        if (location == null || location.errorCode != AMapLocation.LOCATION_SUCCESS) {
            CommonUiHelper.showToast(location?.errorInfo ?: "定位失败")
            return
        }

        currentLatitude = location.latitude
        currentLongitude = location.longitude
        currentCity = location.city.orEmpty()
        // A blank SDK address is rebuilt from the separate location fields.
        val fullAddress = location.address?.takeIf { !it.isBlank() }
            ?: buildAddressFromLocation(location)

        mBinding.tvCurrentCity.setText(if (currentCity.isBlank()) "当前城市" else currentCity)
        mBinding.tvCurrentAddress.setText(if (fullAddress.isBlank()) "当前位置" else fullAddress)

        locationClient?.stopLocation()
        // The new address becomes the default keyword only if the search box is still blank.
        setDefaultSearchKeywordOnly(fullAddress)
        searchNearbyAddress()
    }

    /**
     * Debounce: cancel any pending run and repost, so with keystrokes 300 ms apart only the last
     * one triggers a search, 800 ms after it.
     */
    fun scheduleAddressSearch() {
        searchHandler.removeCallbacks(searchRunnable)
        searchHandler.postDelayed(searchRunnable, SEARCH_DELAY_MS)
    }

    private fun searchNearbyAddress() {
        // Without coordinates no query is built; locating is requested instead, and a successful
        // fix calls back into this method.
        if (currentLatitude == 0.0 || currentLongitude == 0.0) {
            // After three attempts without coordinates, further calls show the empty state until a
            // fix or intent coordinates arrive.
            if (fallbackLocationSearchCount >= MAX_FALLBACK_SEARCH_COUNT) {
                nearbyAdapter.submit(emptyList())
                mBinding.tvEmpty.visibility = View.VISIBLE
                return
            }
            fallbackLocationSearchCount += 1
            requestLocation()
            return
        }

        runCatching {
            ServiceSettings.updatePrivacyShow(this, true, true)
            ServiceSettings.updatePrivacyAgree(this, true)
            val typedKeyword = mBinding.etSearchAddress.text?.toString()?.trim().orEmpty()
            // Typed text takes precedence; with an empty box the default keyword from the current
            // address is used, and if that is also blank a category search runs.
            val keyword = if (typedKeyword.isBlank()) defaultSearchKeyword else typedKeyword
            val city = effectiveCity()
            val point = LatLonPoint(currentLatitude, currentLongitude)
            // Reached only with coordinates, so the fallback budget is restored for the next time
            // coordinates are missing.
            fallbackLocationSearchCount = 0

            val useKeywordSearch = keyword.isNotBlank()
            // A one-character keyword shows an empty list without querying. It clears the stored
            // signature, so typing a second character still searches.
            if (keyword.length == 1) {
                lastSearchSignature = ""
                nearbyAdapter.submit(emptyList())
                mBinding.tvEmpty.visibility = View.VISIBLE
                return@runCatching
            }
            // Skip a search whose parameters match the previous one.
            val signature = listOf(keyword, city, currentLatitude, currentLongitude).joinToString("_")
            if (signature == lastSearchSignature) {
                return@runCatching
            }
            // For example keyword "cafe", the city, 30.1 and 120.2 give the signature
            // "cafe_<city>_30.1_120.2"; a second call with the same four values returns before any
            // query.
            lastSearchSignature = signature
            val searchId = ++searchSequence

            // A keyword query carries no type filter, while a blank keyword queries the fixed type
            // list; both take the first page of 20, limited to the city and sorted by distance
            // from the point.
            val query = PoiSearch.Query(keyword, if (useKeywordSearch) "" else NEARBY_POI_TYPES, city).apply {
                pageSize = 20
                pageNum = 0
                isDistanceSort = true
                extensions = "all"
                setCityLimit(true)
                requireSubPois(true)
                location = point
            }
            PoiSearch(this, query).apply {
                setLanguage("zh-CN")
                // Only the category search is bounded to a 3000 m circle around the point; keyword
                // searches cover the whole city.
                if (!useKeywordSearch) {
                    bound = PoiSearch.SearchBound(point, SEARCH_RADIUS_METERS)
                }
                setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
                    override fun onPoiSearched(result: PoiResult?, rCode: Int) {
                        // Drops results of a superseded search, e.g. id 1 arriving after search 2
                        // was issued.
                        if (searchId != searchSequence) return

                        Log.d(
                            tag,
                            "poi code=$rCode fallbackSize=${result?.pois?.size ?: 0} suggestionSuggestion=${result?.searchSuggestionKeywords?.size ?: 0} keyword=$keyword city=$city"
                        )
                        handleSearchErrorCode(rCode)
                        if (rCode != AMAP_CODE_SUCCESS) lastSearchSignature = ""
                        val pois = result?.pois.orEmpty()
                            .mapNotNull { poi -> poi.toNearbyAddress() }

                        // Category results are shown even when empty; an empty keyword result
                        // instead tries input tips.
                        if (pois.isNotEmpty() || !useKeywordSearch) {
                            nearbyAdapter.submit(pois)
                            mBinding.tvEmpty.visibility = if (pois.isEmpty()) View.VISIBLE else View.GONE
                            return
                        }

                        // The same id is passed on, so tips are also discarded if a newer search
                        // starts meanwhile.
                        searchAddressByInputTips(keyword, city, searchId)
                    }

                    override fun onPoiItemSearched(item: PoiItem?, rCode: Int) {
                    }
                })
                searchPOIAsyn()
            }
        }.onFailure {
            // An exception while building or issuing the query clears the list and the signature.
            CommonUiHelper.showToast("附近地址获取失败")
            lastSearchSignature = ""
            nearbyAdapter.submit(emptyList())
            mBinding.tvEmpty.visibility = View.VISIBLE
        }
    }

    /**
     * Second stage for keyword searches with no POIs: tips are city-limited and located at the
     * current point.
     */
    private fun searchAddressByInputTips(keyword: String, city: String, searchId: Int) {
        runCatching {
            val query = InputtipsQuery(keyword, city).apply {
                setCityLimit(true)
                location = LatLonPoint(currentLatitude, currentLongitude)
            }
            Inputtips(this, query).apply {
                setInputtipsListener { tips, rCode ->
                    if (searchId != searchSequence) return@setInputtipsListener

                    Log.d(
                        tag,
                        "inputtips code=$rCode size=${tips?.size ?: 0} keyword=$keyword city=$city"
                    )
                    handleSearchErrorCode(rCode)
                    if (rCode != AMAP_CODE_SUCCESS) lastSearchSignature = ""
                    // Non-success codes show an empty list; tips without a point or name are
                    // dropped during mapping.
                    val addresses = if (rCode == AMAP_CODE_SUCCESS) {
                        tips.orEmpty().mapNotNull { tip -> tip.toNearbyAddress() }
                    } else {
                        emptyList()
                    }
                    nearbyAdapter.submit(addresses)
                    mBinding.tvEmpty.visibility = if (addresses.isEmpty()) View.VISIBLE else View.GONE
                }
                requestInputtipsAsyn()
            }
        }.onFailure {
            lastSearchSignature = ""
            nearbyAdapter.submit(emptyList())
            mBinding.tvEmpty.visibility = View.VISIBLE
        }
    }

    // Prefers the stored city over the displayed one; placeholder texts fall back to the default city.
    private fun effectiveCity(): String {
        // The displayed text is consulted only when the stored city is blank.
        val currentCityText = mBinding.tvCurrentCity.text?.toString().orEmpty()
        val candidateCity = currentCity.takeIf { !it.isBlank() } ?: currentCityText
        // Both placeholder texts count as no city, so, for example, an empty stored city with the
        // locating placeholder shown yields the default city.
        val city = candidateCity.takeIf { it != "定位中" && it != "当前城市" }.orEmpty()
        return if (city.isBlank()) "杭州市" else city
    }

    private fun setDefaultSearchKeywordOnly(keyword: String?) {
        // A null or blank keyword leaves the existing default unchanged.
        val defaultKeyword = keyword?.trim().orEmpty()
        if (defaultKeyword.isBlank()) return

        // Text the user already typed is never overridden; the default applies only to an empty
        // box.
        if (mBinding.etSearchAddress.text.isNullOrBlank()) {
            defaultSearchKeyword = defaultKeyword
        }
    }

    /**
     * Cancels the pending debounced run so the same search does not fire twice.
     */
    private fun triggerAddressSearch() {
        searchHandler.removeCallbacks(searchRunnable)
        searchNearbyAddress()
    }

    private fun showLocationSettingsIfPermanentlyDenied() {
        // True when either permission is still denied and no rationale should be shown for it.
        val permanentlyDenied = listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ).any { permission ->
            ContextCompat.checkSelfPermission(
                this,
                permission
            ) != PackageManager.PERMISSION_GRANTED &&
                !ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
        }

        if (permanentlyDenied) {
            PermissionRequester.showCheckInfo(this)
        }
    }

    /**
     * Only the three listed codes produce a toast; success and other codes pass silently, though
     * callers still clear the signature on any non-success code.
     */
    private fun handleSearchErrorCode(code: Int) {
        when (code) {
            AMAP_CODE_DAILY_QUERY_OVER_LIMIT ->
                CommonUiHelper.showToast("高德查询次数已达上限，请稍后再试")
            AMAP_CODE_TOO_FREQUENT ->
                CommonUiHelper.showToast("高德查询过于频繁，请稍后再试")
            AMAP_CODE_MISSING_ERROR_CODE -> {
                Log.w(
                    tag,
                    "AMap search returned 1800, likely USER_DAILY_QUERY_OVER_LIMIT"
                )
                CommonUiHelper.showToast("高德查询已达今日限额，请稍后再试")
            }
        }
    }

    /**
     * Returns null when the POI has no point or when title, business area and type description are
     * all blank, in that order of preference.
     */
    private fun PoiItem.toNearbyAddress(): NearbyAddress? {
        val point = latLonPoint ?: return null
        val name = title?.takeUnless { it.isBlank() } ?: businessArea?.takeUnless { it.isBlank() } ?: typeDes?.takeUnless { it.isBlank() } ?: return null
        val detailAddress = buildPoiDetail(this)
        return NearbyAddress(
            name,
            detailAddress.takeIf { !it.isBlank() } ?: name,
            cityName?.takeIf { !it.isBlank() } ?: effectiveCity(),
            point.latitude,
            point.longitude,
        )
    }

    /**
     * A tip without a point or name is dropped; its city always comes from effectiveCity.
     */
    private fun Tip.toNearbyAddress(): NearbyAddress? {
        val point = this.point ?: return null
        val title = name?.takeUnless { it.isBlank() } ?: return null
        // District and address are concatenated without a separator, skipping null or blank parts.
        val detailAddress = listOf(district, address)
            .filter { !it.isNullOrBlank() }
            .joinToString("")
        return NearbyAddress(
            title,
            detailAddress.takeIf { !it.isBlank() } ?: title,
            effectiveCity(),
            point.latitude,
            point.longitude,
        )
    }

    /**
     * Joins the nonblank administrative and street parts, from province down to POI name, with no
     * separator.
     */
    private fun buildAddressFromLocation(location: AMapLocation): String {
        return listOf(
            location.province,
            location.city,
            location.district,
            location.street,
            location.streetNum,
            location.poiName,
        ).filterNot { it.isNullOrBlank() }.joinToString("")
    }

    /**
     * distinct removes repeated parts, so ["X", "X", "Y", "Z"] yields "XYZ" rather than "XXYZ".
     */
    private fun buildPoiDetail(poi: PoiItem): String {
        return listOf(
            poi.provinceName,
            poi.cityName,
            poi.adName,
            poi.snippet,
        ).filterNot { it.isNullOrBlank() }.distinct().joinToString("")
    }

    companion object {
        const val EXTRA_CITY = "extra_city"
        private const val EXTRA_CURRENT_ADDRESS = "extra_current_address"
        const val EXTRA_LATITUDE = "extra_latitude"
        const val EXTRA_LONGITUDE = "extra_longitude"
        const val EXTRA_SELECTED_ADDRESS = "extra_selected_address"
        const val EXTRA_SELECTED_NAME = "extra_selected_name"
        /**
         * Number of location requests a search may trigger while coordinates are still 0.0.
         */
        private const val MAX_FALLBACK_SEARCH_COUNT = 3
        private const val SEARCH_DELAY_MS = 800L
        /**
         * Radius of the circular bound used only by category searches.
         */
        private const val SEARCH_RADIUS_METERS = 3000
        private const val AMAP_CODE_SUCCESS = 1000
        private const val AMAP_CODE_TOO_FREQUENT = 1005
        private const val AMAP_CODE_DAILY_QUERY_OVER_LIMIT = 1004
        private const val AMAP_CODE_MISSING_ERROR_CODE = 1800
        private const val NEARBY_POI_TYPES = "190000|120000|070000|060000|050000|090000|170000"
    }
}
