package com.selmelin.datepicker;

/**
 * Integer resource IDs grouped by kind into nested classes. Every field is static and final, so
 * once a nested class is initialized its values cannot change at run time. The outer class holds
 * no fields of its own.
 */
public final class R {

    /**
     * Color IDs. Values rise in declaration order but are not contiguous. abc_tint_switch_track is
     * 2131099671 and accent_color is 2131099673, so no field here holds 2131099672. Never derive
     * one ID by adding an offset to another; look each one up by name.
     */
    public final static class ColorRes {
        public final static int abc_background_cache_hint_selector_material_dark = 2131099648;
        public final static int abc_background_cache_hint_selector_material_light = 2131099649;
        public final static int abc_btn_colored_borderless_text_material = 2131099650;
        public final static int abc_btn_colored_text_material = 2131099651;
        public final static int abc_color_highlight_material = 2131099652;
        public final static int abc_hint_foreground_material_dark = 2131099653;
        public final static int abc_hint_foreground_material_light = 2131099654;
        public final static int abc_input_method_navigation_guard = 2131099655;
        public final static int abc_primary_text_disable_only_material_dark = 2131099656;
        public final static int abc_primary_text_disable_only_material_light = 2131099657;
        public final static int abc_primary_text_material_dark = 2131099658;
        public final static int abc_primary_text_material_light = 2131099659;
        public final static int abc_search_url_text = 2131099660;
        public final static int abc_search_url_text_normal = 2131099661;
        public final static int abc_search_url_text_pressed = 2131099662;
        public final static int abc_search_url_text_selected = 2131099663;
        public final static int abc_secondary_text_material_dark = 2131099664;
        public final static int abc_secondary_text_material_light = 2131099665;
        public final static int abc_tint_btn_checkable = 2131099666;
        public final static int abc_tint_default = 2131099667;
        public final static int abc_tint_edittext = 2131099668;
        public final static int abc_tint_seek_thumb = 2131099669;
        public final static int abc_tint_spinner = 2131099670;
        public final static int abc_tint_switch_track = 2131099671;
        /**
         * This field has no initializer, so it is a blank final assigned in the static block
         * below. That means it is not a compile-time constant. Other classes read it at run time
         * instead of copying the number into their own bytecode. It also cannot be used as a
         * switch case label or an annotation value.
         */
        public final static int accent_color;
        public final static int accent_color_normal;
        /**
         * This field is initialized with a literal, so it is a compile-time constant that callers
         * copy in when they are compiled. Changing this number has no effect on already compiled
         * callers until they are rebuilt. The blank finals just above pick up a new value on the
         * next run instead.
         */
        public final static int accent_color_selected = 2131099675;
        public final static int accent_material_dark = 2131099676;
        public final static int accent_material_light = 2131099677;
        /**
         * Assigned 2131099678 in the static block. That falls between accent_material_light
         * (2131099677) and background_floating_material_dark (2131099679), so the rising order
         * holds across both forms of declaration.
         */
        public final static int background_color;
        public final static int background_floating_material_dark = 2131099679;
        public final static int background_floating_material_light = 2131099680;
        public final static int background_material_dark = 2131099681;
        public final static int background_material_light = 2131099682;
        /**
         * The values jump from 2131099682 to 2131099685, so 2131099683 and 2131099684 belong to no
         * field here.
         */
        public final static int bright_foreground_disabled_material_dark = 2131099685;
        public final static int bright_foreground_disabled_material_light = 2131099686;
        public final static int bright_foreground_inverse_material_dark = 2131099687;
        public final static int bright_foreground_inverse_material_light = 2131099688;
        public final static int bright_foreground_material_dark = 2131099689;
        public final static int bright_foreground_material_light = 2131099690;
        public final static int button_color = 2131099691;
        public final static int button_material_dark = 2131099692;
        public final static int button_material_light = 2131099693;
        public final static int button_selected = 2131099694;
        public final static int circle_background;
        public final static int circle_color;
        public final static int date_picker_month_day;
        /**
         * This literal, 2131099699, sits between two blank finals: date_picker_month_day
         * (2131099698) and date_picker_text_disabled (2131099700). Whether a field uses a literal
         * or the static block does not follow from its value.
         */
        public final static int date_picker_selector = 2131099699;
        public final static int date_picker_text_disabled;
        public final static int date_picker_text_highlighted;
        public final static int date_picker_text_normal;
        /**
         * LayoutRes also has a field named date_picker_view_animator, with a different value
         * (2131427380 there, 2131099703 here). Static-importing both would make the simple name
         * ambiguous, so refer to it through its class.
         */
        public final static int date_picker_view_animator;
        public final static int date_picker_year_selector = 2131099704;
        /**
         * date_picker_year_selector is 2131099704 and this is 2131099709, so 2131099705 through
         * 2131099708 are unused here.
         */
        public final static int design_bottom_navigation_shadow_color = 2131099709;
        public final static int design_error = 2131099710;
        public final static int design_fab_shadow_end_color = 2131099711;
        public final static int design_fab_shadow_mid_color = 2131099712;
        public final static int design_fab_shadow_start_color = 2131099713;
        public final static int design_fab_stroke_end_inner_color = 2131099714;
        public final static int design_fab_stroke_end_outer_color = 2131099715;
        public final static int design_fab_stroke_top_inner_color = 2131099716;
        public final static int design_fab_stroke_top_outer_color = 2131099717;
        public final static int design_snackbar_background_color = 2131099718;
        public final static int design_tint_password_toggle = 2131099719;
        public final static int dim_foreground_disabled_material_dark = 2131099720;
        public final static int dim_foreground_disabled_material_light = 2131099721;
        public final static int dim_foreground_material_dark = 2131099722;
        public final static int dim_foreground_material_light = 2131099723;
        public final static int error_color_material = 2131099725;
        public final static int foreground_material_dark = 2131099726;
        public final static int foreground_material_light = 2131099727;
        public final static int highlighted_text_material_dark = 2131099731;
        public final static int highlighted_text_material_light = 2131099732;
        public final static int light_gray;
        public final static int material_blue_grey_800 = 2131099740;
        public final static int material_blue_grey_900 = 2131099741;
        public final static int material_blue_grey_950 = 2131099742;
        public final static int material_deep_teal_200 = 2131099743;
        public final static int material_deep_teal_500 = 2131099744;
        public final static int material_grey_100 = 2131099745;
        public final static int material_grey_300 = 2131099746;
        public final static int material_grey_50 = 2131099747;
        public final static int material_grey_600 = 2131099748;
        public final static int material_grey_800 = 2131099749;
        public final static int material_grey_850 = 2131099750;
        public final static int material_grey_900 = 2131099751;
        public final static int notification_action_color_filter = 2131099753;
        public final static int notification_icon_bg_color = 2131099754;
        public final static int notification_material_background_media_default_color = 2131099755;
        public final static int numbers_text_color;
        public final static int primary_dark_material_dark = 2131099759;
        public final static int primary_dark_material_light = 2131099760;
        public final static int primary_material_dark = 2131099761;
        public final static int primary_material_light = 2131099762;
        public final static int primary_text_default_material_dark = 2131099764;
        public final static int primary_text_default_material_light = 2131099765;
        public final static int primary_text_disabled_material_dark = 2131099766;
        public final static int primary_text_disabled_material_light = 2131099767;
        public final static int ripple_material_dark = 2131099768;
        public final static int ripple_material_light = 2131099769;
        public final static int secondary_text_default_material_dark = 2131099771;
        public final static int secondary_text_default_material_light = 2131099772;
        public final static int secondary_text_disabled_material_dark = 2131099773;
        public final static int secondary_text_disabled_material_light = 2131099774;
        public final static int switch_thumb_disabled_material_dark = 2131099775;
        public final static int switch_thumb_disabled_material_light = 2131099776;
        public final static int switch_thumb_material_dark = 2131099777;
        public final static int switch_thumb_material_light = 2131099778;
        public final static int switch_thumb_normal_material_dark = 2131099779;
        public final static int switch_thumb_normal_material_light = 2131099780;
        public final static int today_bg;
        public final static int tooltip_background_dark = 2131099782;
        public final static int tooltip_background_light = 2131099783;
        /**
         * The last blank final in this class; it is assigned 2131099784, the highest color value
         * here.
         */
        public final static int transparent_black;

