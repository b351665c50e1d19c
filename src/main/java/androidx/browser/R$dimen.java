/*
 * Holds integer resource IDs for dimension values as public static final fields, which other code
 * reads by name when it asks resources for a size. Every field but one is a constant set where it
 * is declared. browser_actions_context_menu_min_padding gets its value in the static initializer
 * instead.
 */
package androidx.browser;

public final class R$dimen {
    public static final int browser_actions_context_menu_max_width = 2131165268;
    /**
     * Assigned in the static block below rather than here, so it is not a compile-time constant.
     * Code that uses it reads the field once the class is initialized, instead of having the value
     * copied in when that code is compiled.
     */
    public static final int browser_actions_context_menu_min_padding;

    public static final int compat_button_inset_horizontal_material = 2131165289;
    public static final int compat_button_inset_vertical_material = 2131165290;
    public static final int compat_button_padding_horizontal_material = 2131165291;
    public static final int compat_button_padding_vertical_material = 2131165292;
    public static final int compat_control_corner_material = 2131165293;
    public static final int compat_notification_large_icon_max_height = 2131165294;
    public static final int compat_notification_large_icon_max_width = 2131165295;
    public static final int notification_action_icon_size = 2131165529;
    public static final int notification_action_text_size = 2131165530;
    public static final int notification_big_circle_margin = 2131165531;
    public static final int notification_content_margin_start = 2131165532;
    public static final int notification_large_icon_height = 2131165533;
    public static final int notification_large_icon_width = 2131165534;
    public static final int notification_main_column_padding_top = 2131165535;
    public static final int notification_media_narrow_margin = 2131165536;
    public static final int notification_right_icon_size = 2131165537;
    public static final int notification_right_side_padding_top = 2131165538;
    public static final int notification_small_icon_background_padding = 2131165539;
    public static final int notification_small_icon_size_as_large = 2131165540;
    public static final int notification_subtext_size = 2131165541;
    public static final int notification_top_pad = 2131165542;
    public static final int notification_top_pad_large_text = 2131165543;

    static {
        browser_actions_context_menu_min_padding = 2131165269;
    }
}
