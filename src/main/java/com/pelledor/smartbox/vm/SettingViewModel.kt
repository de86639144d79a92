/*
 * Backs a settings screen. It loads a user profile by phone, saves nickname, birthday, sex and
 * avatar edits, and dissolves or leaves a family circle. Network calls go through
 * launchOnlyResult. Each successful profile save posts "保存成功" to saveSuccess and then reloads
 * userInfo. An avatar change copies the picked image to a cache file, uploads it as multipart, and
 * sends the returned URL as coverImg. Family actions chain into a switch-family call when the
 * server names a next family, and report the outcome through familyActionResult.
 */
package com.pelledor.smartbox.vm

import android.app.Application
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.pelledor.baselibrary.mvvmbase.BaseLoadingViewModel
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import com.pelledor.smartbox.bean.DeleteFamilyBean
import com.pelledor.smartbox.bean.ExitFamilyBean
import com.pelledor.smartbox.bean.ImagesBean
import com.pelledor.smartbox.bean.SwitchFamilyBean
import com.pelledor.smartbox.bean.UserInfoBean
import com.pelledor.smartbox.net.ApiRepository
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.MultipartBody

class SettingViewModel : BaseLoadingViewModel() {

    /**
     * Filled only by getUserInfo, which every successful save calls again so observers see the
     * server's updated profile.
     */
    val userInfo = MutableLiveData<UserInfoBean>()

    val saveSuccess = MutableLiveData<String>()

    /**
     * Receives SwitchedFamily after a successful switch, or NeedBindFamily when the action left no
     * family id; failures show a toast instead.
     */
    val familyActionResult = MutableLiveData<FamilyActionResult>()

    fun getUserInfo(phone: String) {
        // A blank phone skips the request silently, with no toast and no change to userInfo.
        if (phone.isBlank()) return
        launchOnlyResult(
            block = { ApiRepository.getService().getUserInfo(phone) },
            success = { userInfo.postValue(it) },
            error = { CommonUiHelper.showToast(it.errMsg ?: "获取用户信息失败") },
            isShowDialog = false
        )
    }

    fun updateNickName(phone: String, nickName: String) {
        val trimmedNickName = nickName.trim()
        if (trimmedNickName.isBlank()) {
            CommonUiHelper.showToast("昵称不能为空")
            return
        }
        // The trimmed name is sent under both the "nickName" and "nickname" keys in a single
        // request.
        updateUserInfo(phone, mapOf("nickName" to trimmedNickName, "nickname" to trimmedNickName))
    }

    fun updateBirthday(phone: String, birthday: String) {
        // A blank birthday is ignored without any toast, unlike a blank nickname.
        if (birthday.isBlank()) return
        updateUserInfo(phone, mapOf("birthday" to birthday))
    }

    fun updateSex(phone: String, sex: Int) {
        updateUserInfo(phone, mapOf("sex" to sex))
    }

    fun updateAvatar(phone: String, uri: Uri) {
        // Upload and profile update share one block, so the update request is only sent after
        // uploadSingleImage has returned a non-blank URL.
        launchOnlyResult(
            block = {
                val imageUrl = uploadSingleImage(uri)
                ApiRepository.getService().updateUserInfo(
                    buildUpdateParams(phone, mapOf("coverImg" to imageUrl))
                )
            },
            success = {
                saveSuccess.postValue("保存成功")
                getUserInfo(phone)
            },
            error = { CommonUiHelper.showToast(it.errMsg ?: "头像更新失败") },
            isShowDialog = true
        )
    }

    fun cancelFamily(type: Int, uid: String, fid: String) {
        if (fid.isBlank()) {
            CommonUiHelper.showToast("家庭信息无效")
            return
        }
        // Type 1 dissolves the family by fid and needs no uid; any other type exits the family and
        // requires a non-blank uid.
        if (type == 1) {
            // The next family id tries fid, then familyId, then the first entry of familyIds, and
            // ends as "" when all are missing, which handleFamilyActionResult treats as no family
            // left.
            launchOnlyResult(
                block = { ApiRepository.getService().deleteFamily(mapOf("fids" to fid)) },
                success = { result: DeleteFamilyBean ->
                    val nextFid = result.fid ?: result.familyId ?: result.familyIds.firstOrNull().orEmpty()
                    handleFamilyActionResult("解散家庭圈成功", nextFid)
                },
                error = { CommonUiHelper.showToast(it.errMsg ?: "解散家庭圈失败") },
                isShowDialog = true
            )
            return
        }
        if (uid.isBlank()) {
            CommonUiHelper.showToast("用户信息无效")
            return
        }
        launchOnlyResult(
            block = { ApiRepository.getService().exitFamily(mapOf("fid" to fid, "uid" to uid)) },
            success = { result: ExitFamilyBean ->
                val nextFid = result.fid ?: result.familyId.orEmpty()
                handleFamilyActionResult("退出家庭圈成功", nextFid)
            },
            error = { CommonUiHelper.showToast(it.errMsg ?: "退出家庭圈失败") },
            isShowDialog = true
        )
    }

