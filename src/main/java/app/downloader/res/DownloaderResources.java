/*
 * Exposes Android resource ids for a downloader user interface as static int fields, grouped by
 * resource kind into nested holder classes. Each field copies the matching entry of the imported R
 * class when its holder class is initialized, and that happens on the first access to any field of
 * that holder. Code that reads these fields depends only on this class, so the single import of R
 * decides which generated resource set supplies every id. The holders share no state with one
 * another and need no order of calls; reading a field is enough.
 */
package app.downloader.res;

import com.bytedance.sdk.openadsdk.adhost.R;

/**
 * The outer class declares no members of its own and only groups the holders. Since it has no
 * explicit constructor, Java still gives it a public no-argument one, so an empty instance can be
 * created.
 */
public final class DownloaderResources {
    /**
     * Holds color resource ids, not ARGB values. Each id must be resolved through the context's
     * resources before it can be used as a color, and using the raw int as a color would paint an
     * arbitrary value.
     */
    public static final class ColorResources {
        /**
         * These fields are static but not final, so they are not compile-time constants. They
         * cannot serve as case labels in a switch, and any code may assign a different id, which
         * every later reader then sees.
         */
        public static int appdownloader_notification_material_background_color = R.color.appdownloader_notification_material_background_color;
        public static int appdownloader_notification_title_color = R.color.appdownloader_notification_title_color;
        /**
         * The numbered s-names are kept exactly as R declares them. Nothing in this class gives
         * them a meaning beyond the resource value each one points to.
         */
        public static int appdownloader_s1 = R.color.appdownloader_s1;
        public static int appdownloader_s13 = R.color.appdownloader_s13;
        public static int appdownloader_s18 = R.color.appdownloader_s18;
        public static int appdownloader_s4 = R.color.appdownloader_s4;
        public static int appdownloader_s8 = R.color.appdownloader_s8;
        /**
         * The ttdownloader_ and appdownloader_ prefixes are part of the resource names. Each
         * right-hand side must name an existing R entry exactly, or the class fails to compile.
         */
        public static int ttdownloader_transparent = R.color.ttdownloader_transparent;
    }

    /**
     * Holds drawable ids. The horizontal progress bar entries differ only by suffix, and nothing
     * here chooses between them, so the caller must pick the field it wants explicitly.
     */
    public static final class DrawableResources {
        public static int appdownloader_action_bg = R.drawable.appdownloader_action_bg;
        public static int appdownloader_action_new_bg = R.drawable.appdownloader_action_new_bg;
        public static int appdownloader_ad_detail_download_progress = R.drawable.appdownloader_ad_detail_download_progress;
        public static int appdownloader_detail_download_success_bg = R.drawable.appdownloader_detail_download_success_bg;
        /**
         * Each progress drawable is a separate resource. Changing which field a view uses does not
         * change the drawable behind any other field.
         */
        public static int appdownloader_download_progress_bar_horizontal = R.drawable.appdownloader_download_progress_bar_horizontal;
        public static int appdownloader_download_progress_bar_horizontal_new = R.drawable.appdownloader_download_progress_bar_horizontal_new;
        public static int appdownloader_download_progress_bar_horizontal_night = R.drawable.appdownloader_download_progress_bar_horizontal_night;
        public static int ttdownloader_bg_ad_corner_red_button = R.drawable.ttdownloader_bg_ad_corner_red_button;
        public static int ttdownloader_bg_ad_install_vivo = R.drawable.ttdownloader_bg_ad_install_vivo;
        public static int ttdownloader_bg_ad_left_corner_gray = R.drawable.ttdownloader_bg_ad_left_corner_gray;
        public static int ttdownloader_bg_ad_right_corner_gray = R.drawable.ttdownloader_bg_ad_right_corner_gray;
        public static int ttdownloader_bg_ad_white_top_corner = R.drawable.ttdownloader_bg_ad_white_top_corner;
        public static int ttdownloader_bg_button_blue_corner = R.drawable.ttdownloader_bg_button_blue_corner;
        public static int ttdownloader_bg_huawei_btn1 = R.drawable.ttdownloader_bg_huawei_btn1;
        public static int ttdownloader_bg_huawei_btn2 = R.drawable.ttdownloader_bg_huawei_btn2;
        public static int ttdownloader_bg_kllk_btn1 = R.drawable.ttdownloader_bg_kllk_btn1;
        public static int ttdownloader_bg_kllk_btn2 = R.drawable.ttdownloader_bg_kllk_btn2;
        public static int ttdownloader_bg_phone_border = R.drawable.ttdownloader_bg_phone_border;
        public static int ttdownloader_bg_phone_cover = R.drawable.ttdownloader_bg_phone_cover;
        public static int ttdownloader_bg_transparent = R.drawable.ttdownloader_bg_transparent;
        public static int ttdownloader_bg_vivo_btn1 = R.drawable.ttdownloader_bg_vivo_btn1;
        public static int ttdownloader_bg_vivo_btn2 = R.drawable.ttdownloader_bg_vivo_btn2;
        public static int ttdownloader_bg_white_corner = R.drawable.ttdownloader_bg_white_corner;
        public static int ttdownloader_icon_finger = R.drawable.ttdownloader_icon_finger;
    }

