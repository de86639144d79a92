package update

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.util.Log
import androidx.appcompat.app.AlertDialog

/**
 * App update check: the version code the server offers is compared with this build's; a newer one
 * is shown in a dialog, and "update" hands the download to the system's DownloadManager (or to the
 * browser when the DownloadManager can't take it). May be called from any thread.
 */
object AppUpdateHelper {

    /** The version code of this build; the same value the view models send to getAppVersion. */
    const val CURRENT_VERSION_CODE = 1470

    /** Silent check at start: the dialog shows only for a newer version, else onLatest runs. */
    @JvmStatic
    fun checkVersion(activity: Activity?, serverVersion: String, downloadUrl: String?, onLatest: () -> Unit) {
        checkUpdate(activity, serverVersion, downloadUrl, onLatest)
    }

    /** Check asked for by the user ("检查更新"). */
    @JvmStatic
    fun checkUpdate(activity: Activity?, serverVersion: String, downloadUrl: String?, onLatest: () -> Unit) {
        val server = serverVersion.trim().toIntOrNull() ?: return
        if (server <= CURRENT_VERSION_CODE || downloadUrl.isNullOrBlank()) {
            onLatest()
            return
        }
        val host = activity ?: return
        host.runOnUiThread {
            if (host.isFinishing) return@runOnUiThread
            AlertDialog.Builder(host)
                .setTitle("发现新版本")
                .setMessage("检测到新版本（$server），是否立即更新？")
                .setNegativeButton("稍后") { dialog, _ -> dialog.dismiss() }
                .setPositiveButton("立即更新") { dialog, _ ->
                    dialog.dismiss()
                    download(host, downloadUrl)
                }
                .show()
        }
    }

    /** Enqueues the APK with the DownloadManager; falls back to opening the URL in the browser. */
    @JvmStatic
    fun download(context: Context, url: String): Long {
        val uri = Uri.parse(url)
        try {
            val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
            if (manager != null && (uri.scheme == "http" || uri.scheme == "https")) {
                val request = DownloadManager.Request(uri)
                    .setTitle("应用更新")
                    .setMimeType("application/vnd.android.package-archive")
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "smartbox-update.apk")
                return manager.enqueue(request)
            }
        } catch (e: Exception) {
            Log.e("AppUpdateHelper", "DownloadManager failed, opening the browser", e)
        }
        val intent = Intent(Intent.ACTION_VIEW, uri)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        return -1L
    }
}
