/*
 * Shows the box's call history and starts a video call to the box. initView sets up the list and
 * its click listeners, and subscribes to callRecords. initData then asks the view model to load
 * the device info and the records, and both results come back through LiveData. callDevice reads
 * the device info only at tap time. The base class's loading, empty and error hooks are left
 * empty, so the observer alone decides what the screen shows.
 */
package com.pelledor.smartbox.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelledor.baselibrary.mvvmbase.BaseLoadingActivity
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import com.pelledor.smartbox.R
import com.pelledor.smartbox.adapter.VideoCallGroupAdapter
import com.pelledor.smartbox.databinding.ActivityVideoCallBinding
import com.pelledor.smartbox.vm.VideoCallViewModel

/**
 * Call history of the family's box, grouped by day, with a button that video-calls the box.
 */
class VideoCallActivity : BaseLoadingActivity<VideoCallViewModel, ActivityVideoCallBinding>() {

    companion object {
        @JvmStatic
        fun onBackClick(activity: VideoCallActivity, view: View?) {
            activity.finish()
        }

        @JvmStatic
        fun onVideoClick(activity: VideoCallActivity, view: View?) {
            activity.callDevice()
        }
    }

    private val adapter = VideoCallGroupAdapter()

    override fun layoutId(): Int = R.layout.activity_video_call

    override fun isHeader(): Boolean = false

    override fun isDarkStatusFont(): Boolean = true

    override fun initView(savedInstanceState: Bundle?) {
        // Lets any LiveData expressions in the layout refresh while this activity is active.
        mBinding.lifecycleOwner = this
        mBinding.rvVideoCall.layoutManager = LinearLayoutManager(this)
        mBinding.rvVideoCall.adapter = adapter
        mBinding.ivBack.setOnClickListener(VideoCallClickListener(this, 0))
        mBinding.ivVideo.setOnClickListener(VideoCallClickListener(this, 1))

        // Each emission replaces the whole list, so a full notifyDataSetChanged is used instead of
        // item-level updates.
        viewModel.callRecords.observe(this) { records ->
            adapter.items.clear()
            adapter.items.addAll(records)
            adapter.notifyDataSetChanged()
            // Exactly one of the empty hint and the list is visible.
            mBinding.tvEmpty.visibility = if (records.isEmpty()) View.VISIBLE else View.GONE
            mBinding.rvVideoCall.visibility = if (records.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun initData() {
        viewModel.loadDeviceInfo()
        viewModel.loadCallRecords()
    }

    private fun callDevice() {
        // This is null until loadDeviceInfo has delivered. A tap before then leaves targetUserId
        // as "", which takes the inactive-device toast path.
        val info = viewModel.deviceInfo.value
        val targetUserId = info?.easemobId?.takeIf { it.isNotBlank() } ?: ""
        if (targetUserId.isBlank()) {
            CommonUiHelper.showToast(getString(R.string.video_call_device_inactive))
            return
        }
        // A blank or missing device name falls back to the localized generic device label.
        val targetNickName = info?.name?.takeIf { it.isNotBlank() } ?: getString(R.string.video_call_device)
        // The current epoch milliseconds are passed as a string, so each call made from here
        // carries a different value in that argument.
        CallActivity.startVideoCall(
            this, targetNickName, "", targetUserId, System.currentTimeMillis().toString(), "video_call"
        )
    }

    /**
     * These four overrides do nothing, so the base class's state changes never alter this screen.
     */
    override fun showStateLoading(msg: String) {}

    override fun showStateEmpty(msg: String) {}

    override fun showStateError(isNetError: Boolean, msg: String) {}

    override fun showStateSucceed(hasMore: Boolean) {}
}
