/*
 * Wraps the backend HTTP API as Retrofit suspend calls. ApiService declares every endpoint, and
 * the ApiRepository object exposes thin suspend functions that forward to one of three lazily
 * built service instances. getEmToken alone uses mServiceTest; every other wrapper goes through
 * mService, and mServiceApi is reachable only through getServiceApi and serviceApi. Most wrappers
 * pass their arguments straight through. A few reshape them first: they build body or query maps,
 * turn numbers into strings, add a "Bearer " prefix, default a null list, or pick an endpoint by a
 * string key. Responses arrive in BaseResponse, except the two watch bind and unbind calls, which
 * return HxinWatchResponse.
 */
package com.pelledor.smartbox.net

import com.pelledor.baselibrary.bean.AppVersionBean
import com.pelledor.baselibrary.mvvmbase.BaseResponse
import com.pelledor.baselibrary.network.retrofit.RetrofitEngine
import com.pelledor.smartbox.bean.AddLifeRemindBean
import com.pelledor.smartbox.bean.AddRessListBean
import com.pelledor.smartbox.bean.BannerConfigBean
import com.pelledor.smartbox.bean.ConsultationRecordListBean
import com.pelledor.smartbox.bean.ConsultationRightsBindBean
import com.pelledor.smartbox.bean.DeleteFamilyBean
import com.pelledor.smartbox.bean.DeviceInfoBean
import com.pelledor.smartbox.bean.DeviceNumberBean
import com.pelledor.smartbox.bean.ElderlyHospitalBean
import com.pelledor.smartbox.bean.ElderlyOrderPayPrecreateBean
import com.pelledor.smartbox.bean.ElderlyServiceInitBean
import com.pelledor.smartbox.bean.EmTokenBean
import com.pelledor.smartbox.bean.ExitFamilyBean
import com.pelledor.smartbox.bean.FamilyMemberWithDevicesBean
import com.pelledor.smartbox.bean.FamilysBean
import com.pelledor.smartbox.bean.HealthArchivesBean
import com.pelledor.smartbox.bean.HospitalBean
import com.pelledor.smartbox.bean.HxGetIsOnlineBean
import com.pelledor.smartbox.bean.HxinWatchBindBean
import com.pelledor.smartbox.bean.HxinWatchResponse
import com.pelledor.smartbox.bean.HxinWatchUnbindBean
import com.pelledor.smartbox.bean.ImageBean
import com.pelledor.smartbox.bean.InformationPageBean
import com.pelledor.smartbox.bean.JdAccountInfo
import com.pelledor.smartbox.bean.JdToken
import com.pelledor.smartbox.bean.LifeGetEventBean
import com.pelledor.smartbox.bean.LoginBean
import com.pelledor.smartbox.bean.MiaoMianListBean
import com.pelledor.smartbox.bean.Name2SearchBean
import com.pelledor.smartbox.bean.RealNameAuthBean
import com.pelledor.smartbox.bean.ServicedPersonListBean
import com.pelledor.smartbox.bean.SkillDetailsBean
import com.pelledor.smartbox.bean.SkillListBean
import com.pelledor.smartbox.bean.SmartDeviceListBean
import com.pelledor.smartbox.bean.SwitchFamilyBean
import com.pelledor.smartbox.bean.Type2DeviceBean
import com.pelledor.smartbox.bean.UpdateUserInfoBean
import com.pelledor.smartbox.bean.UploadJdDeviceResult
import com.pelledor.smartbox.bean.UserInfoBean
import com.pelledor.smartbox.bean.VideoCallBean
import com.pelledor.smartbox.bean.WisdomDeviceListBean
import com.pelledor.smartbox.montior.MontiorUserListModel
import com.pelledor.smartbox.ui.activity.ChuFangDataBean
import com.pelledor.smartbox.ui.activity.WenZhenLogBean
import com.pelledor.smartbox.ui.activity.platform.DeviceAllModel
import com.pelledor.smartbox.ui.activity.platform.DeviceCallRecordsModel
import com.pelledor.smartbox.ui.activity.platform.PlatformAlarmModel
import com.pelledor.smartbox.ui.activity.platform.PlatformLoginModel
import com.pelledor.smartbox.wisdom.watch.WatchDeviceInfoModel

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

object ApiRepository {
    /**
     * by lazy creates the proxy once, on first access, and reads RetrofitEngine.retrofit at that
     * moment. Any base URL or client setup on the engine must therefore be finished before the
     * first call through mService.
     */
    private val mService by lazy { RetrofitEngine.retrofit.create(ApiService::class.java) }
    /**
     * The same interface bound to RetrofitEngine.retrofitApi, so relative paths resolve against
     * that instance's base URL instead.
     */
    private val mServiceApi by lazy { RetrofitEngine.retrofitApi.create(ApiService::class.java) }
    /**
     * Used only by getEmToken. Because that endpoint's annotation holds a full URL, Retrofit does
     * not apply this instance's base URL to it.
     */
    private val mServiceTest by lazy { RetrofitEngine.retrofitTest.create(ApiService::class.java) }

    @JvmStatic
    fun getService(): ApiService = mService
    /**
     * The property's getter would compile to getService() and clash on the JVM with the function
     * above, so it is renamed serviceProperty. Kotlin callers still write service.
     */
    @get:JvmName("serviceProperty")
    val service: ApiService get() = mService
    /**
     * A third accessor for the same mService instance. Its getter, getApiService(), collides with
     * nothing, so it needs no rename.
     */
    val apiService: ApiService get() = mService
    @JvmStatic
    fun getServiceApi(): ApiService = mServiceApi
    /**
     * Renamed for the same reason as service: the default getter getServiceApi() would collide
     * with the function just above.
     */
    @get:JvmName("serviceApiProperty")
    val serviceApi: ApiService get() = mServiceApi

    @JvmSuppressWildcards
    interface ApiService {
        /**
         * A path without a leading slash, like this one, is appended to the base URL's path. A
         * path starting with /, as in the next method, resolves from the host root and drops any
         * path segment of the base URL.
         */
        @FormUrlEncoded
        @POST("v1/health/screen/app/addCallInfo")
        suspend fun addCallInfo(@FieldMap params: Map<String, Any>): BaseResponse<Any>

