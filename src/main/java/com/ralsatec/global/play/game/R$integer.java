/*
 * Holds named integer resource IDs as static constants so other code can refer to resource values
 * by name instead of raw numbers.
 */
package com.ralsatec.global.play.game;

/** Integer resource IDs. */
public  final class R$integer {

  /**
   * All 22 IDs share the upper half 0x7F0A and differ only in the low 16 bits, so each is unique.
   * As compile-time constants they are inlined into calling code, which must be recompiled if a
   * value changes.
   */
  public static final int
          abc_config_activityDefaultDur = 0x7F0A0000, abc_config_activityShortDur = 0x7F0A0001, app_bar_elevation_anim_duration = 0x7F0A000F, bottom_sheet_slide_duration = 0x7F0A0016,
          cancel_button_image_alpha = 0x7F0A0002, config_tooltipAnimTime = 0x7F0A0003, design_snackbar_text_max_lines = 0x7F0A0022, design_tab_indicator_anim_duration_ms = 0x7F0A003B,
          google_play_services_version = 0x7F0A0004, hide_password_duration = 0x7F0A003A, mtrl_badge_max_character_count = 0x7F0A0010, mtrl_btn_anim_delay_ms = 0x7F0A0026,
          mtrl_btn_anim_duration_ms = 0x7F0A0011, mtrl_calendar_header_orientation = 0x7F0A0009, mtrl_calendar_selection_text_lines = 0x7F0A0039, mtrl_calendar_year_selector_span = 0x7F0A000B,
          mtrl_card_anim_delay_ms = 0x7F0A000E, mtrl_card_anim_duration_ms = 0x7F0A0008, mtrl_chip_anim_duration = 0x7F0A001D, mtrl_tab_indicator_anim_duration_ms = 0x7F0A0023,
          show_password_duration = 0x7F0A002C, status_bar_notification_info_maxnum = 0x7F0A0005;

  /**
   * Private so the class cannot be instantiated from outside and serves only as a constant holder.
   */
  private R$integer() {}
}
