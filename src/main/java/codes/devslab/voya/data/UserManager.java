/*
 * Keeps the signed-in user's session in private SharedPreferences: the user as Gson JSON, the auth
 * token, a notification count and two flags, all in the PREF_USER_SESSION file. Callers reach it
 * through a lazily created singleton. Every getter reads the stored value afresh, so a setter's
 * apply() is visible to the next read at once, even before the disk write finishes.
 * clearPreferences wipes that file, but the push-token flag lives in a separate file and survives
 * it.
 */
package codes.devslab.voya.data;

import android.content.Context;
import android.support.annotation.Nullable;

import codes.devslab.voya.MyApplication;
import codes.devslab.voya.data.entity.User;

import com.google.gson.Gson;

public class UserManager {
    private static UserManager INSTANCE;

    /**
     * Name of the preferences file that holds every session key below except the push-token flag.
     */
    private static final String PREF_USER_SESSION = "PREF_USER_SESSION";
    private static final String KEY_USER_DATA = "KEY_USER_DATA";
    private static final String KEY_TOKEN = "KEY_TOKEN";
    private static final String KEY_FIRST_TIME = "KEY_FIRST_TIME";
    private static final String KEY_PUSH_TOKEN_IS_SENT = "KEY_PUSH_TOKEN_IS_SENT";
    private static final String NOTIFICATION_COUNT = "NOTIFICATION_COUNT";
    private static final String KEY_HAVE_NOTIFICATION = "KEY_HAVE_NOTIFICATION";

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static UserManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new UserManager();
        }

        return INSTANCE;
    }

    /**
     * Returns 0 when no user is stored, because the empty-string default makes Gson return null.
     * With a stored user whose id is 42, it parses the JSON twice and returns 42.
     */
    public int getLoggedInUserID() {
        String jsonUser = MyApplication.getInstance().getSharedPreferences(PREF_USER_SESSION, Context.MODE_PRIVATE).getString(KEY_USER_DATA, "");

        Gson gson = new Gson();

        return gson.fromJson(jsonUser, User.class) != null ? gson.fromJson(jsonUser, User.class).getId() : 0;
    }

    @Nullable
    public String getToken() {
        String token = MyApplication.getInstance().getSharedPreferences(PREF_USER_SESSION, Context.MODE_PRIVATE).getString(KEY_TOKEN, null);

        // Adds the scheme prefix, so a stored "abc" comes back as "Bearer abc". When no token is
        // stored it returns null rather than a bare prefix.
        return token == null ? null : "Bearer " + token;
    }

    public void setToken(String token) {
        MyApplication.getInstance().getSharedPreferences(PREF_USER_SESSION, Context.MODE_PRIVATE).edit().putString(KEY_TOKEN, token).apply();
    }

    public int getNotificationCount() {
        return MyApplication.getInstance().getSharedPreferences(PREF_USER_SESSION, Context.MODE_PRIVATE).getInt(NOTIFICATION_COUNT, 0);
    }

    public void setNotificationCount(int count) {
        MyApplication.getInstance().getSharedPreferences(PREF_USER_SESSION, Context.MODE_PRIVATE).edit().putInt(NOTIFICATION_COUNT, count).apply();
    }

    public User getLoggedInUser() {
        String jsonUser = MyApplication.getInstance().getSharedPreferences(PREF_USER_SESSION, Context.MODE_PRIVATE).getString(KEY_USER_DATA, "");

        Gson gson = new Gson();

        // Returns null when nothing is stored, since Gson yields null for the empty-string
        // default. Each call builds a new User object.
        return gson.fromJson(jsonUser, User.class);
    }

    /**
     * Returns an empty name when no user is stored, for example after clearPreferences.
     */
    public String getLoggedInUserName() {
        String jsonUser = MyApplication.getInstance().getSharedPreferences(PREF_USER_SESSION, Context.MODE_PRIVATE).getString(KEY_USER_DATA, "");

        Gson gson = new Gson();

        User user = gson.fromJson(jsonUser, User.class);

        return user != null ? user.getFirst_name() + " " + user.getLast_name() : "";
    }

    public void setLoggedInUser(User user) {
        Gson gson = new Gson();

        MyApplication.getInstance().getSharedPreferences(PREF_USER_SESSION, Context.MODE_PRIVATE).edit().putString(KEY_USER_DATA, gson.toJson(user)).apply();
    }

    /**
     * Writes false, so isFirstTime, which defaults to true while the key is absent, reports false
     * from then on until clearPreferences removes the key.
     */
    public void setFirstTime() {
        MyApplication.getInstance().getSharedPreferences(PREF_USER_SESSION, Context.MODE_PRIVATE).edit().putBoolean(KEY_FIRST_TIME, false).apply();
    }

    public boolean isFirstTime() {
        return MyApplication.getInstance().getSharedPreferences(PREF_USER_SESSION, Context.MODE_PRIVATE).getBoolean(KEY_FIRST_TIME, true);
    }

    /**
     * Removes every key in the session file. Afterwards the user and token read as absent, the
     * count as 0 and isFirstTime as true again.
     */
    public void clearPreferences() {
        MyApplication.getInstance().getSharedPreferences(PREF_USER_SESSION, Context.MODE_PRIVATE).edit().clear().apply();
    }

    public boolean isTokenSentBefore() {
        // Reads from its own preferences file and reuses the KEY_FIRST_TIME key name there, which
        // does not clash with the session file's key of the same name. It defaults to false until
        // setPushTokenSent stores a value.
        return MyApplication.getInstance().getSharedPreferences(KEY_PUSH_TOKEN_IS_SENT, Context.MODE_PRIVATE).getBoolean(KEY_FIRST_TIME, false);
    }

    public void setPushTokenSent(boolean b) {
        MyApplication.getInstance().getSharedPreferences(KEY_PUSH_TOKEN_IS_SENT, Context.MODE_PRIVATE).edit().putBoolean(KEY_FIRST_TIME, b).apply();
    }

    public boolean isHaveNotification() {
        return MyApplication.getInstance().getSharedPreferences(PREF_USER_SESSION, Context.MODE_PRIVATE).getBoolean(KEY_HAVE_NOTIFICATION, false);
    }

    public void setHaveNotification(boolean haveNotification) {
        MyApplication.getInstance().getSharedPreferences(PREF_USER_SESSION, Context.MODE_PRIVATE).edit().putBoolean(KEY_HAVE_NOTIFICATION, haveNotification).apply();
    }
}