        static {
            // Each blank final declared above must be assigned exactly once, in this block. The
            // compiler rejects the class if one is missed or assigned twice, so a new field
            // without an initializer needs its line added here. None of these assignments reads
            // another field, so their order inside the block does not matter. The block runs when
            // ColorRes is first initialized. Reading one of these blank finals from another class
            // triggers that initialization; reading a literal-initialized field does not.
            accent_color = 2131099673;
            accent_color_normal = 2131099674;
            background_color = 2131099678;
            circle_background = 2131099695;
            circle_color = 2131099696;
            date_picker_month_day = 2131099698;
            date_picker_text_disabled = 2131099700;
            date_picker_text_highlighted = 2131099701;
            date_picker_text_normal = 2131099702;
            date_picker_view_animator = 2131099703;
            light_gray = 2131099733;
            numbers_text_color = 2131099756;
            today_bg = 2131099781;
            transparent_black = 2131099784;
        }

        /**
         * The class holds only static fields, so an instance made through this public constructor
         * carries no state.
         */
        public ColorRes() {
        }
    }

    /**
     * Dimension IDs. They occupy a separate range from the other classes: the lowest here is
     * 2131165184, while colors start at 2131099648. Values again rise in declaration order.
     */
    public final static class DimenRes {
        public final static int abc_action_bar_content_inset_material = 2131165184;
        public final static int abc_action_bar_content_inset_with_nav = 2131165185;
        public final static int abc_action_bar_default_height_material = 2131165186;
        public final static int abc_action_bar_default_padding_end_material = 2131165187;
        public final static int abc_action_bar_default_padding_start_material = 2131165188;
        public final static int abc_action_bar_elevation_material = 2131165189;
        public final static int abc_action_bar_icon_vertical_padding_material = 2131165190;
        public final static int abc_action_bar_overflow_padding_end_material = 2131165191;
        public final static int abc_action_bar_overflow_padding_start_material = 2131165192;
        public final static int abc_action_bar_progress_bar_size = 2131165193;
        public final static int abc_action_bar_stacked_max_height = 2131165194;
        public final static int abc_action_bar_stacked_tab_max_width = 2131165195;
        public final static int abc_action_bar_subtitle_bottom_margin_material = 2131165196;
        public final static int abc_action_bar_subtitle_top_margin_material = 2131165197;
        public final static int abc_action_button_min_height_material = 2131165198;
        public final static int abc_action_button_min_width_material = 2131165199;
        public final static int abc_action_button_min_width_overflow_material = 2131165200;
        public final static int abc_alert_dialog_button_bar_height = 2131165201;
        public final static int abc_button_inset_horizontal_material = 2131165202;
        public final static int abc_button_inset_vertical_material = 2131165203;
        public final static int abc_button_padding_horizontal_material = 2131165204;
        public final static int abc_button_padding_vertical_material = 2131165205;
        public final static int abc_cascading_menus_min_smallest_width = 2131165206;
        public final static int abc_config_prefDialogWidth = 2131165207;
        public final static int abc_control_corner_material = 2131165208;
        public final static int abc_control_inset_material = 2131165209;
        public final static int abc_control_padding_material = 2131165210;
        public final static int abc_dialog_fixed_height_major = 2131165211;
        public final static int abc_dialog_fixed_height_minor = 2131165212;
        public final static int abc_dialog_fixed_width_major = 2131165213;
        public final static int abc_dialog_fixed_width_minor = 2131165214;
        public final static int abc_dialog_list_padding_bottom_no_buttons = 2131165215;
        public final static int abc_dialog_list_padding_top_no_title = 2131165216;
        public final static int abc_dialog_min_width_major = 2131165217;
        public final static int abc_dialog_min_width_minor = 2131165218;
        public final static int abc_dialog_padding_material = 2131165219;
        public final static int abc_dialog_padding_top_material = 2131165220;
        public final static int abc_dialog_title_divider_material = 2131165221;
        public final static int abc_disabled_alpha_material_dark = 2131165222;
        public final static int abc_disabled_alpha_material_light = 2131165223;
        public final static int abc_dropdownitem_icon_width = 2131165224;
        public final static int abc_dropdownitem_text_padding_left = 2131165225;
        public final static int abc_dropdownitem_text_padding_right = 2131165226;
        public final static int abc_edit_text_inset_bottom_material = 2131165227;
        public final static int abc_edit_text_inset_horizontal_material = 2131165228;
        public final static int abc_edit_text_inset_top_material = 2131165229;
        public final static int abc_floating_window_z = 2131165230;
        public final static int abc_list_item_padding_horizontal_material = 2131165231;
        public final static int abc_panel_menu_list_width = 2131165232;
        public final static int abc_progress_bar_height_material = 2131165233;
        public final static int abc_search_view_preferred_height = 2131165234;
        public final static int abc_search_view_preferred_width = 2131165235;
        public final static int abc_seekbar_track_background_height_material = 2131165236;
        public final static int abc_seekbar_track_progress_height_material = 2131165237;
        public final static int abc_select_dialog_padding_start_material = 2131165238;
        public final static int abc_switch_padding = 2131165239;
        public final static int abc_text_size_body_1_material = 2131165240;
        public final static int abc_text_size_body_2_material = 2131165241;
        public final static int abc_text_size_button_material = 2131165242;
        public final static int abc_text_size_caption_material = 2131165243;
        public final static int abc_text_size_display_1_material = 2131165244;
        public final static int abc_text_size_display_2_material = 2131165245;
        public final static int abc_text_size_display_3_material = 2131165246;
        public final static int abc_text_size_display_4_material = 2131165247;
        public final static int abc_text_size_headline_material = 2131165248;
        public final static int abc_text_size_large_material = 2131165249;
        public final static int abc_text_size_medium_material = 2131165250;
        public final static int abc_text_size_menu_header_material = 2131165251;
        public final static int abc_text_size_menu_material = 2131165252;
        public final static int abc_text_size_small_material = 2131165253;
        public final static int abc_text_size_subhead_material = 2131165254;
        public final static int abc_text_size_subtitle_material_toolbar = 2131165255;
        public final static int abc_text_size_title_material = 2131165256;
        public final static int abc_text_size_title_material_toolbar = 2131165257;
        /**
         * abc_text_size_title_material_toolbar is 2131165257 and this is 2131165259, so 2131165258
         * is unused here.
         */
        public final static int compat_button_inset_horizontal_material = 2131165259;
        public final static int compat_button_inset_vertical_material = 2131165260;
        public final static int compat_button_padding_horizontal_material = 2131165261;
        public final static int compat_button_padding_vertical_material = 2131165262;
        public final static int compat_control_corner_material = 2131165263;
        public final static int date_picker_component_width = 2131165265;
        /**
         * The three blank finals here are assigned 2131165266 to 2131165268. They fill the run
         * between date_picker_component_width (2131165265) and design_appbar_elevation
         * (2131165269) with no gap.
         */
        public final static int date_picker_view_animator_height;
        public final static int day_number_select_circle_radius;
        public final static int day_number_size;
        public final static int design_appbar_elevation = 2131165269;
        public final static int design_bottom_navigation_active_item_max_width = 2131165270;
        public final static int design_bottom_navigation_active_text_size = 2131165271;
        public final static int design_bottom_navigation_elevation = 2131165272;
        public final static int design_bottom_navigation_height = 2131165273;
        public final static int design_bottom_navigation_item_max_width = 2131165274;
        public final static int design_bottom_navigation_item_min_width = 2131165275;
        public final static int design_bottom_navigation_margin = 2131165276;
        public final static int design_bottom_navigation_shadow_height = 2131165277;
        public final static int design_bottom_navigation_text_size = 2131165278;
        public final static int design_bottom_sheet_modal_elevation = 2131165279;
        public final static int design_bottom_sheet_peek_height_min = 2131165280;
        public final static int design_fab_border_width = 2131165281;
        public final static int design_fab_elevation = 2131165282;
        public final static int design_fab_image_size = 2131165283;
        public final static int design_fab_size_mini = 2131165284;
        public final static int design_fab_size_normal = 2131165285;
        public final static int design_fab_translation_z_pressed = 2131165286;
        public final static int design_navigation_elevation = 2131165287;
        public final static int design_navigation_icon_padding = 2131165288;
        public final static int design_navigation_icon_size = 2131165289;
        public final static int design_navigation_max_width = 2131165290;
        public final static int design_navigation_padding_bottom = 2131165291;
        public final static int design_navigation_separator_vertical_padding = 2131165292;
        public final static int design_snackbar_action_inline_max_width = 2131165293;
        public final static int design_snackbar_background_corner_radius = 2131165294;
        public final static int design_snackbar_elevation = 2131165295;
        public final static int design_snackbar_extra_spacing_horizontal = 2131165296;
        public final static int design_snackbar_max_width = 2131165297;
        public final static int design_snackbar_min_width = 2131165298;
        public final static int design_snackbar_padding_horizontal = 2131165299;
        public final static int design_snackbar_padding_vertical = 2131165300;
        public final static int design_snackbar_padding_vertical_2lines = 2131165301;
        public final static int design_snackbar_text_size = 2131165302;
        public final static int design_tab_max_width = 2131165303;
        public final static int design_tab_scrollable_min_width = 2131165304;
        public final static int design_tab_text_size = 2131165305;
        public final static int design_tab_text_size_2line = 2131165306;
        public final static int disabled_alpha_material_dark = 2131165307;
        public final static int disabled_alpha_material_light = 2131165308;
        /**
         * disabled_alpha_material_light is 2131165308 and this is 2131165314, so 2131165309
         * through 2131165313 are unused here.
         */
        public final static int fastscroll_default_thickness = 2131165314;
        public final static int fastscroll_margin = 2131165315;
        public final static int fastscroll_minimum_range = 2131165316;
        public final static int header_height = 2131165317;
        public final static int highlight_alpha_material_colored = 2131165318;
        public final static int highlight_alpha_material_dark = 2131165319;
        public final static int highlight_alpha_material_light = 2131165320;
        public final static int hint_alpha_material_dark = 2131165321;
        public final static int hint_alpha_material_light = 2131165322;
        public final static int hint_pressed_alpha_material_dark = 2131165323;
        public final static int hint_pressed_alpha_material_light = 2131165324;
        public final static int item_touch_helper_max_drag_scroll_per_frame = 2131165325;
        public final static int item_touch_helper_swipe_escape_max_velocity = 2131165326;
        public final static int item_touch_helper_swipe_escape_velocity = 2131165327;
        public final static int material_button_height = 2131165331;
        public final static int material_button_min_width = 2131165332;
        public final static int material_button_text_padding_horizontal = 2131165333;
        public final static int material_button_text_size = 2131165334;
        /**
         * These three blank finals are assigned 2131165337 to 2131165339.
         * material_button_text_size is 2131165334, so 2131165335 and 2131165336 are unused here.
         */
        public final static int month_day_label_text_size;
        public final static int month_label_size;
        public final static int month_list_item_header_height;
        public final static int notification_action_icon_size = 2131165342;
        public final static int notification_action_text_size = 2131165343;
        public final static int notification_big_circle_margin = 2131165344;
        public final static int notification_content_margin_start = 2131165345;
        public final static int notification_large_icon_height = 2131165346;
        public final static int notification_large_icon_width = 2131165347;
        public final static int notification_main_column_padding_top = 2131165348;
        public final static int notification_media_narrow_margin = 2131165349;
        public final static int notification_right_icon_size = 2131165350;
        public final static int notification_right_side_padding_top = 2131165351;
        public final static int notification_small_icon_background_padding = 2131165352;
        public final static int notification_small_icon_size_as_large = 2131165353;
        public final static int notification_subtext_size = 2131165354;
        public final static int notification_top_pad = 2131165355;
        public final static int notification_top_pad_large_text = 2131165356;
        public final static int picker_dimen = 2131165357;
        public final static int selected_date_height = 2131165360;
        public final static int time_picker_height = 2131165362;
        public final static int tooltip_corner_radius = 2131165363;
        public final static int tooltip_horizontal_padding = 2131165364;
        public final static int tooltip_margin = 2131165365;
        public final static int tooltip_precise_anchor_extra_offset = 2131165366;
        public final static int tooltip_precise_anchor_threshold = 2131165367;
        public final static int tooltip_vertical_padding = 2131165368;
        public final static int tooltip_y_offset_non_touch = 2131165369;
        public final static int tooltip_y_offset_touch = 2131165370;
        /**
         * Assigned 2131165371 in the static block, one below the literal on year_label_text_size
         * (2131165372).
         */
        public final static int year_label_height;
        public final static int year_label_text_size = 2131165372;

