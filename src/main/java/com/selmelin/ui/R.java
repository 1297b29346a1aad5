package com.selmelin.ui;

/**
 * Holds the integer IDs that the Android resource system uses to look up drawables, colors, views,
 * layouts and strings. There is one nested class per resource type. Each nested class is
 * initialized on its own, so reading a drawable ID does not run the static code of the color or
 * string classes.
 */
public final class R {
    /**
     * Drawable IDs. All values here share the upper 16 bits 0x7F08. For example, 2131230727 is
     * 0x7F080007, so names differ only in the low 16 bits. Each value must equal the ID that the
     * packaged resource table gives that name. Otherwise lookups through Resources fail, or they
     * return a different drawable.
     */
    public static final class drawable {
        /**
         * A field given its value in the declaration is a compile-time constant. javac copies the
         * number into every class that reads it, so a changed value here reaches callers only when
         * they are recompiled too.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
        public static final int abc_action_bar_item_background_material = 2131230728;
        public static final int abc_btn_borderless_material = 2131230729;
        public static final int abc_btn_check_material = 2131230730;
        public static final int abc_btn_check_to_on_mtrl_000 = 2131230731;
        public static final int abc_btn_check_to_on_mtrl_015 = 2131230732;
        public static final int abc_btn_colored_material = 2131230733;
        public static final int abc_btn_default_mtrl_shape = 2131230734;
        public static final int abc_btn_radio_material = 2131230735;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2131230736;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2131230737;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230738;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230739;
        public static final int abc_cab_background_internal_bg = 2131230740;
        public static final int abc_cab_background_top_material = 2131230741;
        public static final int abc_cab_background_top_mtrl_alpha = 2131230742;
        public static final int abc_control_background_material = 2131230743;
        public static final int abc_dialog_material_background = 2131230744;
        public static final int abc_edit_text_material = 2131230745;
        public static final int abc_ic_ab_back_material = 2131230746;
        public static final int abc_ic_arrow_drop_right_black_24dp = 2131230747;
        public static final int abc_ic_clear_material = 2131230748;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230749;
        public static final int abc_ic_go_search_api_material = 2131230750;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230751;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2131230752;
        public static final int abc_ic_menu_overflow_material = 2131230753;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230754;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230755;
        public static final int abc_ic_menu_share_mtrl_alpha = 2131230756;
        public static final int abc_ic_search_api_material = 2131230757;
        public static final int abc_ic_star_black_16dp = 2131230758;
        public static final int abc_ic_star_black_36dp = 2131230759;
        public static final int abc_ic_star_black_48dp = 2131230760;
        public static final int abc_ic_star_half_black_16dp = 2131230761;
        public static final int abc_ic_star_half_black_36dp = 2131230762;
        public static final int abc_ic_star_half_black_48dp = 2131230763;
        public static final int abc_ic_voice_search_api_material = 2131230764;
        public static final int abc_item_background_holo_dark = 2131230765;
        public static final int abc_item_background_holo_light = 2131230766;
        public static final int abc_list_divider_mtrl_alpha = 2131230767;
        public static final int abc_list_focused_holo = 2131230768;
        public static final int abc_list_longpressed_holo = 2131230769;
        public static final int abc_list_pressed_holo_dark = 2131230770;
        public static final int abc_list_pressed_holo_light = 2131230771;
        public static final int abc_list_selector_background_transition_holo_dark = 2131230772;
        public static final int abc_list_selector_background_transition_holo_light = 2131230773;
        public static final int abc_list_selector_disabled_holo_dark = 2131230774;
        public static final int abc_list_selector_disabled_holo_light = 2131230775;
        public static final int abc_list_selector_holo_dark = 2131230776;
        public static final int abc_list_selector_holo_light = 2131230777;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230778;
        public static final int abc_popup_background_mtrl_mult = 2131230779;
        public static final int abc_ratingbar_indicator_material = 2131230780;
        public static final int abc_ratingbar_material = 2131230781;
        public static final int abc_ratingbar_small_material = 2131230782;
        public static final int abc_scrubber_control_off_mtrl_alpha = 2131230783;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230784;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230785;
        public static final int abc_scrubber_primary_mtrl_alpha = 2131230786;
        public static final int abc_scrubber_track_mtrl_alpha = 2131230787;
        public static final int abc_seekbar_thumb_material = 2131230788;
        public static final int abc_seekbar_tick_mark_material = 2131230789;
        public static final int abc_seekbar_track_material = 2131230790;
        public static final int abc_spinner_mtrl_am_alpha = 2131230791;
        public static final int abc_spinner_textfield_background_material = 2131230792;
        public static final int abc_switch_thumb_material = 2131230793;
        public static final int abc_switch_track_mtrl_alpha = 2131230794;
        public static final int abc_tab_indicator_material = 2131230795;
        public static final int abc_tab_indicator_mtrl_alpha = 2131230796;
        public static final int abc_text_cursor_material = 2131230797;
        public static final int abc_text_select_handle_left_mtrl_dark = 2131230798;
        public static final int abc_text_select_handle_left_mtrl_light = 2131230799;
        public static final int abc_text_select_handle_middle_mtrl_dark = 2131230800;
        public static final int abc_text_select_handle_middle_mtrl_light = 2131230801;
        public static final int abc_text_select_handle_right_mtrl_dark = 2131230802;
        public static final int abc_text_select_handle_right_mtrl_light = 2131230803;
        public static final int abc_textfield_activated_mtrl_alpha = 2131230804;
        public static final int abc_textfield_default_mtrl_alpha = 2131230805;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2131230806;
        public static final int abc_textfield_search_default_mtrl_alpha = 2131230807;
        public static final int abc_textfield_search_material = 2131230808;
        public static final int abc_vector_test = 2131230809;
        /**
         * This field has no initializer and is assigned in the static block below, so unlike its
         * neighbours it is not a constant expression. Callers read it at run time instead of
         * holding a copied number. It cannot be used as a switch case label or as an annotation
         * value.
         */
        public static final int ab_button;
        public static final int avd_hide_password = 2131230810;
        public static final int avd_show_password = 2131230811;
        public static final int design_bottom_navigation_item_background = 2131230817;
        public static final int design_fab_background = 2131230818;
        public static final int design_ic_visibility = 2131230819;
        public static final int design_ic_visibility_off = 2131230820;
        public static final int design_password_eye = 2131230821;
        public static final int design_snackbar_background = 2131230822;
        public static final int ic_back = 2131230829;
        public static final int ic_cancel = 2131230833;
        public static final int ic_delete = 2131230838;
        public static final int ic_done = 2131230840;
        /**
         * Like ab_button, this is a blank final set in the static block and read at run time, so
         * it is not usable where Java requires a constant.
         */
        public static final int ic_more;
        public static final int navigation_empty_icon = 2131230886;
        public static final int notification_action_background = 2131230887;
        public static final int notification_bg = 2131230888;
        public static final int notification_bg_low = 2131230889;
        public static final int notification_bg_low_normal = 2131230890;
        public static final int notification_bg_low_pressed = 2131230891;
        public static final int notification_bg_normal = 2131230892;
        public static final int notification_bg_normal_pressed = 2131230893;
        public static final int notification_icon_background = 2131230894;
        public static final int notification_template_icon_bg = 2131230895;
        public static final int notification_template_icon_low_bg = 2131230896;
        public static final int notification_tile_bg = 2131230897;
        public static final int notify_panel_notification_icon_bg = 2131230898;
        public static final int pop_bg = 2131230899;
        /**
         * This is also a blank final assigned in the static block, with the same run-time read and
         * the same switch and annotation limits.
         */
        public static final int popup_menu_bg;
        public static final int shadow_bottom = 2131230905;
        public static final int shadow_left = 2131230906;
        public static final int shadow_right = 2131230907;
        public static final int title_menu_selector = 2131230908;
        public static final int tooltip_frame_dark = 2131230909;
        public static final int tooltip_frame_light = 2131230910;

