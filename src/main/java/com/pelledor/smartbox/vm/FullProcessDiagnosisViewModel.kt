/*
 * Backs an appointment-booking screen. initData fills the page text from a JSON-encoded service
 * item, and the form LiveData fields hold what the user enters. submitAppointment checks those
 * fields in a fixed order before it sends a task request. getHospitalListByCity and
 * loadElderlyServiceInit fetch lookup data into their own LiveData. Every network call handles
 * failure with showStateError plus a toast, and publishes success with postValue.
 */
package com.pelledor.smartbox.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.pelledor.baselibrary.mvvmbase.BaseLoadingViewModel
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import com.pelledor.smartbox.bean.CommonServiceItem
import com.pelledor.smartbox.bean.ElderlyServiceInitBean
import com.pelledor.smartbox.bean.HospitalBean
import com.pelledor.smartbox.net.ApiRepository

class FullProcessDiagnosisViewModel : BaseLoadingViewModel() {

    /**
     * Stays null until initData receives non-empty JSON. It keeps the whole decoded item, while
     * the four text LiveData below receive only its display fields.
     */
    var serviceItemData: CommonServiceItem? = null

    val pageTitle = MutableLiveData<String>()
    val headerDesc = MutableLiveData<String>()
    val serviceProcess = MutableLiveData<String>()
    val bookingNotice = MutableLiveData<String>()

    /**
     * submitAppointment reads these form inputs. A null value becomes empty after
     * orEmpty().trim(), so input made only of whitespace fails the same check as missing input.
     */
    val patientName = MutableLiveData<String>()
    val patientPhone = MutableLiveData<String>()
    val requirementDescription = MutableLiveData<String>()
    val hospitalLocation = MutableLiveData<String>()
    val hospitalName = MutableLiveData<String>()
    val appointmentDate = MutableLiveData<String>()

    /**
     * Pairs each result list with the city it was requested for, so an observer can tell which
     * city a list belongs to when several requests overlap.
     */
    val hospitalListResult = MutableLiveData<Pair<String, List<HospitalBean>>>()
    val elderlyServiceInit = MutableLiveData<ElderlyServiceInitBean>()
    val submitSuccess = MutableLiveData<Boolean>()

    fun getHospitalListByCity(city: String) {
        launchOnlyResult(
            block = {
                ApiRepository.getService().getHospitalListByCity(city)
            },
            success = { list ->
                hospitalListResult.postValue(Pair(city, list))
            },
            error = {
                showStateError(true, it.errMsg ?: "获取医院列表失败")
                CommonUiHelper.showToast(it.errMsg)
            },
            isShowDialog = false
        )
    }

    fun initData(itemJson: String?) {
        // Null or empty JSON leaves every field unchanged, so the page keeps whatever its LiveData
        // already held.
        if (!itemJson.isNullOrEmpty()) {
            val item = Gson().fromJson(itemJson, CommonServiceItem::class.java)
            serviceItemData = item
            // These lines use value rather than postValue, so initData must run on the main
            // thread, as LiveData's setter requires.
            pageTitle.value = item.title
            headerDesc.value = item.headerDesc
            serviceProcess.value = item.serviceProcess
            bookingNotice.value = item.bookingNotice
        }
    }

    fun submitAppointment(
        taskName: String,
        orderType: String
    ) {
        val patient = patientName.value.orEmpty().trim()
        val phone = patientPhone.value.orEmpty().trim()
        val desc = requirementDescription.value.orEmpty().trim()
        val locValue = hospitalLocation.value.orEmpty().trim()
        val hospitalValue = hospitalName.value.orEmpty().trim()
        val timeValue = appointmentDate.value.orEmpty().trim()

        // Home services ask for an address instead of a hospital location
        val isHomeService = taskName == "家政服务"

        // The checks run in order, and only the first one that fails shows a toast. For example,
        // an empty name together with an empty phone reports only the name.
        when {
            patient.isEmpty() -> showToast("请输入就诊人姓名")
            phone.isEmpty() -> showToast("请输入联系电话")
            // Accepts exactly eleven digits starting with 1. For example, 12345678901 passes,
            // while 1234567890 or a number with a leading + fails.
            !PHONE_REGEX.matches(phone) -> showToast("请输入正确的联系电话")
            !isHomeService && locValue.isEmpty() -> showToast("请选择就诊位置")
            // For home services the hospitalName field carries the address, so the prompt changes
            // to match.
            hospitalValue.isEmpty() -> showToast(if (isHomeService) "请输入详细地址" else "请选择就诊医院")
            timeValue.isEmpty() -> showToast("请选择预约时间")
            else -> {
                // The hospital name or home address is sent as communityName, and the appointment
                // time as taskTimeStart.
                val body = mapOf(
                    "taskName" to taskName,
                    "customerName" to patient,
                    "customerPhone" to phone,
                    "orderType" to orderType,
                    "taskTimeStart" to timeValue,
                    "communityName" to hospitalValue
                )
                launchOnlyResult(
                    block = { ApiRepository.getService().addJzTask(body) },
                    success = {
                        submitSuccess.postValue(true)
                        showToast("预约提交成功")
                    },
                    error = {
                        showStateError(true, it.errMsg ?: "预约提交失败")
                        CommonUiHelper.showToast(it.errMsg ?: "预约提交失败")
                    },
                    isShowDialog = false
                )
            }
        }
    }

    fun loadElderlyServiceInit() {
        launchOnlyResult(
            block = { ApiRepository.getService().getElderlyServiceInit() },
            success = { elderlyServiceInit.postValue(it) },
            error = {
                showStateError(true, it.errMsg ?: "获取服务分类失败")
                CommonUiHelper.showToast(it.errMsg ?: "获取服务分类失败")
            },
            isShowDialog = false
        )
    }

    /**
     * Sends the message through the base class's toast event, whereas the network error handlers
     * call CommonUiHelper directly.
     */
    private fun showToast(message: String) {
        defUI.toastEvent.postValue(message)
    }

    companion object {
        private val PHONE_REGEX = Regex("^1\\d{10}$")
    }
}
