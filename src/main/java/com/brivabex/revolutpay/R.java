package com.brivabex.revolutpay;

public final class R {
    private R() {
    }

    public static final class array {
        public static int DialingCountryCode = 2130903040;

        private array() {
        }
    }

    public static final class attr {
        public static int internalRevolutPay_borderWidth = 2130969229;
        public static int internalRevolutPay_boxBackgroundColor = 2130969230;
        public static int internalRevolutPay_boxTextColor = 2130969231;
        public static int internalRevolutPay_buttonBackgroundColor = 2130969232;
        public static int internalRevolutPay_buttonBackgroundColor_disabled = 2130969233;
        public static int internalRevolutPay_buttonBackgroundColor_ripple = 2130969234;
        public static int internalRevolutPay_buttonStrokeColor = 2130969235;
        public static int internalRevolutPay_buttonTextColor = 2130969236;
        public static int internalRevolutPay_indeterminateTintColor = 2130969237;
        public static int revolutPay_BannerCornerRadius = 2130969636;
        public static int revolutPay_BoxText = 2130969637;
        public static int revolutPay_BoxTextCurrency = 2130969638;
        public static int revolutPay_ColorAccent = 2130969639;
        public static int revolutPay_ColorBackground = 2130969640;
        public static int revolutPay_ComponentCornerRadius = 2130969641;
        public static int revolutPay_Radius = 2130969642;
        public static int revolutPay_Size = 2130969643;
        public static int revolutPay_StrokeColor = 2130969644;
        public static int revolutPay_StrokeWidth = 2130969645;
        public static int revolutPay_VariantDarkTheme = 2130969646;
        public static int revolutPay_VariantLightTheme = 2130969647;
        public static int revolutPay_largeActionButtonStyle = 2130969648;
        
        private attr() {
        }
    }

    public static final class color {
        public static int internalRevolutPayUiKit_background = 2131099799;
        public static int internalRevolutPayUiKit_black = 2131099800;
        public static int internalRevolutPayUiKit_cursor = 2131099801;
        public static int internalRevolutPayUiKit_foreground = 2131099802;
        public static int internalRevolutPayUiKit_greyTone20 = 2131099803;
        public static int internalRevolutPayUiKit_greyTone50 = 2131099804;
        public static int internalRevolutPayUiKit_inputError = 2131099805;
        public static int internalRevolutPayUiKit_inputErrorFocus = 2131099806;
        public static int internalRevolutPayUiKit_inputErrorFocus_night = 2131099807;
        public static int internalRevolutPayUiKit_inputError_night = 2131099808;
        public static int internalRevolutPayUiKit_red = 2131099809;
        public static int internalRevolutPayUiKit_searchBackground = 2131099810;
        public static int internalRevolutPayUiKit_searchBackground_dark = 2131099811;
        public static int internalRevolutPayUiKit_white = 2131099812;
        public static int internalRevolutPayUiKit_widgetBackgroundDark = 2131099813;
        public static int internalRevolutPay_accent = 2131099814;
        public static int internalRevolutPay_background = 2131099815;
        public static int internalRevolutPay_black = 2131099816;
        public static int internalRevolutPay_blackDefault = 2131099817;
        public static int internalRevolutPay_blackDisabled = 2131099818;
        public static int internalRevolutPay_blackRipple = 2131099819;
        public static int internalRevolutPay_buttonBackground = 2131099820;
        public static int internalRevolutPay_buttonDisabledBackground = 2131099821;
        public static int internalRevolutPay_buttonTextColor = 2131099822;
        public static int internalRevolutPay_grey = 2131099823;
        public static int internalRevolutPay_greyTone20 = 2131099824;
        public static int internalRevolutPay_greyTone5 = 2131099825;
        public static int internalRevolutPay_promoBannerWidgetBackground = 2131099826;
        public static int internalRevolutPay_red = 2131099827;
        public static int internalRevolutPay_white = 2131099828;
        public static int internalRevolutPay_whiteDisabled = 2131099829;
        public static int internalRevolutPay_widgetBackground = 2131099830;
        public static int internal_revolut_pay_button_background = 2131099831;
        