        @FormUrlEncoded
        @POST("/v1/health/screen/app/userFeedback/addCallRecords")
        suspend fun addCallRecordsData(@FieldMap params: Map<String, Any>): BaseResponse<Any>

        @FormUrlEncoded
        @POST("v1/health/screen/app/addEvent")
        suspend fun addEvent(@FieldMap params: Map<String, Any>): BaseResponse<AddLifeRemindBean>

        @POST("v1/health/screen/local/life/addJzTask")
        suspend fun addJzTask(@Body body: Map<String, String>): BaseResponse<Any>

        /**
         * The form field name "Imei" is sent with that exact capitalisation. The response data is
         * a single WisdomDeviceListBean, not a list.
         */
        @FormUrlEncoded
        @POST("/v1/health/screen/aidevice/bindAiDevice")
        suspend fun bindAiDevice(
            @Field("phone") phone: String,
            @Field("Imei") imei: String,
            @Field("deviceType") deviceType: Int
        ): BaseResponse<WisdomDeviceListBean>

        @GET("v1/health/screen/app/bindChannel")
        suspend fun bindChannel(@Query("channelCode") channelCode: String): BaseResponse<Any>

        /**
         * The Authorization header value is used whole, so the caller must include the scheme. The
         * repository wrapper below adds "Bearer ".
         */
        @POST("/v1/health/screen/app/consultation/image-text/rights/bind")
        suspend fun bindConsultationImageTextRights(
            @Header("Authorization") authorization: String
        ): BaseResponse<ConsultationRightsBindBean>

        /**
         * Returns HxinWatchResponse rather than BaseResponse, so code written against the usual
         * BaseResponse wrapper does not apply to this result.
         */
        @POST("/v1/health/screen/app/watch/hxin/bind")
        suspend fun bindHxinWatch(@Body body: Map<String, Any>): HxinWatchResponse<HxinWatchBindBean>

        @FormUrlEncoded
        @POST("/v1/health/screen/aidevice/bindWatch")
        suspend fun bindIotDevice(
            @Field("familyId") familyId: String,
            @Field("phone") phone: String,
            @Field("Imei") imei: String
        ): BaseResponse<Any>

        @FormUrlEncoded
        @POST("/v1/health/screen/xs/bindXSAccount")
        suspend fun bindXinSheng(@FieldMap params: Map<String, Any>): BaseResponse<Any>

        @FormUrlEncoded
        @POST("/v1/health/screen/app/elderlyService/order/cancel")
        suspend fun cancelElderlyOrder(@Field("id") id: String): BaseResponse<Any>

        /**
         * Pay status is checked with a GET by order id, and the data comes back untyped as Any.
         */
        @GET("/v1/health/screen/app/elderlyService/order/check")
        suspend fun checkElderlyOrderPayStatus(@Query("id") id: String): BaseResponse<Any>

        @FormUrlEncoded
        @POST("/v1/health/screen/xs/ctlXSDevice")
        suspend fun controlNewDevice(
            @Field("eleId") eleId: String,
            @Field("eleCmd") eleCmd: String
        ): BaseResponse<Any>

        @Multipart
        @POST("/v1/health/screen/app/elderlyService/order/create")
        suspend fun createElderlyServiceOrder(@PartMap params: Map<String, RequestBody>): BaseResponse<Any>

        @FormUrlEncoded
        @POST("v1/health/screen/app/delDevice")
        suspend fun deleteDevice(@FieldMap params: Map<String, String>): BaseResponse<Any>

        @FormUrlEncoded
        @POST("v1/health/screen/app/deleteEvent")
        suspend fun deleteEvent(@Field("eId") eId: String): BaseResponse<Any>

        @FormUrlEncoded
        @POST("v1/health/screen/app/deleteFamily")
        suspend fun deleteFamily(@FieldMap params: Map<String, Any>): BaseResponse<DeleteFamilyBean>

        /**
         * Here the map values are Strings, so the Retrofit converter produces each part's body
         * rather than the caller supplying it.
         */
        @Multipart
        @POST("/v1/health/screen/app/elderlyService/serviceUser/delete")
        suspend fun deleteServicedPerson(@PartMap params: Map<String, String>): BaseResponse<Any>

        @FormUrlEncoded
        @POST("v1/health/screen/app/exitFamily")
        suspend fun exitFamily(@FieldMap params: Map<String, Any>): BaseResponse<ExitFamilyBean>

        /**
         * pageNo, pageSize and type are all Strings sent as form fields, so callers convert
         * numbers first.
         */
        @FormUrlEncoded
        @POST("/v1/cms/aggregate_media_list")
        suspend fun getAggregateMediaList(
            @Field("pageNo") pageNo: String,
            @Field("pageSize") pageSize: String,
            @Field("type") type: String
        ): BaseResponse<Any>

        /**
         * The data is declared nullable here. The repository's getAiDeviceList narrows it to a
         * non-null list before callers see it.
         */
        @GET("/v1/health/screen/aidevice/getAiDeviceList")
        suspend fun getAiDeviceList(): BaseResponse<List<WisdomDeviceListBean>?>

        @GET("v1/health/screen/app/getAllSkill")
        suspend fun getAllSkill(): BaseResponse<SkillListBean>

        @GET("v1/health/screen/device/getAppVersionV3")
        suspend fun getAppVersion(@Query("versionCode") versionCode: String): BaseResponse<AppVersionBean>

        @GET("v1/health/screen/app/queryHealthDocument")
        suspend fun getArchivesList(): BaseResponse<HealthArchivesBean>

        /**
         * The paging values are Ints here, while several other list calls take them as Strings.
         */
        @FormUrlEncoded
        @POST("/v1/health/screen/app/userFeedback/selectDeviceUserList")
        suspend fun getBIndAllDevice(
            @Field("pageNo") pageNo: Int,
            @Field("pageSize") pageSize: Int,
            @Field("accessToken") accessToken: String
        ): BaseResponse<DeviceAllModel>

