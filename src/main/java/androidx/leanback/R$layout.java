/*
 * Holds one int constant per named layout, so code can pick a layout by a compile-time name
 * instead of a raw number. The class has no methods and no mutable state, and every member is a
 * public static final int read directly as R$layout.name. Names are listed in ascending
 * alphabetical order and the values rise in the same order, so sorting by either gives the same
 * sequence. Values are not contiguous across the whole table, so no value can be worked out from a
 * neighbour by adding an offset.
 */
package androidx.leanback;

/**
 * Declared final, so no subclass can add or shadow entries, and all access goes through the static
 * fields.
 */
public final class R$layout {
    /**
     * Each field is a compile-time constant, so a class that reads it gets the number copied into
     * its own compiled form. For lb_action_1_line that number is 2131624113. Changing a value here
     * reaches only callers that are compiled again together with this file.
     */
    public static final int lb_action_1_line = 2131624113;
    public static final int lb_action_2_lines = 2131624114;
    public static final int lb_background_window = 2131624115;
    public static final int lb_browse_fragment = 2131624116;
    public static final int lb_browse_title = 2131624117;
    public static final int lb_control_bar = 2131624118;
    public static final int lb_control_button_primary = 2131624119;
    public static final int lb_control_button_secondary = 2131624120;
    public static final int lb_details_description = 2131624121;
    public static final int lb_details_fragment = 2131624122;
    public static final int lb_details_overview = 2131624123;
    public static final int lb_divider = 2131624124;
    public static final int lb_error_fragment = 2131624125;
    public static final int lb_fullwidth_details_overview = 2131624126;
    public static final int lb_fullwidth_details_overview_logo = 2131624127;
    public static final int lb_guidance = 2131624128;
    public static final int lb_guidedactions = 2131624129;
    public static final int lb_guidedactions_datepicker_item = 2131624130;
    public static final int lb_guidedactions_item = 2131624131;
    public static final int lb_guidedbuttonactions = 2131624132;
    public static final int lb_guidedstep_background = 2131624133;
    public static final int lb_guidedstep_fragment = 2131624134;
    public static final int lb_header = 2131624135;
    public static final int lb_headers_fragment = 2131624136;
    public static final int lb_image_card_view = 2131624137;
    public static final int lb_image_card_view_themed_badge_left = 2131624138;
    public static final int lb_image_card_view_themed_badge_right = 2131624139;
    public static final int lb_image_card_view_themed_content = 2131624140;
    public static final int lb_image_card_view_themed_title = 2131624141;
    /**
     * The values step by one up to lb_image_card_view_themed_title at 2131624141, then resume at
     * 2131624143 here, so 2131624142 belongs to no name in this table.
     */
    public static final int lb_list_row = 2131624143;
    public static final int lb_list_row_hovercard = 2131624144;
    public static final int lb_media_item_number_view_flipper = 2131624145;
    public static final int lb_media_list_header = 2131624146;
    public static final int lb_onboarding_fragment = 2131624147;
    public static final int lb_picker = 2131624148;
    public static final int lb_picker_column = 2131624149;
    public static final int lb_picker_item = 2131624150;
    public static final int lb_picker_separator = 2131624151;
    public static final int lb_playback_controls = 2131624152;
    public static final int lb_playback_controls_row = 2131624153;
    public static final int lb_playback_fragment = 2131624154;
    public static final int lb_playback_now_playing_bars = 2131624155;
    public static final int lb_playback_transport_controls = 2131624156;
    public static final int lb_playback_transport_controls_row = 2131624157;
    public static final int lb_row_container = 2131624158;
    public static final int lb_row_header = 2131624159;
    public static final int lb_row_media_item = 2131624160;
    public static final int lb_row_media_item_action = 2131624161;
    public static final int lb_rows_fragment = 2131624162;
    public static final int lb_search_bar = 2131624163;
    public static final int lb_search_fragment = 2131624164;
    public static final int lb_search_orb = 2131624165;
    public static final int lb_section_header = 2131624166;
    public static final int lb_shadow = 2131624167;
    public static final int lb_speech_orb = 2131624168;
    public static final int lb_title_view = 2131624169;
    public static final int lb_vertical_grid = 2131624170;
    public static final int lb_vertical_grid_fragment = 2131624171;
    public static final int lb_video_surface = 2131624172;
    /**
     * The notification_ group starts at 2131624225, well above lb_video_surface at 2131624172, and
     * then runs one apart through notification_template_part_time at 2131624239.
     */
    public static final int notification_action = 2131624225;
    public static final int notification_action_tombstone = 2131624226;
    public static final int notification_media_action = 2131624227;
    public static final int notification_media_cancel_action = 2131624228;
    public static final int notification_template_big_media = 2131624229;
    public static final int notification_template_big_media_custom = 2131624230;
    public static final int notification_template_big_media_narrow = 2131624231;
    public static final int notification_template_big_media_narrow_custom = 2131624232;
    public static final int notification_template_custom_big = 2131624233;
    public static final int notification_template_icon_group = 2131624234;
    public static final int notification_template_lines_media = 2131624235;
    public static final int notification_template_media = 2131624236;
    public static final int notification_template_media_custom = 2131624237;
    public static final int notification_template_part_chronometer = 2131624238;
    public static final int notification_template_part_time = 2131624239;
    /**
     * Last and highest entry, reached after a further jump from 2131624239, so a check that a
     * value lies between the first and last entry here would also admit numbers that match no
     * field.
     */
    public static final int video_surface_fragment = 2131624313;
}
