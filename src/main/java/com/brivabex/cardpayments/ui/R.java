package com.brivabex.cardpayments.ui;

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static int revolut_cp_action_background_blue = 2131231195;
    public static int revolut_cp_action_background_ripple_blue = 2131231196;
    public static int revolut_cp_action_button_blue_disabled = 2131231197;
    public static int revolut_cp_action_button_states = 2131231198;
    public static int revolut_cp_actuion_button_blue_disabled = 2131231199;
    public static int revolut_cp_icn_24_cross = 2131231200;
    public static int revolut_cp_icn_24_cross_circle = 2131231201;
    public static int revolut_cp_icn_24_cross_circled = 2131231202;
    public static int revolut_cp_icn_24_info_legacy = 2131231203;
    public static int revolut_cp_icn_24_info_outline = 2131231204;
    public static int revolut_cp_icn_24_logo_amex = 2131231205;
    public static int revolut_cp_icn_24_logo_maestro = 2131231206;
    public static int revolut_cp_icn_24_logo_mc = 2131231207;
    public static int revolut_cp_icn_24_logo_visa = 2131231208;
    public static int revolut_cp_internal_input_text_background_default_disabled = 2131231209;
    public static int revolut_cp_internal_input_text_background_default_enabled = 2131231210;
    public static int revolut_cp_internal_input_text_background_default_focused = 2131231211;
    public static int revolut_cp_internal_input_text_background_error_enabled = 2131231212;
    public static int revolut_cp_internal_input_text_background_error_focused = 2131231213;
    public static int revolut_cp_internal_input_text_background_states_default = 2131231214;
    public static int revolut_cp_internal_input_text_cursor = 2131231215;
    public static int revolut_cp_internal_input_text_select_handle_left = 2131231216;
    public static int revolut_cp_internal_input_text_select_handle_left_raw = 2131231217;
    public static int revolut_cp_internal_input_text_select_handle_middle = 2131231218;
    public static int revolut_cp_internal_input_text_select_handle_middle_raw = 2131231219;
    public static int revolut_cp_internal_input_text_select_handle_right = 2131231220;
    public static int revolut_cp_internal_input_text_select_handle_right_raw = 2131231221;
    public static int revolut_cp_oval_ripple = 2131231222;
  }

  public static final class color {
    private color() {}

    public static int revolut_cp_action_button_progress_white = 2131100506;
    public static int revolut_cp_action_button_text_white = 2131100507;
    public static int revolut_cp_background = 2131100508;
    public static int revolut_cp_background_night = 2131100509;
    public static int revolut_cp_black = 2131100510;
    public static int revolut_cp_black_night = 2131100511;
    public static int revolut_cp_blue_20_opaque = 2131100512;
    public static int revolut_cp_blue_20_opaque_night = 2131100513;
    public static int revolut_cp_blue_70_opaque = 2131100514;
    public static int revolut_cp_blue_70_opaque_night = 2131100515;
    public static int revolut_cp_colorBlue = 2131100516;
    public static int revolut_cp_colorBlue_night = 2131100517;
    public static int revolut_cp_colorPrimary = 2131100518;
    public static int revolut_cp_colorPrimaryDark = 2131100519;
    public static int revolut_cp_colorPrimaryDark_night = 2131100520;
    public static int revolut_cp_colorPrimary_night = 2131100521;
    public static int revolut_cp_foreground = 2131100522;
    public static int revolut_cp_foreground_night = 2131100523;
    public static int revolut_cp_greyTone10 = 2131100524;
    public static int revolut_cp_greyTone10_night = 2131100525;
    public static int revolut_cp_greyTone20 = 2131100526;
    public static int revolut_cp_greyTone20_50_opaque = 2131100527;
    public static int revolut_cp_greyTone20_50_opaque_night = 2131100528;
    public static int revolut_cp_greyTone20_night = 2131100529;
    public static int revolut_cp_greyTone5 = 2131100530;
    public static int revolut_cp_greyTone50 = 2131100531;
    public static int revolut_cp_greyTone50_night = 2131100532;
    public static int revolut_cp_greyTone5_night = 2131100533;
    public static int revolut_cp_greyTone8 = 2131100534;
    public static int revolut_cp_greyTone8_night = 2131100535;
    public static int revolut_cp_inputError = 2131100536;
    public static int revolut_cp_inputErrorFocus = 2131100537;
    public static int revolut_cp_inputErrorFocus_night = 2131100538;
    public static int revolut_cp_inputError_night = 2131100539;
    public static int revolut_cp_internal_color_input_text = 2131100540;
    public static int revolut_cp_internal_color_input_text_error = 2131100541;
    public static int revolut_cp_internal_color_input_text_focused = 2131100542;
    public static int revolut_cp_red = 2131100543;
    public static int revolut_cp_red_night = 2131100544;
    public static int revolut_cp_white = 2131100545;
    public static int revolut_cp_white_60_opaque = 2131100546;
    public static int revolut_cp_white_60_opaque_night = 2131100547;
    public static int revolut_cp_white_80_opaque = 2131100548;
    public static int revolut_cp_white_80_opaque_night = 2131100549;
    public static int revolut_cp_white_night = 2131100550;
  }

  public static final class dimen {
    private dimen() {}

    public static int revolut_cp_16dp = 2131166062;
    public static int revolut_cp_32dp = 2131166063;
    public static int revolut_cp_8dp = 2131166064;
    public static int revolut_cp_H1_text_size = 2131166065;
    public static int revolut_cp_activity_margin_horizontal = 2131166066;
    public static int revolut_cp_input_text_cursor_corners = 2131166067;
    public static int revolut_cp_input_text_cursor_width = 2131166068;
    public static int revolut_cp_primary_line_spacing = 2131166069;
    public static int revolut_cp_primary_text_size = 2131166070;
  }

  public static final class layout {
    private layout() {}

    public static int internal_large_button_layout = 2131558480;
    public static int revolut_cp_activity_checkout = 2131558572;
    public static int revolut_cp_internal_view_input_text = 2131558573;
  }

  public static final class id {
    private id() {}

    public static int inputText_helperEnd = 2131362242;
    public static int left = 2131362307;
    public static int middle = 2131362351;
    public static int revolut_cp_barrier = 2131362465;
    public static int revolut_cp_button_progress = 2131362466;
    public static int revolut_cp_button_text = 2131362467;
    public static int revolut_cp_cardCvv = 2131362468;
    public static int revolut_cp_cardExpiry = 2131362469;
    public static int revolut_cp_cardNumber = 2131362470;
    public static int revolut_cp_challengeWebView = 2131362471;
    public static int revolut_cp_iconBack = 2131362472;
    public static int revolut_cp_inputFieldsLayout = 2131362473;
    public static int revolut_cp_inputText_Background = 2131362474;
    public static int revolut_cp_inputText_EditText = 2131362475;
    public static int revolut_cp_inputText_LeftPadding = 2131362476;
    public static int revolut_cp_inputText_foreground = 2131362477;
    public static int revolut_cp_inputText_helperStart = 2131362478;
    public static int revolut_cp_inputText_iconsContainer = 2131362479;
    public static int revolut_cp_inputText_quickClearIconView = 2131362480;
    public static int revolut_cp_inputText_secondaryIconView = 2131362481;
    public static int revolut_cp_pay_button = 2131362482;
    public static int revolut_cp_postcode = 2131362483;
    public static int revolut_cp_title = 2131362484;
    public static int revolut_cp_userEmail = 2131362485;
    public static int revolut_cp_userName = 2131362486;
    public static int right = 2131362488;
    public static int rippleContent = 2131362492;
  }

  public static final class string {
    private string() {}

    public static int revolut_card_payments_button_pay = 2131886665;
    public static int revolut_card_payments_field_card_amex_code = 2131886666;
    public static int revolut_card_payments_field_card_code = 2131886667;
    public static int revolut_card_payments_field_card_expiry = 2131886668;
    public static int revolut_card_payments_field_card_expiry_placeholder = 2131886669;
    public static int revolut_card_payments_field_card_name = 2131886670;
    public static int revolut_card_payments_field_card_number = 2131886671;
    public static int revolut_card_payments_field_email = 2131886672;
    public static int revolut_card_payments_field_postal_code = 2131886673;
    public static int revolut_card_payments_field_postal_code_error = 2131886674;
    public static int revolut_card_payments_header_title = 2131886675;
    public static int revolut_card_payments_validation_card_code_invalid = 2131886676;
    public static int revolut_card_payments_validation_card_expiry_invalid = 2131886677;
    public static int revolut_card_payments_validation_card_number_invalid = 2131886678;
    public static int revolut_card_payments_validation_email_invalid = 2131886679;
    public static int revolut_card_payments_validation_name_invalid = 2131886680;
    public static int revolut_card_payments_validation_name_too_short = 2131886681;
  }

  public static final class attr {
    private attr() {}

    public static int internal_position = 2130969238;
    public static int revolut_cp_colorBackground = 2130969649;
    public static int revolut_cp_colorBlack = 2130969650;
    public static int revolut_cp_colorBlue = 2130969651;
    public static int revolut_cp_colorBlue_20_opaque = 2130969652;
    public static int revolut_cp_colorBlue_70_opaque = 2130969653;
    public static int revolut_cp_colorForeground = 2130969654;
    public static int revolut_cp_colorGreyTone10 = 2130969655;
    public static int revolut_cp_colorGreyTone20 = 2130969656;
    public static int revolut_cp_colorGreyTone20_50_opaque = 2130969657;
    public static int revolut_cp_colorGreyTone5 = 2130969658;
    public static int revolut_cp_colorGreyTone50 = 2130969659;
    public static int revolut_cp_colorGreyTone8 = 2130969660;
    public static int revolut_cp_colorInputError = 2130969661;
    public static int revolut_cp_colorInputErrorFocus = 2130969662;
    public static int revolut_cp_colorRed = 2130969663;
    public static int revolut_cp_colorWhite = 2130969664;
    public static int revolut_cp_colorWhite_60_opaque = 2130969665;
    public static int revolut_cp_colorWhite_80_opaque = 2130969666;
  }

  public static final class styleable {
    private styleable() {}

    public static int[] SelectHandleDrawable = { 2130969238 };
    public static int SelectHandleDrawable_internal_position = 0;
    public static int[] LargeActionButton = {
        16843087, 2130969639, 2130969640, 2130969641,
        2130969648
    };
    public static int LargeActionButton_android_text = 0;
    public static int LargeActionButton_revolutPay_ColorAccent = 1;
    public static int LargeActionButton_revolutPay_ColorBackground = 2;
    public static int LargeActionButton_revolutPay_ComponentCornerRadius = 3;
    public static int LargeActionButton_revolutPay_largeActionButtonStyle = 4;
  }

  public static final class bool {
    private bool() {}

    public static int revolut_cp_action_button_shadows_enabled = 2131034118;
  }

  public static final class style {
    private style() {}

    public static int ProgressBarStyle = 2131952177;
    public static int RevolutInternalTextAppearance = 2131952178;
    public static int RevolutInternalTextAppearance_Primary = 2131952179;
    public static int RevolutInternalTextAppearance_Secondary = 2131952180;
    public static int RevolutInternalTextAppearance_Small = 2131952181;
    public static int Theme_BaseRevolutPayment = 2131952444;
    public static int Theme_RevolutPayment = 2131952547;
    public static int ToolbarStyle = 2131952670;
  }

  public static final class font {
    private font() {}

    public static int revolut_cp_basier_circle_semibold = 2131296257;
    public static int revolut_cp_roboto_medium = 2131296258;
    public static int revolut_cp_roboto_regular = 2131296259;
  }
}
