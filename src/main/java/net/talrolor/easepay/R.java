package net.talrolor.easepay;

public final class R {
    private R() {}
    
    public static final class anim {
        private anim() {}
        public static int pulse_animation = 2130772014;
    }
    
    public static final class color {
        private color() {}
        public static int black = 2131034145;
        public static int brand_blue = 2131034146;
        public static int brand_darkerlight_blue = 2131034147;
        public static int brand_facebook = 2131034148;
        public static int brand_green = 2131034149;
        public static int brand_light_blue = 2131034150;
        public static int brand_red = 2131034151;
        public static int brand_yellow = 2131034152;
        public static int ic_launcher_background = 2131034230;
        public static int purple_200 = 2131034895;
        public static int purple_500 = 2131034896;
        public static int purple_700 = 2131034897;
        public static int teal_200 = 2131034910;
        public static int teal_700 = 2131034911;
        public static int white = 2131034914;
    }
    
    public static final class drawable {
        private drawable() {}
        public static int ic_call = 2131165341;
        public static int ic_exit = 2131165350;
        public static int ic_facebook = 2131165351;
        public static int ic_launcher_background = 2131165353;
        public static int ic_launcher_foreground = 2131165354;
        public static int ic_login = 2131165355;
        public static int ic_signup = 2131165365;
        public static int ic_whatsapp = 2131165366;
        public static int new_icon = 2131165427;
        public static int rounded_image_background = 2131165441;
        public static int rounded_image_clip = 2131165442;
        public static int rounded_image_wrapper = 2131165443;
        public static int rounded_logo_background = 2131165444;
        public static int rounded_new_icon = 2131165445;
        public static int welcome_image = 2131165449;
        public static int whatsapp = 2131165450;
    }
    
    public static final class id {
        private id() {}
        public static int buttonCall = 2131230825;
        public static int buttonExit = 2131230826;
        public static int buttonLogin = 2131230827;
        public static int buttonSignUp = 2131230829;
        public static int buttonWhatsapp = 2131230830;
        public static int cardViewLogo = 2131230834;
        public static int imageViewLogo = 2131230956;
        public static int imageViewSplash = 2131230957;
        public static int loadingContainer = 2131230979;
        public static int loadingLogo = 2131230980;
        public static int swipeRefreshLayout = 2131231173;
        public static int webView = 2131231237;
    }
    
    public static final class layout {
        private layout() {}
        public static int activity_main = 2131427356;
        public static int activity_splash = 2131427357;
        public static int activity_web_view = 2131427358;
    }
    
    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_foreground = 2131558401;
        public static int ic_launcher_round = 2131558402;
    }
    
    public static final class string {
        private string() {}
        public static int app_name = 2131755036;
        public static int call_now = 2131755051;
        public static int exit = 2131755077;
        public static int gcm_defaultSenderId = 2131755085;
        public static int google_api_key = 2131755086;
        public static int google_app_id = 2131755087;
        public static int google_crash_reporting_api_key = 2131755088;
        public static int google_storage_bucket = 2131755089;
        public static int loading = 2131755093;
        public static int login = 2131755098;
        public static int project_id = 2131755209;
        public static int sign_up = 2131755216;
        public static int welcome_to_easepay = 2131755218;
        public static int whatsapp = 2131755219;
    }
    
    public static final class style {
        private style() {}
        public static int RoundedCardView = 2131820868;
        public static int Theme_Bifeeq = 2131821090;
        public static int Theme_Bifeeq_NoActionBar = 2131821091;
    }
    
    public static final class xml {
        private xml() {}
        public static int backup_rules = 2131951616;
        public static int data_extraction_rules = 2131951617;
        public static int network_security_config = 2131951620;
    }
}
