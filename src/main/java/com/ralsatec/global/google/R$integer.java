/*
 * Holds int constants that name integer resources for Android resource calls, all sharing the
 * upper half 0x7f0a, with a private constructor and no state or methods.
 */
package com.ralsatec.global.google;

public final class R$integer {
    /**
     * Each value is a resource ID, not the setting itself: abc_config_activityDefaultDur is
     * 0x7f0a0000, and the real duration comes from Resources.getInteger with that ID. Likewise
     * google_play_services_version holds the ID 0x7f0a0004, not a version number.
     */
    public static final int abc_config_activityDefaultDur = 0x7f0a0000;
    public static final int abc_config_activityShortDur = 0x7f0a0001;
    public static final int app_bar_elevation_anim_duration = 0x7f0a000f;
    public static final int bottom_sheet_slide_duration = 0x7f0a0016;
    public static final int cancel_button_image_alpha = 0x7f0a0002;
    public static final int config_tooltipAnimTime = 0x7f0a0003;
    public static final int design_snackbar_text_max_lines = 0x7f0a0022;
    public static final int design_tab_indicator_anim_duration_ms = 0x7f0a003b;
    public static final int google_play_services_version = 0x7f0a0004;
    public static final int hide_password_duration = 0x7f0a003a;
    public static final int mtrl_badge_max_character_count = 0x7f0a0010;
    public static final int mtrl_btn_anim_delay_ms = 0x7f0a0026;
    public static final int mtrl_btn_anim_duration_ms = 0x7f0a0011;
    public static final int mtrl_calendar_header_orientation = 0x7f0a0009;
    public static final int mtrl_calendar_selection_text_lines = 0x7f0a0039;
    public static final int mtrl_calendar_year_selector_span = 0x7f0a000b;
    public static final int mtrl_card_anim_delay_ms = 0x7f0a000e;
    public static final int mtrl_card_anim_duration_ms = 0x7f0a0008;
    public static final int mtrl_chip_anim_duration = 0x7f0a001d;
    public static final int mtrl_tab_indicator_anim_duration_ms = 0x7f0a0023;
    public static final int show_password_duration = 0x7f0a002c;
    public static final int status_bar_notification_info_maxnum = 0x7f0a0005;

    /**
     * Private so that the class is never created and its IDs are read only statically.
     */
    private R$integer() {
    }
}