        private color() {
        }
    }

    public static final class dimen {
        public static int internalRevolutPay_outlinedButtonBorderWidth = 2131165412;
        
        private dimen() {
        }
    }

    public static final class drawable {
        public static int internal_icon_24_arrow_back = 2131231012;
        public static int internal_icon_24_search = 2131231013;
        public static int internal_revolut_pay_back_arrow_icon = 2131231014;
        public static int internal_revolut_pay_box_background_corner_radius_0 = 2131231015;
        public static int internal_revolut_pay_box_background_corner_radius_2 = 2131231016;
        public static int internal_revolut_pay_box_background_corner_radius_6 = 2131231017;
        public static int internal_revolut_pay_box_background_corner_radius_8 = 2131231018;
        public static int internal_revolut_pay_button_background_corner_radius_0 = 2131231019;
        public static int internal_revolut_pay_button_background_corner_radius_12 = 2131231020;
        public static int internal_revolut_pay_button_background_corner_radius_32 = 2131231021;
        public static int internal_revolut_pay_button_background_corner_radius_8 = 2131231022;
        public static int internal_revolut_pay_button_text_drawable = 2131231023;
        public static int internal_revolut_pay_cursor = 2131231024;
        public static int internal_revolut_pay_exclamation_mark = 2131231025;
        public static int internal_revolut_pay_input_background = 2131231026;
        public static int internal_revolut_pay_input_background_dark = 2131231027;
        public static int internal_revolut_pay_input_background_error = 2131231028;
        public static int internal_revolut_pay_input_background_error_dark = 2131231029;
        public static int internal_revolut_pay_pay_logo = 2131231030;
        public static int internal_revolut_pay_promo_banner_image = 2131231031;
        public static int internal_revolut_pay_promo_banner_success_icon = 2131231032;
        public static int internal_revolut_pay_revolut_logo = 2131231033;
        public static int internal_revolut_pay_step_list_background = 2131231034;
        public static int internal_revolut_pay_upsell_input_background = 2131231035;
        
        private drawable() {
        }
    }

    public static final class font {
        public static int internal_revolut_pay_basier_circle_regular = 2131296256;
        
        private font() {
        }
    }