        static {
            // Same rule as the ColorRes block: exactly one assignment per blank final, run on
            // first initialization of DimenRes. The order of the lines does not matter because
            // none reads another.
            date_picker_view_animator_height = 2131165266;
            day_number_select_circle_radius = 2131165267;
            day_number_size = 2131165268;
            month_day_label_text_size = 2131165337;
            month_label_size = 2131165338;
            month_list_item_header_height = 2131165339;
            year_label_height = 2131165371;
        }

        /**
         * Only static fields, so an instance made here carries no state.
         */
        public DimenRes() {
        }
    }

    /**
     * View IDs. Unlike the other nested classes, this one declares no constructor. Java supplies
     * an implicit public no-argument one, so it can be instantiated the same way as its siblings.
     */
    public final static class IdRes {
        public final static int action0 = 2131296262;
        public final static int action_bar = 2131296265;
        public final static int action_bar_activity_content = 2131296266;
        public final static int action_bar_container = 2131296267;
        public final static int action_bar_root = 2131296268;
        public final static int action_bar_spinner = 2131296269;
        public final static int action_bar_subtitle = 2131296270;
        public final static int action_bar_title = 2131296271;
        public final static int action_container = 2131296272;
        public final static int action_context_bar = 2131296273;
        public final static int action_divider = 2131296276;
        public final static int action_image = 2131296281;
        public final static int action_menu_divider = 2131296283;
        public final static int action_menu_presenter = 2131296284;
        public final static int action_mode_bar = 2131296285;
        public final static int action_mode_bar_stub = 2131296286;
        public final static int action_mode_close_button = 2131296287;
        public final static int action_text = 2131296290;
        public final static int actions = 2131296291;
        public final static int activity_chooser_view_content = 2131296292;
        public final static int add = 2131296293;
        public final static int alertTitle = 2131296294;
        /**
         * Assigned 2131296298 in the static block. It is not a compile-time constant, so it cannot
         * be a switch case label; compare against it with if/else where needed.
         */
        public final static int animator;
        public final static int async = 2131296299;
        public final static int auto = 2131296300;
        public final static int blocking = 2131296302;
        public final static int bottom = 2131296303;
        /**
         * bt_cancel and bt_confirm are assigned 2131296304 and 2131296305, right after bottom
         * (2131296303) and before buttonPanel (2131296309).
         */
        public final static int bt_cancel;
        public final static int bt_confirm;
        public final static int buttonPanel = 2131296309;
        public final static int cancel_action = 2131296310;
        public final static int center = 2131296312;
        public final static int checkbox = 2131296315;
        public final static int chronometer = 2131296316;
        public final static int container = 2131296320;
        public final static int contentPanel = 2131296321;
        public final static int coordinator = 2131296322;
        public final static int custom = 2131296323;
        public final static int customPanel = 2131296324;
        /**
         * The four blank finals from here on take the run 2131296325 to 2131296328. That run ends
         * one below decor_content_parent (2131296329).
         */
        public final static int date_pick_day;
        public final static int date_pick_time;
        public final static int date_pick_year;
        public final static int day_picker_selected_date_layout;
        public final static int decor_content_parent = 2131296329;
        public final static int default_activity_button = 2131296330;
        public final static int design_bottom_sheet = 2131296331;
        public final static int design_menu_item_action_area = 2131296332;
        public final static int design_menu_item_action_area_stub = 2131296333;
        public final static int design_menu_item_text = 2131296334;
        public final static int design_navigation_view = 2131296335;
        public final static int edit_query = 2131296338;
        public final static int end = 2131296340;
        public final static int end_padder = 2131296341;
        public final static int expand_activities_button = 2131296347;
        public final static int expanded_menu = 2131296348;
        public final static int fill = 2131296349;
        public final static int fixed = 2131296352;
        public final static int forever = 2131296354;
        public final static int ghost_view = 2131296355;
        public final static int home = 2131296358;
        public final static int icon = 2131296360;
        public final static int icon_group = 2131296361;
        public final static int image = 2131296363;
        public final static int info = 2131296369;
        public final static int italic = 2131296371;
        public final static int item_touch_helper_previous_elevation = 2131296377;
        public final static int largeLabel = 2131296396;
        public final static int left = 2131296397;
        public final static int line1 = 2131296398;
        public final static int line3 = 2131296399;
        public final static int listMode = 2131296400;
        public final static int list_item = 2131296401;
        public final static int masked = 2131296417;
        public final static int media_actions = 2131296418;
        public final static int message = 2131296419;
        public final static int mini = 2131296421;
        public final static int month_text_view = 2131296423;
        public final static int multiply = 2131296424;
        public final static int navigation_header_container = 2131296425;
        public final static int none = 2131296427;
        public final static int normal = 2131296428;
        public final static int notification_background = 2131296429;
        public final static int notification_main_column = 2131296430;
        public final static int notification_main_column_container = 2131296431;
        public final static int parallax = 2131296433;
        public final static int parentPanel = 2131296434;
        public final static int parent_matrix = 2131296435;
        /**
         * Assigned 2131296439 in the static block. parent_matrix is 2131296435 and pin is
         * 2131296440, so 2131296436 through 2131296438 are unused here.
         */
        public final static int picker_footer;
        public final static int pin = 2131296440;
        public final static int progress_circular = 2131296441;
        public final static int progress_horizontal = 2131296442;
        public final static int radio = 2131296443;
        public final static int right = 2131296446;
        public final static int right_icon = 2131296447;
        public final static int right_side = 2131296448;
        public final static int save_image_matrix = 2131296453;
        public final static int save_non_transition_alpha = 2131296454;
        public final static int save_scale_type = 2131296455;
        public final static int screen = 2131296456;
        public final static int scrollIndicatorDown = 2131296458;
        public final static int scrollIndicatorUp = 2131296459;
        public final static int scrollView = 2131296460;
        public final static int scrollable = 2131296461;
        public final static int search_badge = 2131296462;
        public final static int search_bar = 2131296463;
        public final static int search_button = 2131296464;
        public final static int search_close_btn = 2131296465;
        public final static int search_edit_frame = 2131296466;
        public final static int search_go_btn = 2131296467;
        public final static int search_mag_icon = 2131296468;
        public final static int search_plate = 2131296469;
        public final static int search_src_text = 2131296470;
        public final static int search_voice_btn = 2131296471;
        public final static int select_dialog_listview = 2131296472;
        public final static int shortcut = 2131296473;
        public final static int smallLabel = 2131296477;
        public final static int snackbar_action = 2131296478;
        public final static int snackbar_text = 2131296479;
        public final static int spacer = 2131296481;
        public final static int split_action_bar = 2131296483;
        public final static int src_atop = 2131296484;
        public final static int src_in = 2131296485;
        public final static int src_over = 2131296486;
        public final static int start = 2131296487;
        public final static int status_bar_latest_event_content = 2131296488;
        public final static int submenuarrow = 2131296489;
        public final static int submit_area = 2131296490;
        public final static int tabMode = 2131296492;
        public final static int text = 2131296500;
        public final static int text2 = 2131296501;
        public final static int textSpacerNoButtons = 2131296502;
        public final static int textSpacerNoTitle = 2131296503;
        public final static int text_input_password_toggle = 2131296504;
        public final static int textinput_counter = 2131296505;
        public final static int textinput_error = 2131296506;
        public final static int time = 2131296507;
        /**
         * time_display, time_picker and time_picker_dialog are assigned 2131296508 to 2131296510.
         * That run sits directly between time (2131296507) and time_separator (2131296511).
         */
        public final static int time_display;
        public final static int time_picker;
        /**
         * LayoutRes has a field of the same name (2131427436 there, 2131296510 here). Both are
         * blank finals, and the two values name different kinds of resource, so always qualify
         * this field with its class.
         */
        public final static int time_picker_dialog;
        /**
         * StringRes has a field of the same name with value 2131558552. This one is 2131296511, so
         * the two must not be swapped.
         */
        public final static int time_separator = 2131296511;
        public final static int title = 2131296512;
        public final static int titleDividerNoCustom = 2131296513;
        public final static int title_template = 2131296515;
        public final static int top = 2131296516;
        public final static int topPanel = 2131296517;
        public final static int touch_outside = 2131296518;
        public final static int transition_current_scene = 2131296520;
        public final static int transition_layout_save = 2131296521;
        public final static int transition_position = 2131296522;
        public final static int transition_scene_layoutid_cache = 2131296523;
        public final static int transition_transform = 2131296524;
        /**
         * These four are assigned 2131296530, 2131296531, 2131296534 and 2131296537. The values
         * 2131296532, 2131296533, 2131296535 and 2131296536 fall between them but belong to no
         * field here.
         */
        public final static int tv_date_type;
        public final static int tv_day_week;
        public final static int tv_hours;
        public final static int tv_minutes;
        public final static int uniform = 2131296550;
        public final static int up = 2131296551;
        public final static int view_offset_helper = 2131296553;
        public final static int visible = 2131296554;
        public final static int wrap_content = 2131296556;