        static {
            // Each blank final above must be assigned exactly once here, or the class does not
            // compile. Static initializers run in textual order, so code above this block that
            // read these fields would see 0; no initializer above reads them. 2131230726 is
            // 0x7F080006, which places ab_button in the same drawable range.
            ab_button = 2131230726;
            ic_more = 2131230864;
            popup_menu_bg = 2131230900;
        }
    }

    /**
     * Color IDs, all in the 0x7F06xxxx range. For example, 2131099648 is 0x7F060000, entry 0. A
     * value here names a color resource, not an ARGB color. It must go through Resources or
     * Context to get the actual color, because passing the ID itself where a color is expected
     * draws an unrelated color.
     */
    public static final class color {
        public static final int abc_background_cache_hint_selector_material_dark = 2131099648;
        public static final int abc_background_cache_hint_selector_material_light = 2131099649;
        public static final int abc_btn_colored_borderless_text_material = 2131099650;
        public static final int abc_btn_colored_text_material = 2131099651;
        public static final int abc_color_highlight_material = 2131099652;
        public static final int abc_hint_foreground_material_dark = 2131099653;
        public static final int abc_hint_foreground_material_light = 2131099654;
        public static final int abc_input_method_navigation_guard = 2131099655;
        public static final int abc_primary_text_disable_only_material_dark = 2131099656;
        public static final int abc_primary_text_disable_only_material_light = 2131099657;
        public static final int abc_primary_text_material_dark = 2131099658;
        public static final int abc_primary_text_material_light = 2131099659;
        public static final int abc_search_url_text = 2131099660;
        public static final int abc_search_url_text_normal = 2131099661;
        public static final int abc_search_url_text_pressed = 2131099662;
        public static final int abc_search_url_text_selected = 2131099663;
        public static final int abc_secondary_text_material_dark = 2131099664;
        public static final int abc_secondary_text_material_light = 2131099665;
        public static final int abc_tint_btn_checkable = 2131099666;
        public static final int abc_tint_default = 2131099667;
        public static final int abc_tint_edittext = 2131099668;
        public static final int abc_tint_seek_thumb = 2131099669;
        public static final int abc_tint_spinner = 2131099670;
        public static final int abc_tint_switch_track = 2131099671;
        public static final int accent = 2131099672;
        public static final int accent_material_dark = 2131099676;
        public static final int accent_material_light = 2131099677;
        public static final int background_floating_material_dark = 2131099679;
        public static final int background_floating_material_light = 2131099680;
        public static final int background_material_dark = 2131099681;
        public static final int background_material_light = 2131099682;
        public static final int bright_foreground_disabled_material_dark = 2131099685;
        public static final int bright_foreground_disabled_material_light = 2131099686;
        public static final int bright_foreground_inverse_material_dark = 2131099687;
        public static final int bright_foreground_inverse_material_light = 2131099688;
        public static final int bright_foreground_material_dark = 2131099689;
        public static final int bright_foreground_material_light = 2131099690;
        public static final int button_material_dark = 2131099692;
        public static final int button_material_light = 2131099693;
        public static final int dark_date = 2131099697;
        public static final int design_bottom_navigation_shadow_color = 2131099709;
        public static final int design_error = 2131099710;
        public static final int design_fab_shadow_end_color = 2131099711;
        public static final int design_fab_shadow_mid_color = 2131099712;
        public static final int design_fab_shadow_start_color = 2131099713;
        public static final int design_fab_stroke_end_inner_color = 2131099714;
        public static final int design_fab_stroke_end_outer_color = 2131099715;
        public static final int design_fab_stroke_top_inner_color = 2131099716;
        public static final int design_fab_stroke_top_outer_color = 2131099717;
        public static final int design_snackbar_background_color = 2131099718;
        public static final int design_tint_password_toggle = 2131099719;
        public static final int dim_foreground_disabled_material_dark = 2131099720;
        public static final int dim_foreground_disabled_material_light = 2131099721;
        public static final int dim_foreground_material_dark = 2131099722;
        public static final int dim_foreground_material_light = 2131099723;
        public static final int error = 2131099724;
        public static final int error_color_material = 2131099725;
        public static final int foreground_material_dark = 2131099726;
        public static final int foreground_material_light = 2131099727;
        public static final int highlighted_text_material_dark = 2131099731;
        public static final int highlighted_text_material_light = 2131099732;
        public static final int material_blue_grey_800 = 2131099740;
        public static final int material_blue_grey_900 = 2131099741;
        public static final int material_blue_grey_950 = 2131099742;
        public static final int material_deep_teal_200 = 2131099743;
        public static final int material_deep_teal_500 = 2131099744;
        public static final int material_grey_100 = 2131099745;
        public static final int material_grey_300 = 2131099746;
        public static final int material_grey_50 = 2131099747;
        public static final int material_grey_600 = 2131099748;
        public static final int material_grey_800 = 2131099749;
        public static final int material_grey_850 = 2131099750;
        public static final int material_grey_900 = 2131099751;
        /**
         * This is a blank final set in the static block, so it is read at run time and is not a
         * compile-time constant.
         */
        public static final int menu_divider;
        public static final int notification_action_color_filter = 2131099753;
        public static final int notification_icon_bg_color = 2131099754;
        public static final int notification_material_background_media_default_color = 2131099755;
        /**
         * This is a blank final, while primary_dark just below is a constant. Although their
         * values are adjacent (2131099757 and 2131099758), only primary_dark can be a switch case
         * label or an annotation value.
         */
        public static final int primary;
        public static final int primary_dark = 2131099758;
        public static final int primary_dark_material_dark = 2131099759;
        public static final int primary_dark_material_light = 2131099760;
        public static final int primary_material_dark = 2131099761;
        public static final int primary_material_light = 2131099762;
        public static final int primary_text = 2131099763;
        public static final int primary_text_default_material_dark = 2131099764;
        public static final int primary_text_default_material_light = 2131099765;
        public static final int primary_text_disabled_material_dark = 2131099766;
        public static final int primary_text_disabled_material_light = 2131099767;
        public static final int ripple_material_dark = 2131099768;
        public static final int ripple_material_light = 2131099769;
        public static final int secondary_text = 2131099770;
        public static final int secondary_text_default_material_dark = 2131099771;
        public static final int secondary_text_default_material_light = 2131099772;
        public static final int secondary_text_disabled_material_dark = 2131099773;
        public static final int secondary_text_disabled_material_light = 2131099774;
        public static final int switch_thumb_disabled_material_dark = 2131099775;
        public static final int switch_thumb_disabled_material_light = 2131099776;
        public static final int switch_thumb_material_dark = 2131099777;
        public static final int switch_thumb_material_light = 2131099778;
        public static final int switch_thumb_normal_material_dark = 2131099779;
        public static final int switch_thumb_normal_material_light = 2131099780;
        public static final int tooltip_background_dark = 2131099782;
        public static final int tooltip_background_light = 2131099783;
        public static final int window = 2131099785;

