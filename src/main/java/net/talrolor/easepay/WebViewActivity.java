package net.talrolor.easepay;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import net.talrolor.easepay.databinding.ActivityWebViewBinding;

/**
 * Shows one page in a WebView with a pulsing overlay until loading ends, plus pull-to-refresh.
 * WhatsApp and Facebook links are handed to outside apps. Expects EXTRA_URL in the starting
 * intent.
 */
public class WebViewActivity extends AppCompatActivity {

    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_TITLE = "extra_title";

    private ActivityWebViewBinding binding;
    /**
     * Starts as the intent URL and is replaced by each page that finishes loading.
     */
    private String currentUrl;
    private android.view.animation.Animation pulseAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        binding = ActivityWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Get the URL and title from the intent
        currentUrl = getIntent().getStringExtra(EXTRA_URL);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        setTitle(title);
        

        // Load and start pulse animation on loading logo
        pulseAnimation = android.view.animation.AnimationUtils.loadAnimation(this, R.anim.pulse_animation);
        
        // Find and animate the ImageView specifically
        android.widget.ImageView imageView = findViewById(R.id.loadingLogo);
        // The overlay pulses until hideLoading clears it on the first finish or error.
        imageView.startAnimation(pulseAnimation);
        
        // Setup Swipe-to-Refresh
        setupSwipeRefresh();

        // Setup WebView with external link handling
        setupWebView(currentUrl);
    }

    /**
     * Pull-to-refresh reloads the page shown now, not the start URL; the spinner is turned off in
     * onPageFinished or onReceivedError.
     */
    private void setupSwipeRefresh() {
        // Set colors for the refresh indicator using app's brand colors
        binding.swipeRefreshLayout.setColorSchemeResources(
            R.color.brand_blue,
            R.color.brand_yellow
        );
        
        // Set refresh listener
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            // Reload the current URL
            binding.webView.reload();
        });
    }

    private void setupWebView(String url) {
        // Enable JavaScript
        binding.webView.getSettings().setJavaScriptEnabled(true);
        
        // Set WebViewClient to handle page loading and URL overrides
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
                // Only top-level navigations are checked; links loading inside iframes stay in the
                // WebView.
                if (request.isForMainFrame()) {
                    final Uri requestUrl = request.getUrl();
                    if (requestUrl != null) {
                        return handleUrl(requestUrl.toString());
                    }
                }
                // Returning false lets the WebView load the URL itself.
                return false;
            }

            // Older overload, used on API levels below 24 where the request variant is not called;
            // it has no main-frame check.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrl(url);
            }
            
            @Override
            public void onPageFinished(WebView view, String url) {
                currentUrl = url;
                // Runs for every finished page, so hideLoading is called repeatedly; after the
                // first time the overlay is already gone.
                hideLoading();
                
                // Stop the refresh animation when page finishes loading
                if (binding.swipeRefreshLayout.isRefreshing()) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                }
            }
            
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, android.webkit.WebResourceError error) {
                // This overload also reports failed subresources such as images; only a failed
                // page hides the overlay and shows the toast.
                if (!request.isForMainFrame()) {
                    return;
                }
                hideLoading();
                
                // Stop the refresh animation on error
                if (binding.swipeRefreshLayout.isRefreshing()) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                }
                
                Toast.makeText(WebViewActivity.this, "Error loading page", Toast.LENGTH_SHORT).show();
            }
        });

        // Load the initial URL
        binding.webView.loadUrl(url);
    }
    
    private boolean handleUrl(String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        
        // Lowercased only for matching, so "WA.ME" counts too; the original casing is what gets
        // opened, keeping case-sensitive query values intact.
        String lowercaseUrl = url.toLowerCase();
        
        // Check for WhatsApp links
        if (isWhatsAppUrl(lowercaseUrl)) {
            // WhatsApp is tested first, so a URL matching both patterns opens as WhatsApp.
            openWhatsAppChooser(url);
            // true tells the WebView not to load this URL itself.
            return true;
        }
        
        // Check for Facebook links
        if (isFacebookUrl(lowercaseUrl)) {
            openFacebookChooser(url);
            return true;
        }
        
        // Let WebView handle regular navigation
        return false;
    }
    
    /**
     * Substring tests, so a URL that merely contains "wa.me" anywhere, such as in a query
     * parameter, also counts.
     */
    private boolean isWhatsAppUrl(String url) {
        return url.contains("wa.me") || 
               url.contains("api.whatsapp.com") || 
               url.startsWith("whatsapp://") ||
               url.contains("whatsapp.com/send");
    }
    
    private boolean isFacebookUrl(String url) {
        return url.contains("facebook.com") || 
               url.startsWith("fb://") ||
               url.contains("m.facebook.com") ||
               url.startsWith("fb-messenger://");
    }
    
    private void openWhatsAppChooser(String url) {
        // Nothing is launched while the activity is finishing or destroyed.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        
        try {
            // Create intent to open the WhatsApp URL
            Intent whatsappIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            
            // Use chooser to always show app selection
            Intent chooserIntent = Intent.createChooser(whatsappIntent, "Open WhatsApp with");
            startActivity(chooserIntent);
        } catch (Exception e) {
            // Fallback: try to open in browser
            try {
                // Falls back to a plain ACTION_VIEW without the chooser.
                openInBrowser(url);
            } catch (Exception fallbackException) {
                Toast.makeText(WebViewActivity.this, "Unable to open WhatsApp link", Toast.LENGTH_SHORT).show();
            }
        }
    }
    
    private void openFacebookChooser(String url) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        
        try {
            // Create intent to open the Facebook URL
            Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            
            // Use chooser to always show app selection
            Intent chooserIntent = Intent.createChooser(facebookIntent, "Open with");
            if (chooserIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(chooserIntent);
            } else {
                // Fallback: open in browser
                openInBrowser(url);
            }
        } catch (Exception e) {
            // Fallback: try to open in browser
            try {
                openInBrowser(url);
            } catch (Exception fallbackException) {
                Toast.makeText(WebViewActivity.this, "Unable to open Facebook link", Toast.LENGTH_SHORT).show();
            }
        }
    }
    
    private void openInBrowser(String url) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Checking for a handler first means a URL nobody can open ends in a toast rather than
            // ActivityNotFoundException.
            if (browserIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(browserIntent);
            } else {
                Toast.makeText(WebViewActivity.this, "No browser found to open this link", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(WebViewActivity.this, "Unable to open link", Toast.LENGTH_SHORT).show();
        }
    }
    
    private void hideLoading() {
        FrameLayout loadingContainer = findViewById(R.id.loadingContainer);
        
        // Stop animation before hiding
        android.widget.ImageView imageView = findViewById(R.id.loadingLogo);
        imageView.clearAnimation();
        
        loadingContainer.setVisibility(View.GONE);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The Up arrow uses the same back logic, so it steps back through web history before
        // leaving.
        onBackPressed();
        return true;
    }

    /**
     * Back walks the WebView history first; the activity closes only once there is no earlier
     * page.
     */
    @Override
    public void onBackPressed() {
        // Let WebView navigate back within its history
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
