package app.testwallet.accessticket;

public final class R {
    private R() {}

    public static final class bool {
        public static int com_appboy_firebase_cloud_messaging_registration_enabled = 0x7f050002;
        public static int com_braze_handle_push_deep_links_automatically = 0x7f050003;
        public static int com_braze_push_deep_link_back_stack_activity_enabled = 0x7f050004;

        private bool() {}
    }

    public static final class color {
        public static int app_bg = 0x7f06001d;
        public static int bootsplash_background = 0x7f060022;
        public static int ic_launcher_background = 0x7f060096;
        public static int primary = 0x7f060350;
        public static int splash_bg = 0x7f060404;
        public static int splashscreen_bg = 0x7f060405;
        public static int status_bar_color = 0x7f060406;
        public static int text_color = 0x7f06040f;

        private color() {}
    }

    public static final class drawable {
        public static int bootsplash = 0x7f08007e;
        public static int node_modules_reactnavigation_elements_src_assets_backicon = 0x7f0801c3;
        public static int node_modules_reactnavigation_elements_src_assets_backiconmask = 0x7f0801c4;
        public static int rn_edit_text_material = 0x7f0801f8;
        public static int src_assets_images_card_mastercard = 0x7f08036f;
        public static int src_assets_images_card_visa = 0x7f080370;
        public static int src_assets_images_card_visa_colorx2 = 0x7f080371;
        public static int src_assets_images_caution_big = 0x7f080372;
        public static int src_assets_images_circleshape = 0x7f080373;
        public static int src_assets_images_dance = 0x7f080374;
        public static int src_assets_images_dice_logo = 0x7f080375;
        public static int src_assets_images_error_animation_dark = 0x7f080376;
        public static int src_assets_images_error_animation_light = 0x7f080377;
        public static int src_assets_images_icons_add = 0x7f080378;
        public static int src_assets_images_icons_add_circle = 0x7f080379;
        public static int src_assets_images_icons_add_small = 0x7f08037a;
        public static int src_assets_images_icons_arrowleft = 0x7f08037b;
        public static int src_assets_images_icons_back = 0x7f08037c;
        public static int src_assets_images_icons_bell = 0x7f08037d;
        public static int src_assets_images_icons_calendar = 0x7f08037e;
        public static int src_assets_images_icons_camera = 0x7f08037f;
        public static int src_assets_images_icons_cart = 0x7f080380;
        public static int src_assets_images_icons_caution = 0x7f080381;
        public static int src_assets_images_icons_check = 0x7f080382;
        public static int src_assets_images_icons_chevron_down = 0x7f080383;
        public static int src_assets_images_icons_chevron_right = 0x7f080384;
        public static int src_assets_images_icons_close = 0x7f080385;
        public static int src_assets_images_icons_delete = 0x7f080386;
        public static int src_assets_images_icons_drink = 0x7f080387;
        public static int src_assets_images_icons_edit = 0x7f080388;
        public static int src_assets_images_icons_exit = 0x7f080389;
        public static int src_assets_images_icons_forbidden = 0x7f08038a;
        public static int src_assets_images_icons_history = 0x7f08038b;
        public static int src_assets_images_icons_home = 0x7f08038c;
        public static int src_assets_images_icons_info = 0x7f08038d;
        public static int src_assets_images_icons_infosquare = 0x7f08038e;
        public static int src_assets_images_icons_instagram = 0x7f08038f;
        public static int src_assets_images_icons_lock = 0x7f080390;
        public static int src_assets_images_icons_loupe = 0x7f080391;
        public static int src_assets_images_icons_map = 0x7f080392;
        public static int src_assets_images_icons_no_card = 0x7f080393;
        public static int src_assets_images_icons_notifications = 0x7f080394;
        public static int src_assets_images_icons_pinpoint = 0x7f080395;
        public static int src_assets_images_icons_profile = 0x7f080396;
        public static int src_assets_images_icons_qrcode = 0x7f080397;
        public static int src_assets_images_icons_receipts = 0x7f080398;
        public static int src_assets_images_icons_remove = 0x7f080399;
        public static int src_assets_images_icons_scanner = 0x7f08039a;
        public static int src_assets_images_icons_search = 0x7f08039b;
        public static int src_assets_images_icons_settings = 0x7f08039c;
        public static int src_assets_images_icons_shop = 0x7f08039d;
        public static int src_assets_images_icons_spotify = 0x7f08039e;
        public static int src_assets_images_icons_support = 0x7f08039f;
        public static int src_assets_images_icons_ticket = 0x7f0803a0;
        public static int src_assets_images_icons_ticket_invalid = 0x7f0803a1;
        public static int src_assets_images_icons_ticket_valid = 0x7f0803a2;
        public static int src_assets_images_icons_timer = 0x7f0803a3;
        public static int src_assets_images_icons_visibility_hide = 0x7f0803a4;
        public static int src_assets_images_icons_visibility_show = 0x7f0803a5;
        public static int src_assets_images_icons_wallet = 0x7f0803a6;
        public static int src_assets_images_item_alert = 0x7f0803a7;
        public static int src_assets_images_lineshape = 0x7f0803a8;
        public static int src_assets_images_login_bg = 0x7f0803a9;
        public static int src_assets_images_login_bg_forms = 0x7f0803aa;
        public static int src_assets_images_logo = 0x7f0803ab;
        public static int src_assets_images_logo_at = 0x7f0803ac;
        public static int src_assets_images_logo_dice = 0x7f0803ad;
        public static int src_assets_images_mastercard = 0x7f0803ae;
        public static int src_assets_images_nfc_logo = 0x7f0803af;
        public static int src_assets_images_ovalshape = 0x7f0803b0;
        public static int src_assets_images_profile_bg = 0x7f0803b1;
        public static int src_assets_images_profile_data_bg = 0x7f0803b2;
        public static int src_assets_images_purchase_completed = 0x7f0803b3;
        public static int src_assets_images_rectangleshape = 0x7f0803b4;
        public static int src_assets_images_revolut = 0x7f0803b5;
        public static int src_assets_images_revolutpay = 0x7f0803b6;
        public static int src_assets_images_rrss_fons = 0x7f0803b7;
        public static int src_assets_images_spotify_background = 0x7f0803b8;
        public static int src_assets_images_success_dark = 0x7f0803b9;
        public static int src_assets_images_success_light = 0x7f0803ba;
        public static int src_assets_images_ticket_stack_0 = 0x7f0803bb;
        public static int src_assets_images_ticket_stack_1 = 0x7f0803bc;
        public static int src_assets_images_tickets_empty_state = 0x7f0803bd;
        public static int src_assets_images_triangleshape = 0x7f0803be;
        public static int src_assets_images_visa = 0x7f0803bf;
        public static int src_assets_images_waitlist_icon = 0x7f0803c0;

