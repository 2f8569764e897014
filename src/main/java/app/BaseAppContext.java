package app;

import android.app.Application;

/** The application object, reachable from code that has no Context at hand. */
public class BaseAppContext extends Application {

    private static BaseAppContext instance;

    public static BaseAppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
    }
}