        @FormUrlEncoded
        @POST("v1/health/screen/app/bindDevice")
        suspend fun getBindDevice(
            @Field("deviceCode") deviceCode: String,
            @Field("deviceAppId") deviceAppId: String
        ): BaseResponse<DeviceNumberBean>

        @GET("v1/health/screen/app/getCallList")
        suspend fun getCallList(@Query("callType") callType: String): BaseResponse<List<VideoCallBean>>

        @FormUrlEncoded
        @POST("/v1/health/screen/app/userFeedback/selectCallRecordsList")
        suspend fun getCallRecords(
            @Field("pageNo") pageNo: Int,
            @Field("pageSize") pageSize: Int,
            @Field("accessToken") accessToken: String
        ): BaseResponse<DeviceCallRecordsModel>

        @FormUrlEncoded
        @POST("/v1/health/screen/app/getLocalDoctorPrescriptionDevice")
        suspend fun getChuFangList(@FieldMap params: Map<String, Any>): BaseResponse<ChuFangDataBean>

        /**
         * The document id and the two paging values, current and size, are all sent as query
         * parameters on a GET.
         */
        @GET("/v1/health/screen/app/consultation/image-text/records")
        suspend fun getConsultationRecords(
            @Query("healthDocumentId") healthDocumentId: String,
            @Query("current") current: Int,
            @Query("size") size: Int
        ): BaseResponse<ConsultationRecordListBean>

        @GET("v1/health/screen/app/queryDeviceClassList")
        suspend fun getDeviceClassList(@Query("type") type: String): BaseResponse<List<Type2DeviceBean>>

        @GET("v1/health/screen/app/getDeviceInfo")
        suspend fun getDeviceInfo(): BaseResponse<DeviceInfoBean>

        /**
         * Shares the queryProductList endpoint with getDeviceListByName below. The two differ only
         * in which query parameters are sent: type and brand here, name there.
         */
        @GET("v1/health/screen/app/queryProductList")
        suspend fun getDeviceListByBrandType(
            @Query("type") type: String,
            @Query("brand") brand: String
        ): BaseResponse<Name2SearchBean>

        @GET("v1/health/screen/app/queryProductList")
        suspend fun getDeviceListByName(@Query("name") name: String): BaseResponse<Name2SearchBean>

        @GET("/v1/health/screen/app/elderlyService/hospital/list")
        suspend fun getElderlyHospitalList(): BaseResponse<List<ElderlyHospitalBean>>

        @GET("/v1/health/screen/app/elderlyService/order/detail")
        suspend fun getElderlyOrderDetail(@Query("id") id: String): BaseResponse<Any>

        @GET("/v1/health/screen/app/elderlyService/order/list")
        suspend fun getElderlyOrderList(@Query("status") status: Int?): BaseResponse<Any>

        @GET("/v1/health/screen/app/elderlyService/init")
        suspend fun getElderlyServiceInit(): BaseResponse<ElderlyServiceInitBean>

        /**
         * The annotation holds a full URL, so Retrofit sends this request there whatever the
         * service's base URL is.
         */
        @POST("http://203.0.113.10:12000/EASEMOB_ORG_NAME/EASEMOB_APP_NAME/token")
        suspend fun getEmToken(@Body body: Map<String, Any>): BaseResponse<EmTokenBean>

        @GET("v1/health/screen/app/getEventList")
        suspend fun getEventList(): BaseResponse<LifeGetEventBean>

        @GET("v1/health/screen/app/getFamilyMemberWithDevices")
        suspend fun getFamilyMemberWithDevices(): BaseResponse<List<FamilyMemberWithDevicesBean>>

        @GET("v1/health/screen/app/getFamilys")
        suspend fun getFamilys(): BaseResponse<List<FamilysBean>>

        @FormUrlEncoded
        @POST("/v1/health/screen/aidevice/getUserToken")
        suspend fun getHHDoctorUserToken(@Field("accountId") accountId: String): BaseResponse<Any>

        @GET("/v1/health/screen/home/config/banners")
        suspend fun getHomeBanners(): BaseResponse<List<BannerConfigBean>>

        @GET("v1/health/screen/device/getHospitalListByCity")
        suspend fun getHospitalListByCity(@Query("city") city: String): BaseResponse<List<HospitalBean>>

        /**
         * pageSize is a String here. The repository wrapper accepts an Int and converts it with
         * toString.
         */
        @FormUrlEncoded
        @POST("v1/cms/nlp_news_page_list")
        suspend fun getInternetInformationList(
            @Field("pageNo") pageNo: String,
            @Field("pageSize") pageSize: String
        ): BaseResponse<InformationPageBean>

        @POST("v1/health/screen/app/alpha/getUserInfo")
        suspend fun getJdAccountInfo(): BaseResponse<JdAccountInfo>

        @POST("v1/health/screen/aidevice/getJdLvtongAutoLoginUrl")
        suspend fun getJdLvtongAutoLoginUrl(@Body body: Map<String, Any>): BaseResponse<String>

        @FormUrlEncoded
        @POST("v1/health/screen/app/alpha/getToken")
        suspend fun getJdToken(@FieldMap params: Map<String, String>): BaseResponse<JdToken>

        /**
         * Unlike addJzTask, this path starts with /local and lacks the v1/health/screen prefix, so
         * it resolves from the host root.
         */
        @POST("/local/life/getJzTaskList")
        suspend fun getJzTaskList(@Body body: Map<String, String>): BaseResponse<MiaoMianListBean.DataBean>

        @FormUrlEncoded
        @POST("/v1/health/screen/aidevice/getLatestHealthInfoApp")
        suspend fun getLatestHealthInfo(@Field("Imei") imei: String): BaseResponse<WatchDeviceInfoModel>

        /**
         * The login fields come entirely from the caller's map. The three-argument getLogin
         * wrapper fills in phone, validateCode and registId.
         */
        @FormUrlEncoded
        @POST("v1/health/screen/app/login")
        suspend fun getLogin(@FieldMap params: Map<String, Any>): BaseResponse<LoginBean>

        @POST("v1/health/screen/app/liftSmart/queryBindInfo")
        suspend fun getLsBindState(): BaseResponse<Any>