        static {
            // These values fit the declaration order: 2131099752 falls between material_grey_900
            // (2131099751) and notification_action_color_filter (2131099753). Each field needs
            // exactly one assignment here.
            menu_divider = 2131099752;
            primary = 2131099757;
        }
    }

    /**
     * View IDs, all in the 0x7F09xxxx range; for example, 2131296262 is 0x7F090006. They identify
     * views inside inflated layouts. A name can occur in more than one nested class with different
     * values, so the class a field is taken from decides which kind of resource it refers to.
     */
    public static final class id {
        public static final int action0 = 2131296262;
        public static final int action_bar = 2131296265;
        public static final int action_bar_activity_content = 2131296266;
        public static final int action_bar_container = 2131296267;
        public static final int action_bar_root = 2131296268;
        public static final int action_bar_spinner = 2131296269;
        public static final int action_bar_subtitle = 2131296270;
        public static final int action_bar_title = 2131296271;
        public static final int action_container = 2131296272;
        public static final int action_context_bar = 2131296273;
        public static final int action_divider = 2131296276;
        public static final int action_image = 2131296281;
        public static final int action_menu_divider = 2131296283;
        public static final int action_menu_presenter = 2131296284;
        public static final int action_mode_bar = 2131296285;
        public static final int action_mode_bar_stub = 2131296286;
        public static final int action_mode_close_button = 2131296287;
        public static final int action_text = 2131296290;
        public static final int actions = 2131296291;
        public static final int activity_chooser_view_content = 2131296292;
        public static final int add = 2131296293;
        public static final int alertTitle = 2131296294;
        public static final int all = 2131296295;
        public static final int async = 2131296299;
        public static final int auto = 2131296300;
        public static final int blocking = 2131296302;
        public static final int bottom = 2131296303;
        /**
         * This field and the other ViewIds fields without an initializer (iv_icon, ll_menus,
         * page_content, pb_loading, title_bar, tv_title, tv_title_bar_title) get their values in
         * the static block below. So they are read at run time, and none of them can be a switch
         * case label.
         */
        public static final int bt_title_bar_back;
        public static final int buttonPanel = 2131296309;
        public static final int cancel_action = 2131296310;
        public static final int center = 2131296312;
        public static final int checkbox = 2131296315;
        public static final int chronometer = 2131296316;
        public static final int container = 2131296320;
        public static final int contentPanel = 2131296321;
        public static final int coordinator = 2131296322;
        public static final int custom = 2131296323;
        public static final int customPanel = 2131296324;
        public static final int decor_content_parent = 2131296329;
        public static final int default_activity_button = 2131296330;
        public static final int design_bottom_sheet = 2131296331;
        public static final int design_menu_item_action_area = 2131296332;
        public static final int design_menu_item_action_area_stub = 2131296333;
        public static final int design_menu_item_text = 2131296334;
        public static final int design_navigation_view = 2131296335;
        public static final int edit_query = 2131296338;
        public static final int end = 2131296340;
        public static final int end_padder = 2131296341;
        public static final int expand_activities_button = 2131296347;
        public static final int expanded_menu = 2131296348;
        public static final int fill = 2131296349;
        public static final int fixed = 2131296352;
        public static final int forever = 2131296354;
        public static final int ghost_view = 2131296355;
        public static final int home = 2131296358;
        public static final int icon = 2131296360;
        public static final int icon_group = 2131296361;
        public static final int image = 2131296363;
        public static final int info = 2131296369;
        public static final int italic = 2131296371;
        public static final int item_touch_helper_previous_elevation = 2131296377;
        public static final int iv_icon;
        public static final int largeLabel = 2131296396;
        public static final int left = 2131296397;
        public static final int line1 = 2131296398;
        public static final int line3 = 2131296399;
        public static final int listMode = 2131296400;
        public static final int list_item = 2131296401;
        public static final int ll_menus;
        public static final int ll_title = 2131296411;
        public static final int masked = 2131296417;
        public static final int media_actions = 2131296418;
        public static final int message = 2131296419;
        public static final int mini = 2131296421;
        public static final int multiply = 2131296424;
        public static final int navigation_header_container = 2131296425;
        public static final int none = 2131296427;
        public static final int normal = 2131296428;
        public static final int notification_background = 2131296429;
        public static final int notification_main_column = 2131296430;
        public static final int notification_main_column_container = 2131296431;
        public static final int page_content;
        public static final int parallax = 2131296433;
        public static final int parentPanel = 2131296434;
        public static final int parent_matrix = 2131296435;
        public static final int pb_loading;
        public static final int pin = 2131296440;
        public static final int progress_circular = 2131296441;
        public static final int progress_horizontal = 2131296442;
        public static final int radio = 2131296443;
        public static final int right = 2131296446;
        public static final int right_icon = 2131296447;
        public static final int right_side = 2131296448;
        public static final int save_image_matrix = 2131296453;
        public static final int save_non_transition_alpha = 2131296454;
        public static final int save_scale_type = 2131296455;
        public static final int screen = 2131296456;
        public static final int scrollIndicatorDown = 2131296458;
        public static final int scrollIndicatorUp = 2131296459;
        public static final int scrollView = 2131296460;
        public static final int scrollable = 2131296461;
        public static final int search_badge = 2131296462;
        public static final int search_bar = 2131296463;
        public static final int search_button = 2131296464;
        public static final int search_close_btn = 2131296465;
        public static final int search_edit_frame = 2131296466;
        public static final int search_go_btn = 2131296467;
        public static final int search_mag_icon = 2131296468;
        public static final int search_plate = 2131296469;
        public static final int search_src_text = 2131296470;
        public static final int search_voice_btn = 2131296471;
        public static final int select_dialog_listview = 2131296472;
        public static final int shortcut = 2131296473;
        public static final int smallLabel = 2131296477;
        public static final int snackbar_action = 2131296478;
        public static final int snackbar_text = 2131296479;
        public static final int spacer = 2131296481;
        public static final int split_action_bar = 2131296483;
        public static final int src_atop = 2131296484;
        public static final int src_in = 2131296485;
        public static final int src_over = 2131296486;
        public static final int start = 2131296487;
        public static final int status_bar_latest_event_content = 2131296488;
        public static final int submenuarrow = 2131296489;
        public static final int submit_area = 2131296490;
        public static final int swipe = 2131296491;
        public static final int tabMode = 2131296492;
        public static final int text = 2131296500;
        public static final int text2 = 2131296501;
        public static final int textSpacerNoButtons = 2131296502;
        public static final int textSpacerNoTitle = 2131296503;
        public static final int text_input_password_toggle = 2131296504;
        public static final int textinput_counter = 2131296505;
        public static final int textinput_error = 2131296506;
        public static final int time = 2131296507;
        public static final int title = 2131296512;
        public static final int titleDividerNoCustom = 2131296513;
        /**
         * This is the view ID 2131296514. LayoutIds.title_bar is a different number, 2131427438.
         * Passing the layout ID to a view lookup, or the view ID to an inflater, finds nothing or
         * the wrong resource.
         */
        public static final int title_bar;
        public static final int title_template = 2131296515;
        public static final int top = 2131296516;
        public static final int topPanel = 2131296517;
        public static final int touch_outside = 2131296518;
        public static final int transition_current_scene = 2131296520;
        public static final int transition_layout_save = 2131296521;
        public static final int transition_position = 2131296522;
        public static final int transition_scene_layoutid_cache = 2131296523;
        public static final int transition_transform = 2131296524;
        public static final int tv_title;
        public static final int tv_title_bar_title;
        public static final int uniform = 2131296550;
        public static final int up = 2131296551;
        public static final int view_offset_helper = 2131296553;
        public static final int visible = 2131296554;
        public static final int wrap_content = 2131296556;

