/*
 * Shows the hospitals available for one service, lets the user filter them by a keyword, and opens
 * the order screen for the hospital tapped. initData reads the service from the intent as JSON,
 * fills the header texts and asks the view model for hospitals. The observer registered in
 * initView stores each delivered list and re-runs filterHospitals, which copies the matching
 * subset into the adapter's list. A hospital tap passes the service, serialized to JSON again,
 * plus that hospital's address, name, cover URL and id to ServiceHomeOrderActivity.start.
 */
package com.pelledor.smartbox.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.pelledor.baselibrary.mvvmbase.BaseKotlinActivity
import com.pelledor.smartbox.R
import com.pelledor.smartbox.bean.ElderlyHospitalBean
import com.pelledor.smartbox.bean.ElderlyServiceItemBean
import com.pelledor.smartbox.databinding.ActivityServiceHospitalSelectBinding
import com.pelledor.smartbox.vm.ServiceOrderViewModel
import com.google.gson.Gson

/**
 * 选择医院页
 */
class ServiceHospitalSelectActivity : BaseKotlinActivity<ServiceOrderViewModel, ActivityServiceHospitalSelectBinding>() {
    /**
     * Null when the extra is missing or not valid JSON; the click handler then sends a
     * default-constructed bean instead.
     */
    private var service: ElderlyServiceItemBean? = null
    /**
     * Full unfiltered list from the last response; filtering always starts from it, so clearing
     * the keyword brings every hospital back.
     */
    private var hospitals: List<ElderlyHospitalBean> = emptyList()
    private val hospitalAdapter = ServiceHospitalAdapter(this@ServiceHospitalSelectActivity) { hospital ->
        ServiceHomeOrderActivity.start(
            this@ServiceHospitalSelectActivity,
            Gson().toJson(service ?: ElderlyServiceItemBean()),
            hospital.displayAddress,
            hospital.displayName,
            hospital.coverUrl,
            hospital.id
        )
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun isHeader(): Boolean {
        return false
    }

    override fun layoutId(): Int {
        return R.layout.activity_service_hospital_select
    }

    override fun setStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).fitsSystemWindows(true).init()
    }

    override fun initData() {
        // runCatching turns a malformed JSON extra into null instead of a crash.
        service = runCatching {
            Gson().fromJson(intent.getStringExtra(EXTRA_SERVICE_JSON), ElderlyServiceItemBean::class.java)
        }.getOrNull()
        bindService(service)
        viewModel.getHospitalList()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.ivBack.setOnClickListener { finish() }
        mBinding.rvHospital.apply {
            layoutManager = LinearLayoutManager(this@ServiceHospitalSelectActivity)
            adapter = hospitalAdapter
        }
        mBinding.btnSearchHospital.setOnClickListener { filterHospitals() }
        // The event can be null for IME actions, hence the safe call; returning true consumes the
        // key so nothing else handles it.
        mBinding.etSearchHospital.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                filterHospitals()
                true
            } else {
                false
            }
        }
        // Each new list re-applies the keyword already typed, so a reload keeps the current
        // search.
        viewModel.hospitalListResult.observe(this) { list ->
            hospitals = list
            filterHospitals()
        }
    }

    private fun bindService(serviceValue: ElderlyServiceItemBean?) {
        // A null service still gets a header, shown as "服务".
        val safeService = serviceValue ?: ElderlyServiceItemBean(name = "服务")
        mBinding.tvServiceName.text = if (safeService.name.isBlank()) "服务" else safeService.name
        // First non-blank text wins: serviceContent, then serviceStandard, then notice. For
        // example, blank content with standard "X" shows "X"; all blank shows the prompt.
        mBinding.tvServiceContent.text = when {
            safeService.serviceContent.isNotBlank() -> safeService.serviceContent
            safeService.serviceStandard.isNotBlank() -> safeService.serviceStandard
            safeService.notice.isNotBlank() -> safeService.notice
            else -> "请选择医院后继续预约服务"
        }
    }

    private fun filterHospitals() {
        // The keyword is trimmed, so " ren " matches a name containing "Ren" case-insensitively,
        // in either name or address.
        val keyword = mBinding.etSearchHospital.text?.toString()?.trim().orEmpty()
        val filtered = hospitals.filter {
            keyword.isBlank() ||
                it.displayName.contains(keyword, ignoreCase = true) ||
                it.displayAddress.contains(keyword, ignoreCase = true)
        }
        // Replaces the adapter's contents in place and redraws every row.
        hospitalAdapter.hospitals.clear()
        hospitalAdapter.hospitals.addAll(filtered)
        hospitalAdapter.notifyDataSetChanged()
        // The empty label also shows when the server returned no hospitals at all.
        mBinding.tvEmpty.visibility = if (filtered.isEmpty()) View.VISIBLE else View.GONE
    }

    companion object {
        private const val EXTRA_SERVICE_JSON = "extra_service_json"
    }
}
