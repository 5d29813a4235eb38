package com.priraren.health;

/**  aapt-generated file to map drawable xml with Resource Int IDs */
public final class R$drawable {
    /**
     * Each value packs three fields as 0xPPTTEEEE. PP is 0x7f, the package byte for the app's own
     * resources. TT is 0x06, the type byte this build gave drawables. EEEE is the entry index.
     * Since PP is below 0x80, every ID is a positive int. No ID is 0, which Android treats as "no
     * resource". These are compile-time constants, so Java copies the number into each class that
     * reads them. Editing a value here changes nothing in classes already compiled; the whole
     * table has to be regenerated and its callers rebuilt together. Numbers are assigned anew on
     * each build, so they should not be saved to disk or sent anywhere and then reused by a later
     * build.
     */
    public static final int abc_ab_share_pack_mtrl_alpha=0x7f060000;
    public static final int abc_action_bar_item_background_material=0x7f060001;
    public static final int abc_btn_borderless_material=0x7f060002;
    public static final int abc_btn_check_material=0x7f060003;
    public static final int abc_btn_check_to_on_mtrl_000=0x7f060004;
    public static final int abc_btn_check_to_on_mtrl_015=0x7f060005;
    public static final int abc_btn_colored_material=0x7f060006;
    public static final int abc_btn_default_mtrl_shape=0x7f060007;
    public static final int abc_btn_radio_material=0x7f060008;
    public static final int abc_btn_radio_to_on_mtrl_000=0x7f060009;
    public static final int abc_btn_radio_to_on_mtrl_015=0x7f06000a;
    public static final int abc_btn_switch_to_on_mtrl_00001=0x7f06000b;
    public static final int abc_btn_switch_to_on_mtrl_00012=0x7f06000c;
    public static final int abc_cab_background_internal_bg=0x7f06000d;
    public static final int abc_cab_background_top_material=0x7f06000e;
    public static final int abc_cab_background_top_mtrl_alpha=0x7f06000f;
    public static final int abc_control_background_material=0x7f060010;
    public static final int abc_dialog_material_background=0x7f060011;
    public static final int abc_edit_text_material=0x7f060012;
    public static final int abc_ic_ab_back_material=0x7f060013;
    public static final int abc_ic_arrow_drop_right_black_24dp=0x7f060014;
    public static final int abc_ic_clear_material=0x7f060015;
    public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f060016;
    public static final int abc_ic_go_search_api_material=0x7f060017;
    public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f060018;
    public static final int abc_ic_menu_cut_mtrl_alpha=0x7f060019;
    public static final int abc_ic_menu_overflow_material=0x7f06001a;
    public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f06001b;
    public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f06001c;
    public static final int abc_ic_menu_share_mtrl_alpha=0x7f06001d;
    public static final int abc_ic_search_api_material=0x7f06001e;
    public static final int abc_ic_star_black_16dp=0x7f06001f;
    public static final int abc_ic_star_black_36dp=0x7f060020;
    public static final int abc_ic_star_black_48dp=0x7f060021;
    public static final int abc_ic_star_half_black_16dp=0x7f060022;
    public static final int abc_ic_star_half_black_36dp=0x7f060023;
    public static final int abc_ic_star_half_black_48dp=0x7f060024;
    public static final int abc_ic_voice_search_api_material=0x7f060025;
    public static final int abc_item_background_holo_dark=0x7f060026;
    public static final int abc_item_background_holo_light=0x7f060027;
    public static final int abc_list_divider_material=0x7f060028;
    public static final int abc_list_divider_mtrl_alpha=0x7f060029;
    public static final int abc_list_focused_holo=0x7f06002a;
    public static final int abc_list_longpressed_holo=0x7f06002b;
    public static final int abc_list_pressed_holo_dark=0x7f06002c;
    public static final int abc_list_pressed_holo_light=0x7f06002d;
    public static final int abc_list_selector_background_transition_holo_dark=0x7f06002e;
    public static final int abc_list_selector_background_transition_holo_light=0x7f06002f;
    public static final int abc_list_selector_disabled_holo_dark=0x7f060030;
    public static final int abc_list_selector_disabled_holo_light=0x7f060031;
    public static final int abc_list_selector_holo_dark=0x7f060032;
    public static final int abc_list_selector_holo_light=0x7f060033;
    public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f060034;
    public static final int abc_popup_background_mtrl_mult=0x7f060035;
    public static final int abc_ratingbar_indicator_material=0x7f060036;
    public static final int abc_ratingbar_material=0x7f060037;
    public static final int abc_ratingbar_small_material=0x7f060038;
    public static final int abc_scrubber_control_off_mtrl_alpha=0x7f060039;
    public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f06003a;
    public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f06003b;
    public static final int abc_scrubber_primary_mtrl_alpha=0x7f06003c;
    public static final int abc_scrubber_track_mtrl_alpha=0x7f06003d;
    public static final int abc_seekbar_thumb_material=0x7f06003e;
    public static final int abc_seekbar_tick_mark_material=0x7f06003f;
    public static final int abc_seekbar_track_material=0x7f060040;
    public static final int abc_spinner_mtrl_am_alpha=0x7f060041;
    public static final int abc_spinner_textfield_background_material=0x7f060042;
    public static final int abc_switch_thumb_material=0x7f060043;
    public static final int abc_switch_track_mtrl_alpha=0x7f060044;
    public static final int abc_tab_indicator_material=0x7f060045;
    public static final int abc_tab_indicator_mtrl_alpha=0x7f060046;
    public static final int abc_text_cursor_material=0x7f060047;
    public static final int abc_text_select_handle_left_mtrl_dark=0x7f060048;
    public static final int abc_text_select_handle_left_mtrl_light=0x7f060049;
    public static final int abc_text_select_handle_middle_mtrl_dark=0x7f06004a;
    public static final int abc_text_select_handle_middle_mtrl_light=0x7f06004b;
    public static final int abc_text_select_handle_right_mtrl_dark=0x7f06004c;
    public static final int abc_text_select_handle_right_mtrl_light=0x7f06004d;
    public static final int abc_textfield_activated_mtrl_alpha=0x7f06004e;
    public static final int abc_textfield_default_mtrl_alpha=0x7f06004f;
    public static final int abc_textfield_search_activated_mtrl_alpha=0x7f060050;
    public static final int abc_textfield_search_default_mtrl_alpha=0x7f060051;
    public static final int abc_textfield_search_material=0x7f060052;
    public static final int abc_vector_test=0x7f060053;
    /**
     * The abc_ names from AppCompat end here. The names that follow share one alphabetical
     * sequence whatever their source, so library and app drawables are mixed rather than grouped.
     */
    public static final int banner_selector_point_solid=0x7f060054;
    public static final int bg_btn_gray=0x7f060055;
    public static final int bg_btn_red=0x7f060056;
    public static final int bg_btn_red_solid=0x7f060057;
    public static final int bg_btn_white=0x7f060058;
    /**
     * bga_ sorts after bg_btn_ because '_' (0x5F) comes before 'a' (0x61) in character order. The
     * same rule put banner_ ahead of both.
     */
    public static final int bga_banner_point_disabled=0x7f060059;
    public static final int bga_banner_point_enabled=0x7f06005a;
    public static final int bga_banner_selector_point_hollow=0x7f06005b;
    public static final int bga_banner_selector_point_solid=0x7f06005c;
    /**
     * Only the resource directory decides which table an entry lands in, not the name. A name like
     * this still gets a drawable ID.
     */
    public static final int color_progressbar=0x7f06005d;
    public static final int dianzan_gray=0x7f06005e;
    public static final int dianzan_nomal=0x7f06005f;
    public static final int dianzan_selected=0x7f060060;
    public static final int error_network=0x7f060061;
    public static final int gradient_controller_top=0x7f060062;
    public static final int ic_app=0x7f060063;
    public static final int ic_arrow_me=0x7f060064;
    public static final int ic_brightness_white=0x7f060065;
    public static final int ic_launcher_background=0x7f060066;
    public static final int ic_loading_small=0x7f060067;
    public static final int ic_tv=0x7f060068;
    public static final int ic_tv_white=0x7f060069;
    public static final int ic_volume_off_white=0x7f06006a;
    public static final int ic_volume_up_white=0x7f06006b;
    public static final int icon_about=0x7f06006c;
    public static final int icon_app_share=0x7f06006d;
    public static final int icon_back=0x7f06006e;
    public static final int icon_back_black=0x7f06006f;
    public static final int icon_default_head=0x7f060070;
    public static final int icon_group=0x7f060071;
    public static final int icon_history=0x7f060072;
    public static final int icon_launcher_actionbar=0x7f060073;
    public static final int icon_login=0x7f060074;
    public static final int icon_logout=0x7f060075;
    public static final int icon_one=0x7f060076;
    public static final int icon_rate_show=0x7f060077;
    public static final int icon_right=0x7f060078;
    public static final int icon_settings=0x7f060079;
    public static final int icon_share=0x7f06007a;
    public static final int icon_two=0x7f06007b;
    public static final int icon_update=0x7f06007c;
    public static final int icon_user_default_l=0x7f06007d;
    public static final int icon_wx_session=0x7f06007e;
    public static final int icon_wx_timeline=0x7f06007f;
    /**
     * Library and app resources are merged into one table by name. A drawable in the app with the
     * same name as a library one replaces it and keeps this single ID.
     */
    public static final int notification_action_background=0x7f060080;
    public static final int notification_bg=0x7f060081;
    public static final int notification_bg_low=0x7f060082;
    public static final int notification_bg_low_normal=0x7f060083;
    public static final int notification_bg_low_pressed=0x7f060084;
    public static final int notification_bg_normal=0x7f060085;
    public static final int notification_bg_normal_pressed=0x7f060086;
    public static final int notification_icon_background=0x7f060087;
    public static final int notification_template_icon_bg=0x7f060088;
    public static final int notification_template_icon_low_bg=0x7f060089;
    public static final int notification_tile_bg=0x7f06008a;
    public static final int notify_panel_notification_icon_bg=0x7f06008b;
    public static final int pic_empty=0x7f06008c;
    public static final int pic_qrcode_bg=0x7f06008d;
    public static final int pic_splash_bottom=0x7f06008e;
    public static final int pic_splash_center=0x7f06008f;
    public static final int progress_circle_gray_small=0x7f060090;
    public static final int return_icon_white=0x7f060091;
    public static final int seekbar_progress=0x7f060092;
    public static final int seekbar_thumb=0x7f060093;
    /**
     * Each selector_ entry is an ID like any other drawable. The states it switches between are
     * separate entries with IDs of their own.
     */
    public static final int selector_dianzan=0x7f060094;
    public static final int selector_dianzan_gray=0x7f060095;
    public static final int selector_play_state=0x7f060096;
    public static final int selector_switch=0x7f060097;
    public static final int selector_tab_category=0x7f060098;
    public static final int selector_tab_me=0x7f060099;
    public static final int selector_tab_recommend=0x7f06009a;
    public static final int selector_tab_text=0x7f06009b;
    public static final int shape_button_bg=0x7f06009c;
    public static final int shape_category_bg_green=0x7f06009d;
    public static final int shape_category_bg_orange=0x7f06009e;
    public static final int shape_category_bg_red=0x7f06009f;
    public static final int shape_rectangle_button_red=0x7f0600a0;
    public static final int shape_rectangle_button_white=0x7f0600a1;
    /**
     * A name that is a prefix of another sorts first, so splash gets the lower index and
     * splash_drawable the next.
     */
    public static final int splash=0x7f0600a2;
    public static final int splash_drawable=0x7f0600a3;
    public static final int tabbar_category_normal=0x7f0600a4;
    public static final int tabbar_category_press=0x7f0600a5;
    public static final int tabbar_me_normal=0x7f0600a6;
    public static final int tabbar_me_press=0x7f0600a7;
    public static final int tabbar_recommend_normal=0x7f0600a8;
    public static final int tabbar_recommend_press=0x7f0600a9;
    public static final int tooltip_frame_dark=0x7f0600aa;
    public static final int tooltip_frame_light=0x7f0600ab;
    public static final int video_bottom_gradient=0x7f0600ac;
    public static final int video_error_bg=0x7f0600ad;
    public static final int video_exit_fullscreen=0x7f0600ae;
    public static final int video_fullscreen=0x7f0600af;
    public static final int video_pause=0x7f0600b0;
    public static final int video_play=0x7f0600b1;
    public static final int video_replay=0x7f0600b2;
    public static final int video_square_gradient=0x7f0600b3;
    /**
     * This is the last entry. Its index is 0x00b4 (180), so the table holds 181 drawables, from
     * 0x7f060000 up to 0x7f0600b4.
     */
    public static final int video_top_gradient=0x7f0600b4;
}