        @POST("v1/health/screen/app/liftSmart/bindUrl")
        suspend fun getLsBindUrl(): BaseResponse<String>

        @GET("v1/health/screen/app/getMailList")
        suspend fun getMailList(): BaseResponse<List<AddRessListBean>>

        @GET("/v1/health/screen/app/getJzCheckInList")
        suspend fun getMarkRecord(@QueryMap params: Map<String, Any>): BaseResponse<Any>

        /**
         * The authority comes back as a bare Int in data.
         */
        @GET("/v1/health/screen/app/getMembersMonitorAuthority")
        suspend fun getMembersMonitorAuthority(
            @Query("mid") mid: String,
            @Query("fid") fid: String
        ): BaseResponse<Int>

        @GET("/v1/health/screen/app/getJzTaskListByPhone")
        suspend fun getMiaoServiceList(@Query("phone") phone: String): BaseResponse<MiaoMianListBean.DataBean>

        @GET("/v1/health/screen/app/getMembersMonitorAuthorityList")
        suspend fun getMontiorLists(@Query("fid") fid: String): BaseResponse<List<MontiorUserListModel>>

        @FormUrlEncoded
        @POST("/v1/health/screen/xs/getXSDeviceList")
        suspend fun getNewDevices(@Field("gatewayId") gatewayId: String): BaseResponse<Any>

        @FormUrlEncoded
        @POST("/v1/health/screen/app/getLocalDoctorEvaluate")
        suspend fun getPingJia(
            @Field("pageNo") pageNo: String,
            @Field("pageSize") pageSize: String,
            @Field("orderId") orderId: String
        ): BaseResponse<String>

        @FormUrlEncoded
        @POST("/v1/health/screen/app/userFeedback/getRYData")
        suspend fun getPlatformAlarmList(
            @Field("pageNo") pageNo: Int,
            @Field("pageSize") pageSize: Int,
            @Field("accessToken") accessToken: String
        ): BaseResponse<PlatformAlarmModel>

        @GET("/v1/health/screen/app/elderlyService/serviceUser/list")
        suspend fun getServicedPeopleList(): BaseResponse<ServicedPersonListBean>

        @GET("v1/health/screen/app/getSkill")
        suspend fun getSkill(@Query("id") id: String): BaseResponse<SkillDetailsBean>

        @GET("v1/health/screen/app/querySmartDeviceList")
        suspend fun getSmartDeviceList(@Query("roomCode") roomCode: String): BaseResponse<SmartDeviceListBean>

        @FormUrlEncoded
        @POST("v1/health/screen/app/getUserInfo")
        suspend fun getUserInfo(@Field("phone") phone: String): BaseResponse<UserInfoBean>

        /**
         * The code is requested with a GET keyed by phone, and the data comes back as a String.
         */
        @GET("v1/health/screen/app/getValidateCode")
        suspend fun getValidateCode(@Query("phone") phone: String): BaseResponse<String>

        @FormUrlEncoded
        @POST("/v1/health/screen/app/getLocalDoctorConsultationDevice")
        suspend fun getWenZhenList(
            @Field("doctorId") doctorId: String,
            @Field("pageNo") pageNo: String,
            @Field("pageSize") pageSize: String
        ): BaseResponse<WenZhenLogBean.DataBean>

        @FormUrlEncoded
        @POST("/v1/health/screen/xs/deviceIsBindXS")
        suspend fun getXinShengState(@Field("deviceCode") deviceCode: String): BaseResponse<Any>

        @GET("/v1/health/screen/device/healthDataRecordArr")
        suspend fun healthDataRecordArr(
            @Query("dataJson") dataJson: String,
            @Query("recordType") recordType: String,
            @Query("userId") userId: String
        ): BaseResponse<Any>

        @GET("http://203.0.113.10/{org_name}/{app_name}/users/{username}/status")
        suspend fun isEmOnline(
            @Path("org_name") orgName: String,
            @Path("app_name") appName: String,
            @Path("username") username: String,
            @Header("Authorization") authorization: String
        ): BaseResponse<HxGetIsOnlineBean>

        @FormUrlEncoded
        @POST("v1/health/screen/app/joinFamily")
        suspend fun joinFamily(@FieldMap params: Map<String, Any>): BaseResponse<Any>

        @GET("/v1/health/screen/app/addJzCheckIn")
        suspend fun mark(
            @Query("deviceCode") deviceCode: String,
            @Query("orderId") orderId: String,
            @Query("serverPhone") serverPhone: String,
            @Query("checkInCode") checkInCode: String
        ): BaseResponse<Any>

        @FormUrlEncoded
        @POST("/v1/health/screen/app/elderlyService/order/payPrecreate")
        suspend fun payPrecreate(@Field("id") id: String): BaseResponse<ElderlyOrderPayPrecreateBean>

        @FormUrlEncoded
        @POST("/v1/health/screen/app/userFeedback/login")
        suspend fun platformLogin(
            @Field("username") username: String,
            @Field("password") password: String
        ): BaseResponse<PlatformLoginModel>

        /**
         * The body map comes from realNameAuthentication in the repository, which builds it from
         * name and idCard.
         */
        @POST("/v1/health/screen/app/consultation/real-name/authentication")
        suspend fun realNameAuthentication(@Body body: Map<String, Any>): BaseResponse<RealNameAuthBean>

        @FormUrlEncoded
        @POST("v1/health/screen/app/removeFamilyMember")
        suspend fun removeFamilyMember(@FieldMap params: Map<String, Any>): BaseResponse<Any>

        @FormUrlEncoded
        @POST("/v1/health/screen/app/addLocalDoctorPrescription")
        suspend fun saveChuFang(@FieldMap params: Map<String, Any>): BaseResponse<Any>

        @FormUrlEncoded
        @POST("/v1/health/screen/app/addLocalDoctorEvaluate")
        suspend fun savePingjia(@FieldMap params: Map<String, Any>): BaseResponse<Any>

        @Multipart
        @POST("/v1/health/screen/app/elderlyService/serviceUser/save")
        suspend fun saveServicedPerson(@PartMap params: Map<String, String>): BaseResponse<Any>

