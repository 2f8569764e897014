package foundation.toast;

import android.widget.Toast;

import app.BaseAppContext;

/** Toasts shown over whatever screen is open. */
public class ToastUtil {

    public static void showToast(String msg) {
        Toast.makeText(BaseAppContext.getInstance(), msg, Toast.LENGTH_LONG).show();
    }

    public static void showShortToast(String msg) {
        Toast.makeText(BaseAppContext.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