    public static final class id {
        public static int AccentButton = 2131361794;
        public static int Dark = 2131361798;
        public static int DarkOutlined = 2131361799;
        public static int EUR = 2131361800;
        public static int ExtraSmall = 2131361801;
        public static int GBP = 2131361803;
        public static int GetCashbackValue = 2131361804;
        public static int Large = 2131361805;
        public static int Light = 2131361806;
        public static int LightOutlined = 2131361807;
        public static int Medium = 2131361809;
        public static int None = 2131361811;
        public static int SemiAccentButton = 2131361817;
        public static int Small = 2131361818;
        public static int USD = 2131361821;
        public static int internalRevolutPay_PromoBanner = 2131362243;
        public static int internalRevolutPay_box = 2131362244;
        public static int internalRevolutPay_boxLayout = 2131362245;
        public static int internalRevolutPay_buttonLayout = 2131362246;
        public static int internalRevolutPay_cancelPaymentButton = 2131362247;
        public static int internalRevolutPay_confirmPaymentButton = 2131362248;
        public static int internalRevolutPay_confirmTextView = 2131362249;
        public static int internalRevolutPay_icon = 2131362250;
        public static int internalRevolutPay_iconPay = 2131362251;
        public static int internalRevolutPay_large_action_button = 2131362252;
        public static int internalRevolutPay_large_action_button_progress_bar = 2131362253;
        public static int internalRevolutPay_large_action_button_text = 2131362254;
        public static int internalRevolutPay_learnMoreNavBar = 2131362255;
        public static int internalRevolutPay_navbarBackArrow = 2131362256;
        public static int internalRevolutPay_navbarTitle = 2131362257;
        public static int internalRevolutPay_stepsLayout = 2131362258;
        public static int internalRevolutPay_stepsScrollView = 2131362259;
        public static int internalRevolutPay_webView = 2131362260;
        public static int internalRevolutPromoBanner_bannerIcon = 2131362261;
        public static int internalRevolutPromoBanner_bannerTitleTextView = 2131362262;
        public static int internalRevolutPromoBanner_bottomGuideline = 2131362263;
        public static int internalRevolutPromoBanner_button = 2131362264;
        public static int internalRevolutPromoBanner_confirmationGroup = 2131362265;
        public static int internalRevolutPromoBanner_descriptionTextView = 2131362266;
        public static int internalRevolutPromoBanner_downloadRevolutTextView = 2131362267;
        public static int internalRevolutPromoBanner_endGuideline = 2131362268;
        public static int internalRevolutPromoBanner_errorTextView = 2131362269;
        public static int internalRevolutPromoBanner_footerTextView = 2131362270;
        public static int internalRevolutPromoBanner_phoneInputWidget = 2131362271;
        public static int internalRevolutPromoBanner_startGuideline = 2131362272;
        public static int internalRevolutPromoBanner_successGroup = 2131362273;
        public static int internalRevolutPromoBanner_successIcon = 2131362274;
        public static int internalRevolutPromoBanner_successTitle = 2131362275;
        public static int internalRevolutPromoBanner_topBannerLayout = 2131362276;
        public static int internalRevolutPromoBanner_topGuideline = 2131362277;
        public static int internal_phone_input_countryCodeLayout = 2131362278;
        public static int internal_phone_input_countryCodeText = 2131362279;
        public static int internal_phone_input_countryImage = 2131362280;
        public static int internal_phone_input_error = 2131362281;
        public static int internal_phone_input_phoneEditText = 2131362282;
        public static int internal_picker_recyclerView = 2131362283;
        public static int internal_picker_searchNavBar = 2131362284;
        public static int internal_row_widget_badge_image = 2131362285;
        public static int internal_row_widget_main_image = 2131362286;
        public static int internal_row_widget_main_image_guideline = 2131362287;
        public static int internal_row_widget_subtitle_text = 2131362288;
        public static int internal_row_widget_title_text = 2131362289;
        public static int internal_search_nav_bar_edittext = 2131362290;
        public static int internal_search_nav_bar_navigation_icon = 2131362291;
        public static int internal_search_nav_bar_search_icon = 2131362292;
        public static int learn_more_button = 2131362305;
        public static int learn_more_footer = 2131362306;
        public static int rippleContent = 2131362492;
        
        private id() { }
    }
    
    public static final class layout {
        public static int internal_activity_picker = 2131558479;
        public static int internal_phone_input = 2131558481;
        public static int internal_revolut_pay_activity_learn_more_layout = 2131558482;
        public static int internal_revolut_pay_button_layout = 2131558483;
        public static int internal_revolut_pay_large_action_button_layout = 2131558484;
        public static int internal_revolut_pay_navbar = 2131558485;
        public static int internal_revolut_pay_sandbox_confirmation_activity = 2131558486;
        public static int internal_revolut_pay_webview_activity = 2131558487;
        public static int internal_revolut_promo_banner_layout = 2131558488;
        public static int internal_row_widget = 2131558489;
        public static int internal_search_nav_bar = 2131558490;
        
        private layout() {
        }
    }

