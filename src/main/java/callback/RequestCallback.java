package callback;

/**
 * Made-up: listener of an upload/download request of net.rentarex, told the total bytes and the
 * fraction done.
 */
public interface RequestCallback {
    void onProgress(long totalBytes, float fraction);
}