        static {
            // One assignment per blank final declared above, run on first initialization of IdRes.
            // Adding an ID without an initializer requires a line here, or the class will not
            // compile.
            animator = 2131296298;
            bt_cancel = 2131296304;
            bt_confirm = 2131296305;
            date_pick_day = 2131296325;
            date_pick_time = 2131296326;
            date_pick_year = 2131296327;
            day_picker_selected_date_layout = 2131296328;
            picker_footer = 2131296439;
            time_display = 2131296508;
            time_picker = 2131296509;
            time_picker_dialog = 2131296510;
            tv_date_type = 2131296530;
            tv_day_week = 2131296531;
            tv_hours = 2131296534;
            tv_minutes = 2131296537;
        }


    }

    /**
     * Layout IDs. There is a wide gap in this class: abc_select_dialog_material is 2131427354 and
     * date_picker_dialog is 2131427378, so the 23 values between them are unused here.
     */
    public final static class LayoutRes {
        public final static int abc_action_bar_title_item = 2131427328;
        public final static int abc_action_bar_up_container = 2131427329;
        public final static int abc_action_bar_view_list_nav_layout = 2131427330;
        public final static int abc_action_menu_item_layout = 2131427331;
        public final static int abc_action_menu_layout = 2131427332;
        public final static int abc_action_mode_bar = 2131427333;
        public final static int abc_action_mode_close_item_material = 2131427334;
        public final static int abc_activity_chooser_view = 2131427335;
        public final static int abc_activity_chooser_view_list_item = 2131427336;
        public final static int abc_alert_dialog_button_bar_material = 2131427337;
        public final static int abc_alert_dialog_material = 2131427338;
        public final static int abc_alert_dialog_title_material = 2131427339;
        public final static int abc_dialog_title_material = 2131427340;
        public final static int abc_expanded_menu_layout = 2131427341;
        public final static int abc_list_menu_item_checkbox = 2131427342;
        public final static int abc_list_menu_item_icon = 2131427343;
        public final static int abc_list_menu_item_layout = 2131427344;
        public final static int abc_list_menu_item_radio = 2131427345;
        public final static int abc_popup_menu_header_item_layout = 2131427346;
        public final static int abc_popup_menu_item_layout = 2131427347;
        public final static int abc_screen_content_include = 2131427348;
        public final static int abc_screen_simple = 2131427349;
        public final static int abc_screen_simple_overlay_action_mode = 2131427350;
        public final static int abc_screen_toolbar = 2131427351;
        public final static int abc_search_dropdown_item_icons_2line = 2131427352;
        public final static int abc_search_view = 2131427353;
        public final static int abc_select_dialog_material = 2131427354;
        /**
         * Blank final, assigned 2131427378 below. It is read at run time, so changing that
         * assignment takes effect without recompiling callers.
         */
        public final static int date_picker_dialog;
        public final static int date_picker_header = 2131427379;
        /**
         * The same name appears in ColorRes with value 2131099703. This layout value is
         * 2131427380, so the class qualifier decides which one is used.
         */
        public final static int date_picker_view_animator = 2131427380;
        public final static int design_bottom_navigation_item = 2131427381;
        public final static int design_bottom_sheet_dialog = 2131427382;
        public final static int design_layout_snackbar = 2131427383;
        public final static int design_layout_snackbar_include = 2131427384;
        public final static int design_layout_tab_icon = 2131427385;
        public final static int design_layout_tab_text = 2131427386;
        public final static int design_menu_item_action_area = 2131427387;
        public final static int design_navigation_item = 2131427388;
        public final static int design_navigation_item_header = 2131427389;
        public final static int design_navigation_item_separator = 2131427390;
        public final static int design_navigation_item_subheader = 2131427391;
        public final static int design_navigation_menu = 2131427392;
        public final static int design_navigation_menu_item = 2131427393;
        public final static int design_text_input_password_icon = 2131427394;
        public final static int notification_action = 2131427410;
        public final static int notification_action_tombstone = 2131427411;
        public final static int notification_media_action = 2131427412;
        public final static int notification_media_cancel_action = 2131427413;
        public final static int notification_template_big_media = 2131427414;
        public final static int notification_template_big_media_custom = 2131427415;
        public final static int notification_template_big_media_narrow = 2131427416;
        public final static int notification_template_big_media_narrow_custom = 2131427417;
        public final static int notification_template_custom_big = 2131427418;
        public final static int notification_template_icon_group = 2131427419;
        public final static int notification_template_lines_media = 2131427420;
        public final static int notification_template_media = 2131427421;
        public final static int notification_template_media_custom = 2131427422;
        public final static int notification_template_part_chronometer = 2131427423;
        public final static int notification_template_part_time = 2131427424;
        public final static int picker_dialog_footer = 2131427425;
        public final static int select_dialog_item_material = 2131427429;
        public final static int select_dialog_multichoice_material = 2131427430;
        public final static int select_dialog_singlechoice_material = 2131427431;
        public final static int support_simple_spinner_dropdown_item = 2131427433;
        /**
         * Shares its name with an IdRes field (2131296510). This one is 2131427436.
         */
        public final static int time_picker_dialog;
        public final static int time_picker_header = 2131427437;
        public final static int tooltip = 2131427440;
        /**
         * Assigned 2131427441 in the static block, the highest layout value here; tooltip
         * (2131427440) is one below it.
         */
        public final static int year_label_text_view;

