/*
 * Runs a manual sync of health history from a ring and shows the results in a two-column grid. The
 * sync button calls startSync, which checks its guards and then calls fetchRingData. Each fetch
 * races the device response against a 20 s timeout, and handleRetryOrFailure schedules the next
 * attempt 5 s later, up to MAX_ATTEMPTS attempts. A good response goes to the view model, and
 * observers registered in initData update the progress area, grid, battery and connection text.
 * isSyncRequestRunning is shared by these paths to block overlapping syncs.
 */
package com.pelledor.smartbox.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.jieli.jl_rcsp.impl.RcspAuth
import com.pelledor.baselibrary.mvvmbase.BaseKotlinActivity
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import com.pelledor.smartbox.R
import com.pelledor.smartbox.bean.RingDataItem
import com.pelledor.smartbox.databinding.ActivityRingDataBinding
import com.pelledor.smartbox.databinding.ItemRingDataBinding
import com.pelledor.smartbox.vm.RingDataViewModel
import com.lanrovio.ycbtsdk.YCBTClient
import com.lanrovio.ycbtsdk.response.BleDataResponse
import java.util.concurrent.atomic.AtomicBoolean

class RingDataActivity : BaseKotlinActivity<RingDataViewModel, ActivityRingDataBinding>() {

    /**
     * Set true only in startSync. It is cleared on success, on final failure, and whenever the
     * isSyncing observer sees false.
     */
    private val isSyncRequestRunning = AtomicBoolean(false)

    /**
     * Attempts count from 1, and only the first one sets isSyncing true, so the progress display
     * stays up through retries.
     */
    private fun fetchRingData(attempt: Int = 1) {
        if (attempt == 1) {
            viewModel.isSyncing().value = true
        }
        
        // Use a local flag to track if we've already handled this attempt (success or timeout)
        val handled = AtomicBoolean(false)
        
        // The timeout and the response callback race on handled, and only the one that flips it
        // first acts. So a response arriving after a timeout is ignored, and a timeout after a
        // response does nothing, which prevents a double retry.
        val timeoutRunnable = Runnable {
            if (handled.compareAndSet(false, true)) {
                Log.e("RingData", "Attempt $attempt timed out after ${SYNC_TIMEOUT}ms")
                handleRetryOrFailure(attempt)
            }
        }
        
        mBinding?.root?.postDelayed(timeoutRunnable, SYNC_TIMEOUT)
        
        Log.d("RingData", "Starting attempt $attempt...")
        
        // runCatching only catches exceptions thrown synchronously by the request call. In that
        // case the timeout is removed and the retry path runs at once.
        runCatching {
            YCBTClient.healthHistoryData(0x0509, BleDataResponse { code, ratio, resultMap ->
                if (handled.compareAndSet(false, true)) {
                    mBinding?.root?.removeCallbacks(timeoutRunnable)
                    Log.d("RingData", "Attempt: $attempt, Code: $code, Status: $ratio, Data: $resultMap")
                    
                    // Success needs code 0 and a non-empty "data" list
                    val dataList = (resultMap as? Map<*, *>)?.get("data") as? List<*>
                    // For example, code 0 with an empty or missing "data" list counts as a failure
                    // and leads to a retry.
                    val isSuccess = (code == 0) && dataList != null && dataList.isNotEmpty()
                    
                    // The view model update and the retry both run on the UI thread.
                    runOnUiThread {
                        if (isSuccess) {
                            viewModel.updateHealthHistory(resultMap)
                            isSyncRequestRunning.set(false)
                        } else {
                            Log.w("RingData", "Attempt $attempt returned no valid data")
                            handleRetryOrFailure(attempt)
                        }
                    }
                }
            })
        }.onFailure { 
            mBinding?.root?.removeCallbacks(timeoutRunnable)
            Log.e("RingData", "healthHistoryData failed: ${it.message}", it)
            handleRetryOrFailure(attempt)
        }
    }

