/*
 * Holds integer identifiers for dimension resources as public static final fields that other code
 * reads by name; the class has no methods and no mutable state. Most fields get their value in the
 * declaration, which makes them compile-time constants whose values are copied into every class
 * that references them. Twelve fields are declared blank and receive their values only in the
 * static initializer, so code that reads them loads the value from this class at run time, after
 * the class has been initialized.
 */
package app.resources;

// Resource ID utility class for "dimen" resources
public final class DimenIds {
	/**
	 * Declared values rise in declaration order, and each blank field sits where its static-block
	 * value fits. For example, abc_action_bar_stacked_max_height takes 2131165202, between the
	 * 2131165201 before it and the 2131165204 after it. Counting the blank fields, the values
	 * 2131165193 through 2131165270 form an unbroken run, and later groups start at 2131165279,
	 * 2131165338, 2131165344, 2131165571 and 2131165593. When an inline value changes, other
	 * classes see it only after they are recompiled; a blank field's new value is seen after
	 * recompiling this class alone.
	 */
	public static final int
		abc_action_bar_content_inset_material = 2131165193, 
		abc_action_bar_content_inset_with_nav = 2131165194, 
		abc_action_bar_default_height_material = 2131165195, 
		abc_action_bar_default_padding_end_material = 2131165196, 
		abc_action_bar_default_padding_start_material = 2131165197, 
		abc_action_bar_elevation_material = 2131165198, 
		abc_action_bar_icon_vertical_padding_material = 2131165199, 
		abc_action_bar_overflow_padding_end_material = 2131165200, 
		abc_action_bar_overflow_padding_start_material = 2131165201, 
		abc_action_bar_stacked_max_height, 
		abc_action_bar_stacked_tab_max_width, 
		abc_action_bar_subtitle_bottom_margin_material = 2131165204, 
		abc_action_bar_subtitle_top_margin_material = 2131165205, 
		abc_action_button_min_height_material = 2131165206, 
		abc_action_button_min_width_material = 2131165207, 
		abc_action_button_min_width_overflow_material = 2131165208, 
		abc_alert_dialog_button_bar_height = 2131165209, 
		abc_alert_dialog_button_dimen = 2131165210, 
		abc_button_inset_horizontal_material = 2131165211, 
		abc_button_inset_vertical_material = 2131165212, 
		abc_button_padding_horizontal_material = 2131165213, 
		abc_button_padding_vertical_material = 2131165214, 
		abc_cascading_menus_min_smallest_width, 
		abc_config_prefDialogWidth, 
		abc_control_corner_material = 2131165217, 
		abc_control_inset_material = 2131165218, 
		abc_control_padding_material = 2131165219, 
		abc_dialog_corner_radius_material = 2131165220, 
		abc_dialog_fixed_height_major = 2131165221, 
		abc_dialog_fixed_height_minor = 2131165222, 
		abc_dialog_fixed_width_major = 2131165223, 
		abc_dialog_fixed_width_minor = 2131165224, 
		abc_dialog_list_padding_bottom_no_buttons = 2131165225, 
		abc_dialog_list_padding_top_no_title = 2131165226, 
		abc_dialog_min_width_major = 2131165227, 
		abc_dialog_min_width_minor = 2131165228, 
		abc_dialog_padding_material = 2131165229, 
		abc_dialog_padding_top_material = 2131165230, 
		abc_dialog_title_divider_material = 2131165231, 
		abc_disabled_alpha_material_dark = 2131165232, 
		abc_disabled_alpha_material_light = 2131165233, 
		abc_dropdownitem_icon_width, 
		abc_dropdownitem_text_padding_left, 
		abc_dropdownitem_text_padding_right = 2131165236, 
		abc_edit_text_inset_bottom_material = 2131165237, 
		abc_edit_text_inset_horizontal_material = 2131165238, 
		abc_edit_text_inset_top_material = 2131165239, 
		abc_floating_window_z = 2131165240, 
		abc_list_item_height_large_material = 2131165241, 
		abc_list_item_height_material = 2131165242, 
		abc_list_item_height_small_material = 2131165243, 
		abc_list_item_padding_horizontal_material = 2131165244, 
		abc_panel_menu_list_width = 2131165245, 
		abc_progress_bar_height_material = 2131165246, 
		abc_search_view_preferred_height, 
		abc_search_view_preferred_width, 
		abc_seekbar_track_background_height_material = 2131165249, 
		abc_seekbar_track_progress_height_material = 2131165250, 
		abc_select_dialog_padding_start_material = 2131165251, 
		abc_switch_padding = 2131165252, 
		abc_text_size_body_1_material = 2131165253, 
		abc_text_size_body_2_material = 2131165254, 
		abc_text_size_button_material = 2131165255, 
		abc_text_size_caption_material = 2131165256, 
		abc_text_size_display_1_material = 2131165257, 
		abc_text_size_display_2_material = 2131165258, 
		abc_text_size_display_3_material = 2131165259, 
		abc_text_size_display_4_material = 2131165260, 
		abc_text_size_headline_material = 2131165261, 
		abc_text_size_large_material = 2131165262, 
		abc_text_size_medium_material = 2131165263, 
		abc_text_size_menu_header_material = 2131165264, 
		abc_text_size_menu_material = 2131165265, 
		abc_text_size_small_material = 2131165266, 
		abc_text_size_subhead_material = 2131165267, 
		abc_text_size_subtitle_material_toolbar = 2131165268, 
		abc_text_size_title_material = 2131165269, 
		abc_text_size_title_material_toolbar = 2131165270, 
		compat_button_inset_horizontal_material = 2131165279, 
		compat_button_inset_vertical_material = 2131165280, 
		compat_button_padding_horizontal_material = 2131165281, 
		compat_button_padding_vertical_material = 2131165282, 
		compat_control_corner_material = 2131165283, 
		compat_notification_large_icon_max_height = 2131165284, 
		compat_notification_large_icon_max_width = 2131165285, 
		disabled_alpha_material_dark = 2131165338, 
		disabled_alpha_material_light = 2131165339, 
		highlight_alpha_material_colored = 2131165344, 
		highlight_alpha_material_dark = 2131165345, 
		highlight_alpha_material_light = 2131165346, 
		hint_alpha_material_dark = 2131165347, 
		hint_alpha_material_light = 2131165348, 
		hint_pressed_alpha_material_dark = 2131165349, 
		hint_pressed_alpha_material_light = 2131165350, 
		notification_action_icon_size = 2131165571, 
		notification_action_text_size = 2131165572, 
		notification_big_circle_margin = 2131165573, 
		notification_content_margin_start = 2131165574, 
		notification_large_icon_height = 2131165575, 
		notification_large_icon_width = 2131165576, 
		notification_main_column_padding_top = 2131165577, 
		notification_media_narrow_margin = 2131165578, 
		notification_right_icon_size = 2131165579, 
		notification_right_side_padding_top = 2131165580, 
		notification_small_icon_background_padding = 2131165581, 
		notification_small_icon_size_as_large = 2131165582, 
		notification_subtext_size = 2131165583, 
		notification_top_pad = 2131165584, 
		notification_top_pad_large_text = 2131165585, 
		tooltip_corner_radius = 2131165593, 
		tooltip_horizontal_padding = 2131165594, 
		tooltip_margin = 2131165595, 
		tooltip_precise_anchor_extra_offset, 
		tooltip_precise_anchor_threshold, 
		tooltip_vertical_padding = 2131165598, 
		tooltip_y_offset_non_touch, 
		tooltip_y_offset_touch;