        static {
            // Exactly one assignment per blank final, run on first initialization of LayoutRes.
            // The order of the lines does not matter.
            date_picker_dialog = 2131427378;
            time_picker_dialog = 2131427436;
            year_label_text_view = 2131427441;
        }
    }

    /**
     * String IDs. The lowest value here is 2131558400, and values rise in declaration order with
     * gaps, as in the other classes.
     */
    public final static class StringRes {
        public final static int abc_action_bar_home_description = 2131558400;
        public final static int abc_action_bar_home_description_format = 2131558401;
        public final static int abc_action_bar_home_subtitle_description_format = 2131558402;
        public final static int abc_action_bar_up_description = 2131558403;
        public final static int abc_action_menu_overflow_description = 2131558404;
        public final static int abc_action_mode_done = 2131558405;
        public final static int abc_activity_chooser_view_see_all = 2131558406;
        public final static int abc_activitychooserview_choose_application = 2131558407;
        public final static int abc_capital_off = 2131558408;
        public final static int abc_capital_on = 2131558409;
        public final static int abc_font_family_body_1_material = 2131558410;
        public final static int abc_font_family_body_2_material = 2131558411;
        public final static int abc_font_family_button_material = 2131558412;
        public final static int abc_font_family_caption_material = 2131558413;
        public final static int abc_font_family_display_1_material = 2131558414;
        public final static int abc_font_family_display_2_material = 2131558415;
        public final static int abc_font_family_display_3_material = 2131558416;
        public final static int abc_font_family_display_4_material = 2131558417;
        public final static int abc_font_family_headline_material = 2131558418;
        public final static int abc_font_family_menu_material = 2131558419;
        public final static int abc_font_family_subhead_material = 2131558420;
        public final static int abc_font_family_title_material = 2131558421;
        public final static int abc_search_hint = 2131558422;
        public final static int abc_searchview_description_clear = 2131558423;
        public final static int abc_searchview_description_query = 2131558424;
        public final static int abc_searchview_description_search = 2131558425;
        public final static int abc_searchview_description_submit = 2131558426;
        public final static int abc_searchview_description_voice = 2131558427;
        public final static int abc_shareactionprovider_share_with = 2131558428;
        public final static int abc_shareactionprovider_share_with_application = 2131558429;
        public final static int abc_toolbar_collapse_description = 2131558430;
        public final static int appbar_scrolling_view_behavior = 2131558439;
        public final static int bottom_sheet_behavior = 2131558441;
        public final static int character_counter_pattern = 2131558444;
        /**
         * Like every field here, this holds an ID (2131558449), not a multiplier. Any ratio has to
         * be read from the resource the ID names; the number itself cannot be used in arithmetic
         * as a radius factor.
         */
        public final static int circle_radius_multiplier_24HourMode;
        public final static int display_day;
        public final static int display_month;
        public final static int display_year;
        public final static int lunar = 2131558496;
        /**
         * Assigned 2131558506 to 2131558508 in the static block. They sit directly below
         * path_password_eye (2131558510), after password_toggle_content_description (2131558509).
         */
        public final static int numbers_radius_multiplier_inner;
        public final static int numbers_radius_multiplier_normal;
        public final static int numbers_radius_multiplier_outer;
        public final static int password_toggle_content_description = 2131558509;
        public final static int path_password_eye = 2131558510;
        public final static int path_password_eye_mask_strike_through = 2131558511;
        public final static int path_password_eye_mask_visible = 2131558512;
        public final static int path_password_strike_through = 2131558513;
        public final static int pick_time = 2131558518;
        public final static int search_menu_title = 2131558523;
        /**
         * An ID (2131558527), not a ratio. The same applies to the three text_size_multiplier
         * fields below (2131558546 to 2131558548).
         */
        public final static int selection_radius_multiplier;
        public final static int solar = 2131558534;
        public final static int status_bar_notification_info_overflow = 2131558535;
        public final static int text_size_multiplier_inner;
        public final static int text_size_multiplier_normal;
        public final static int text_size_multiplier_outer;
        public final static int time_placeholder = 2131558551;
        /**
         * IdRes also has a time_separator, with value 2131296511. This string ID is 2131558552, so
         * qualify the name with its class.
         */
        public final static int time_separator = 2131558552;
        public final static int year_month = 2131558563;

        static {
            // One assignment per blank final declared above, run on first initialization of
            // StringRes. A field left out here stops the class from compiling, and a second
            // assignment is rejected as well.
            circle_radius_multiplier_24HourMode = 2131558449;
            display_day = 2131558470;
            display_month = 2131558471;
            display_year = 2131558472;
            numbers_radius_multiplier_inner = 2131558506;
            numbers_radius_multiplier_normal = 2131558507;
            numbers_radius_multiplier_outer = 2131558508;
            selection_radius_multiplier = 2131558527;
            text_size_multiplier_inner = 2131558546;
            text_size_multiplier_normal = 2131558547;
            text_size_multiplier_outer = 2131558548;
        }
    }
}
