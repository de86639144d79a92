/*
 * Gson envelope for API replies: the code, msg and data JSON keys map to the three properties.
 * equals, hashCode and toString are written by hand over the same three fields.
 */
package com.pelledor.baselibrary.mvvmbase

import com.google.gson.annotations.SerializedName

/**
 * API返回数据的基类，带 T 泛型
 *
 * @param T 接口数据
 * @property data
 * @constructor Create  base response
 */
data class BaseResponse<T>(
    @SerializedName("code") val code: Int,
    @SerializedName("msg") val msg: String,
    @SerializedName("data") var data: T
) {
    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + msg.hashCode()
        // T has no upper bound, so data can be null, and null hashes as 0.
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BaseResponse{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}'
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseResponse<*>) return false

        if (code != other.code) return false
        if (msg != other.msg) return false
        // The != operator calls equals and handles null, so two null data values count as equal.
        if (data != other.data) return false

        return true
    }
}