    /**
     * Holds view ids used to find views in inflated layouts. An id finds a view only when the
     * layout being searched declares it, and otherwise findViewById returns null, so callers
     * should check the result.
     */
    public static final class IdResources {
        /**
         * Renaming a field here leaves the underlying resource unchanged. Callers reference the
         * field name, while the layouts reference the R.id name on the right.
         */
        public static int app_icon_iv = R.id.app_icon_iv;
        public static int app_name_tv = R.id.app_name_tv;
        public static int app_store_tv = R.id.app_store_tv;
        public static int appdownloader_action = R.id.appdownloader_action;
        public static int appdownloader_desc = R.id.appdownloader_desc;
        public static int appdownloader_download_progress = R.id.appdownloader_download_progress;
        public static int appdownloader_download_progress_new = R.id.appdownloader_download_progress_new;
        public static int appdownloader_download_size = R.id.appdownloader_download_size;
        public static int appdownloader_download_status = R.id.appdownloader_download_status;
        public static int appdownloader_download_success = R.id.appdownloader_download_success;
        public static int appdownloader_download_success_size = R.id.appdownloader_download_success_size;
        public static int appdownloader_download_success_status = R.id.appdownloader_download_success_status;
        public static int appdownloader_download_text = R.id.appdownloader_download_text;
        public static int appdownloader_icon = R.id.appdownloader_icon;
        public static int appdownloader_root = R.id.appdownloader_root;
        public static int cancel_tv = R.id.cancel_tv;
        public static int confirm_tv = R.id.confirm_tv;
        public static int content_ll = R.id.content_ll;
        public static int install_app_tv = R.id.install_app_tv;
        public static int install_dialog_click_layout = R.id.install_dialog_click_layout;
        public static int install_dialog_description = R.id.install_dialog_description;
        public static int install_hijack_view = R.id.install_hijack_view;
        public static int install_huawei_btn2 = R.id.install_huawei_btn2;
        public static int install_kllk_btn1 = R.id.install_kllk_btn1;
        public static int install_kllk_btn2 = R.id.install_kllk_btn2;
        public static int kllk_install_tv = R.id.kllk_install_tv;
        public static int local_install_hijack_layout = R.id.local_install_hijack_layout;
    }

    /**
     * Holds layout ids that are passed to an inflater. The view ids in IdResources resolve to
     * views only after a layout that declares them has been inflated.
     */
    public static final class LayoutResources {
        public static int appdownloader_notification_layout = R.layout.appdownloader_notification_layout;
        public static int ttdownloader_dialog_apk_install_guide = R.layout.ttdownloader_dialog_apk_install_guide;
        public static int ttdownloader_dialog_reserve_wifi = R.layout.ttdownloader_dialog_reserve_wifi;
        /**
         * The install_hijack layouts are separate resources with separate ids. Code that selects
         * one of them must handle each field itself, because this class holds no selection logic.
         */
        public static int ttdownloader_layout_install_hijack_huawei = R.layout.ttdownloader_layout_install_hijack_huawei;
        public static int ttdownloader_layout_install_hijack_kllk = R.layout.ttdownloader_layout_install_hijack_kllk;
        public static int ttdownloader_layout_install_hijack_vivo = R.layout.ttdownloader_layout_install_hijack_vivo;
        public static int ttdownloader_layout_install_hijack_xiaomi = R.layout.ttdownloader_layout_install_hijack_xiaomi;
    }

