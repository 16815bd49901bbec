/*
 * Defines int constants that Android code hands to resource calls such as Resources.getDrawable or
 * ImageView.setImageResource to pick a drawable image, shape, selector or animation. The class
 * holds only these values and a private constructor, so there is no state, no call order and
 * nothing to build. Every value here has the same upper half, 0x7f08, and differs only in the low
 * 16 bits. Each field is a constant variable, so Java copies its number into any class that reads
 * it, and a class built against an older value keeps that old number until it is rebuilt.
 */
package com.ralsatec.global.google;

/**
 * Final with no instances, so the fields are only ever read as R$drawable.name; nothing can
 * subclass it and add entries.
 */
public final class R$drawable {
    /**
     * The abc_ run is consecutive in declaration order: this first entry is 0x7f080000 and each
     * next line adds one, up to abc_vector_test at 0x7f08004e, which is 79 entries from line to
     * line.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080000;
    public static final int abc_action_bar_item_background_material = 0x7f080001;
    public static final int abc_btn_borderless_material = 0x7f080002;
    public static final int abc_btn_check_material = 0x7f080003;
    public static final int abc_btn_check_material_anim = 0x7f080004;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080005;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080006;
    public static final int abc_btn_colored_material = 0x7f080007;
    public static final int abc_btn_default_mtrl_shape = 0x7f080008;
    public static final int abc_btn_radio_material = 0x7f080009;
    public static final int abc_btn_radio_material_anim = 0x7f08000a;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000b;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08000c;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08000d;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08000e;
    public static final int abc_cab_background_internal_bg = 0x7f08000f;
    public static final int abc_cab_background_top_material = 0x7f080010;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080011;
    public static final int abc_control_background_material = 0x7f080012;
    public static final int abc_dialog_material_background = 0x7f080013;
    public static final int abc_edit_text_material = 0x7f080014;
    public static final int abc_ic_ab_back_material = 0x7f080015;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080016;
    public static final int abc_ic_clear_material = 0x7f080017;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080018;
    public static final int abc_ic_go_search_api_material = 0x7f080019;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001a;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08001b;
    public static final int abc_ic_menu_overflow_material = 0x7f08001c;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08001d;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08001e;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08001f;
    public static final int abc_ic_search_api_material = 0x7f080020;
    public static final int abc_ic_voice_search_api_material = 0x7f080021;
    public static final int abc_item_background_holo_dark = 0x7f080022;
    public static final int abc_item_background_holo_light = 0x7f080023;
    public static final int abc_list_divider_material = 0x7f080024;
    public static final int abc_list_divider_mtrl_alpha = 0x7f080025;
    public static final int abc_list_focused_holo = 0x7f080026;
    public static final int abc_list_longpressed_holo = 0x7f080027;
    public static final int abc_list_pressed_holo_dark = 0x7f080028;
    public static final int abc_list_pressed_holo_light = 0x7f080029;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f08002a;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f08002b;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f08002c;
    public static final int abc_list_selector_disabled_holo_light = 0x7f08002d;
    public static final int abc_list_selector_holo_dark = 0x7f08002e;
    public static final int abc_list_selector_holo_light = 0x7f08002f;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080030;
    public static final int abc_popup_background_mtrl_mult = 0x7f080031;
    public static final int abc_ratingbar_indicator_material = 0x7f080032;
    public static final int abc_ratingbar_material = 0x7f080033;
    public static final int abc_ratingbar_small_material = 0x7f080034;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080035;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080036;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080037;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080038;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080039;
    public static final int abc_seekbar_thumb_material = 0x7f08003a;
    public static final int abc_seekbar_tick_mark_material = 0x7f08003b;
    public static final int abc_seekbar_track_material = 0x7f08003c;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f08003d;
    public static final int abc_spinner_textfield_background_material = 0x7f08003e;
    public static final int abc_star_black_48dp = 0x7f08003f;
    public static final int abc_star_half_black_48dp = 0x7f080040;
    public static final int abc_switch_thumb_material = 0x7f080041;
    public static final int abc_switch_track_mtrl_alpha = 0x7f080042;
    public static final int abc_tab_indicator_material = 0x7f080043;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080044;
    public static final int abc_text_cursor_material = 0x7f080045;
    public static final int abc_text_select_handle_left_mtrl = 0x7f080046;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f080047;
    public static final int abc_text_select_handle_right_mtrl = 0x7f080048;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080049;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f08004a;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08004b;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08004c;
    public static final int abc_textfield_search_material = 0x7f08004d;
    public static final int abc_vector_test = 0x7f08004e;
    /**
     * From here, declaration order is by name, not by value: avd_hide_password is 0x7f080143 while
     * the btn_ entry right after drops back to 0x7f080050. Code must not assume that neighbouring
     * names have neighbouring IDs or that a range of IDs covers one family.
     */
    public static final int avd_hide_password = 0x7f080143;
    public static final int avd_show_password = 0x7f080152;
    /**
     * These eight btn_ entries run without a gap from 0x7f080050 to 0x7f080057. They pair each
     * still checkbox or radio image with an animation toward the other state, so a
     * checked/unchecked look needs two or more of these IDs.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f080050;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080051;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f080052;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080053;
    public static final int btn_radio_off_mtrl = 0x7f080054;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080055;
    public static final int btn_radio_on_mtrl = 0x7f080056;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080057;
    /**
     * The common_google_signin_btn_ entries cover 0x7f080070 through 0x7f080082 in steps of one,
     * nineteen IDs for nineteen lines. For both the icon and the text style there are dark and
     * light sets with focused, normal and normal_background forms, but disabled has only one entry
     * per style and no dark or light split.
     */
    public static final int common_full_open_on_phone = 0x7f080070;
    public static final int common_google_signin_btn_icon_dark = 0x7f080071;
    public static final int common_google_signin_btn_icon_dark_focused = 0x7f080072;
    public static final int common_google_signin_btn_icon_dark_normal = 0x7f080073;
    public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f080074;
    public static final int common_google_signin_btn_icon_disabled = 0x7f080075;
    public static final int common_google_signin_btn_icon_light = 0x7f080076;
    public static final int common_google_signin_btn_icon_light_focused = 0x7f080077;
    public static final int common_google_signin_btn_icon_light_normal = 0x7f080078;
    public static final int common_google_signin_btn_icon_light_normal_background = 0x7f080079;
    public static final int common_google_signin_btn_text_dark = 0x7f08007a;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f08007b;
    public static final int common_google_signin_btn_text_dark_normal = 0x7f08007c;
    public static final int common_google_signin_btn_text_dark_normal_background = 0x7f08007d;
    public static final int common_google_signin_btn_text_disabled = 0x7f08007e;
    public static final int common_google_signin_btn_text_light = 0x7f08007f;
    public static final int common_google_signin_btn_text_light_focused = 0x7f080080;
    public static final int common_google_signin_btn_text_light_normal = 0x7f080081;
    public static final int common_google_signin_btn_text_light_normal_background = 0x7f080082;
    /**
     * These design_ IDs are not in value order even within this short group: 0x7f080127, then
     * 0x7f080202, then 0x7f0801ef below it, 0x7f08025e, and 0x7f080137.
     */
    public static final int design_fab_background = 0x7f080127;
    public static final int design_ic_visibility = 0x7f080202;
    public static final int design_ic_visibility_off = 0x7f0801ef;
    public static final int design_password_eye = 0x7f08025e;
    public static final int design_snackbar_background = 0x7f080137;
    /**
     * Both googleg_ IDs sit right after the sign-in button block, at 0x7f080084 and 0x7f080085.
     * Only the disabled and standard forms at size 18 are defined here.
     */
    public static final int googleg_disabled_color_18 = 0x7f080084;
    public static final int googleg_standard_color_18 = 0x7f080085;
    /**
     * The hg_sdk_ entries run to hg_sdk_ultra_img_logo and take scattered values between
     * 0x7f080124 (hg_sdk_icon_email) and 0x7f080293. None of them is next in number to the one
     * above it, so each name must be looked up on its own.
     */
    public static final int hg_sdk_account_history_item = 0x7f08026a;
    public static final int hg_sdk_bottom_bg = 0x7f0801d7;
    public static final int hg_sdk_check_box_style = 0x7f080129;
    public static final int hg_sdk_dialog_img_close = 0x7f080200;
    public static final int hg_sdk_help_item_style = 0x7f08022e;
    public static final int hg_sdk_history_pop_common_bg = 0x7f080245;
    public static final int hg_sdk_horizontal_scroll_bar = 0x7f08026f;
    public static final int hg_sdk_horizontal_scroll_bar_bg = 0x7f0801a4;
    public static final int hg_sdk_icon_account = 0x7f08024e;
    public static final int hg_sdk_icon_account_big = 0x7f080138;
    public static final int hg_sdk_icon_add_account = 0x7f0801cb;
    public static final int hg_sdk_icon_allow_down = 0x7f08019d;
    public static final int hg_sdk_icon_back = 0x7f080284;
    public static final int hg_sdk_icon_check = 0x7f080219;
    public static final int hg_sdk_icon_common_use_bg = 0x7f0801fd;
    public static final int hg_sdk_icon_copy = 0x7f080186;
    public static final int hg_sdk_icon_current = 0x7f080285;
    public static final int hg_sdk_icon_email = 0x7f080124;
    public static final int hg_sdk_icon_email_login = 0x7f0801b4;
    /**
     * With eye_open below, this forms a two-state pair; each state is its own drawable ID, so code
     * showing either state needs both constants.
     */
    public static final int hg_sdk_icon_eye_close = 0x7f080259;
    public static final int hg_sdk_icon_eye_open = 0x7f08019f;
    /**
     * Login icons come in size or shape variants that are separate resources: facebook, twitter
     * and line each have plain, _big, _mid and _suid entries, while google adds a _rectangle form
     * as well. Code that switches a provider's icon size must swap the whole constant, since the
     * IDs share no pattern.
     */
    public static final int hg_sdk_icon_facebook = 0x7f080199;
    public static final int hg_sdk_icon_facebook_big = 0x7f080270;
    public static final int hg_sdk_icon_facebook_mid = 0x7f0801a9;
    public static final int hg_sdk_icon_facebook_suid = 0x7f08014d;
    public static final int hg_sdk_icon_gamecenter_mid = 0x7f08026c;
    public static final int hg_sdk_icon_gamewith = 0x7f08019c;
    public static final int hg_sdk_icon_google = 0x7f080286;
    public static final int hg_sdk_icon_google_big = 0x7f080136;
    public static final int hg_sdk_icon_google_mid = 0x7f080237;
    public static final int hg_sdk_icon_google_rectangle = 0x7f080177;
    public static final int hg_sdk_icon_google_suid = 0x7f0801c5;
    public static final int hg_sdk_icon_help = 0x7f080231;
    public static final int hg_sdk_icon_help_call = 0x7f080173;
    public static final int hg_sdk_icon_help_facebook = 0x7f080150;
    public static final int hg_sdk_icon_ic_rm = 0x7f080281;
    public static final int hg_sdk_icon_line = 0x7f080184;
    public static final int hg_sdk_icon_line_big = 0x7f0801bd;
    public static final int hg_sdk_icon_line_mid = 0x7f080178;
    public static final int hg_sdk_icon_line_suid = 0x7f080272;
    public static final int hg_sdk_icon_login_hms = 0x7f0801ca;
    public static final int hg_sdk_icon_login_hms_big = 0x7f08012a;
    public static final int hg_sdk_icon_login_hms_mid = 0x7f08023c;
    public static final int hg_sdk_icon_login_oppo = 0x7f0801b0;
    public static final int hg_sdk_icon_login_oppo_big = 0x7f08020f;
    public static final int hg_sdk_icon_login_oppo_mid = 0x7f08018b;
    public static final int hg_sdk_icon_login_oppo_rectangle = 0x7f08025b;
    public static final int hg_sdk_icon_login_time = 0x7f08021b;
    public static final int hg_sdk_icon_logo_phone = 0x7f08023d;
    public static final int hg_sdk_icon_mail = 0x7f08028d;
    /**
     * The hg_sdk_icon_pay_ group mixes one icon per payment channel with shared controls: check
     * and uncheck, close, more and refresh. The channel names are alphabetical, so their numeric
     * IDs jump both up and down, from 0x7f08012f to 0x7f080287.
     */
    public static final int hg_sdk_icon_pay_bazaar = 0x7f080241;
    public static final int hg_sdk_icon_pay_check = 0x7f08017c;
    public static final int hg_sdk_icon_pay_close = 0x7f080194;
    public static final int hg_sdk_icon_pay_google = 0x7f08012f;
    public static final int hg_sdk_icon_pay_hms = 0x7f080243;
    public static final int hg_sdk_icon_pay_more = 0x7f0801df;
    public static final int hg_sdk_icon_pay_mts = 0x7f080287;
    public static final int hg_sdk_icon_pay_mycard = 0x7f080229;
    public static final int hg_sdk_icon_pay_onestore = 0x7f08021d;
    public static final int hg_sdk_icon_pay_oppo = 0x7f08022b;
    public static final int hg_sdk_icon_pay_refresh = 0x7f08018f;
    public static final int hg_sdk_icon_pay_rustore = 0x7f0801c3;
    public static final int hg_sdk_icon_pay_taptap = 0x7f080146;
    public static final int hg_sdk_icon_pay_uncheck = 0x7f0801a3;
    public static final int hg_sdk_icon_pay_vivo = 0x7f0801f1;
    public static final int hg_sdk_icon_play_game = 0x7f0801e0;
    public static final int hg_sdk_icon_play_game_big = 0x7f08014a;
    public static final int hg_sdk_icon_suid = 0x7f080263;
    public static final int hg_sdk_icon_switch_account = 0x7f080235;
    public static final int hg_sdk_icon_tourist = 0x7f0801b9;
    public static final int hg_sdk_icon_tourist_big = 0x7f080232;
    public static final int hg_sdk_icon_tourist_rectangle = 0x7f08024b;
    public static final int hg_sdk_icon_twitter = 0x7f080238;
    public static final int hg_sdk_icon_twitter_big = 0x7f08023a;
    public static final int hg_sdk_icon_twitter_mid = 0x7f08025c;
    public static final int hg_sdk_icon_twitter_suid = 0x7f08020d;
    public static final int hg_sdk_icon_uncheck = 0x7f080206;
    public static final int hg_sdk_icon_white_close = 0x7f08028f;
    public static final int hg_sdk_img_logo = 0x7f080220;
    public static final int hg_sdk_input_disable_style = 0x7f080242;
    public static final int hg_sdk_input_style = 0x7f080282;
    /**
     * Checked and unchecked loading states are two separate IDs, 0x7f080149 and 0x7f08024a, not
     * one selector, so code showing either state must name the matching constant.
     */
    public static final int hg_sdk_loading_checked = 0x7f080149;
    public static final int hg_sdk_loading_unchecked = 0x7f08024a;
    public static final int hg_sdk_login_loading = 0x7f08027c;
    public static final int hg_sdk_login_round = 0x7f0801b2;
    public static final int hg_sdk_login_wifi = 0x7f08020a;
    public static final int hg_sdk_pay_failed_dot_shape = 0x7f0801d8;
    public static final int hg_sdk_progress_style = 0x7f080131;
    public static final int hg_sdk_protocols_accept_bg = 0x7f080204;
    public static final int hg_sdk_protocols_refuse_bg = 0x7f080218;
    public static final int hg_sdk_psd_edt_shape = 0x7f08027e;
    public static final int hg_sdk_psd_setted_shape = 0x7f080236;
    public static final int hg_sdk_relate_text_bg = 0x7f080148;
    public static final int hg_sdk_round_red = 0x7f08017a;
    public static final int hg_sdk_round_white = 0x7f080193;
    public static final int hg_sdk_scroll_bar_style = 0x7f080147;
    public static final int hg_sdk_stroke_corner_style = 0x7f0801f6;
    public static final int hg_sdk_ultra_img_logo = 0x7f080293;
    /**
     * The ic_, material_ and mtrl_ entries below are also alphabetical, with values spread from
     * 0x7f080181 to 0x7f080291. Arrow icons, for example, come as separate left, right, next,
     * previous, up and down IDs.
     */
    public static final int ic_clock_black_24dp = 0x7f0801f2;
    public static final int ic_keyboard_black_24dp = 0x7f0801f7;
    public static final int ic_mtrl_checked_circle = 0x7f0801ed;
    public static final int ic_mtrl_chip_checked_black = 0x7f0801d2;
    public static final int ic_mtrl_chip_checked_circle = 0x7f080283;
    public static final int ic_mtrl_chip_close_circle = 0x7f080260;
    public static final int material_cursor_drawable = 0x7f080181;
    public static final int material_ic_calendar_black_24dp = 0x7f08019e;
    public static final int material_ic_clear_black_24dp = 0x7f080254;
    public static final int material_ic_edit_black_24dp = 0x7f08014f;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080154;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080251;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080291;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0801fa;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080240;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0801f9;
    public static final int mtrl_dialog_background = 0x7f08017d;
    public static final int mtrl_dropdown_arrow = 0x7f08028b;
    public static final int mtrl_ic_arrow_drop_down = 0x7f080239;
    public static final int mtrl_ic_arrow_drop_up = 0x7f080257;
    public static final int mtrl_ic_cancel = 0x7f080195;
    public static final int mtrl_ic_error = 0x7f080274;
    public static final int mtrl_popupmenu_background = 0x7f080253;
    public static final int mtrl_tabs_default_indicator = 0x7f080244;
    public static final int navigation_empty_icon = 0x7f0801f8;
    /**
     * The notification_ and notify_ entries run without a gap from 0x7f0800ac to 0x7f0800b7,
     * twelve IDs on twelve lines, including normal, low and pressed background forms.
     */
    public static final int notification_action_background = 0x7f0800ac;
    public static final int notification_bg = 0x7f0800ad;
    public static final int notification_bg_low = 0x7f0800ae;
    public static final int notification_bg_low_normal = 0x7f0800af;
    public static final int notification_bg_low_pressed = 0x7f0800b0;
    public static final int notification_bg_normal = 0x7f0800b1;
    public static final int notification_bg_normal_pressed = 0x7f0800b2;
    public static final int notification_icon_background = 0x7f0800b3;
    public static final int notification_template_icon_bg = 0x7f0800b4;
    public static final int notification_template_icon_low_bg = 0x7f0800b5;
    public static final int notification_tile_bg = 0x7f0800b6;
    public static final int notify_panel_notification_icon_bg = 0x7f0800b7;
    /**
     * The test_ entries are ordinary IDs in the same range as the rest and resolve through the
     * same resource calls.
     */
    public static final int test_custom_background = 0x7f08017e;
    public static final int test_level_drawable = 0x7f08026d;
    /**
     * The two tooltip frames are adjacent, 0x7f08010b for dark and 0x7f08010c for light.
     */
    public static final int tooltip_frame_dark = 0x7f08010b;
    public static final int tooltip_frame_light = 0x7f08010c;

    /**
     * Private so that no object of this class is ever created; the fields are reached only
     * statically.
     */
    private R$drawable() {
    }
}
