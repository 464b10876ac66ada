/*
 * Drives the main screen under Robolectric: each test clicks one button of a freshly set up
 * MainActivity and inspects the intent it tried to start, the toast it showed or the dialog it
 * opened. Started activities are not launched but recorded, and click returns the next recorded
 * one. chooserTarget is shared with WebViewActivityTest to unwrap chooser intents.
 */
package net.talrolor.easepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void startApp() {
        // setup() runs create, start, postCreate, resume and visible, so the buttons are laid out
        // and clickable.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Intent click(int button) {
        activity.findViewById(button).performClick();
        // Returns null when the click started nothing; each call consumes one recorded intent, so
        // two clicks need two calls.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Checks a chooser with this title for ACTION_VIEW of this URL, and returns the URL. */
    static String chooserTarget(Intent chooser, String title) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(title, chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, target.getAction());
        // The data string keeps the URI's percent-encoding as given, so callers compare encoded
        // text.
        return target.getDataString();
    }

    @Test
    public void signUpAndLoginOpenTheWebScreen() {
        Intent signUp = click(R.id.buttonSignUp);
        assertEquals(WebViewActivity.class.getName(), signUp.getComponent().getClassName());
        assertEquals("https://portal.example/user/signup.php", signUp.getStringExtra(WebViewActivity.EXTRA_URL));
        assertEquals("Sign Up", signUp.getStringExtra(WebViewActivity.EXTRA_TITLE));

        Intent login = click(R.id.buttonLogin);
        assertEquals(WebViewActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("https://portal.example/user/login.php", login.getStringExtra(WebViewActivity.EXTRA_URL));
        assertEquals("Login", login.getStringExtra(WebViewActivity.EXTRA_TITLE));
    }

    @Test
    public void whatsappOpensAChooserWithTheEncodedMessage() {
        // In the text parameter spaces appear as %20, the comma as %2C and the colon as %3A, while
        // the exclamation mark is left as is.
        assertEquals("https://api.whatsapp.com/send?phone=2340000000000"
                        + "&text=Hi!%20Easepay%2C%20I%20need%20information%20concerning%3A",
                chooserTarget(click(R.id.buttonWhatsapp), "Open WhatsApp with"));
    }

    @Test
    public void callNowOpensTheOutsidePageInAChooser() {
        assertEquals("https://www.facebook.com/share/example/", chooserTarget(click(R.id.buttonCall), "Open with"));
    }

    @Test
    public void outsideAppsThatCannotOpenShowAToast() {
        // With activity checking on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, which is what sends both buttons down their failure path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(R.id.buttonWhatsapp);
        assertEquals("Unable to open WhatsApp", ShadowToast.getTextOfLatestToast());
        click(R.id.buttonCall);
        assertEquals("Unable to open URL", ShadowToast.getTextOfLatestToast());
    }

    private AlertDialog exitDialog() {
        click(R.id.buttonExit);
        // The most recently shown dialog; the cast expects the androidx AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void exitAsksFirstAndOnlyYesFinishes() {
        AlertDialog dialog = exitDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Dialog button clicks are delivered through the main looper, so it must be idled before
        // the dismissal and finishing state can be checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // A new dialog is opened because the first one was dismissed by the negative button.
        exitDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