        @FormUrlEncoded
        @POST("v1/health/screen/app/userFeedback/save")
        suspend fun saveUserFeedback(@FieldMap params: Map<String, Any>): BaseResponse<DeviceNumberBean>

        @FormUrlEncoded
        @POST("/v1/health/screen/app/monitor")
        suspend fun sendMonitorControl(
            @Field("uid") uid: String,
            @Field("familyId") familyId: String,
            @Field("control") control: String
        ): BaseResponse<Any>

        @FormUrlEncoded
        @POST("v1/health/screen/app/signOut")
        suspend fun signOut(@FieldMap params: Map<String, Any>): BaseResponse<Any>

        @FormUrlEncoded
        @POST("v1/health/screen/app/switchFamily")
        suspend fun switchFamily(@FieldMap params: Map<String, Any>): BaseResponse<SwitchFamilyBean>

        @FormUrlEncoded
        @POST("v1/health/screen/app/liftSmartDeviceSwitchControl")
        suspend fun switchLsDeviceState(@FieldMap params: Map<String, String>): BaseResponse<Any>

        @FormUrlEncoded
        @POST("/v1/health/screen/aidevice/unbindWatch")
        suspend fun unBindIotDevice(
            @Field("phone") phone: String,
            @Field("Imei") imei: String
        ): BaseResponse<Any>

        @FormUrlEncoded
        @POST("/v1/health/screen/aidevice/unbindAiDevice")
        suspend fun unbindAiDevice(@Field("Imei") imei: String): BaseResponse<Any>

        @POST("/v1/health/screen/app/watch/hxin/unbind")
        suspend fun unbindHxinWatch(@Body body: Map<String, Any>): HxinWatchResponse<HxinWatchUnbindBean>

        @GET("v1/health/screen/app/alpha/unBind")
        suspend fun unbindJd(): BaseResponse<Any>

        @POST("v1/health/screen/app/liftSmart/unbind")
        suspend fun unbindLs(): BaseResponse<Any>

        @FormUrlEncoded
        @POST("/v1/health/screen/xs/unBindXSAccount")
        suspend fun unbindXinSheng(@Field("deviceCode") deviceCode: String): BaseResponse<Any>

        @FormUrlEncoded
        @POST("/v1/health/screen/app/updateLocalDoctorPrescription")
        suspend fun updateChuFang(@FieldMap params: Map<String, Any>): BaseResponse<Any>

        /**
         * Posts to the same updateRoomOrDeviceName path as updateRoomName below. The two differ
         * only in the map the caller builds.
         */
        @FormUrlEncoded
        @POST("v1/health/screen/app/updateRoomOrDeviceName")
        suspend fun updateDeviceName(@FieldMap params: Map<String, String>): BaseResponse<Any>

        @FormUrlEncoded
        @POST("v1/health/screen/app/updateEvent")
        suspend fun updateEvent(@FieldMap params: Map<String, Any>): BaseResponse<Any>

        @FormUrlEncoded
        @POST("v1/health/screen/app/updateFamilyAdmin")
        suspend fun updateFamilyAdmin(@Field("newUid") newUid: String): BaseResponse<Any>

        @FormUrlEncoded
        @POST("/v1/health/screen/app/updateMonitorAuthority")
        suspend fun updateMonitorAuthority(
            @Field("mid") mid: String,
            @Field("fid") fid: String
        ): BaseResponse<Any>

        @FormUrlEncoded
        @POST("/v1/health/screen/app/updateMsgAuthority")
        suspend fun updateMsgAuthority(
            @Field("mid") mid: String,
            @Field("fid") fid: String
        ): BaseResponse<Any>

        /**
         * All three values travel as form fields, and phoneType is passed on exactly as given.
         */
        @FormUrlEncoded
        @POST("/v1/health/screen/app/addRegistId")
        suspend fun updateRegisterId(
            @Field("phone") phone: String,
            @Field("phoneType") phoneType: String,
            @Field("registId") registId: String
        ): BaseResponse<Any>

        @FormUrlEncoded
        @POST("v1/health/screen/app/updateRoomOrDeviceName")
        suspend fun updateRoomName(@FieldMap params: Map<String, String>): BaseResponse<Any>

        @FormUrlEncoded
        @POST("v1/health/screen/app/updateUserInfo")
        suspend fun updateUserInfo(@FieldMap params: Map<String, Any>): BaseResponse<UpdateUserInfoBean>

        @Multipart
        @POST("v1/health/screen/uploadFile")
        suspend fun uploadFile(@Part parts: List<MultipartBody.Part>): BaseResponse<ImageBean>

        @Multipart
        @POST("v1/health/screen/uploadFiles")
        suspend fun uploadFiles(@Part parts: List<MultipartBody.Part>): BaseResponse<Any>

        /**
         * Typed as UploadJdDeviceResult. uploadNoneJdDevice posts to the same path but reads the
         * reply as Any.
         */
        @FormUrlEncoded
        @POST("v1/health/screen/app/alpha/uploadDevice")
        suspend fun uploadJdDevice(@FieldMap params: Map<String, String>): BaseResponse<UploadJdDeviceResult>

        @FormUrlEncoded
        @POST("v1/health/screen/app/alpha/uploadDevice")
        suspend fun uploadNoneJdDevice(@FieldMap params: Map<String, String>): BaseResponse<Any>

        /**
         * id is nullable here, and the repository's three-argument uploadRingFullHistory passes
         * null for it.
         */
        @FormUrlEncoded
        @POST("/v1/health/screen/app/ring/uploadFullHistory")
        suspend fun uploadRingFullHistory(
            @Field("id") id: String?,
            @Field("userId") userId: String,
            @Field("deviceType") deviceType: String,
            @Field("deviceCode") deviceCode: String,
            @Field("dataJson") dataJson: String
        ): BaseResponse<Any>

        /**
         * Both id and userId are nullable in this variant, while the ring variant requires userId.
         */
        @FormUrlEncoded
        @POST("/v1/health/screen/app/watch/uploadFullHistory")
        suspend fun uploadWatchFullHistory(
            @Field("id") id: String?,
            @Field("userId") userId: String?,
            @Field("deviceType") deviceType: String,
            @Field("deviceCode") deviceCode: String,
            @Field("dataJson") dataJson: String
        ): BaseResponse<Any>

