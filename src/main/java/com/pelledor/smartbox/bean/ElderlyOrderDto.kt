/*
 * Holds one order record parsed by Gson from JSON, with each property filled from the key named in
 * its annotation and left null when that key is absent or null.
 */
package com.pelledor.smartbox.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin also emits a no-argument constructor, which Gson
 * calls before setting fields by reflection. Keys missing from the JSON therefore stay null
 * instead of failing. The field: target puts each SerializedName on the backing field, which is
 * the member Gson reads. Any? properties keep whatever JSON type arrives: 70 for serviceUserAge
 * becomes the Double 70.0, an object becomes a map and an array becomes a list. Callers must check
 * the runtime type before use. A non-integer such as 2.5 in status, quantity or num makes parsing
 * throw.
 */
data class ElderlyOrderDto(
    @field:SerializedName("medicalCardNo")
    val medicalCardNo: String? = null,
    @field:SerializedName("updateDate")
    val updateDate: String? = null,
    @field:SerializedName("payTime")
    val payTime: String? = null,
    @field:SerializedName("serviceUserAge")
    val serviceUserAge: Any? = null,
    @field:SerializedName("idCardNo")
    val idCardNo: String? = null,
    @field:SerializedName("id")
    val id: String? = null,
    @field:SerializedName("memberId")
    val memberId: String? = null,
    @field:SerializedName("memberPhone")
    val memberPhone: String? = null,
    @field:SerializedName("orderNo")
    val orderNo: String? = null,
    @field:SerializedName("outTradeNo")
    val outTradeNo: String? = null,
    @field:SerializedName("status")
    val status: Int? = null,
    @field:SerializedName("statusText")
    val statusText: String? = null,
    @field:SerializedName("createDate")
    val createDate: String? = null,
    @field:SerializedName("payEndTime")
    val payEndTime: String? = null,
    @field:SerializedName("serviceId")
    val serviceId: String? = null,
    @field:SerializedName("serviceName")
    val serviceName: String? = null,
    @field:SerializedName("serviceCoverUrl")
    val serviceCoverUrl: String? = null,
    @field:SerializedName("coverUrl")
    val coverUrl: String? = null,
    @field:SerializedName("serviceStaffName")
    val serviceStaffName: String? = null,
    @field:SerializedName("serviceStaffPhone")
    val serviceStaffPhone: String? = null,
    @field:SerializedName("serviceUserId")
    val serviceUserId: String? = null,
    @field:SerializedName("serviceUserName")
    val serviceUserName: String? = null,
    @field:SerializedName("serviceUserPhone")
    val serviceUserPhone: String? = null,
    @field:SerializedName("serviceUserGender")
    val serviceUserGender: String? = null,
    @field:SerializedName("reserveDate")
    val reserveDate: String? = null,
    @field:SerializedName("reserveTime")
    val reserveTime: String? = null,
    @field:SerializedName("reserveDateTime")
    val reserveDateTime: String? = null,
    @field:SerializedName("placeType")
    val placeType: String? = null,
    @field:SerializedName("hospitalId")
    val hospitalId: String? = null,
    @field:SerializedName("hospitalName")
    val hospitalName: String? = null,
    @field:SerializedName("departmentName")
    val departmentName: String? = null,
    @field:SerializedName("storeId")
    val storeId: String? = null,
    @field:SerializedName("storeName")
    val storeName: String? = null,
    @field:SerializedName("visitType")
    val visitType: String? = null,
    @field:SerializedName("serviceAddress")
    val serviceAddress: String? = null,
    @field:SerializedName("contactName")
    val contactName: String? = null,
    @field:SerializedName("contactPhone")
    val contactPhone: String? = null,
    @field:SerializedName("unitPrice")
    val unitPrice: Any? = null,
    @field:SerializedName("price")
    val price: Any? = null,
    @field:SerializedName("totalPrice")
    val totalPrice: Any? = null,
    @field:SerializedName("amount")
    val amount: Any? = null,
    @field:SerializedName("serviceItem")
    val serviceItem: Any? = null,
    @field:SerializedName("remark")
    val remark: String? = null,
    @field:SerializedName("delFlag")
    val delFlag: String? = null,
    @field:SerializedName("quantity")
    val quantity: Int? = null,
    @field:SerializedName("num")
    val num: Int? = null
)
