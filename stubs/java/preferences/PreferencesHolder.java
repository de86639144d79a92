// Stand-in for `preferences.PreferencesHolder` (a SharedPreferences holder not in the tree):
// getInstance(context) opens the app's default preferences; `instance` keeps the last one.
package preferences;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesHolder {
    public static PreferencesHolder instance;

    public final SharedPreferences preferences;
    public final SharedPreferences prefs;

    private PreferencesHolder(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        prefs = preferences;
    }

    public static synchronized PreferencesHolder getInstance(Context context) {
        if (instance == null) {
            instance = new PreferencesHolder(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }
}