        private drawable() {}
    }

    public static final class id {
        public static int revolut_pay_button = 0x7f0a02b7;

        private id() {}
    }

    public static final class integer {
        public static int react_native_dev_server_port = 0x7f0b0046;

        private integer() {}
    }

    public static final class layout {
        public static int revolut_pay_button_layout = 0x7f0d00ae;

        private layout() {}
    }

    public static final class mipmap {
        public static int bootsplash_logo = 0x7f0f0000;
        public static int ic_launcher = 0x7f0f0001;
        public static int ic_launcher_round = 0x7f0f0002;

        private mipmap() {}
    }

    public static final class raw {
        public static int src_assets_videos_okpurchase = 0x7f110001;

        private raw() {}
    }

    public static final class string {
        public static int app_name = 0x7f12001e;
        public static int com_appboy_api_key = 0x7f12004b;
        public static int com_appboy_custom_endpoint = 0x7f12004c;
        public static int com_appboy_firebase_cloud_messaging_sender_id = 0x7f12004d;
        public static int com_braze_push_deep_link_back_stack_activity_class_name = 0x7f120057;
        public static int default_notification_channel_id = 0x7f120167;
        public static int default_web_client_id = 0x7f120169;
        public static int facebook_app_id = 0x7f1201bb;
        public static int facebook_client_token = 0x7f1201bc;
        public static int gcm_defaultSenderId = 0x7f1201be;
        public static int google_api_key = 0x7f1201bf;
        public static int google_app_id = 0x7f1201c0;
        public static int google_crash_reporting_api_key = 0x7f1201c1;
        public static int google_storage_bucket = 0x7f1201c2;
        public static int project_id = 0x7f120247;

        private string() {}
    }

    public static final class style {
        public static int AppTheme = 0x7f13000d;
        public static int BootTheme = 0x7f13012d;
        public static int ThemeOverlay_App_AlertDialog = 0x7f1303a8;
        public static int Widget_App_Button = 0x7f130423;

        private style() {}
    }
}
