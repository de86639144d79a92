package com.pelledor.baselibrary.network.retrofit

import com.pelledor.baselibrary.network.adapter.GsonManager
import com.pelledor.baselibrary.network.adapter.IGsonConverterFactory
import com.pelledor.baselibrary.network.interceptor.HeadersInterceptor
import com.pelledor.baselibrary.network.interceptor.RetryInterceptor
import com.pelledor.baselibrary.network.utils.DomainConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

/**
 * One Retrofit per domain of [DomainConfig]: [retrofit] the http domain, [retrofitApi] the api
 * domain (cms), [retrofitTest] the local domain. All share one client that adds the request
 * headers (token) and retries idempotent requests.
 */
object RetrofitEngine {
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(HeadersInterceptor())
            .addInterceptor(RetryInterceptor())
            .build()
    }

    private fun create(domain: String): Retrofit = Retrofit.Builder()
        .baseUrl(if (domain.endsWith("/")) domain else "$domain/")
        .client(client)
        // Plain strings (form parts) go as text; responses go through the Gson factory below.
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(IGsonConverterFactory.create(GsonManager.default))
        // Request bodies (@Body maps) are written by Gson.
        .addConverterFactory(GsonConverterFactory.create(GsonManager.default))
        .build()

    val retrofit: Retrofit by lazy { create(DomainConfig.httpDomain) }
    val retrofitApi: Retrofit by lazy { create(DomainConfig.apiHttpDomain) }
    val retrofitTest: Retrofit by lazy { create(DomainConfig.localHttpDomain) }
}
