/*
 * An OkHttp interceptor that rewrites each request before passing it on. It adds fixed headers,
 * the current time in seconds and any stored login token. It also collects the query parameters
 * and, for POST form bodies, the form fields into one ordered map. POST form requests get a new
 * form body built from that map. Every other request gets an app-type header, and multipart
 * requests also get content-type and connection headers.
 */
package app.header

import com.fy.baselibrary.utils.KVUtil
import java.io.IOException
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Response

class SignedHeaderInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val method = request.method
        // Insertion order is kept, so the rebuilt form lists query parameters first and then form
        // fields. A repeated name keeps its first position but takes its last value.
        val params = LinkedHashMap<String, String?>()
        val httpUrl = request.url
        val querySize: Int = httpUrl.querySize
        for (i in 0 until querySize) {
            val name: String = httpUrl.queryParameterName(i)
            // A name with no value, as in "?flag", is stored as an empty string.
            val value: String = httpUrl.queryParameterValue(i) ?: ""
            params[name] = value
        }
        if (method == "POST") {
            val requestBody = request.body
            if (requestBody is FormBody) {
                val size = requestBody.size
                for (j in 0 until size) {
                    params[requestBody.name(j)] = requestBody.value(j)
                }
            }
        }
        // Seconds since the epoch: 1700000000123 ms becomes "1700000000".
        val time: Long = System.currentTimeMillis() / 1000
        val timeString = time.toString()
        val token = KVUtil.getKVSaveStr("LoginToken")
        val builder = request.newBuilder()
            builder.header("appId", "TEST")
                .header("sign", "test")
                .header("time", timeString)
                .header("Cache-Control", "no-cache")
                .header("Accept", "application/json, */*; charset=utf-8")
        // The token header is added only when a non-empty token was saved.
        if (token.isNotEmpty()) {
            builder.header("token", token)
        }
        if (method == "POST") {
            val requestBody = request.body
            if (requestBody is FormBody) {
                // Rebuild the form body from the collected query and form parameters.
                val list1: MutableList<String> = ArrayList()
                val list2: MutableList<String> = ArrayList()
                for (entry in params.entries) {
                    list1.add(entry.key)
                    list2.add(entry.value!!)
                }
                // The new body replaces the original, so query parameters are sent in both the URL
                // and the body.
                builder.post(FormBody.Builder().apply {
                    repeat(list1.size) { i ->
                        add(list1[i], list2[i])
                    }
                }.build())
            } else if (requestBody is MultipartBody) {
                builder.header("Content-Type", "application/x-www-form-urlencoded")
                builder.header("Connection", "keep-alive")
                builder.header("app-type", "Android")
            } else {
                builder.header("app-type", "Android")
            }
        } else {
            builder.header("app-type", "Android")
        }
        return chain.proceed(builder.build())
    }
}