	// Assigned here so these values are not inlined as compile-time constants
	static {
		// Java requires each blank final to be assigned exactly once in this block, so leaving one
		// out or assigning it twice fails compilation. Reading one of these fields triggers
		// initialization of this class, while reading an inline constant does not, because that
		// value is already in the reader's bytecode.
		abc_action_bar_stacked_max_height = 2131165202;
		abc_action_bar_stacked_tab_max_width = 2131165203;
		// These two take 2131165215 and 2131165216, filling the gap between
		// abc_button_padding_vertical_material at 2131165214 and abc_control_corner_material at
		// 2131165217.
		abc_cascading_menus_min_smallest_width = 2131165215;
		abc_config_prefDialogWidth = 2131165216;
		abc_dropdownitem_icon_width = 2131165234;
		abc_dropdownitem_text_padding_left = 2131165235;
		// Because these fields are not constant expressions, they cannot serve as switch case
		// labels or as annotation element values; code needing that must use one of the inline
		// fields.
		abc_search_view_preferred_height = 2131165247;
		abc_search_view_preferred_width = 2131165248;
		// 2131165596 and 2131165597 sit between tooltip_margin at 2131165595 and
		// tooltip_vertical_padding at 2131165598, so the tooltip group runs from 2131165593 to
		// 2131165600 with no gap.
		tooltip_precise_anchor_extra_offset = 2131165596;
		tooltip_precise_anchor_threshold = 2131165597;
		tooltip_y_offset_non_touch = 2131165599;
		// This gives the largest value in the class, 2131165600, one above
		// tooltip_y_offset_non_touch.
		tooltip_y_offset_touch = 2131165600;
	}
}
