package session;

/**
 * Made-up: the one shared session of the app's older HTTP layer (app.permission.LockHolder holds a
 * reference to it).
 */
public final class AppSession {
    private static final AppSession INSTANCE = new AppSession();

    public static AppSession getInstance() {
        return INSTANCE;
    }
}
