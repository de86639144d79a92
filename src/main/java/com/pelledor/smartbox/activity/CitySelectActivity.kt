/*
 * Shows a city picker and returns the chosen city name to the caller as an activity result. The
 * caller's current city (or a default) is shown as one button, a fixed list of hot cities fills a
 * three-column grid, and provinces parsed from a bundled JSON asset fill a scrolling container
 * with one heading and grid per province. The search box swaps that container for a single block
 * of matching cities. Every tap, whether on the current city, a hot city or a listed city, goes
 * through selectCity, which sets the result and closes the screen.
 */
package com.pelledor.smartbox.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.pelledor.baselibrary.mvvmbase.BaseKotlinActivity
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import com.pelledor.smartbox.R
import com.pelledor.smartbox.bean.CityItemBean
import com.pelledor.smartbox.bean.CityProvinceBean
import com.pelledor.smartbox.databinding.ActivityCitySelectBinding
import com.pelledor.smartbox.vm.CitySelectViewModel
import com.google.gson.Gson

class CitySelectActivity : BaseKotlinActivity<CitySelectViewModel, ActivityCitySelectBinding>() {

    /**
     * One adapter instance is kept for the hot-city grid so renderHotCities can refill its list in
     * place; each province block builds its own adapter instead.
     */
    private val hotCityAdapter = CityListAdapter(this) { selectCity(it) }

    /**
     * Both lists stay empty if loading the asset fails, so the province list and any search then
     * show nothing.
     */
    private var provinces: List<CityProvinceBean> = emptyList()
    private var allCities: List<CityItemBean> = emptyList()
    private var currentCity: String = ""

    override fun layoutId(): Int = R.layout.activity_city_select

    override fun setStatusBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .fitsSystemWindows(true)
            .init()
    }

    override fun isFullScreen(): Boolean = false

    override fun isHeader(): Boolean = false

    override fun initData() {
        // A missing or blank extra falls back to a fixed default, so the current-city button
        // always has a name to show.
        currentCity = intent.getStringExtra(EXTRA_CURRENT_CITY).orEmpty().ifBlank { "杭州市" }
        mBinding.tvCurrentCity.text = currentCity

        // Must run before renderCityList, which reads provinces and allCities filled here.
        loadCities()
        renderCurrentCity()
        renderHotCities()
        renderCityList()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.ivBack.setOnClickListener {
            finish()
        }

        mBinding.rvHotCity.apply {
            layoutManager = GridLayoutManager(this@CitySelectActivity, 3)
            adapter = hotCityAdapter
        }

        // Fires on the keyboard's search action or a hardware Enter key; returning true consumes
        // the event. A blank or all-space query restores the full province list.
        mBinding.etSearchCity.setOnEditorActionListener { _, actionId, event ->
            val isSearchAction = actionId == EditorInfo.IME_ACTION_SEARCH
            val isEnterKey = event?.keyCode == KeyEvent.KEYCODE_ENTER
            if (isSearchAction || isEnterKey) {
                val keyword = mBinding.etSearchCity.text?.toString()?.trim().orEmpty()
                renderCityList(keyword)
                true
            } else {
                false
            }
        }
    }

    private fun loadCities() {
        runCatching {
            val json = assets.open("hospital.json").bufferedReader().use { it.readText() }
            val type = object : TypeToken<List<CityProvinceBean>>() {}.type
            provinces = Gson().fromJson(json, TypeToken.get(type)) as List<CityProvinceBean>
            // Flattened for search and de-duplicated by name, keeping the first province's entry,
            // so a city listed under two provinces matches once.
            allCities = provinces.flatMap { it.cities }.distinctBy { it.name }
        }.onFailure {
            CommonUiHelper.showToast("城市数据加载失败")
        }
    }

    private fun renderCurrentCity() {
        // Cleared first so calling this again never stacks a second button.
        mBinding.layoutCurrentCity.removeAllViews()
        mBinding.layoutCurrentCity.addView(
            createCityButton(currentCity),
            ViewGroup.MarginLayoutParams(dp(120), dp(42)).apply {
                marginEnd = dp(12)
            }
        )
    }

    private fun renderHotCities() {
        val cities = HOT_CITIES.map { city ->
            CityItemBean(city)
        }
        hotCityAdapter.cities.clear()
        hotCityAdapter.cities.addAll(cities)
        hotCityAdapter.notifyDataSetChanged()
    }

    private fun renderCityList(keyword: String = "") {
        // Every call rebuilds the whole container from scratch, replacing either the full list or
        // previous search results.
        mBinding.layoutProvinceList.removeAllViews()
        if (keyword.isBlank()) {
            provinces.forEach { province ->
                addProvinceBlock(province.name, province.cities)
            }
        } else {
            // Case-insensitive substring match; with no hits addProvinceBlock adds nothing and the
            // container stays empty.
            val matchedCities = allCities.filter { it.name.contains(keyword, true) }
            addProvinceBlock("搜索结果", matchedCities)
        }
    }

    private fun addProvinceBlock(provinceName: String, cities: List<CityItemBean>) {
        // Skips provinces or searches with no cities, so no heading is shown without a grid below
        // it.
        if (cities.isEmpty()) return

        mBinding.layoutProvinceList.addView(
            TextView(this).apply {
                text = "－ $provinceName －"
                setTextColor(Color.parseColor("#333333"))
                textSize = 17f
                setTypeface(typeface, Typeface.BOLD)
            },
            ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = dp(4)
                bottomMargin = dp(16)
            }
        )

        val recyclerView = RecyclerView(this).apply {
            layoutManager = GridLayoutManager(this@CitySelectActivity, 3)
            adapter = CityListAdapter(this@CitySelectActivity) { selectCity(it) }.apply {
                this.cities.clear()
                this.cities.addAll(cities)
                notifyDataSetChanged()
            }
            // The grid does not take part in nested scrolling, so scrolling passes to the
            // container that holds all the blocks.
            isNestedScrollingEnabled = false
            overScrollMode = View.OVER_SCROLL_NEVER
        }
        mBinding.layoutProvinceList.addView(
            recyclerView,
            ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                bottomMargin = dp(24)
            }
        )
    }

    private fun createCityButton(city: String): TextView {
        // The parent is passed only so the layout's params get resolved; attachToRoot is false
        // because renderCurrentCity adds the view itself. The layout's root must be a TextView or
        // the cast throws.
        return (layoutInflater.inflate(
            R.layout.item_city_button,
            mBinding.layoutCurrentCity,
            false
        ) as TextView).apply {
            text = city
            setOnClickListener {
                selectCity(CityItemBean(city))
            }
        }
    }

    private fun selectCity(city: CityItemBean) {
        // Blank names are ignored and the screen stays open.
        if (city.name.isBlank()) return
        val data = Intent().putExtra(EXTRA_SELECTED_CITY, city.name)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    fun dp(value: Int): Int {
        // Rounds to the nearest pixel: at density 2.75, 42 dp gives 115.5 + 0.5 = 116 px.
        return (value * resources.displayMetrics.density + 0.5f).toInt()
    }

    companion object {
        const val EXTRA_SELECTED_CITY = "extra_selected_city"
        private const val EXTRA_CURRENT_CITY = "extra_current_city"
        private val HOT_CITIES = listOf("昆明市", "长沙市", "合肥市", "赣州市", "兰州市", "杭州市")
    }
}
