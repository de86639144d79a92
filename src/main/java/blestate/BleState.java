package blestate;

/** Whether the watch library (BleManager) has been initialised in this process. */
public final class BleState {
    public static boolean initialized;

    private BleState() {
    }
}