        @GET("/v1/health/screen/app/updateJzTaskByOrderId")
        suspend fun wanCheng(
            @Query("orderId") orderId: String,
            @Query("taskState") taskState: String,
            @Query("updateType") updateType: String
        ): BaseResponse<Any>

        @GET("/v1/health/screen/app/addJzReview")
        suspend fun yeZhePingJia(
            @Query("orderId") orderId: String,
            @Query("customerEvaluate") customerEvaluate: String,
            @Query("orderIdCheck") orderIdCheck: String
        ): BaseResponse<Any>
    }

    /** 登录 */
    suspend fun getLogin(params: HashMap<String, Any>) = mService.getLogin(params)

    /** 获取验证码 */
    suspend fun getValidateCode(phone: String) = mService.getValidateCode(phone)

    /** 更新用户信息 */
    suspend fun updateUserInfo(map: HashMap<String, Any>) = mService.updateUserInfo(map)

    /** 获取用户信息 */
    suspend fun getUserInfo(token: String) = mService.getUserInfo(token)

    /**
     * Builds the body map from a fixed password entry and the username prefixed with "xdy_". For
     * username "42", the body's username is "xdy_42".
     */
    suspend fun getEmToken(username: String) = mServiceTest.getEmToken(
        mapOf(
            "password" to "EM_PASSWORD_PLACEHOLDER",
            "username" to "xdy_$username"
        )
    )

    /** 绑定设备 */
    suspend fun getBindDevice(deviceId: String, token: String) = mService.getBindDevice(
        deviceId, token
    )

    /** 获取全部设备列表 */
    suspend fun getBIndAllDevice(pageNo: Int, pageSize: Int, accessToken: String) =
        mService.getBIndAllDevice(pageNo, pageSize, accessToken)

    /** 修改设备名字 */
    suspend fun updateDeviceName(map: HashMap<String, String>) = mService.updateDeviceName(map)

    /**
     * The caller's map is forwarded as form fields to delDevice, so the caller chooses which keys
     * are sent.
     */
    suspend fun deleteDevice(map: HashMap<String, String>) = mService.deleteDevice(map)

    /** 添加日程 */
    suspend fun addEvent(map: HashMap<String, Any>) = mService.addEvent(map)

    /** 获取日程列表 */
    suspend fun getEventList() = mService.getEventList()

    /** 获取所有的家庭 */
    suspend fun getFamilys() = mService.getFamilys()

    /** 加入家庭 */
    suspend fun joinFamily(params: HashMap<String, Any>) = mService.joinFamily(params)

    /** 切换家庭 */
    suspend fun switchFamily(params: HashMap<String, Any>) = mService.switchFamily(params)

    /** 退出家庭 */
    suspend fun exitFamily(params: HashMap<String, Any>) = mService.exitFamily(params)

    /** 删除家庭 */
    suspend fun deleteFamily(params: HashMap<String, Any>) = mService.deleteFamily(params)

    /** 更新房间名称 */
    suspend fun updateRoomName(map: HashMap<String, String>) = mService.updateRoomName(map)

    /** 更新家庭管理员 */
    suspend fun updateFamilyAdmin(newId: String) = mService.updateFamilyAdmin(newId)

    /** 删除家庭成员 */
    suspend fun removeFamilyMember(params: Map<String, Any>): BaseResponse<Any> {
        // Unlike most wrappers here, which take a HashMap, this one accepts any Map.
        return mService.removeFamilyMember(params)
    }

    /** 获取家庭成员下带的设备 */
    suspend fun getFamilyMemberWithDevices() = mService.getFamilyMemberWithDevices()

    /** 获取智能设备列表 */
    suspend fun getSmartDeviceList(type: String) = mService.getSmartDeviceList(type)

    /** 控制智能设备开关 */
    suspend fun switchLsDeviceState(map: HashMap<String, String>) = mService.switchLsDeviceState(map)

    /** 获取 liftSmart 绑定状态 */
    suspend fun getLsBindState() = mService.getLsBindState()

    /** 解绑 liftSmart */
    suspend fun unbindLs() = mService.unbindLs()

    /** 获取 liftSmart 绑定URL */
    suspend fun getLsBindUrl() = mService.getLsBindUrl()

    suspend fun getJdAccountInfo() = mService.getJdAccountInfo()

    /** 查询技能列表 */
    suspend fun getAllSkill() = mService.getAllSkill()

    /** 技能详情 */
    suspend fun getSkill(scentId: String) = mService.getSkill(scentId)

    /** 获取京东绿通自动登录地址 */
    suspend fun getSkill(map: HashMap<String, String>) = mService.getJdLvtongAutoLoginUrl(map)

    /** 上传京东设备 */
    suspend fun uploadJdDevice(map: HashMap<String, String>) = mService.uploadJdDevice(map)

    suspend fun uploadNoneJdDevice(map: HashMap<String, String>) = mService.uploadNoneJdDevice(map)

    /** 解绑京东 */
    suspend fun unbindJd() = mService.unbindJd()

    suspend fun getMailList() = mService.getMailList()

    suspend fun getDeviceInfo() = mService.getDeviceInfo()

    /** 获取视频聊天列表 */
    suspend fun getCallList(callType: String) = mService.getCallList(callType)

    /** 获取设备分类列表 */
    suspend fun getDeviceClassList(type: String) = mService.getDeviceClassList(type)

    suspend fun getAppVersion(versionCode: String) = mService.getAppVersion(versionCode)

    /** 上报推送注册Id */
    suspend fun updateRegisterId(phone: String, phoneType: String, registId: String) =
        mService.updateRegisterId(phone, phoneType, registId)

    /** 保存用户反馈 */
    suspend fun saveUserFeedback(params: HashMap<String, Any>) = mService.saveUserFeedback(params)

    /** 查询手表最新健康数据 */
    suspend fun getLatestHealthInfo(deviceCode: String) = mService.getLatestHealthInfo(deviceCode)

    /** 绑定手表设备 */
    suspend fun bindIotDevice(familyId: String, phone: String, Imei: String) =
        mService.bindIotDevice(familyId, phone, Imei)