        static {
            // Every ViewIds blank final gets its only assignment here, and dropping a line stops
            // the class from compiling. Giving two names the same value would make both look up
            // the same view.
            bt_title_bar_back = 2131296308;
            iv_icon = 2131296385;
            ll_menus = 2131296407;
            page_content = 2131296432;
            pb_loading = 2131296436;
            title_bar = 2131296514;
            tv_title = 2131296544;
            tv_title_bar_title = 2131296545;
        }
    }

    /**
     * Layout IDs, all in the 0x7F0Bxxxx range; for example, 2131427328 is 0x7F0B0000. They are the
     * values passed when inflating a layout or setting an activity's content view.
     */
    public static final class layout {
        public static final int abc_action_bar_title_item = 2131427328;
        public static final int abc_action_bar_up_container = 2131427329;
        public static final int abc_action_bar_view_list_nav_layout = 2131427330;
        public static final int abc_action_menu_item_layout = 2131427331;
        public static final int abc_action_menu_layout = 2131427332;
        public static final int abc_action_mode_bar = 2131427333;
        public static final int abc_action_mode_close_item_material = 2131427334;
        public static final int abc_activity_chooser_view = 2131427335;
        public static final int abc_activity_chooser_view_list_item = 2131427336;
        public static final int abc_alert_dialog_button_bar_material = 2131427337;
        public static final int abc_alert_dialog_material = 2131427338;
        public static final int abc_alert_dialog_title_material = 2131427339;
        public static final int abc_dialog_title_material = 2131427340;
        public static final int abc_expanded_menu_layout = 2131427341;
        public static final int abc_list_menu_item_checkbox = 2131427342;
        public static final int abc_list_menu_item_icon = 2131427343;
        public static final int abc_list_menu_item_layout = 2131427344;
        public static final int abc_list_menu_item_radio = 2131427345;
        public static final int abc_popup_menu_header_item_layout = 2131427346;
        public static final int abc_popup_menu_item_layout = 2131427347;
        public static final int abc_screen_content_include = 2131427348;
        public static final int abc_screen_simple = 2131427349;
        public static final int abc_screen_simple_overlay_action_mode = 2131427350;
        public static final int abc_screen_toolbar = 2131427351;
        public static final int abc_search_dropdown_item_icons_2line = 2131427352;
        public static final int abc_search_view = 2131427353;
        public static final int abc_select_dialog_material = 2131427354;
        /**
         * This is a blank final assigned in the static block, so it is read at run time and is not
         * a compile-time constant. The same holds for title_menu_item below.
         */
        public static final int activity_base;
        public static final int design_bottom_navigation_item = 2131427381;
        public static final int design_bottom_sheet_dialog = 2131427382;
        public static final int design_layout_snackbar = 2131427383;
        public static final int design_layout_snackbar_include = 2131427384;
        public static final int design_layout_tab_icon = 2131427385;
        public static final int design_layout_tab_text = 2131427386;
        public static final int design_menu_item_action_area = 2131427387;
        public static final int design_navigation_item = 2131427388;
        public static final int design_navigation_item_header = 2131427389;
        public static final int design_navigation_item_separator = 2131427390;
        public static final int design_navigation_item_subheader = 2131427391;
        public static final int design_navigation_menu = 2131427392;
        public static final int design_navigation_menu_item = 2131427393;
        public static final int design_text_input_password_icon = 2131427394;
        public static final int notification_action = 2131427410;
        public static final int notification_action_tombstone = 2131427411;
        public static final int notification_media_action = 2131427412;
        public static final int notification_media_cancel_action = 2131427413;
        public static final int notification_template_big_media = 2131427414;
        public static final int notification_template_big_media_custom = 2131427415;
        public static final int notification_template_big_media_narrow = 2131427416;
        public static final int notification_template_big_media_narrow_custom = 2131427417;
        public static final int notification_template_custom_big = 2131427418;
        public static final int notification_template_icon_group = 2131427419;
        public static final int notification_template_lines_media = 2131427420;
        public static final int notification_template_media = 2131427421;
        public static final int notification_template_media_custom = 2131427422;
        public static final int notification_template_part_chronometer = 2131427423;
        public static final int notification_template_part_time = 2131427424;
        public static final int select_dialog_item_material = 2131427429;
        public static final int select_dialog_multichoice_material = 2131427430;
        public static final int select_dialog_singlechoice_material = 2131427431;
        public static final int support_simple_spinner_dropdown_item = 2131427433;
        public static final int swipeback_layout = 2131427434;
        /**
         * This is the layout named title_bar. The view inside a layout that carries the same name
         * is ViewIds.title_bar, with another value.
         */
        public static final int title_bar = 2131427438;
        public static final int title_menu_item;
        public static final int tooltip = 2131427440;

