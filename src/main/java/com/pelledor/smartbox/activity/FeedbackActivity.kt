/*
 * Collects feedback text and optional images and hands both to FeedbackViewModel, which holds the
 * draft, the image list and the submit state. Typing goes to updateDraft, and picking or removing
 * images goes through addImages and removeImage. The activity only mirrors the view model's
 * LiveData back into the views. Submitting sends the current text, and a true submitSuccess closes
 * the page.
 */
package com.pelledor.smartbox.activity

import android.os.Bundle
import android.text.InputFilter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import com.pelledor.baselibrary.mvvmbase.BaseLoadingActivity
import com.pelledor.smartbox.R
import com.pelledor.smartbox.adapter.FeedbackAdapter
import com.pelledor.smartbox.databinding.ActivityFeedbackBinding
import com.pelledor.smartbox.vm.FeedbackViewModel
import androidx.core.widget.doAfterTextChanged

/**
 * 意见反馈页
 *
 * 1. 填写反馈内容；
 * 2. 允许补充图片；
 * 3. 提交反馈。
 */
class FeedbackActivity : BaseLoadingActivity<FeedbackViewModel, ActivityFeedbackBinding>() {

    companion object

    /**
     * The first callback opens the same picker as the add-image text. The second passes its
     * argument to removeImage, so the adapter's list changes only when selectedImages emits.
     */
    private val imageAdapter: FeedbackAdapter by lazy {
        FeedbackAdapter(
            { pickImages() },
            { viewModel.removeImage(it) }
        )
    }

    /**
     * 图片选择器：
     * 多选图片后交给 ViewModel。
     */
    private val imagePicker = registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
        if (!uris.isNullOrEmpty()) {
            // A cancelled pick gives a null or empty list, so only a real selection reaches the
            // view model.
            viewModel.addImages(uris)
        }
    }

    override fun layoutId(): Int = R.layout.activity_feedback

    override fun initData() = Unit

    override fun isHeader(): Boolean = false

    override fun isDarkStatusFont(): Boolean = true

    override fun initView(savedInstanceState: Bundle?) {
        // Needed so that LiveData expressions in the layout bind to this activity's lifecycle.
        mBinding.lifecycleOwner = this
        // Three columns, so nine images fill three rows.
        mBinding.rvImages.layoutManager = GridLayoutManager(this, 3)
        mBinding.rvImages.adapter = imageAdapter

        initInput()
        initClick()
        observeState()
    }

    /**
     * The four state callbacks are no-ops, so the base class shows nothing for them on this page.
     */
    override fun showStateLoading(msg: String) = Unit

    override fun showStateSucceed(isToast: Boolean) = Unit

    override fun showStateError(needReLogin: Boolean, msg: String) = Unit

    override fun showStateEmpty(msg: String) = Unit

    /**
     * 输入框初始化：
     * - 自定义输入过滤
     * - 限制最多 300 字
     * - 监听输入变化
     */
    private fun initInput() {
        // SpecialCharFilter runs first, then the length filter caps the text. Pasting 350
        // characters into an empty field keeps the first 300.
        val filters = arrayOf<InputFilter>(SpecialCharFilter(), InputFilter.LengthFilter(300))
        mBinding.etFeedback.filters = filters
        // A null Editable becomes an empty string, so updateDraft always gets a value.
        mBinding.etFeedback.doAfterTextChanged { viewModel.updateDraft(it?.toString().orEmpty()) }
    }

    private fun initClick() {
        mBinding.ivBack.setOnClickListener { finish() }
        mBinding.tvAddImage.setOnClickListener { pickImages() }
        mBinding.btnSubmit.setOnClickListener {
            // Sends the field's text at click time, not the view model's draft; null becomes an
            // empty string.
            viewModel.submitFeedback(mBinding.etFeedback.text?.toString() ?: "")
        }
    }

    /**
     * 页面状态订阅：
     * 图片列表、草稿长度、提交按钮状态、提交成功后关闭页面都在这里收口。
     */
    private fun observeState() {
        viewModel.selectedImages.observe(this) { images ->
            imageAdapter.uris.clear()
            imageAdapter.uris.addAll(images)
            imageAdapter.notifyDataSetChanged()
            mBinding.tvImageTip.text = "最多上传9张图片，当前已选 ${images.size} 张"
        }
        viewModel.draftLength.observe(this) { length ->
            mBinding.tvInputNum.text = length.toString()
        }
        viewModel.submitEnabled.observe(this) { enabled ->
            mBinding.btnSubmit.isEnabled = enabled
            // A disabled button is dimmed to 45% opacity.
            mBinding.btnSubmit.alpha = if (enabled) 1.0f else 0.45f
        }
        viewModel.submitSuccess.observe(this) { success ->
            if (success == true) {
                finish()
            }
        }
    }

    /**
     * 当前页面的图片选取口径是“多选图片”。
     */
    fun pickImages() {
        // Limits the document picker to image MIME types. Both the add-image text and the
        // adapter's callback call this.
        imagePicker.launch(arrayOf("image/*"))
    }

}