    /** 未绑定的设备控制信息 */
    suspend fun controlNewDevice(eleId: String, eleCmd: String) =
        mService.controlNewDevice(eleId, eleCmd)

    /** 通过手机号和Imei解绑手表 */
    suspend fun unBindIotDevice(phone: String, Imei: String) =
        mService.unBindIotDevice(phone, Imei)

    /** 获取 HHDoctor 用户Token */
    suspend fun getHHDoctorUserToken(accountId: String) = mService.getHHDoctorUserToken(accountId)

    /**
     * The id argument is sent as the gatewayId form field.
     */
    suspend fun getNewDevices(id: String) = mService.getNewDevices(id)

    /** 是否绑定亲情守护 */
    suspend fun getMembersMonitorAuthority(mId: String, fId: String) =
        mService.getMembersMonitorAuthority(mId, fId)

    /** 设置监控权限 */
    suspend fun updateMonitorAuthority(mId: String, fId: String) =
        mService.updateMonitorAuthority(mId, fId)

    /** 设置消息权限 */
    suspend fun updateMsgAuthority(mId: String, fId: String) =
        mService.updateMsgAuthority(mId, fId)

    /** 亲情守护设备列表 */
    suspend fun getMontiorLists(fId: String) = mService.getMontiorLists(fId)
    suspend fun sendMonitorControl(uId: String, familyId: String, control: String) =
        mService.sendMonitorControl(uId, familyId, control)

    /** 删除日程 */
    suspend fun deleteEvent(eId: String) = mService.deleteEvent(eId)

    /** 更新日程 */
    suspend fun updateEvent(params: HashMap<String, Any>) = mService.updateEvent(params)

    /** 信声设备 */
    suspend fun getXinShengState(deviceCode: String) = mService.getXinShengState(deviceCode)
    /**
     * This and the following XinSheng and ChuFang wrappers forward the caller's HashMap untouched.
     * Keys and value types are not checked here.
     */
    suspend fun bindXinSheng(params: HashMap<String, Any>) = mService.bindXinSheng(params)
    suspend fun unbindXinSheng(deviceCode: String) = mService.unbindXinSheng(deviceCode)
    suspend fun getChuFangList(params: HashMap<String, Any>) = mService.getChuFangList(params)
    suspend fun updateChuFang(params: HashMap<String, Any>) = mService.updateChuFang(params)
    suspend fun saveChuFang(params: HashMap<String, Any>) = mService.saveChuFang(params)
    /**
     * All three arguments are Strings, so callers convert their page numbers before calling.
     */
    suspend fun getWenZhenList(doctorId: String, pageNo: String, pageSize: String) =
        mService.getWenZhenList(doctorId, pageNo, pageSize)

    suspend fun savePingjia(params: HashMap<String, Any>) = mService.savePingjia(params)
    /**
     * pageNo and pageSize are Strings, and the reply's data is a raw String.
     */
    suspend fun getPingJia(pageNo: String, pageSize: String, orderId: String) =
        mService.getPingJia(pageNo, pageSize, orderId)

    /** 上传手表/戒指完整历史数据 */
    suspend fun uploadWatchFullHistory(
        apiPath: String,
        imei: String,
        userId: String,
        healthDataType: String,
        params: String
    ): BaseResponse<Any> {
        // apiPath picks the endpoint, "watch" or "ring". Any other value makes error("") throw
        // IllegalStateException before a request is made.
        return when (apiPath) {
            "watch" -> {
                mService.uploadWatchFullHistory(imei, userId, healthDataType, "", params)
            }

            "ring" -> {
                mService.uploadRingFullHistory(imei, userId, healthDataType, "", params)
            }

            else -> {
                error("")
            }
        }
    }

    /**
     * oda becomes the userId field, da the deviceCode field and ti the dataJson field.
     */
    suspend fun uploadRingFullHistory(oda:String,da:String,ti:String): BaseResponse<Any>{
        // The id is null, which makes Retrofit leave out that field. The device
        // type is always SMART_RING.
        return mService.uploadRingFullHistory(null, oda, "SMART_RING", da, ti)
    }
    /**
     * 获取所有ai设备列表
     * Only data is changed. Because code and msg pass through, callers must check code to tell a
     * failed call from an empty list.
     */
    suspend fun getAiDeviceList(): BaseResponse<List<WisdomDeviceListBean>> {
        val response = mService.getAiDeviceList()
        // A missing device list is reported as an empty one
        return BaseResponse(response.code, response.msg, response.data ?: emptyList())
    }

    /** 通过手机号和Imei绑定ai设备 */
    suspend fun bindAiDevice(phone: String, Imei: String, deviceType: Int) =
        mService.bindAiDevice(phone, Imei, deviceType)

    /** 通过Imei解绑ai设备 */
    suspend fun unbindAiDevice(Imei: String) = mService.unbindAiDevice(Imei)

    /** 查询ai设备最新一条历史消息 */
    suspend fun getSingleUserHistoryInfo(Imei: String):
            BaseResponse<WatchDeviceInfoModel> {
        // Calls the same endpoint as getLatestHealthInfo; only the wrapper's name and parameter
        // name differ.
        return mService.getLatestHealthInfo(Imei)
    }

    /** 通过获取验证码登录 */
    suspend fun getLogin(phone: String, validateCode: String, registId: String) =
        getLogin(hashMapOf("phone" to phone, "validateCode" to validateCode, "registId" to registId))

