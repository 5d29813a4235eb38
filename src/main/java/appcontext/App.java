package appcontext;

import android.app.Application;

/**
 * The application, for code outside the app's own classes (the script engine's host).
 */
public class App {
    public static Application application;
}
