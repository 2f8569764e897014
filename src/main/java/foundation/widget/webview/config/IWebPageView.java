package foundation.widget.webview.config;

import android.view.View;

/** What a page hosting a web view shows while it loads and plays full-screen video. */
public interface IWebPageView {
    void startProgress();

    void hindProgressBar();

    void progressChanged(int progress);

    void fullViewAddView(View view);

    void showVideoFullView();

    void hindVideoFullView();

    void hindWebView();

    void showWebView();
}
