package net.talrolor.easepay;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import net.talrolor.easepay.databinding.ActivityMainBinding;

public class MainActivity extends AppCompatActivity {

    private ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupButtonListeners();
    }

    private void setupButtonListeners() {
        // Sign up button - opens signup page in internal WebView
        binding.buttonSignUp.setOnClickListener(v ->
                openInternalWebView("https://portal.example/user/signup.php", "Sign Up"));

        // Login button - opens login page in internal WebView
        binding.buttonLogin.setOnClickListener(v ->
                openInternalWebView("https://portal.example/user/login.php", "Login"));

        // WhatsApp button - opens WhatsApp with chooser
        binding.buttonWhatsapp.setOnClickListener(v ->
                openWhatsApp("2340000000000", "Hi! Easepay, I need information concerning:"));

        // Call Now button - opens external URL
        binding.buttonCall.setOnClickListener(v ->
                openExternalUrl("https://www.facebook.com/share/example/"));

        // Exit button - closes the app with confirmation
        binding.buttonExit.setOnClickListener(v -> {
            showExitConfirmationDialog();
        });


    }

    private void showExitConfirmationDialog() {
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle("Exit App")
                .setMessage("Are you sure you want to exit Easepay?")
                .setPositiveButton("Yes, Exit", (dialog, which) -> {
                    // finish() closes only this activity; the process and any activities below it
                    // in the task remain.
                    finish();
                })
                .setNegativeButton("Cancel", (dialog, which) -> {
                    dialog.dismiss();
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }





    /**
     * Opens the WebViewActivity with the given URL for internal loading
     */
    private void openInternalWebView(String url, String title) {
        // The extra keys are WebViewActivity's own constants, so sender and receiver stay in step;
        // the URL is what gets loaded there.
        Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
        intent.putExtra(WebViewActivity.EXTRA_URL, url);
        intent.putExtra(WebViewActivity.EXTRA_TITLE, title);
        startActivity(intent);
    }

    /**
     * Opens WhatsApp with the given phone number and message using chooser
     */
    private void openWhatsApp(String phoneNumber, String message) {
        // A click delivered while this activity is finishing or destroyed opens nothing.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        
        // Any failure to build or start the intent ends in a short toast instead of a crash.
        try {
            // Spaces and the colon must be escaped to fit in the query, e.g. "concerning:" becomes
            // "concerning%3A" and each space "%20".
            String encodedMessage = android.net.Uri.encode(message);
            // The phone number goes in unencoded, so it should hold only digits, as the one passed
            // here does.
            String whatsappUrl = "https://api.whatsapp.com/send?phone=" + phoneNumber + "&text=" + encodedMessage;
            Intent whatsappIntent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(whatsappUrl));
            
            // Use chooser to always show app selection
            Intent chooserIntent = Intent.createChooser(whatsappIntent, "Open WhatsApp with");
            startActivity(chooserIntent);
        } catch (Exception e) {
            android.widget.Toast.makeText(this, "Unable to open WhatsApp", android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the given URL in an external browser or appropriate app with chooser
     */
    private void openExternalUrl(String url) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url));
            
            // Use chooser to always show app selection
            Intent chooserIntent = Intent.createChooser(intent, "Open with");
            startActivity(chooserIntent);
        } catch (Exception e) {
            android.widget.Toast.makeText(this, "Unable to open URL", android.widget.Toast.LENGTH_SHORT).show();
        }
    }
}
