/*
 * Holds named int constants in five nested holder classes, one each for colors, dimensions, view
 * ids, layouts and strings, and other code reads them by qualified name such as
 * AppResources.StringRes.enable_lock. Most constants carry their value in the declaration, which
 * makes them compile-time constants. Each nested class also has a few blank finals that its static
 * block assigns, and those are read at run time after that nested class is initialized. The five
 * value ranges do not overlap, so a number alone shows which nested class it came from. There are
 * no methods and no mutable state, and no call order is needed.
 */
package com.selmelin.applock;

/**
 * Outer holder that only scopes the nested classes and declares no fields or methods of its own.
 * Being final, it cannot be subclassed, so every constant is reached through one of the five
 * nested names.
 */
public final class AppResources {
    /**
     * Color identifiers, running from 2131099648 to 2131099785, a span of 137 above the first
     * value. Names are in alphabetical order and the values rise with them, with gaps. For
     * example, accent is 2131099672 and accent_material_dark is 2131099676, so no constant in this
     * class holds 2131099673 through 2131099675.
     */
    public static final class ColorRes {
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
        /**
         * This field and the next two are declared without a value, so Java requires the static
         * block at the end of ColorRes to assign each exactly once, and removing one of those
         * assignments is a compile error. Because the value is not in the declaration, this is not
         * a compile-time constant. It cannot be a switch case label or an annotation argument.
         * Other classes read it when they run rather than having the number copied into their own
         * compiled code.
         */
        public static final int lock_pattern_error;
        public static final int lock_pattern_regular;
        public static final int lock_pattern_success;
        /**
         * Written with its value inline, like most fields here, so it is a compile-time constant.
         * Any class that uses it gets the number 2131099740 built into its own compiled code, and
         * changing the value here has no effect on such a class until that class is recompiled
         * too.
         */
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
        public static final int menu_divider = 2131099752;
        public static final int notification_action_color_filter = 2131099753;
        public static final int notification_icon_bg_color = 2131099754;
        public static final int notification_material_background_media_default_color = 2131099755;
        public static final int primary = 2131099757;
        public static final int primary_dark = 2131099758;
        public static final int primary_dark_material_dark = 2131099759;
        public static final int primary_dark_material_light = 2131099760;
        public static final int primary_material_dark = 2131099761;
        public static final int primary_material_light = 2131099762;
        /**
         * The same name, primary_text, also appears in DimenRes with the value 2131165358 instead
         * of 2131099763, and secondary_text is likewise in both classes. All of these are plain
         * int, so writing the wrong class's constant still compiles but passes the other number.
         */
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
            // Supplies 2131099737, 2131099738 and 2131099739, in declaration order, for the three
            // blank finals. Those values fall between highlighted_text_material_light (2131099732)
            // and material_blue_grey_800 (2131099740), the same place the lock_pattern names hold
            // alphabetically. The JVM runs this block as part of initializing ColorRes, before the
            // first read of any of the three fields from outside.
            lock_pattern_error = 2131099737;
            lock_pattern_regular = 2131099738;
            lock_pattern_success = 2131099739;
        }
    }

    /**
     * Dimension identifiers from 2131165184 to 2131165370. The lowest value is 2131165184 -
     * 2131099785 = 65399 above the highest color value, so no dimension constant equals any color
     * constant. Ordering follows the same alphabetical rule as ColorRes, and some values are
     * skipped, for example 2131165264 through 2131165268 between compat_control_corner_material
     * and design_appbar_elevation.
     */
    public static final class DimenRes {
        public static final int abc_action_bar_content_inset_material = 2131165184;
        public static final int abc_action_bar_content_inset_with_nav = 2131165185;
        public static final int abc_action_bar_default_height_material = 2131165186;
        public static final int abc_action_bar_default_padding_end_material = 2131165187;
        public static final int abc_action_bar_default_padding_start_material = 2131165188;
        public static final int abc_action_bar_elevation_material = 2131165189;
        public static final int abc_action_bar_icon_vertical_padding_material = 2131165190;
        public static final int abc_action_bar_overflow_padding_end_material = 2131165191;
        public static final int abc_action_bar_overflow_padding_start_material = 2131165192;
        public static final int abc_action_bar_progress_bar_size = 2131165193;
        public static final int abc_action_bar_stacked_max_height = 2131165194;
        public static final int abc_action_bar_stacked_tab_max_width = 2131165195;
        public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165196;
        public static final int abc_action_bar_subtitle_top_margin_material = 2131165197;
        public static final int abc_action_button_min_height_material = 2131165198;
        public static final int abc_action_button_min_width_material = 2131165199;
        public static final int abc_action_button_min_width_overflow_material = 2131165200;
        public static final int abc_alert_dialog_button_bar_height = 2131165201;
        public static final int abc_button_inset_horizontal_material = 2131165202;
        public static final int abc_button_inset_vertical_material = 2131165203;
        public static final int abc_button_padding_horizontal_material = 2131165204;
        public static final int abc_button_padding_vertical_material = 2131165205;
        public static final int abc_cascading_menus_min_smallest_width = 2131165206;
        public static final int abc_config_prefDialogWidth = 2131165207;
        public static final int abc_control_corner_material = 2131165208;
        public static final int abc_control_inset_material = 2131165209;
        public static final int abc_control_padding_material = 2131165210;
        public static final int abc_dialog_fixed_height_major = 2131165211;
        public static final int abc_dialog_fixed_height_minor = 2131165212;
        public static final int abc_dialog_fixed_width_major = 2131165213;
        public static final int abc_dialog_fixed_width_minor = 2131165214;
        public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165215;
        public static final int abc_dialog_list_padding_top_no_title = 2131165216;
        public static final int abc_dialog_min_width_major = 2131165217;
        public static final int abc_dialog_min_width_minor = 2131165218;
        public static final int abc_dialog_padding_material = 2131165219;
        public static final int abc_dialog_padding_top_material = 2131165220;
        public static final int abc_dialog_title_divider_material = 2131165221;
        public static final int abc_disabled_alpha_material_dark = 2131165222;
        public static final int abc_disabled_alpha_material_light = 2131165223;
        public static final int abc_dropdownitem_icon_width = 2131165224;
        public static final int abc_dropdownitem_text_padding_left = 2131165225;
        public static final int abc_dropdownitem_text_padding_right = 2131165226;
        public static final int abc_edit_text_inset_bottom_material = 2131165227;
        public static final int abc_edit_text_inset_horizontal_material = 2131165228;
        public static final int abc_edit_text_inset_top_material = 2131165229;
        public static final int abc_floating_window_z = 2131165230;
        public static final int abc_list_item_padding_horizontal_material = 2131165231;
        public static final int abc_panel_menu_list_width = 2131165232;
        public static final int abc_progress_bar_height_material = 2131165233;
        public static final int abc_search_view_preferred_height = 2131165234;
        public static final int abc_search_view_preferred_width = 2131165235;
        public static final int abc_seekbar_track_background_height_material = 2131165236;
        public static final int abc_seekbar_track_progress_height_material = 2131165237;
        public static final int abc_select_dialog_padding_start_material = 2131165238;
        public static final int abc_switch_padding = 2131165239;
        public static final int abc_text_size_body_1_material = 2131165240;
        public static final int abc_text_size_body_2_material = 2131165241;
        public static final int abc_text_size_button_material = 2131165242;
        public static final int abc_text_size_caption_material = 2131165243;
        public static final int abc_text_size_display_1_material = 2131165244;
        public static final int abc_text_size_display_2_material = 2131165245;
        public static final int abc_text_size_display_3_material = 2131165246;
        public static final int abc_text_size_display_4_material = 2131165247;
        public static final int abc_text_size_headline_material = 2131165248;
        public static final int abc_text_size_large_material = 2131165249;
        public static final int abc_text_size_medium_material = 2131165250;
        public static final int abc_text_size_menu_header_material = 2131165251;
        public static final int abc_text_size_menu_material = 2131165252;
        public static final int abc_text_size_small_material = 2131165253;
        public static final int abc_text_size_subhead_material = 2131165254;
        public static final int abc_text_size_subtitle_material_toolbar = 2131165255;
        public static final int abc_text_size_title_material = 2131165256;
        public static final int abc_text_size_title_material_toolbar = 2131165257;
        public static final int compat_button_inset_horizontal_material = 2131165259;
        public static final int compat_button_inset_vertical_material = 2131165260;
        public static final int compat_button_padding_horizontal_material = 2131165261;
        public static final int compat_button_padding_vertical_material = 2131165262;
        public static final int compat_control_corner_material = 2131165263;
        public static final int design_appbar_elevation = 2131165269;
        public static final int design_bottom_navigation_active_item_max_width = 2131165270;
        public static final int design_bottom_navigation_active_text_size = 2131165271;
        public static final int design_bottom_navigation_elevation = 2131165272;
        public static final int design_bottom_navigation_height = 2131165273;
        public static final int design_bottom_navigation_item_max_width = 2131165274;
        public static final int design_bottom_navigation_item_min_width = 2131165275;
        public static final int design_bottom_navigation_margin = 2131165276;
        public static final int design_bottom_navigation_shadow_height = 2131165277;
        public static final int design_bottom_navigation_text_size = 2131165278;
        public static final int design_bottom_sheet_modal_elevation = 2131165279;
        public static final int design_bottom_sheet_peek_height_min = 2131165280;
        public static final int design_fab_border_width = 2131165281;
        public static final int design_fab_elevation = 2131165282;
        public static final int design_fab_image_size = 2131165283;
        public static final int design_fab_size_mini = 2131165284;
        public static final int design_fab_size_normal = 2131165285;
        public static final int design_fab_translation_z_pressed = 2131165286;
        public static final int design_navigation_elevation = 2131165287;
        public static final int design_navigation_icon_padding = 2131165288;
        public static final int design_navigation_icon_size = 2131165289;
        public static final int design_navigation_max_width = 2131165290;
        public static final int design_navigation_padding_bottom = 2131165291;
        public static final int design_navigation_separator_vertical_padding = 2131165292;
        public static final int design_snackbar_action_inline_max_width = 2131165293;
        public static final int design_snackbar_background_corner_radius = 2131165294;
        public static final int design_snackbar_elevation = 2131165295;
        public static final int design_snackbar_extra_spacing_horizontal = 2131165296;
        public static final int design_snackbar_max_width = 2131165297;
        public static final int design_snackbar_min_width = 2131165298;
        public static final int design_snackbar_padding_horizontal = 2131165299;
        public static final int design_snackbar_padding_vertical = 2131165300;
        public static final int design_snackbar_padding_vertical_2lines = 2131165301;
        public static final int design_snackbar_text_size = 2131165302;
        public static final int design_tab_max_width = 2131165303;
        public static final int design_tab_scrollable_min_width = 2131165304;
        public static final int design_tab_text_size = 2131165305;
        public static final int design_tab_text_size_2line = 2131165306;
        public static final int disabled_alpha_material_dark = 2131165307;
        public static final int disabled_alpha_material_light = 2131165308;
        public static final int fastscroll_default_thickness = 2131165314;
        public static final int fastscroll_margin = 2131165315;
        public static final int fastscroll_minimum_range = 2131165316;
        public static final int highlight_alpha_material_colored = 2131165318;
        public static final int highlight_alpha_material_dark = 2131165319;
        public static final int highlight_alpha_material_light = 2131165320;
        public static final int hint_alpha_material_dark = 2131165321;
        public static final int hint_alpha_material_light = 2131165322;
        public static final int hint_pressed_alpha_material_dark = 2131165323;
        public static final int hint_pressed_alpha_material_light = 2131165324;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165325;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165326;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165327;
        /**
         * Like the lock_pattern colors, this field and the next two are blank finals filled in by
         * the static block at the end of DimenRes. A class compiled against them picks up a
         * changed value without being recompiled, while the inline-valued fields around them keep
         * whatever number each caller was compiled with.
         */
        public static final int lock_pattern_dot_line_width;
        public static final int lock_pattern_dot_size;
        public static final int lock_pattern_dot_size_activated;
        /**
         * The value jumps from 2131165330 (lock_pattern_dot_size_activated, set below) to
         * 2131165335 here, so 2131165331 through 2131165334 belong to no constant in this class.
         */
        public static final int menu_item_icon = 2131165335;
        public static final int menu_item_text = 2131165336;
        public static final int notification_action_icon_size = 2131165342;
        public static final int notification_action_text_size = 2131165343;
        public static final int notification_big_circle_margin = 2131165344;
        public static final int notification_content_margin_start = 2131165345;
        public static final int notification_large_icon_height = 2131165346;
        public static final int notification_large_icon_width = 2131165347;
        public static final int notification_main_column_padding_top = 2131165348;
        public static final int notification_media_narrow_margin = 2131165349;
        public static final int notification_right_icon_size = 2131165350;
        public static final int notification_right_side_padding_top = 2131165351;
        public static final int notification_small_icon_background_padding = 2131165352;
        public static final int notification_small_icon_size_as_large = 2131165353;
        public static final int notification_subtext_size = 2131165354;
        public static final int notification_top_pad = 2131165355;
        public static final int notification_top_pad_large_text = 2131165356;
        /**
         * DimenRes.primary_text is 2131165358, and ColorRes.primary_text is 2131099763. The
         * secondary_text on the next line is 2131165359, and the color of the same name is
         * 2131099770. Only the enclosing class at the call site tells them apart.
         */
        public static final int primary_text = 2131165358;
        public static final int secondary_text = 2131165359;
        public static final int tooltip_corner_radius = 2131165363;
        public static final int tooltip_horizontal_padding = 2131165364;
        public static final int tooltip_margin = 2131165365;
        public static final int tooltip_precise_anchor_extra_offset = 2131165366;
        public static final int tooltip_precise_anchor_threshold = 2131165367;
        public static final int tooltip_vertical_padding = 2131165368;
        public static final int tooltip_y_offset_non_touch = 2131165369;
        public static final int tooltip_y_offset_touch = 2131165370;

        static {
            // Assigns three consecutive values, 2131165328 to 2131165330, which fall after
            // item_touch_helper_swipe_escape_velocity (2131165327) in the alphabetical sequence.
            // Each blank final must get exactly one assignment here: a missing assignment or a
            // second one both stop DimenRes from compiling.
            lock_pattern_dot_line_width = 2131165328;
            lock_pattern_dot_size = 2131165329;
            lock_pattern_dot_size_activated = 2131165330;
        }
    }

    /**
     * View id identifiers from 2131296262 (action0) to 2131296556 (wrap_content). Some names here
     * also occur in LayoutRes with different values: title_bar is 2131296514 here and 2131427438
     * there, and design_menu_item_action_area is 2131296332 here and 2131427387 there. Both kinds
     * are int, so the compiler does not catch a mix-up between them.
     */
    public static final class IdRes {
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
        public static final int bt_title_bar_back = 2131296308;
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
        public static final int iv_icon = 2131296385;
        public static final int largeLabel = 2131296396;
        public static final int left = 2131296397;
        public static final int line1 = 2131296398;
        public static final int line3 = 2131296399;
        public static final int listMode = 2131296400;
        public static final int list_item = 2131296401;
        public static final int ll_menus = 2131296407;
        public static final int ll_title = 2131296411;
        /**
         * This field and tv_message further down are the two blank finals of IdRes, set in its
         * static block. Their values are not constant expressions, so a switch over view ids
         * cannot name them in case labels and must compare them with if statements instead.
         * Inline-valued ids such as title or tv_title can still be case labels.
         */
        public static final int lock_pattern;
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
        public static final int page_content = 2131296432;
        public static final int parallax = 2131296433;
        public static final int parentPanel = 2131296434;
        public static final int parent_matrix = 2131296435;
        public static final int pb_loading = 2131296436;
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
        public static final int title_bar = 2131296514;
        public static final int title_template = 2131296515;
        public static final int top = 2131296516;
        public static final int topPanel = 2131296517;
        public static final int touch_outside = 2131296518;
        public static final int transition_current_scene = 2131296520;
        public static final int transition_layout_save = 2131296521;
        public static final int transition_position = 2131296522;
        public static final int transition_scene_layoutid_cache = 2131296523;
        public static final int transition_transform = 2131296524;
        public static final int tv_message;
        /**
         * tv_title is 2131296544, and tv_message, set in the static block below, is 2131296536.
         * That places tv_message after transition_transform (2131296524) and before tv_title,
         * matching the alphabetical order of the names.
         */
        public static final int tv_title = 2131296544;
        public static final int tv_title_bar_title = 2131296545;
        public static final int uniform = 2131296550;
        public static final int up = 2131296551;
        public static final int view_offset_helper = 2131296553;
        public static final int visible = 2131296554;
        public static final int wrap_content = 2131296556;

        static {
            // Runs once during IdRes initialization and gives the two blank finals 2131296415 and
            // 2131296536. The first lies between ll_title (2131296411) and masked (2131296417).
            lock_pattern = 2131296415;
            tv_message = 2131296536;
        }
    }

    /**
     * Layout identifiers from 2131427328 to 2131427440, again in alphabetical order with gaps. For
     * example, nothing here holds 2131427395 through 2131427409 between
     * design_text_input_password_icon and notification_action. title_bar and
     * design_menu_item_action_area share their names with entries in IdRes but not their values.
     */
    public static final class LayoutRes {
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
         * The only blank final in LayoutRes. Its value, 2131427357, comes from the static block
         * below and sits between abc_select_dialog_material (2131427354) and activity_base
         * (2131427358).
         */
        public static final int activity_app_lock;
        public static final int activity_base = 2131427358;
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
         * LayoutRes.title_bar (2131427438) and IdRes.title_bar (2131296514) differ by 130923924.
         * Using one where the other is meant yields an unrelated number, not a nearby one.
         */
        public static final int title_bar = 2131427438;
        public static final int title_menu_item = 2131427439;
        public static final int tooltip = 2131427440;

        static {
            // Java requires this single assignment for the blank final above. Without it, or with
            // a second one, LayoutRes does not compile. Callers read the field only after this
            // block has run.
            activity_app_lock = 2131427357;
        }
    }

    /**
     * String identifiers from 2131558400 to 2131558559, the highest values in the holder. The top
     * one is 2147483647 - 2131558559 = 15925088 below Integer.MAX_VALUE, and the lowest value
     * anywhere in the holder is 2131099648, so every constant here and in the other four classes
     * is a positive int.
     */
    public static final class StringRes {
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
        /**
         * StringRes has eight blank finals: disable_lock, draw_lock_pattern_again, enable_lock,
         * input_lock, naive_pattern, pattern_mismatch, unlock_lock and update_lock. The static
         * block at the end assigns all eight, one statement each, in declaration order.
         */
        public static final int disable_lock;
        public static final int discard_edit = 2131558469;
        public static final int done = 2131558473;
        /**
         * draw_lock_pattern has its value inline (2131558475), so it is a compile-time constant
         * and is copied into callers. draw_lock_pattern_again on the next line is a blank final
         * whose value, 2131558476, is one higher. Adjacent names that look like a pair can still
         * differ in whether they may be used as case labels.
         */
        public static final int draw_lock_pattern = 2131558475;
        public static final int draw_lock_pattern_again;
        public static final int enable_lock;
        public static final int go_settings = 2131558484;
        public static final int input_current_lock = 2131558488;
        public static final int input_lock;
        public static final int let_it_go = 2131558494;
        public static final int naive_pattern;
        public static final int no_permission = 2131558502;
        public static final int password_toggle_content_description = 2131558509;
        public static final int path_password_eye = 2131558510;
        public static final int path_password_eye_mask_strike_through = 2131558511;
        public static final int path_password_eye_mask_visible = 2131558512;
        public static final int path_password_strike_through = 2131558513;
        /**
         * pattern_match (2131558515) is a compile-time constant, while pattern_mismatch just
         * below, later set to 2131558516, is not. Code that switches over these two must therefore
         * handle pattern_mismatch outside the case labels.
         */
        public static final int pattern_match = 2131558515;
        public static final int pattern_mismatch;
        public static final int search_menu_title = 2131558523;
        public static final int status_bar_notification_info_overflow = 2131558535;
        public static final int unlock_lock;
        public static final int update_lock;

        static {
            // The eight values rise in declaration order: 2131558467, 2131558476, 2131558480,
            // 2131558490, 2131558500, 2131558516, 2131558558 and 2131558559. The last two, for
            // unlock_lock and update_lock, are the highest in StringRes and in the whole holder,
            // with status_bar_notification_info_overflow (2131558535) as the highest value
            // declared inline.
            disable_lock = 2131558467;
            draw_lock_pattern_again = 2131558476;
            enable_lock = 2131558480;
            input_lock = 2131558490;
            naive_pattern = 2131558500;
            pattern_mismatch = 2131558516;
            unlock_lock = 2131558558;
            update_lock = 2131558559;
        }
    }
}
