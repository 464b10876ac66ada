/*
 * Inflates the main screen's layout without a parent and looks up its five buttons once in the
 * constructor, keeping them in public final fields so callers can set listeners without repeated
 * findViewById calls. getRoot hands back the inflated LinearLayout itself.
 */
package net.talrolor.easepay.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import net.talrolor.easepay.R;

/**
 * View binding for res/layout/activity_main.xml.
 */
public final class ActivityMainBinding {

    private final LinearLayout rootView;
    public final Button buttonSignUp;
    public final Button buttonLogin;
    public final Button buttonWhatsapp;
    public final Button buttonCall;
    public final Button buttonExit;

    /**
     * A button whose id is absent from the inflated layout is left null.
     */
    private ActivityMainBinding(LinearLayout rootView) {
        this.rootView = rootView;
        buttonSignUp = rootView.findViewById(R.id.buttonSignUp);
        buttonLogin = rootView.findViewById(R.id.buttonLogin);
        buttonWhatsapp = rootView.findViewById(R.id.buttonWhatsapp);
        buttonCall = rootView.findViewById(R.id.buttonCall);
        buttonExit = rootView.findViewById(R.id.buttonExit);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Inflated with a null parent and attachToRoot false, so the XML root's layout params wait
        // until the view is attached; the cast throws ClassCastException if the layout's root is
        // not a LinearLayout.
        return new ActivityMainBinding((LinearLayout) inflater.inflate(R.layout.activity_main, null, false));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
