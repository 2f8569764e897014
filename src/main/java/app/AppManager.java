package app;

import java.util.ArrayList;
import java.util.Stack;

import foundation.base.activity.BaseActivity;

/** The stack of open screens; each BaseActivity adds itself on create and leaves on destroy. */
public class AppManager {

    private static final Stack<BaseActivity> activityStack = new Stack<>();

    public static void addActivity(BaseActivity activity) {
        activityStack.add(activity);
    }

    public static void removeActivity(BaseActivity activity) {
        activityStack.remove(activity);
    }

    /** The screen on top, or null when none is open. */
    public static BaseActivity getCurrentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public static void finishAllActivity() {
        for (BaseActivity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }
}