    /**
     * Holds string ids. Passing an id to getString returns the text for the current locale, and
     * text with format placeholders needs the overload that takes format arguments.
     */
    public static final class StringResources {
        public static int appdownloader_button_cancel_download = R.string.appdownloader_button_cancel_download;
        public static int appdownloader_button_queue_for_wifi = R.string.appdownloader_button_queue_for_wifi;
        public static int appdownloader_button_start_now = R.string.appdownloader_button_start_now;
        /**
         * Entries named for percent, remaining and duration values hold only ids. Any numbers
         * shown with them come from the caller's format arguments, not from this class.
         */
        public static int appdownloader_download_percent = R.string.appdownloader_download_percent;
        public static int appdownloader_download_remaining = R.string.appdownloader_download_remaining;
        public static int appdownloader_download_unknown_title = R.string.appdownloader_download_unknown_title;
        public static int appdownloader_duration_hours = R.string.appdownloader_duration_hours;
        public static int appdownloader_duration_minutes = R.string.appdownloader_duration_minutes;
        public static int appdownloader_duration_seconds = R.string.appdownloader_duration_seconds;
        public static int appdownloader_jump_unknown_source = R.string.appdownloader_jump_unknown_source;
        public static int appdownloader_label_cancel = R.string.appdownloader_label_cancel;
        public static int appdownloader_label_ok = R.string.appdownloader_label_ok;
        /**
         * Reading any one string field initializes StringResources, and that copies every field in
         * the holder from R in one step.
         */
        public static int appdownloader_notification_download = R.string.appdownloader_notification_download;
        public static int appdownloader_notification_download_complete_open = R.string.appdownloader_notification_download_complete_open;
        public static int appdownloader_notification_download_complete_with_install = R.string.appdownloader_notification_download_complete_with_install;
        public static int appdownloader_notification_download_complete_without_install = R.string.appdownloader_notification_download_complete_without_install;
        public static int appdownloader_notification_download_delete = R.string.appdownloader_notification_download_delete;
        public static int appdownloader_notification_download_failed = R.string.appdownloader_notification_download_failed;
        public static int appdownloader_notification_download_install = R.string.appdownloader_notification_download_install;
        public static int appdownloader_notification_download_open = R.string.appdownloader_notification_download_open;
        public static int appdownloader_notification_download_pause = R.string.appdownloader_notification_download_pause;
        public static int appdownloader_notification_download_restart = R.string.appdownloader_notification_download_restart;
        public static int appdownloader_notification_download_resume = R.string.appdownloader_notification_download_resume;
        public static int appdownloader_notification_download_space_failed = R.string.appdownloader_notification_download_space_failed;
        public static int appdownloader_notification_download_waiting_net = R.string.appdownloader_notification_download_waiting_net;
        public static int appdownloader_notification_download_waiting_wifi = R.string.appdownloader_notification_download_waiting_wifi;
        public static int appdownloader_notification_downloading = R.string.appdownloader_notification_downloading;
        public static int appdownloader_notification_install_finished_open = R.string.appdownloader_notification_install_finished_open;
        /**
         * Like every field here, this is a plain copy of the R value taken at class
         * initialization. A later reassignment of the R field, if R allowed one, would not be
         * reflected here.
         */
        public static int appdownloader_notification_need_wifi_for_size = R.string.appdownloader_notification_need_wifi_for_size;
        public static int appdownloader_notification_paused_in_background = R.string.appdownloader_notification_paused_in_background;
        public static int appdownloader_notification_pausing = R.string.appdownloader_notification_pausing;
        public static int appdownloader_notification_prepare = R.string.appdownloader_notification_prepare;
        public static int appdownloader_notification_request_btn_no = R.string.appdownloader_notification_request_btn_no;
        public static int appdownloader_notification_request_btn_yes = R.string.appdownloader_notification_request_btn_yes;
        public static int appdownloader_notification_request_message = R.string.appdownloader_notification_request_message;
        public static int appdownloader_notification_request_title = R.string.appdownloader_notification_request_title;
        public static int appdownloader_notification_waiting_download_complete_handler = R.string.appdownloader_notification_waiting_download_complete_handler;
        public static int appdownloader_tip = R.string.appdownloader_tip;
        public static int appdownloader_wifi_recommended_body = R.string.appdownloader_wifi_recommended_body;
        public static int appdownloader_wifi_recommended_title = R.string.appdownloader_wifi_recommended_title;
        public static int appdownloader_wifi_required_body = R.string.appdownloader_wifi_required_body;
        public static int appdownloader_wifi_required_title = R.string.appdownloader_wifi_required_title;
    }

    /**
     * Holds style ids that are applied when views or dialogs are created or themed. Like the other
     * holders, it initializes independently on its first field access.
     */
    public static final class StyleResources {
        /**
         * Progress bar styles and progress drawables are separate resources. A view can combine a
         * style from this holder with a drawable from DrawableResources, and neither field depends
         * on the other.
         */
        public static int appdownloader_style_detail_download_progress_bar = R.style.appdownloader_style_detail_download_progress_bar;
        public static int appdownloader_style_notification_text = R.style.appdownloader_style_notification_text;
        public static int appdownloader_style_notification_title = R.style.appdownloader_style_notification_title;
        public static int appdownloader_style_progress_bar = R.style.appdownloader_style_progress_bar;
        public static int appdownloader_style_progress_bar_new = R.style.appdownloader_style_progress_bar_new;
        /**
         * This is the only entry in this holder named for a dialog. The others are named for
         * progress bars and notification text.
         */
        public static int ttdownloader_translucent_dialog = R.style.ttdownloader_translucent_dialog;
    }
}