    public static final class string {
        public static int country_name_with_article_ad = 2131886188;
        public static int country_name_with_article_ae = 2131886189;
        public static int country_name_with_article_af = 2131886190;
        public static int country_name_with_article_ag = 2131886191;
        public static int country_name_with_article_ai = 2131886192;
        public static int country_name_with_article_al = 2131886193;
        public static int country_name_with_article_am = 2131886194;
        public static int country_name_with_article_ao = 2131886195;
        public static int country_name_with_article_aq = 2131886196;
        public static int country_name_with_article_ar = 2131886197;
        public static int country_name_with_article_as = 2131886198;
        public static int country_name_with_article_at = 2131886199;
        public static int country_name_with_article_au = 2131886200;
        public static int country_name_with_article_aw = 2131886201;
        public static int country_name_with_article_ax = 2131886202;
        public static int country_name_with_article_az = 2131886203;
        public static int country_name_with_article_ba = 2131886204;
        public static int country_name_with_article_bb = 2131886205;
        public static int country_name_with_article_bd = 2131886206;
        public static int country_name_with_article_be = 2131886207;
        public static int country_name_with_article_bf = 2131886208;
        public static int country_name_with_article_bg = 2131886209;
        public static int country_name_with_article_bh = 2131886210;
        public static int country_name_with_article_bi = 2131886211;
        public static int country_name_with_article_bj = 2131886212;
        public static int country_name_with_article_bl = 2131886213;
        public static int country_name_with_article_bm = 2131886214;
        public static int country_name_with_article_bn = 2131886215;
        public static int country_name_with_article_bo = 2131886216;
        public static int country_name_with_article_bq = 2131886217;
        public static int country_name_with_article_br = 2131886218;
        public static int country_name_with_article_bs = 2131886219;
        public static int country_name_with_article_bt = 2131886220;
        public static int country_name_with_article_bv = 2131886221;
        public static int country_name_with_article_bw = 2131886222;
        public static int country_name_with_article_by = 2131886223;
        public static int country_name_with_article_bz = 2131886224;
        public static int country_name_with_article_ca = 2131886225;
        public static int country_name_with_article_cc = 2131886226;
        public static int country_name_with_article_cd = 2131886227;
        public static int country_name_with_article_cf = 2131886228;
        public static int country_name_with_article_cg = 2131886229;
        public static int country_name_with_article_ch = 2131886230;
        public static int country_name_with_article_ci = 2131886231;
        public static int country_name_with_article_ck = 2131886232;
        public static int country_name_with_article_cl = 2131886233;
        public static int country_name_with_article_cm = 2131886234;
        public static int country_name_with_article_cn = 2131886235;
        public static int country_name_with_article_co = 2131886236;
        public static int country_name_with_article_cr = 2131886237;
        public static int country_name_with_article_cu = 2131886238;
        public static int country_name_with_article_cv = 2131886239;
        public static int country_name_with_article_cw = 2131886240;
        public static int country_name_with_article_cx = 2131886241;
        public static int country_name_with_article_cy = 2131886242;
        public static int country_name_with_article_cz = 2131886243;
        public static int country_name_with_article_de = 2131886244;
        public static int country_name_with_article_dj = 2131886245;
        public static int country_name_with_article_dk = 2131886246;
        public static int country_name_with_article_dm = 2131886247;
        public static int country_name_with_article_do = 2131886248;
        public static int country_name_with_article_dz = 2131886249;
        public static int country_name_with_article_ec = 2131886250;
        public static int country_name_with_article_ee = 2131886251;
        public static int country_name_with_article_eg = 2131886252;
        public static int country_name_with_article_eh = 2131886253;
        public static int country_name_with_article_er = 2131886254;
        public static int country_name_with_article_es = 2131886255;
        public static int country_name_with_article_et = 2131886256;
        public static int country_name_with_article_fi = 2131886257;
        public static int country_name_with_article_fj = 2131886258;
        public static int country_name_with_article_fk = 2131886259;
        public static int country_name_with_article_fm = 2131886260;
        public static int country_name_with_article_fo = 2131886261;
        public static int country_name_with_article_fr = 2131886262;
        public static int country_name_with_article_ga = 2131886263;
        public static int country_name_with_article_gb = 2131886264;
        public static int country_name_with_article_gd = 2131886265;
        public static int country_name_with_article_ge = 2131886266;
        public static int country_name_with_article_gf = 2131886267;
        public static int country_name_with_article_gg = 2131886268;
        public static int country_name_with_article_gh = 2131886269;
        public static int country_name_with_article_gi = 2131886270;
        public static int country_name_with_article_gl = 2131886271;
        public static int country_name_with_article_gm = 2131886272;
        public static int country_name_with_article_gn = 2131886273;
        public static int country_name_with_article_gp = 2131886274;
        public static int country_name_with_article_gq = 2131886275;
        public static int country_name_with_article_gr = 2131886276;
        public static int country_name_with_article_gs = 2131886277;
        public static int country_name_with_article_gt = 2131886278;
        public static int country_name_with_article_gu = 2131886279;
        public static int country_name_with_article_gw = 2131886280;
        public static int country_name_with_article_gy = 2131886281;
        public static int country_name_with_article_hk = 2131886282;
        public static int country_name_with_article_hm = 2131886283;
        public static int country_name_with_article_hn = 2131886284;
        public static int country_name_with_article_hr = 2131886285;
        public static int country_name_with_article_ht = 2131886286;
        public static int country_name_with_article_hu = 2131886287;
        public static int country_name_with_article_id = 2131886288;
        public static int country_name_with_article_ie = 2131886289;
        public static int country_name_with_article_il = 2131886290;
        public static int country_name_with_article_im = 2131886291;
        public static int country_name_with_article_in = 2131886292;
        public static int country_name_with_article_io = 2131886293;
        public static int country_name_with_article_iq = 2131886294;
        public static int country_name_with_article_ir = 2131886295;
        public static int country_name_with_article_is = 2131886296;
        public static int country_name_with_article_it = 2131886297;
        public static int country_name_with_article_je = 2131886298;
        public static int country_name_with_article_jm = 2131886299;
        public static int country_name_with_article_jo = 2131886300;
        public static int country_name_with_article_jp = 2131886301;
        public static int country_name_with_article_ke = 2131886302;
        public static int country_name_with_article_kg = 2131886303;
        public static int country_name_with_article_kh = 2131886304;
        public static int country_name_with_article_ki = 2131886305;
        public static int country_name_with_article_km = 2131886306;
        public static int country_name_with_article_kn = 2131886307;
        public static int country_name_with_article_kp = 2131886308;
        public static int country_name_with_article_kr = 2131886309;
        public static int country_name_with_article_kw = 2131886310;
        public static int country_name_with_article_ky = 2131886311;
        public static int country_name_with_article_kz = 2131886312;
        public static int country_name_with_article_la = 2131886313;
        public static int country_name_with_article_lb = 2131886314;
        public static int country_name_with_article_lc = 2131886315;
        public static int country_name_with_article_li = 2131886316;
        public static int country_name_with_article_lk = 2131886317;
        public static int country_name_with_article_lr = 2131886318;
        public static int country_name_with_article_ls = 2131886319;
        public static int country_name_with_article_lt = 2131886320;
        public static int country_name_with_article_lu = 2131886321;
        public static int country_name_with_article_lv = 2131886322;
        public static int country_name_with_article_ly = 2131886323;
        public static int country_name_with_article_ma = 2131886324;
        public static int country_name_with_article_mc = 2131886325;
        public static int country_name_with_article_md = 2131886326;
        public static int country_name_with_article_me = 2131886327;
        public static int country_name_with_article_mf = 2131886328;
        public static int country_name_with_article_mg = 2131886329;
        public static int country_name_with_article_mh = 2131886330;
        public static int country_name_with_article_mk = 2131886331;
        public static int country_name_with_article_ml = 2131886332;
        public static int country_name_with_article_mm = 2131886333;
        public static int country_name_with_article_mn = 2131886334;
        public static int country_name_with_article_mo = 2131886335;
        public static int country_name_with_article_mp = 2131886336;
        public static int country_name_with_article_mq = 2131886337;
        public static int country_name_with_article_mr = 2131886338;
        public static int country_name_with_article_ms = 2131886339;
        public static int country_name_with_article_mt = 2131886340;
        public static int country_name_with_article_mu = 2131886341;
        public static int country_name_with_article_mv = 2131886342;
        public static int country_name_with_article_mw = 2131886343;
        public static int country_name_with_article_mx = 2131886344;
        public static int country_name_with_article_my = 2131886345;
        public static int country_name_with_article_mz = 2131886346;
        public static int country_name_with_article_na = 2131886347;
        public static int country_name_with_article_nc = 2131886348;
        public static int country_name_with_article_ne = 2131886349;
        public static int country_name_with_article_nf = 2131886350;
        public static int country_name_with_article_ng = 2131886351;
        public static int country_name_with_article_ni = 2131886352;
        public static int country_name_with_article_nl = 2131886353;
        public static int country_name_with_article_no = 2131886354;
        public static int country_name_with_article_np = 2131886355;
        public static int country_name_with_article_nr = 2131886356;
        public static int country_name_with_article_nu = 2131886357;
        public static int country_name_with_article_nz = 2131886358;
        public static int country_name_with_article_om = 2131886359;
        public static int country_name_with_article_pa = 2131886360;
        public static int country_name_with_article_pe = 2131886361;
        public static int country_name_with_article_pf = 2131886362;
        public static int country_name_with_article_pg = 2131886363;
        public static int country_name_with_article_ph = 2131886364;
        public static int country_name_with_article_pk = 2131886365;
        public static int country_name_with_article_pl = 2131886366;
        public static int country_name_with_article_pm = 2131886367;
        public static int country_name_with_article_pn = 2131886368;
        public static int country_name_with_article_pr = 2131886369;
        public static int country_name_with_article_ps = 2131886370;
        public static int country_name_with_article_pt = 2131886371;
        public static int country_name_with_article_pw = 2131886372;
        public static int country_name_with_article_py = 2131886373;
        public static int country_name_with_article_qa = 2131886374;
        public static int country_name_with_article_re = 2131886375;
        public static int country_name_with_article_ro = 2131886376;
        public static int country_name_with_article_rs = 2131886377;
        public static int country_name_with_article_ru = 2131886378;
        public static int country_name_with_article_rw = 2131886379;
        public static int country_name_with_article_sa = 2131886380;
        public static int country_name_with_article_sb = 2131886381;
        public static int country_name_with_article_sc = 2131886382;
        public static int country_name_with_article_sd = 2131886383;
        public static int country_name_with_article_se = 2131886384;
        public static int country_name_with_article_sg = 2131886385;
        public static int country_name_with_article_sh = 2131886386;
        public static int country_name_with_article_si = 2131886387;
        public static int country_name_with_article_sj = 2131886388;
        public static int country_name_with_article_sk = 2131886389;
        public static int country_name_with_article_sl = 2131886390;
        public static int country_name_with_article_sm = 2131886391;
        public static int country_name_with_article_sn = 2131886392;
        public static int country_name_with_article_so = 2131886393;
        public static int country_name_with_article_sr = 2131886394;
        public static int country_name_with_article_ss = 2131886395;
        public static int country_name_with_article_st = 2131886396;
        public static int country_name_with_article_sv = 2131886397;
        public static int country_name_with_article_sx = 2131886398;
        public static int country_name_with_article_sy = 2131886399;
        public static int country_name_with_article_sz = 2131886400;
        public static int country_name_with_article_tc = 2131886401;
        public static int country_name_with_article_td = 2131886402;
        public static int country_name_with_article_tf = 2131886403;
        public static int country_name_with_article_tg = 2131886404;
        public static int country_name_with_article_th = 2131886405;
        public static int country_name_with_article_tj = 2131886406;
        public static int country_name_with_article_tk = 2131886407;
        public static int country_name_with_article_tl = 2131886408;
        public static int country_name_with_article_tm = 2131886409;
        public static int country_name_with_article_tn = 2131886410;
        public static int country_name_with_article_to = 2131886411;
        public static int country_name_with_article_tr = 2131886412;
        public static int country_name_with_article_tt = 2131886413;
        public static int country_name_with_article_tv = 2131886414;
        public static int country_name_with_article_tw = 2131886415;
        public static int country_name_with_article_tz = 2131886416;
        public static int country_name_with_article_ua = 2131886417;
        public static int country_name_with_article_ug = 2131886418;
        public static int country_name_with_article_um = 2131886419;
        public static int country_name_with_article_us = 2131886420;
        public static int country_name_with_article_uy = 2131886421;
        public static int country_name_with_article_uz = 2131886422;
        public static int country_name_with_article_va = 2131886423;
        public static int country_name_with_article_vc = 2131886424;
        public static int country_name_with_article_ve = 2131886425;
        public static int country_name_with_article_vg = 2131886426;
        public static int country_name_with_article_vi = 2131886427;
        public static int country_name_with_article_vn = 2131886428;
        public static int country_name_with_article_vu = 2131886429;
        public static int country_name_with_article_wf = 2131886430;
        public static int country_name_with_article_ws = 2131886431;
        public static int country_name_with_article_ye = 2131886432;
        public static int country_name_with_article_yt = 2131886433;
        public static int country_name_with_article_za = 2131886434;
        public static int country_name_with_article_zm = 2131886435;
        public static int country_name_with_article_zw = 2131886436;
        public static int revolut_pay_button_info_cashback_extra_small = 2131886682;
        public static int revolut_pay_button_info_cashback_large = 2131886683;
        public static int revolut_pay_button_info_cashback_offer = 2131886684;
        public static int revolut_pay_button_info_cashback_offer_fixed = 2131886685;
        public static int revolut_pay_button_info_cashback_small = 2131886686;
        public static int revolut_pay_button_info_cashback_value_small = 2131886687;
        public static int revolut_pay_button_text = 2131886688;
        public static int revolut_pay_confirmation_button_cancel = 2131886689;
        public static int revolut_pay_confirmation_button_confirm = 2131886690;
        public static int revolut_pay_confirmation_text = 2131886691;
        public static int revolut_pay_phone_input_placeholder = 2131886723;
        public static int revolut_pay_upsell_cell_error = 2131886724;
        public static int revolut_pay_upsell_cell_invalid_phone = 2131886725;
        public static int revolut_pay_upsell_cell_success_description_phone = 2131886726;
        public static int revolut_pay_upsell_cell_success_description_phone_email = 2131886727;
        public static int revolut_pay_upsell_cell_success_download_revolut = 2131886728;
        public static int revolut_pay_upsell_cell_success_go_to_revolut = 2131886729;
        public static int revolut_pay_upsell_cell_success_title = 2131886730;
        public static int revolut_upsell_widget_banner_title = 2131886692;
        public static int revolut_upsell_widget_banner_title_alternative = 2131886693;
        public static int revolut_upsell_widget_banner_title_alternative_two = 2131886694;
        public static int revolut_upsell_widget_description_highlight = 2131886695;
        public static int revolut_upsell_widget_enter_phone_description = 2131886696;
        public static int revolut_upsell_widget_enter_phone_description_alternative = 2131886697;
        public static int revolut_upsell_widget_enter_phone_description_alternative_link = 2131886698;
        public static int revolut_upsell_widget_enter_phone_description_alternative_two = 2131886699;
        public static int revolut_upsell_widget_enter_phone_description_has_email = 2131886700;
        public static int revolut_upsell_widget_enter_phone_description_has_email_alternative = 2131886701;
        public static int revolut_upsell_widget_enter_phone_description_has_email_alternative_two = 2131886702;
        public static int revolut_upsell_widget_footer_text = 2131886703;
        public static int revolut_upsell_widget_invite_button_text = 2131886704;
        public static int revolut_upsell_widget_invite_sent_button_text = 2131886705;
        public static int revolut_upsell_widget_learn_more_confirm = 2131886706;
        public static int revolut_upsell_widget_learn_more_footer = 2131886707;
        public static int revolut_upsell_widget_learn_more_footer_link = 2131886708;
        public static int revolut_upsell_widget_learn_more_step_one = 2131886709;
        public static int revolut_upsell_widget_learn_more_step_three = 2131886710;
        public static int revolut_upsell_widget_learn_more_step_two = 2131886711;
        public static int revolut_upsell_widget_learn_more_title = 2131886712;
        public static int revolut_upsell_widget_phone_entered_description = 2131886714;
        public static int revolut_upsell_widget_phone_entered_description_alternative = 2131886715;
        public static int revolut_upsell_widget_phone_entered_description_alternative_two = 2131886716;
        public static int revolut_upsell_widget_phone_entered_description_has_email = 2131886717;
        public static int revolut_upsell_widget_phone_entered_description_has_email_alternative = 2131886718;
        public static int revolut_upsell_widget_phone_entered_description_has_email_alternative_two = 2131886719;
        public static int revolut_upsell_widget_phone_hint = 2131886713;
        public static int revolut_upsell_widget_privacy_policy = 2131886720;
        public static int revolut_upsell_widget_sending_error_text = 2131886721;
        public static int revolut_upsell_widget_terms_of_use = 2131886722;
        