    /**
     * Attempts 1 to 4 schedule the next one after 5000 ms, and a failed attempt 5 ends the sync.
     * In the worst case that is 5 × 20 s of timeouts plus 4 × 5 s of waits, about 120 s.
     */
    private fun handleRetryOrFailure(attempt: Int) {
        runOnUiThread {
            if (attempt < MAX_ATTEMPTS) {
                mBinding?.tvSyncStatus?.text = "同步异常，正在进行第 $attempt 次自动重试..."
                mBinding?.root?.postDelayed({
                    fetchRingData(attempt + 1)
                }, 5000)
            } else {
                viewModel.isSyncing().value = false
                isSyncRequestRunning.set(false)
                mBinding?.tvSyncStatus?.text = "同步失败，请检查蓝牙连接并重试"
            }
        }
    }

    /**
     * Checks by reflection that RcspAuth declares setLinkKey(ByteArray). Any exception, such as
     * NoSuchMethodException, is logged and gives false.
     */
    private fun isRcspRuntimeReady(): Boolean {
        return runCatching {
            RcspAuth::class.java.getDeclaredMethod("setLinkKey", ByteArray::class.java)
            true
        }.onFailure {
            Log.e("RingData", "RCSP runtime check failed: ${it.message}", it)
        }.getOrDefault(false)
    }

    /**
     * The guards run in order: already running, then runtime check, then connection state. The
     * flag is set only after all three pass.
     */
    private fun startSync() {
        if (isSyncRequestRunning.get()) {
            CommonUiHelper.showToast("正在同步，请稍候")
            return
        }
        if (!isRcspRuntimeReady()) {
            CommonUiHelper.showToast("蓝牙组件版本不兼容，请升级应用后重试")
            return
        }
        if (YCBTClient.connectState() != CONNECTED_STATE) {
            CommonUiHelper.showToast("蓝牙未连接，请先连接戒指")
            return
        }
        isSyncRequestRunning.set(true)
        fetchRingData()
    }

    override fun initData() {
        // null hides the whole container. true shows an indeterminate bar. false hides the bar and
        // clears the running flag.
        viewModel.isSyncing().observe(this) { isSyncing ->
            mBinding?.apply {
                if (isSyncing == null) {
                    syncProgressContainer.visibility = View.GONE
                } else {
                    syncProgressContainer.visibility = View.VISIBLE
                    syncProgressBar.visibility = if (isSyncing) View.VISIBLE else View.GONE
                    syncProgressBar.isIndeterminate = isSyncing
                    if (isSyncing) {
                        // The substring check keeps a retry message from being overwritten.
                        if (!tvSyncStatus.text.contains("重试")) tvSyncStatus.text = "正在同步戒指数据..."
                    } else {
                        isSyncRequestRunning.set(false)
                        // An existing failure message is kept instead of being replaced by the
                        // completion text.
                        if (!tvSyncStatus.text.contains("失败")) tvSyncStatus.text = "同步完成"
                    }
                }
            }
        }

        viewModel.getRingDataList().observe(this) { list ->
            mBinding?.apply {
                // A null or empty list hides the grid.
                rvRingData.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
                rvRingData.models = list
            }
        }

        viewModel.getBatteryLevel().observe(this) { level ->
            mBinding?.tvBattery?.text = "电量: $level%"
        }

        viewModel.isConnected().observe(this) { connected ->
            mBinding?.tvConnectStatus?.text = if (connected) "已连接" else "未连接"
        }

        // The observers are registered before loadData, so the first values it posts reach them.
        viewModel.loadData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding?.apply {
            toolbar.setNavigationOnClickListener { finish() }

            rvRingData.layoutManager = GridLayoutManager(this@RingDataActivity, 2)
            // One item type is bound through data binding. executePendingBindings applies values
            // at once, so recycled cells do not briefly show stale data.
            rvRingData.setup {
                addType<RingDataItem>(R.layout.item_ring_data)
                onBind {
                    val binding = getBinding<ItemRingDataBinding>()
                    binding.item = getModel<RingDataItem>()
                    binding.executePendingBindings()
                }
            }

            btnSync.setOnClickListener { startSync() }
        }
    }

    override fun isHeader(): Boolean = false
    override fun isFullScreen(): Boolean = false
    override fun layoutId(): Int = R.layout.activity_ring_data

    companion object {
        private const val SYNC_TIMEOUT = 20000L // 20 seconds
        private const val MAX_ATTEMPTS = 5
        private const val CONNECTED_STATE = 10
    }
}
