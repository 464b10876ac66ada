/*
 * Inflates the web screen's layout and finds its pull-to-refresh container and WebView once,
 * holding them in public final fields; getRoot returns the FrameLayout that was inflated.
 */
package net.talrolor.easepay.databinding;

import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import net.talrolor.easepay.R;

/**
 * View binding for res/layout/activity_web_view.xml.
 */
public final class ActivityWebViewBinding {

    private final FrameLayout rootView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final WebView webView;

    private ActivityWebViewBinding(FrameLayout rootView) {
        this.rootView = rootView;
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        webView = rootView.findViewById(R.id.webView);
    }

    public static ActivityWebViewBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the view is not attached here; the cast fails if the layout's
        // root is not a FrameLayout.
        return new ActivityWebViewBinding((FrameLayout) inflater.inflate(R.layout.activity_web_view, null, false));
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