        private string() {
        }
    }
    
    public static final class style {
        public static int InternalRevolutPay_Black = 2131952119;
        public static int InternalRevolutPay_BlackButton = 2131952120;
        public static int InternalRevolutPay_BlackOutlined = 2131952121;
        public static int InternalRevolutPay_BlackOutlinedButton = 2131952122;
        public static int InternalRevolutPay_BlackOutlined_Black = 2131952123;
        public static int InternalRevolutPay_BlackOutlined_White = 2131952124;
        public static int InternalRevolutPay_BlackOutlined_WhiteOutlined = 2131952125;
        public static int InternalRevolutPay_Black_BlackOutlined = 2131952126;
        public static int InternalRevolutPay_Black_White = 2131952127;
        public static int InternalRevolutPay_Black_WhiteOutlined = 2131952128;
        public static int InternalRevolutPay_White = 2131952129;
        public static int InternalRevolutPay_WhiteButton = 2131952130;
        public static int InternalRevolutPay_WhiteOutlined = 2131952131;
        public static int InternalRevolutPay_WhiteOutlinedButton = 2131952132;
        public static int InternalRevolutPay_WhiteOutlined_Black = 2131952133;
        public static int InternalRevolutPay_WhiteOutlined_BlackOutlined = 2131952134;
        public static int InternalRevolutPay_WhiteOutlined_White = 2131952135;
        public static int InternalRevolutPay_White_Black = 2131952136;
        public static int InternalRevolutPay_White_BlackOutlined = 2131952137;
        public static int InternalRevolutPay_White_WhiteOutlined = 2131952138;
        public static int LargeActionButton = 2131952139;
        public static int RevolutPay_RevolutPayBanner = 2131952182;
        public static int TextAppearance_RevolutPay_Button = 2131952400;
        public static int TextAppearance_RevolutPay_Caption = 2131952401;
        public static int TextAppearance_RevolutPay_LargeActionButton = 2131952402;
        public static int TextAppearance_RevolutPay_Primary = 2131952403;
        public static int Theme_RevolutPay = 2131952545;
        public static int Theme_RevolutPay_Base = 2131952546;
        