    /**
     * Posts to addCallRecordsData, whose leading-slash path resolves from the host root.
     */
    suspend fun createBindCallRecord(params: HashMap<String, Any>) = mService.addCallRecordsData(params)
    /**
     * accessToken is sent as a form field beside the paging values, not as a header.
     */
    suspend fun getCallRecords(pageNo: Int, pageSize: Int, accessToken: String) = mService.getCallRecords(pageNo, pageSize, accessToken)
    /**
     * The username and password are sent as form fields in the POST body.
     */
    suspend fun getPlatformLogin(username: String, password: String) = mService.platformLogin(username, password)
    /**
     * Same pattern as getCallRecords: Int paging values plus accessToken, all as form fields.
     */
    suspend fun getPlatformAlarmList(pageNo: Int, pageSize: Int, accessToken: String) = mService.getPlatformAlarmList(pageNo, pageSize, accessToken)
    /**
     * Converts the paging numbers to Strings because the body map is Map<String, String>, and
     * renames pageNo to pageNum. For example, (1, 20, "x") becomes
     * {"pageNum":"1","pageSize":"20","userState":"x"}.
     */
    suspend fun getMiaoMianList(pageNo: Int, pageSize: Int, userState: String) = mService.getJzTaskList(
        mapOf(
            "pageNum" to pageNo.toString(),
            "pageSize" to pageSize.toString(),
            "userState" to userState
        )
    )
    /**
     * Takes the phone as a GET query parameter instead of a paged body, yet returns the same
     * MiaoMianListBean.DataBean type as getMiaoMianList.
     */
    suspend fun getMiaoList(phone: String) = mService.getMiaoServiceList(phone)
    /**
     * Reuses the addJzTask endpoint and sends only the task id together with the fixed state value
     * "6".
     */
    suspend fun deleteJzTask(taskId: String) = mService.addJzTask(
        mapOf(
            "id" to taskId, "state" to "6",
        )
    )
    suspend fun wanCheng(orderId: String, taskState: String, updateType: String) = mService.wanCheng(orderId, taskState, updateType)
    /**
     * All four values are query parameters on a GET, so they appear in the request URL.
     */
    suspend fun mark(deviceCode: String, orderId: String, serverPhone: String, checkInCode: String) = mService.mark(deviceCode, orderId, serverPhone, checkInCode)
    suspend fun yeZhePingJia(orderId: String, customerEvaluate: String, orderIdCheck: String) = mService.yeZhePingJia(orderId, customerEvaluate, orderIdCheck)
    /**
     * Note the argument order: pageSize comes before pageNum. mapOf keeps insertion order, so (10,
     * 1, "0") produces ?pageSize=10&pageNum=1&orderState=0.
     */
    suspend fun getMarkRecord(pageSize: Int, pageNum: Int, orderState: String) = mService.getMarkRecord(mapOf("pageSize" to pageSize, "pageNum" to pageNum, "orderState" to orderState))
    suspend fun bindChannel(channelCode: String) = mService.bindChannel(channelCode)

    /** 养老服务：服务对象 */
    suspend fun getServicedPeopleList() = mService.getServicedPeopleList()
    /**
     * Both this call and deleteServicedPerson send their String maps as multipart parts, one part
     * per entry.
     */
    suspend fun saveServicedPerson(params: HashMap<String, String>) = mService.saveServicedPerson(params)
    suspend fun deleteServicedPerson(params: HashMap<String, String>) = mService.deleteServicedPerson(params)

    /** 养老服务：初始化/医院/订单 */
    suspend fun getElderlyServiceInit() = mService.getElderlyServiceInit()
    suspend fun getElderlyHospitalList() = mService.getElderlyHospitalList()
    /**
     * Each RequestBody keeps its own media type, so callers build any text parts and file parts
     * themselves.
     */
    suspend fun createElderlyServiceOrder(params: HashMap<String, RequestBody>) = mService.createElderlyServiceOrder(params)
    /**
     * orderState is sent under the query name status. A null value passes through unchanged.
     */
    suspend fun getElderlyOrderList(orderState: Int?) = mService.getElderlyOrderList(orderState)
    suspend fun getElderlyOrderDetail(id: String) = mService.getElderlyOrderDetail(id)

    /** 养老服务：支付 */
    suspend fun payPrecreate(id: String) = mService.payPrecreate(id)
    /**
     * Named differently from the interface's checkElderlyOrderPayStatus. It is a GET by order id.
     */
    suspend fun getElderlyOrderPayStatus(id: String) = mService.checkElderlyOrderPayStatus(id)

    /** 养老服务：取消订单 */
    suspend fun cancelElderlyOrder(id: String) = mService.cancelElderlyOrder(id)

    /** 图文问诊记录 */
    suspend fun getConsultationRecords(
        healthDocumentId: String,
        current: Int,
        size: Int
    ) = mService.getConsultationRecords(healthDocumentId, current, size)

    /**
     * Prefixes the token with "Bearer ". For token "abc", the request carries "Authorization:
     * Bearer abc".
     */
    suspend fun bindConsultationImageTextRights(token: String) =
        mService.bindConsultationImageTextRights("Bearer $token")

    /** 首页轮播图配置 */
    suspend fun getHomeBanners() = mService.getHomeBanners()

    /**
     * Form-posts the caller's map to addCallInfo, a relative path resolved under the base URL's
     * path.
     */
    suspend fun addCallInfo(params: HashMap<String, Any>) = mService.addCallInfo(params)

    /**
     * type is turned into text with toString, so 3 becomes recordType=3. dataJson also travels in
     * the URL query, not in a body.
     */
    suspend fun healthDataRecordArr(dataJson: String, type: Int, userId: String) =
        mService.healthDataRecordArr(dataJson, type.toString(), userId)

    /**
     * The province argument is sent as the city query parameter.
     */
    suspend fun getHospitalsList(province: String) = mService.getHospitalListByCity(province)

    /** 实名认证 */
    suspend fun realNameAuthentication(name: String, idCard: String) =
        mService.realNameAuthentication(mapOf("name" to name, "idCard" to idCard))

    /** 互联网资讯列表 */
    suspend fun getInternetInformationList(pageNo: String, pageSize: Int) =
        mService.getInternetInformationList(pageNo, pageSize.toString())

    /** 环信用户是否在线 */
    suspend fun isEmOnline(
        orgName: String,
        appName: String,
        username: String,
        appToken: String
    ) = mService.isEmOnline(orgName, appName, username, "Bearer $appToken")

    /** 绑定禾心手表 */
    suspend fun bindHxinWatch(body: Map<String, Any>) = mService.bindHxinWatch(body)

    /** 解绑禾心手表 */
    suspend fun unbindHxinWatch(body: Map<String, Any>) =
        mService.unbindHxinWatch(body)

}