        static {
            // 2131427358 is 0x7F0B001E and 2131427439 is 0x7F0B006F, both in the layout range.
            // Each of the two blank finals must be assigned exactly once here.
            activity_base = 2131427358;
            title_menu_item = 2131427439;
        }
    }

    /**
     * String IDs, all in the 0x7F0Dxxxx range; for example, 2131558400 is 0x7F0D0000. These are
     * IDs, not text. The text comes from Resources or Context getString at run time, which picks
     * the entry for the current locale.
     */
    public static final class string {
        public static final int abc_action_bar_home_description = 2131558400;
        public static final int abc_action_bar_home_description_format = 2131558401;
        public static final int abc_action_bar_home_subtitle_description_format = 2131558402;
        public static final int abc_action_bar_up_description = 2131558403;
        public static final int abc_action_menu_overflow_description = 2131558404;
        public static final int abc_action_mode_done = 2131558405;
        public static final int abc_activity_chooser_view_see_all = 2131558406;
        public static final int abc_activitychooserview_choose_application = 2131558407;
        public static final int abc_capital_off = 2131558408;
        public static final int abc_capital_on = 2131558409;
        public static final int abc_font_family_body_1_material = 2131558410;
        public static final int abc_font_family_body_2_material = 2131558411;
        public static final int abc_font_family_button_material = 2131558412;
        public static final int abc_font_family_caption_material = 2131558413;
        public static final int abc_font_family_display_1_material = 2131558414;
        public static final int abc_font_family_display_2_material = 2131558415;
        public static final int abc_font_family_display_3_material = 2131558416;
        public static final int abc_font_family_display_4_material = 2131558417;
        public static final int abc_font_family_headline_material = 2131558418;
        public static final int abc_font_family_menu_material = 2131558419;
        public static final int abc_font_family_subhead_material = 2131558420;
        public static final int abc_font_family_title_material = 2131558421;
        public static final int abc_search_hint = 2131558422;
        public static final int abc_searchview_description_clear = 2131558423;
        public static final int abc_searchview_description_query = 2131558424;
        public static final int abc_searchview_description_search = 2131558425;
        public static final int abc_searchview_description_submit = 2131558426;
        public static final int abc_searchview_description_voice = 2131558427;
        public static final int abc_shareactionprovider_share_with = 2131558428;
        public static final int abc_shareactionprovider_share_with_application = 2131558429;
        public static final int abc_toolbar_collapse_description = 2131558430;
        public static final int appbar_scrolling_view_behavior = 2131558439;
        public static final int bottom_sheet_behavior = 2131558441;
        public static final int character_counter_pattern = 2131558444;
        public static final int delete = 2131558464;
        public static final int discard_edit = 2131558469;
        public static final int done = 2131558473;
        /**
         * This field and let_it_go and no_permission below have no initializer and are set in the
         * static block. So they are read at run time and cannot be used where Java requires a
         * constant expression.
         */
        public static final int go_settings;
        public static final int let_it_go;
        public static final int no_permission;
        public static final int password_toggle_content_description = 2131558509;
        public static final int path_password_eye = 2131558510;
        public static final int path_password_eye_mask_strike_through = 2131558511;
        public static final int path_password_eye_mask_visible = 2131558512;
        public static final int path_password_strike_through = 2131558513;
        public static final int search_menu_title = 2131558523;
        public static final int status_bar_notification_info_overflow = 2131558535;

        static {
            // Each of the three string blank finals must be assigned exactly once here, or the
            // class does not compile. All three values lie in the 0x7F0D string range; for
            // example, 2131558484 is 0x7F0D0054.
            go_settings = 2131558484;
            let_it_go = 2131558494;
            no_permission = 2131558502;
        }
    }
}