        private style() {
        }
    }
    
    public static final class styleable {
        public static int LargeActionButton_android_text;
        public static int LargeActionButton_revolutPay_ColorAccent = 1;
        public static int LargeActionButton_revolutPay_ColorBackground = 2;
        public static int LargeActionButton_revolutPay_ComponentCornerRadius = 3;
        public static int LargeActionButton_revolutPay_largeActionButtonStyle = 4;
        public static int PromoBannerWidget_revolutPay_BannerCornerRadius;
        public static int PromoBannerWidget_revolutPay_ColorAccent = 1;
        public static int PromoBannerWidget_revolutPay_ColorBackground = 2;
        public static int PromoBannerWidget_revolutPay_ComponentCornerRadius = 3;
        public static int PromoBannerWidget_revolutPay_StrokeColor = 4;
        public static int PromoBannerWidget_revolutPay_StrokeWidth = 5;
        public static int RevolutPayButton_revolutPay_BoxText;
        public static int RevolutPayButton_revolutPay_BoxTextCurrency = 1;
        public static int RevolutPayButton_revolutPay_Radius = 2;
        public static int RevolutPayButton_revolutPay_Size = 3;
        public static int RevolutPayButton_revolutPay_VariantDarkTheme = 4;
        public static int RevolutPayButton_revolutPay_VariantLightTheme = 5;
        public static int[] LargeActionButton = new int[] {16843087, 2130969639, 2130969640, 2130969641, 2130969648};
        public static int[] PromoBannerWidget = new int[] {2130969636, 2130969639, 2130969640, 2130969641, 2130969644, 2130969645};
        public static int[] RevolutPayButton = new int[] {2130969637, 2130969638, 2130969642, 2130969643, 2130969646, 2130969647};
        
        private styleable() {
        }
    }
}