    private fun updateUserInfo(phone: String, params: Map<String, Any>) {
        launchOnlyResult(
            block = { ApiRepository.getService().updateUserInfo(buildUpdateParams(phone, params)) },
            success = {
                saveSuccess.postValue("保存成功")
                getUserInfo(phone)
            },
            error = { CommonUiHelper.showToast(it.errMsg ?: "保存失败") },
            isShowDialog = true
        )
    }

    // Adds the phone number to the request unless it is blank or already present.
    private fun buildUpdateParams(phone: String, params: Map<String, Any>): Map<String, Any> {
        // Example: params {"sex" to 1} with phone "p" becomes {"sex" to 1, "phone" to "p"}.
        if (phone.isBlank()) return params
        return if (params.containsKey("phone")) {
            params
        } else if (params.isEmpty()) {
            mapOf("phone" to phone)
        } else {
            params + ("phone" to phone)
        }
    }

    private suspend fun uploadSingleImage(uri: Uri): String {
        // A null from createTempFile means the copy failed, and it is turned into an exception
        // here.
        val file = createTempFile(uri)
            ?: throw IllegalStateException("读取图片失败")
        try {
            val mediaType = resolveMimeType(uri).toMediaType()
            val requestFile = file.asRequestBody(mediaType)
            val part = MultipartBody.Part.createFormData("file", file.name, requestFile)
            val response = ApiRepository.getService().uploadFiles(listOf(part))
            // Any nonzero code aborts with the server's msg as the exception message.
            if (response.code != 0) {
                throw IllegalStateException(response.msg)
            }
            // Only the first non-blank parsed URL is used; an empty list throws "上传图片失败".
            return (parseImageUrls(response.data).firstOrNull() ?: "")
                .takeIf { it.isNotBlank() }
                ?: throw IllegalStateException("上传图片失败")
        } finally {
            // The temp copy is deleted whether the upload succeeds or throws.
            file.delete()
        }
    }

    private fun parseImageUrls(data: Any?): List<String> {
        // data arrives untyped, so it is serialized back to JSON and reparsed as ImagesBean. Any
        // failure yields an empty list, which the caller turns into the upload error.
        return runCatching {
            val json = Gson().toJson(data)
            val imagesData = Gson().fromJson(json, ImagesBean::class.java)
            imagesData.list.mapNotNull { it.url }.filter { it.isNotBlank() }
        }.getOrDefault(emptyList())
    }

    // Copies the picked image into a temp file in the cache dir so it can be uploaded.
    private fun createTempFile(uri: Uri): File? {
        return runCatching {
            val appContext = getApplication<Application>()
            val mimeType = resolveMimeType(uri)
            // The extension comes from the resolved MIME type, e.g. "image/png" gives ".png"; an
            // unknown type falls back to "jpg".
            val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
                ?.takeIf { it.isNotBlank() }
                ?: "jpg"
            val tempFile = File.createTempFile("avatar_", ".$extension", appContext.cacheDir)
            try {
                // If openInputStream returns null, nothing is copied and the empty temp file is
                // still returned.
                appContext.contentResolver.openInputStream(uri)?.use { input ->
                    tempFile.outputStream().use { output -> input.copyTo(output) }
                }
            } catch (e: Throwable) {
                // Deleting before rethrowing keeps a half-written file out of the cache;
                // runCatching then turns the error into null.
                tempFile.delete()
                throw e
            }
            tempFile
        }.getOrNull()
    }

    private fun resolveMimeType(uri: Uri): String {
        // When the resolver reports no type, "image/jpeg" is used, which also becomes the upload's
        // media type.
        return getApplication<Application>().contentResolver.getType(uri) ?: "image/jpeg"
    }

    // After leaving or dissolving a family, switch to the next one or ask the user to bind a new one.
    private fun handleFamilyActionResult(successMessage: String, nextFid: String) {
        if (nextFid.isBlank()) {
            familyActionResult.postValue(FamilyActionResult.NeedBindFamily(successMessage))
            return
        }
        // The posted fid prefers the server's currentFid, then family.fid, then the requested id.
        // If the switch fails, the toast falls back to the earlier success message and
        // familyActionResult gets no value.
        launchOnlyResult(
            block = { ApiRepository.getService().switchFamily(mapOf("fid" to nextFid)) },
            success = { result: SwitchFamilyBean ->
                familyActionResult.postValue(
                    FamilyActionResult.SwitchedFamily(
                        message = "切换下一个家庭成功",
                        fid = result.currentFid ?: result.family?.fid ?: nextFid,
                        easemobId = result.family?.easemobId.orEmpty(),
                        admin = result.admin
                    )
                )
            },
            error = { CommonUiHelper.showToast(it.errMsg ?: successMessage) },
            isShowDialog = true
        )
    }
}
