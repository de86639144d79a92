/*
 * Wraps a metadata loader callback so the executor is shut down once the delegate has been told
 * the outcome, success or failure.
 */
package emojicompat;

import androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback;
import androidx.emoji2.text.MetadataRepo;

import java.util.concurrent.ThreadPoolExecutor;

public final class ShutdownAfterCallback extends MetadataRepoLoaderCallback {
    public final MetadataRepoLoaderCallback delegate;
    public final ThreadPoolExecutor executor;

    public ShutdownAfterCallback(MetadataRepoLoaderCallback delegate, ThreadPoolExecutor threadPoolExecutor) {
        this.delegate = delegate;
        this.executor = threadPoolExecutor;
    }

    @Override
    public final void onFailed(Throwable th) {
        try {
            delegate.onFailed(th);
        } finally {
            // Placed in finally so a throwing delegate still shuts the executor down; shutdown
            // lets tasks already queued run to completion.
            executor.shutdown();
        }
    }

    @Override
    public final void onLoaded(MetadataRepo repo) {
        try {
            delegate.onLoaded(repo);
        } finally {
            executor.shutdown();
        }
    }
}
