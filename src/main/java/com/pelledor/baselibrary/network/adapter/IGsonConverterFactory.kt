/*
 * Gives Retrofit response converters that accept bodies which are not the expected JSON object.
 * responseBodyConverter gets the Gson adapter for the declared type and wraps it in
 * IGsonResponseBodyConverter. convert reads the whole body as text and normalizes it into a JSON
 * object. It then rebuilds an in-memory UTF-8 body for the adapter to read. Bodies that are not
 * JSON objects, and bodies the adapter cannot read, are replaced by a fallback object with code
 * -1, a msg and null data.
 */
package com.pelledor.baselibrary.network.adapter

import com.google.gson.reflect.TypeToken
import okio.Buffer
import java.io.IOException
import java.lang.reflect.Type
import java.nio.charset.Charset
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import org.json.JSONException
import org.json.JSONObject
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.asResponseBody
import java.io.InputStreamReader

class IGsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    companion object {
        fun create(
            gson: Gson = Gson(),
        ): IGsonConverterFactory {
            return IGsonConverterFactory(gson)
        }
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *> {
        val adapter: TypeAdapter<*> = gson.getAdapter(TypeToken.get(type))
        return IGsonResponseBodyConverter(gson, adapter)
    }

    class IGsonResponseBodyConverter<T>(
        private val gson: Gson,
        private val adapter: TypeAdapter<T>,
    ) : Converter<ResponseBody, T> {
        companion object {
            private const val DEFAULT_NETWORK_ERROR_MSG = "网络异常，请检查网络连接"
        }

        private fun buildFallbackJson(raw: String): String {
            val normalizedRaw = raw.trim()
            // At most 200 characters of the trimmed body become msg, so a long HTML error page
            // gives only its first 200 characters. A blank body uses the default message.
            val rawMessage = normalizedRaw.take(200)
            val message = rawMessage.takeIf { it.isNotBlank() } ?: DEFAULT_NETWORK_ERROR_MSG
            // quote escapes the message, so the fallback stays valid JSON even when the body holds
            // quotes or newlines.
            return """{"code":-1,"msg":${JSONObject.quote(message)},"data":null}"""
        }

        private fun normalizeJson(raw: String): String {
            val content = raw.trim()
            // An empty body, a JSON array or HTML text skips parsing and goes straight to the
            // fallback.
            if (content.isEmpty() || !content.startsWith("{")) {
                return buildFallbackJson(raw)
            }
            val jsonObject = try {
                JSONObject(content)
            } catch (_: JSONException) {
                return buildFallbackJson(raw)
            }
            // A data value that is an empty string is removed, so the adapter does not read a
            // string into that field.
            if (jsonObject.optString("data") == "") {
                jsonObject.remove("data")
            }
            return jsonObject.toString()
        }

        @Throws(IOException::class)
        override fun convert(value: ResponseBody): T {
            val str = value.use { it.string() }
            val json = normalizeJson(str)
            return try {
                readGsonFromString(json)
            } catch (e: Exception) {
                e.printStackTrace()
                // The fallback is built from the original text, not the normalized JSON. If the
                // adapter fails on it too, that exception reaches the caller.
                readGsonFromString(buildFallbackJson(str))
            }
        }

        @Throws(IOException::class)
        private fun readGson(body: ResponseBody): T {
            // Reuse the body's cached character stream, creating it on first use
            var charStream: java.io.Reader? = body.charStream()
            if (charStream == null) {
                val source = body.source()
                val charset = body.contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
                charStream = InputStreamReader(source.inputStream(), charset)
            }
            val jsonReader = gson.newJsonReader(charStream)
            try {
                // use closes the in-memory body once the adapter has read it.
                return body.use { adapter.read(jsonReader) }
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
        }

        @Throws(IOException::class)
        private fun readGsonFromString(strJson: String): T {
            var contentType: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()
            var charset: Charset = Charsets.UTF_8
            if (contentType != null) {
                // The fixed media type declares utf-8, so the else branch runs and the string is
                // encoded as UTF-8.
                val declaredCharset = contentType.charset(null)
                if (declaredCharset == null) {
                    contentType = "$contentType; charset=utf-8".toMediaTypeOrNull()
                } else {
                    charset = declaredCharset
                }
            }
            val buffer = Buffer()
            buffer.writeString(strJson, 0, strJson.length, charset)
            return readGson(buffer.asResponseBody(contentType, buffer.size))
        }
    }
}
