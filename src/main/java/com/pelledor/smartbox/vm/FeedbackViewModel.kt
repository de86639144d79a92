/*
 * Holds a feedback form's state: picked image uris, draft length and whether submit is allowed,
 * each as LiveData that updateSubmitEnabled refreshes after any change to the draft or images. On
 * submit, the images are copied to cache temp files and uploaded in one multipart request. The
 * returned URLs are joined with commas and sent with the trimmed text in one save call, whose
 * outcome launchOnlyResult routes to the success or error handler.
 */
package com.pelledor.smartbox.vm

import android.app.Application
import android.net.Uri
import android.webkit.MimeTypeMap

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson

import com.pelledor.baselibrary.mvvmbase.BaseLoadingViewModel
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import com.pelledor.smartbox.bean.ImagesBean
import com.pelledor.smartbox.net.ApiRepository

import java.io.File

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class FeedbackViewModel : BaseLoadingViewModel() {

    val selectedImages = MutableLiveData<List<Uri>>(emptyList())
    val draftLength = MutableLiveData(0)
    val submitEnabled = MutableLiveData(false)
    val submitSuccess = MutableLiveData<Boolean>()

    private var _draft: String = ""

    fun addImages(uris: List<Uri>) {
        val current = selectedImages.value.orEmpty().toMutableList()
        uris.forEach { uri ->
            if (current.size < MAX_IMAGES && uri !in current) {
                current += uri
            }
        }
        // A new list is assigned rather than mutated in place, so observers are notified.
        selectedImages.value = current
        updateSubmitEnabled()
    }

    fun removeImage(uri: Uri) {
        selectedImages.value = selectedImages.value.orEmpty().toMutableList().apply { remove(uri) }
        updateSubmitEnabled()
    }

    fun submitFeedback(content: String) {
        val desc = content.trim()
        val images = selectedImages.value.orEmpty()
        // Whitespace-only text with no images is rejected before any network work, matching the
        // rule in updateSubmitEnabled.
        if (desc.isBlank() && images.isEmpty()) {
            CommonUiHelper.showToast("请填写反馈内容或上传图片")
            return
        }
        // Exceptions thrown by uploadImages, such as a nonzero upload code, end in the error
        // callback.
        launchOnlyResult(
            block = {
                val uploadedImages = if (images.isEmpty()) "" else uploadImages(images)
                ApiRepository.service.saveUserFeedback(
                    mapOf(
                        "desc" to desc,
                        "images" to uploadedImages,
                    ),
                )
            },
            success = {
                CommonUiHelper.showToast("已收到您的问题反馈")
                submitSuccess.value = true
            },
            error = {
                CommonUiHelper.showToast(it.errMsg ?: "提交反馈失败")
            },
        )
    }

    // Uploads the images as multipart parts and returns their URLs joined by commas.
    private suspend fun uploadImages(uris: List<Uri>): String {
        val files = mutableListOf<File>()
        // Uris whose copy fails are dropped, so fewer parts than uris may be uploaded.
        val parts = uris.mapNotNull { uri ->
            val file = createTempFile(uri) ?: return@mapNotNull null
            files += file
            MultipartBody.Part.createFormData(
                "file", file.name,
                file.asRequestBody(resolveMimeType(uri).toMediaType()),
            )
        }
        // If every copy failed, no request is made and the images field is sent empty.
        if (parts.isEmpty()) return ""

        val upload = try {
            ApiRepository.service.uploadFiles(parts)
        } finally {
            // Temp files are deleted whether the upload returns or throws.
            files.forEach { it.delete() }
        }
        if (upload.code != 0) {
            throw IllegalStateException(upload.msg)
        }
        return parseImageUrls(upload.data).joinToString(",")
    }

    fun updateDraft(content: String) {
        _draft = content
        draftLength.value = content.length
        updateSubmitEnabled()
    }

    // Copies the content behind the uri into a temp file in the cache dir; null on failure.
    private fun createTempFile(uri: Uri): File? = runCatching {
        val app = getApplication<Application>()
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolveMimeType(uri))
            .takeIf { !it.isNullOrBlank() } ?: "jpg"
        val output = File.createTempFile("feedback_", ".$extension", app.cacheDir)
        try {
            app.contentResolver.openInputStream(uri)?.use { input ->
                output.outputStream().use { inputStream ->
                    input.copyTo(inputStream)
                }
            }
        } catch (e: Throwable) {
            // Removes the partial file before rethrowing; runCatching then turns the failure into
            // null.
            output.delete()
            throw e
        }
        output
    }.getOrNull()

    private fun parseImageUrls(data: Any?): List<String> = runCatching {
        // The untyped data is round-tripped through JSON to read it as ImagesBean; any failure
        // yields an empty list.
        val json = Gson().toJson(data)
        Gson().fromJson(json, ImagesBean::class.java).list
            .mapNotNull { it.url }
            .filterNot { it.isBlank() }
    }.getOrDefault(emptyList())

    private fun resolveMimeType(uri: Uri): String {
        return getApplication<Application>().contentResolver.getType(uri) ?: "image/jpeg"
    }

    private fun updateSubmitEnabled() {
        val hasContent: Boolean = _draft.trim().isNotEmpty() || selectedImages.value.orEmpty().isNotEmpty()
        submitEnabled.value = hasContent
    }

    private companion object {
        const val MAX_IMAGES = 9
    }
}
