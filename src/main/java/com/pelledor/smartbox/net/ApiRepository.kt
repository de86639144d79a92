package com.pelledor.smartbox.net

import com.pelledor.baselibrary.mvvmbase.BaseResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

object ApiRepository {

    interface ApiService {

        //上传健康数据
        @FormUrlEncoded
        @POST("api/device/ring-full-history")
        suspend fun uploadRingFullHistory(
            @Header("Authorization") token: String?,
            @Field("odaId") odaId: String,
            @Field("deviceType") deviceType: String,
            @Field("data") data: String,
            @Field("timestamp") timestamp: String
        ): BaseResponse<Any?>
        @GET("api/v1/devices")
        suspend fun getAiDeviceList(): BaseResponse<List<AiDeviceBean>?>
    }

    /**
     * lazy builds the service on first use and keeps it. The default lazy mode is synchronized, so
     * concurrent coroutines share one instance.
     */
    private val mService: ApiService by lazy {
        RetrofitClient.create(ApiService::class.java)
    }

    private val mServiceApi: ApiService by lazy {
        RetrofitClient.create(ApiService::class.java)
    }

    private val mServiceTest: ApiService by lazy {
        RetrofitClient.create(ApiService::class.java)
    }

    suspend fun uploadRingFullHistory2(oda:String,da:String,ti:String): BaseResponse<Any?>{
        // The token is null, which makes Retrofit leave out the Authorization header. The device
        // type is always SMART_RING.
        return mService.uploadRingFullHistory(null, oda, "SMART_RING", da, ti)
    }
    /**
     * Only data is changed. Because code and msg pass through, callers must check code to tell a
     * failed call from an empty list.
     */
    suspend fun getAiDeviceList(): BaseResponse<List<AiDeviceBean>> {
        val response = mService.getAiDeviceList()
        // A missing device list is reported as an empty one
        return BaseResponse(response.code, response.msg, response.data ?: emptyList())
    }
}
