/*
 * Tests WebViewActivity by driving the WebViewClient it installs directly. The setup opens the
 * login page through the activity's intent extras; tests then call onPageFinished, onReceivedError
 * and shouldOverrideUrlLoading as a WebView would, and check the overlay, spinner, toasts and
 * started intents. The activity is stopped at resumed rather than visible, and a test calls
 * visible() only after the page has finished. request, follow and resolve build the inputs, and
 * MainActivityTest.chooserTarget unwraps chooser intents.
 */
package net.talrolor.easepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private static final String URL = "https://portal.example/user/login.php";
    /**
     * A web link the client hands to an outside app instead of loading it.
     */
    private static final String FACEBOOK = "https://www.facebook.com/share/example/";

    private ActivityController<WebViewActivity> controller;
    private WebViewActivity activity;
    private WebView webView;
    private WebViewClient client;

    @Before
    public void openLoginPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra(WebViewActivity.EXTRA_URL, URL)
                .putExtra(WebViewActivity.EXTRA_TITLE, "Login");
        // The pulse repeats forever: the looper is idled (visible()) only once the page has finished.
        controller = Robolectric.buildActivity(WebViewActivity.class, intent).create().start().postCreate(null).resume();
        activity = controller.get();
        webView = activity.findViewById(R.id.webView);
        // The client the activity set on the WebView, as recorded by the shadow.
        client = shadowOf(webView).getWebViewClient();
    }

    /**
     * Only getUrl and isForMainFrame vary; a false mainFrame stands for a subresource or frame
     * load.
     */
    private static WebResourceRequest request(String url, boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    private boolean follow(String link) {
        // True means the client handled the link itself and the WebView does not load it.
        return client.shouldOverrideUrlLoading(webView, request(link, true));
    }

    /**
     * Registers a fake viewer activity for this exact intent, so the package manager stops
     * returning nothing when asked to resolve it.
     */
    private void resolve(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "org.example.viewer";
        info.activityInfo.name = "org.example.viewer.Viewer";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void showsThePageUnderAPulsingOverlayUntilItFinishes() {
        View overlay = activity.findViewById(R.id.loadingContainer);
        View logo = activity.findViewById(R.id.loadingLogo);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        assertEquals("Login", activity.getTitle().toString());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // A running animation on the logo is the pulse; once it is cleared, getAnimation returns
        // null.
        assertNotNull(logo.getAnimation());

        client.onPageFinished(webView, URL);
        // Safe to idle the looper now, since the pulse no longer reposts itself.
        controller.visible();
        assertEquals(View.GONE, overlay.getVisibility());
        assertNull(logo.getAnimation());
    }

    @Test
    public void aFailedLoadHidesTheOverlayAndSaysSo() {
        // An error for a subresource must leave the overlay shown and give no toast; only the main
        // frame's error hides it. The error argument is null in both calls.
        client.onReceivedError(webView, request(URL + "/logo.png", false), null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loadingContainer).getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());

        client.onReceivedError(webView, request(URL, true), null);
        assertEquals(View.GONE, activity.findViewById(R.id.loadingContainer).getVisibility());
        assertEquals("Error loading page", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pullToRefreshReloadsAndTheSpinnerStopsOnFinishOrError() {
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefreshLayout);
        // SwipeRefreshLayout offers no getter for its listener, so it is read by reflection from
        // the private field mListener.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(swipe, "mListener");
        // Setting refreshing by hand stands in for the user's pull, since calling onRefresh
        // directly does not start the spinner.
        swipe.setRefreshing(true);
        pull.onRefresh();
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        client.onPageFinished(webView, URL);
        assertFalse(swipe.isRefreshing());

        swipe.setRefreshing(true);
        pull.onRefresh();
        client.onReceivedError(webView, request(URL, true), null);
        // Both a finished page and a main-frame error must stop the spinner.
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void whatsappLinksOpenInAChooserWhateverTheirCase() {
        // Upper-case host and scheme check that matching ignores case; each link must come back
        // unchanged as the chooser's target.
        for (String link : new String[] {"https://WA.ME/2340000000000", "https://api.whatsapp.com/send?phone=1",
                "WhatsApp://send?text=Hi", "https://web.whatsapp.com/send?phone=1"}) {
            assertTrue(link, follow(link));
            // Nothing is registered here, yet the chooser starts, because Robolectric does not
            // check that activities exist unless told to.
            assertEquals(link, MainActivityTest.chooserTarget(
                    shadowOf(activity).getNextStartedActivity(), "Open WhatsApp with"));
        }
    }

    @Test
    public void facebookLinksOpenInAChooserElseTheBrowserElseAToast() {
        assertTrue(follow(FACEBOOK));
        // With nothing resolving the Facebook URL, no intent is started and only the toast
        // appears.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("No browser found to open this link", ShadowToast.getTextOfLatestToast());

        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(FACEBOOK));
        resolve(browser);
        assertTrue(follow(FACEBOOK));
        // filterEquals compares action, data, type, class, package and categories, ignoring extras
        // and flags.
        assertTrue(browser.filterEquals(shadowOf(activity).getNextStartedActivity()));

        resolve(Intent.createChooser(browser, "Open with"));
        assertTrue(follow("fb://page/1"));
        assertEquals("fb://page/1", MainActivityTest.chooserTarget(
                shadowOf(activity).getNextStartedActivity(), "Open with"));
    }

    @Test
    public void whatsappLinksNothingCanOpenEndInAToast() {
        // The chooser now throws when started, and the toast shown is the browser one rather than
        // a WhatsApp text.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(follow("https://wa.me/1"));
        assertEquals("No browser found to open this link", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherLinksAndLinksInFramesLoadInTheWebView() {
        assertFalse(follow("https://portal.example/user/dashboard.php"));
        // A WhatsApp link in a subframe is not intercepted: only main-frame requests leave the
        // WebView.
        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://wa.me/1", false)));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backAndUpStepThroughTheHistoryThenClose() {
        client.onPageFinished(webView, URL);
        // Two history entries let the WebView go back, so Up must step back once instead of
        // finishing.
        shadowOf(webView).pushEntryToHistory(URL);
        shadowOf(webView).pushEntryToHistory("https://portal.example/user/dashboard.php");
        // android.R.id.home is the action bar's Up item.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
