/*
 * One Runnable type whose taskType picks among unrelated jobs. Type 0 loads emoji data inside a
 * trace section, type 1 settles a ring Bluetooth client, type 2 does nothing, and any other type
 * tidies the registered scheduled executors. toString names type 2 EmptyRunnable and falls back to
 * the default for the others.
 */
package emojicompat;

import android.os.Trace;

import com.pelledor.smartbox.bluetooth.RingBleBusinessClient;

import scheduling.ExecutorRegistry;
import tracing.TraceHelper;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class InitRunnable implements Runnable {

    public final int taskType;

    public InitRunnable(int taskType) {
        this.taskType = taskType;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                try {
                    int level = TraceHelper.level;
                    // The section is ended in finally, so it closes even when load throws. load is
                    // skipped while no EmojiManager instance exists.
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    if (EmojiManager.instance != null) {
                        EmojiManager.get().load();
                    }
                    return;
                } finally {
                    int level = TraceHelper.level;
                    Trace.endSection();
                }
            case 1:
                RingBleBusinessClient instance = RingBleBusinessClient.INSTANCE;
                // When disconnected, the client's running, queued and current fields are cleared
                // instead of calling resume.
                if (!RingBleBusinessClient.isConnected()) {
                    RingBleBusinessClient.running = false;
                    RingBleBusinessClient.queued = false;
                    RingBleBusinessClient.current = null;
                    return;
                }
                RingBleBusinessClient.resume();
                return;
            case 2:
                return;
            default:
                // 遍历副本，移除已关闭的执行器，清理其余执行器的已取消任务
                List<ScheduledThreadPoolExecutor> list = new ArrayList<ScheduledThreadPoolExecutor>(((AbstractMap) ExecutorRegistry.executors).keySet());
                for (ScheduledThreadPoolExecutor scheduledThreadPoolExecutor : list) {
                    if (scheduledThreadPoolExecutor.isShutdown()) {
                        ExecutorRegistry.executors.remove(scheduledThreadPoolExecutor);
                    } else {
                        scheduledThreadPoolExecutor.purge();
                    }
                }
                return;
        }
    }

    @Override
    public final String toString() {
        switch (this.taskType) {
            case 2:
                return "EmptyRunnable";
            default:
                return super.toString();
        }
    }
}
