package com.dalsaza.milesahead.navigator;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static int metaButtonBarButtonStyle = 2130903835;
        public static int metaButtonBarStyle = 2130903836;
    }

    public static final class color {
        private color() {
        }

        public static int blue_button_disabled = 2131034145;
        public static int button_blue = 2131034152;
        public static int dialog_copilot_background = 2131034199;
        public static int dialog_divider = 2131034200;
        public static int divider_gray = 2131034205;
        public static int light_background = 2131034212;
        public static int linear_progress_track_color = 2131034213;
        public static int map_download_failed = 2131034649;
        public static int map_download_installed = 2131034650;
        public static int map_download_top_container = 2131034651;
        public static int solera_font_color_1 = 2131034888;
        public static int solera_primary_color_1 = 2131034889;
        public static int solera_primary_color_2 = 2131034890;
        public static int solera_primary_color_3 = 2131034891;
        public static int solera_primary_color_4 = 2131034892;
        public static int text_input_error_color = 2131034899;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int circular_progress_indicator_size = 2131099733;
        public static int copilot_dialog_body_margin = 2131099742;
        public static int copilot_dialog_body_size = 2131099743;
        public static int copilot_dialog_button_size = 2131099744;
        public static int copilot_dialog_buttons_margin = 2131099745;
        public static int copilot_dialog_title_size = 2131099746;
        public static int default_button_width = 2131099748;
        public static int default_margin = 2131099749;
        public static int default_padding = 2131099750;
        public static int form_container_elevation = 2131099804;
        public static int form_container_margin = 2131099805;
        public static int form_container_margin_between_elements = 2131099806;
        public static int form_container_margin_between_inside_element = 2131099807;
        public static int get_started_form_container_padding = 2131099808;
        public static int get_started_textview_width = 2131099809;
        public static int hos_clocks_close_button_size = 2131099817;
        public static int hos_clocks_default_space = 2131099818;
        public static int hos_clocks_name_size = 2131099819;
        public static int hos_clocks_right_layout_width = 2131099820;
        public static int hos_clocks_text_size = 2131099821;
        public static int hos_clocks_top_layout_height = 2131099822;
        public static int initialization_logo_size = 2131099823;
        public static int initialization_status_text_size = 2131099824;
        public static int linear_progress_thickness = 2131099828;
        public static int login_form_container_padding = 2131099829;
        public static int map_download_item_description = 2131100218;
        public static int map_download_item_icon_download_width = 2131100219;
        public static int map_download_item_icon_margin = 2131100220;
        public static int map_download_item_icon_size = 2131100221;
        public static int map_download_item_margin = 2131100222;
        public static int normal_text_size = 2131100458;
        public static int small_text_size = 2131100474;
        public static int text_input_box_stroke_width = 2131100479;
        public static int text_input_width = 2131100480;
        public static int toolbar_size = 2131100481;
        public static int toolbar_text_size = 2131100482;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int bottom_shadow = 2131165305;
        public static int button_close = 2131165314;
        public static int hos_circular = 2131165320;
        public static int ic_back = 2131165322;
        public static int ic_close = 2131165331;
        public static int ic_device = 2131165332;
        public static int ic_download = 2131165333;
        public static int ic_upgrade = 2131165343;
        public static int ic_user = 2131165344;
        public static int left_shadow = 2131165346;
        public static int solera_gradient = 2131165419;
    }

    public static final class id {
        private id() {
        }

        public static int acceptanceButton = 2131230736;
        public static int action_close = 2131230781;
        public static int body = 2131230819;
        public static int buttonCancel = 2131230825;
        public static int buttonStart = 2131230827;
        public static int clearStorageButton = 2131230845;
        public static int clearStorageLabel = 2131230846;
        public static int container = 2131230856;
        public static int continueButton = 2131230860;
        public static int copilotFragmentContainer = 2131230863;
        public static int copilotLayout = 2131230864;
        public static int denyButton = 2131230878;
        public static int descriptionTextView = 2131230880;
        public static int deviceIdInput = 2131230886;
        public static int deviceIdLabel = 2131230887;
        public static int divider1 = 2131230896;
        public static int divider2 = 2131230897;
        public static int dividerButtonOne = 2131230898;
        public static int dividerButtonTwo = 2131230899;
        public static int divider_item = 2131230900;
        public static int downloadPercentageProgressIndicator = 2131230901;
        public static int downloadPercentageTextView = 2131230902;
        public static int exportBaseLogButton = 2131230930;
        public static int exportBaseLogPercentageTextView = 2131230931;
        public static int exportBaseLogProgressIndicator = 2131230932;
        public static int exportBaseLogTextView = 2131230933;
        public static int exportFullLogButton = 2131230934;
        public static int exportFullLogPercentageTextView = 2131230935;
        public static int exportFullLogProgressIndicator = 2131230936;
        public static int exportFullLogTextView = 2131230937;
        public static int formContainer = 2131230952;
        public static int initializeFragmentContainer = 2131230982;
        public static int launchButton = 2131230990;
        public static int loadingMessage = 2131231000;
        public static int loadingProgressIndicator = 2131231001;
        public static int loginAppBarLayout = 2131231002;
        public static int loginButton = 2131231003;
        public static int loginToolbar = 2131231004;
        public static int manageStorageAppBarLayout = 2131231006;
        public static int manageStorageToolbar = 2131231007;
        public static int mapRegionListTitle = 2131231008;
        public static int mapRegionsRecyclerView = 2131231009;
        public static int map_download_appbar_layout = 2131231010;
        public static int map_download_toolbar = 2131231011;
        public static int nameTextView = 2131231072;
        public static int note = 2131231088;
        public static int or = 2131231109;
        public static int rightHosClocksClose = 2131231136;
        public static int rightHosClocksLayout = 2131231137;
        public static int scrollView = 2131231151;
        public static int startupImageView = 2131231197;
        public static int startupProgressBar = 2131231198;
        public static int startupStatus = 2131231199;
        public static int statusTextView = 2131231202;
        public static int title = 2131231240;
        public static int toolbarTitle = 2131231244;
        public static int topHosClocksClose = 2131231246;
        public static int topHosClocksLayout = 2131231247;
        public static int top_container = 2131231249;
        public static int typeIconImageView = 2131231262;
        public static int verticalGuideline = 2131231269;
        public static int workerIdLabel = 2131231283;
        public static int workerInput = 2131231284;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_copilot = 2131427356;
        public static int activity_initialize = 2131427357;
        public static int activity_manage_storage = 2131427358;
        public static int dialog_copilot = 2131427375;
        public static int dialog_loading = 2131427376;
        public static int fragment_copilot = 2131427377;
        public static int fragment_get_started = 2131427378;
        public static int fragment_initialize = 2131427379;
        public static int fragment_login = 2131427380;
        public static int fragment_maps_download = 2131427381;
        public static int list_item_map_region = 2131427384;
    }

    public static final class menu {
        private menu() {
        }

        public static int map_download_menu = 2131558400;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 2131623936;
        public static int ic_media_stop = 2131623937;
    }

    public static final class string {
        private string() {
        }

        public static int _continue = 2131755008;
        public static int all_maps_were_downloaded_successfully = 2131755036;
        public static int all_maps_were_upgraded_successfully = 2131755037;
        public static int all_north_america_description = 2131755038;
        public static int app_name = 2131755040;
        public static int canada_description = 2131755055;
        public static int canada_provinces_description = 2131755056;
        public static int cancel = 2131755057;
        public static int cancel_failed_for_region_with_status = 2131755058;
        public static int caught_an_exception_when_routing_to_geo_uri = 2131755059;
        public static int clear = 2131755063;
        public static int clear_storage = 2131755064;
        public static int clear_storage_cancelled = 2131755065;
        public static int clear_storage_description = 2131755066;
        public static int clear_storage_failed = 2131755067;
        public static int clear_storage_warning = 2131755068;
        public static int close = 2131755070;
        public static int close_clocks = 2131755071;
        public static int could_not_calculate_route = 2131755072;
        public static int could_not_download_any_region_please_try_again = 2131755073;
        public static int could_not_download_any_region_will_retry_later = 2131755074;
        public static int could_not_download_one_or_more_regions = 2131755075;
        public static int could_not_download_one_or_more_regions_will_retry_later = 2131755076;
        public static int could_not_get_a_successful_response_from_the_server = 2131755077;
        public static int could_not_get_a_successful_response_from_the_server_please_try_again = 2131755078;
        public static int could_not_route_to_geo_uri_because_copilot_mgr_is_not_active = 2131755079;
        public static int could_not_route_to_geo_uri_because_data_is_invalid = 2131755080;
        public static int could_not_route_to_geo_uri_because_route_mgr_is_not_ready = 2131755081;
        public static int could_not_validate_downloaded_configurations = 2131755082;
        public static int customer_not_found = 2131755083;
        public static int denied_required_permissions = 2131755084;
        public static int device_id_is_inactive = 2131755085;
        public static int device_id_not_found = 2131755086;
        public static int document_storage_access_message = 2131755087;
        public static int document_storage_access_required = 2131755088;
        public static int document_storage_access_wrong_selection = 2131755089;
        public static int document_storage_permission_cancelled = 2131755090;
        public static int document_storage_permission_denied = 2131755091;
        public static int download_of_region_failed_with_status = 2131755092;
        public static int download_of_regions_failed_with_status_please_try_again = 2131755093;
        public static int download_of_regions_failed_with_status_will_retry_later = 2131755094;
        public static int downloading_map = 2131755095;
        public static int drive = 2131755096;
        public static int equipment_failed = 2131755097;
        public static int equipment_no_assigned_warning = 2131755098;
        public static int error_text_input_cannot_be_empty = 2131755101;
        public static int exit = 2131755102;
        public static int export_base_log_data = 2131755103;
        public static int export_base_log_data_description = 2131755104;
        public static int export_full_log_data = 2131755105;
        public static int export_full_log_data_description = 2131755106;
        public static int fatal_permission_error = 2131755110;
        public static int get_started_note = 2131755111;
        public static int get_started_title = 2131755112;
        public static int initialization_checking_permissions = 2131755115;
        public static int initialization_copilot_service_disconnected = 2131755116;
        public static int initialization_setup_changed = 2131755117;
        public static int initialization_started = 2131755118;
        public static int initialization_sync_driver_configuration = 2131755119;
        public static int initialization_sync_equipment_configuration = 2131755120;
        public static int initialization_unexpected_disconnection_happened = 2131755121;
        public static int insufficient_storage = 2131755122;
        public static int invalid_content_response_received = 2131755123;
        public static int launch_app = 2131755125;
        public static int launcher_logo = 2131755126;
        public static int loading_geo_uri_destination = 2131755127;
        public static int login_device_id = 2131755128;
        public static int login_failed = 2131755129;
        public static int login_title = 2131755130;
        public static int login_worker_id = 2131755131;
        public static int logs_exported_successfully = 2131755132;
        public static int manage_storage = 2131755149;
        public static int map_cancel_failed = 2131755150;
        public static int map_download_failed = 2131755151;
        public static int map_download_paused = 2131755152;
        public static int map_download_status = 2131755153;
        public static int map_download_status_awaiting_storage = 2131755154;
        public static int map_download_status_canceled = 2131755155;
        public static int map_download_status_downloading = 2131755156;
        public static int map_download_status_failed = 2131755157;
        public static int map_download_status_installed = 2131755158;
        public static int map_download_status_paused = 2131755159;
        public static int map_download_status_pending = 2131755160;
        public static int map_download_status_unknown = 2131755161;
        public static int map_download_status_upgraded = 2131755162;
        public static int map_pause_failed = 2131755163;
        public static int map_region_list = 2131755164;
        public static int map_upgrade_failed = 2131755165;
        public static int map_upgrade_paused = 2131755166;
        public static int maps_download = 2131755167;
        public static int maps_download_failed = 2131755168;
        public static int maps_download_finished_successfully = 2131755169;
        public static int maps_download_finished_with_errors = 2131755170;
        public static int maps_download_note = 2131755171;
        public static int maps_upgrade_finished_successfully = 2131755172;
        public static int maps_upgrade_finished_with_errors = 2131755173;
        public static int nav_is_not_enabled = 2131755258;
        public static int nav_must_complete_upgrade_retry_later = 2131755259;
        public static int need_wifi_connection_to_download_any_map = 2131755260;
        public static int need_wifi_connection_to_download_map = 2131755261;
        public static int need_wifi_connection_to_upgrade_map = 2131755262;
        public static int ok = 2131755263;
        public static int omnitracs_navigation_login = 2131755264;
        public static int or_capitalized = 2131755265;
        public static int pause = 2131755271;
        public static int pause_failed_for_region_with_status = 2131755272;
        public static int pending_permissions_current_null = 2131755273;
        public static int percentage_number = 2131755274;
        public static int permission_from_settings_current_null = 2131755275;
        public static int permission_returned_current_null = 2131755276;
        public static int rationale_access_fine_location = 2131755277;
        public static int rationale_access_fine_location_android_s_and_above = 2131755278;
        public static int rationale_background_location = 2131755279;
        public static int rationale_denied_permissions = 2131755280;
        public static int rationale_format = 2131755281;
        public static int rationale_notification = 2131755282;
        public static int rationale_storage = 2131755283;
        public static int region_not_found = 2131755284;
        public static int resume = 2131755285;
        public static int retrieving_your_driver_configuration = 2131755286;
        public static int retrieving_your_equipment_configuration = 2131755287;
        public static int retry = 2131755288;
        public static int roadnet_mobile = 2131755289;
        public static int route_calc_fail = 2131755290;
        public static int route_calc_fail_no_map_data = 2131755291;
        public static int routing_to_geo_uri_destination = 2131755292;
        public static int server_returned_status_code = 2131755297;
        public static int services_running = 2131755298;
        public static int settings = 2131755299;
        public static int share = 2131755300;
        public static int start = 2131755303;
        public static int stop = 2131755305;
        public static int storage_cleaned_successfully = 2131755306;
        public static int typeIconImageViewDescription = 2131755307;
        public static int united_states_eastern_description = 2131755308;
        public static int united_states_midwest_description = 2131755309;
        public static int united_states_northwest_description = 2131755310;
        public static int united_states_others_description = 2131755311;
        public static int united_states_plains_and_rockies_description = 2131755312;
        public static int united_states_south_description = 2131755313;
        public static int united_states_southwest_description = 2131755314;
        public static int unknown_error_code = 2131755315;
        public static int unknown_set_description = 2131755316;
        public static int upgrade_of_region_failed_with_status = 2131755317;
        public static int upgrading_map = 2131755318;
        public static int us_eastern_description = 2131755319;
        public static int us_midwest_description = 2131755320;
        public static int us_northwest_description = 2131755321;
        public static int us_plains_and_rockies_description = 2131755322;
        public static int us_south_description = 2131755323;
        public static int us_southwest_description = 2131755324;
        public static int warning = 2131755325;
        public static int worker_id_is_inactive = 2131755326;
        public static int worker_id_not_found = 2131755327;
        public static int youre_not_allowed_to_use_nav_please_contact_your_administrator = 2131755328;
        public static int youve_reached_your_storage_limit_please_free_up = 2131755329;
        public static int youve_reached_your_storage_limit_will_retry_later = 2131755330;
    }

    public static final class style {
        private style() {
        }

        public static int CoPilotDialog_Navigator_Button = 2131820834;
        public static int MaterialAlertDialog_Navigator_Body_Text = 2131820855;
        public static int MaterialAlertDialog_Navigator_Button = 2131820856;
        public static int MaterialAlertDialog_Navigator_Dialog = 2131820857;
        public static int MaterialAlertDialog_Navigator_Title_Text = 2131820858;
        public static int Theme_Navigator_Dialog_FullScreen = 2131821182;
        public static int Theme_Navigator_NoActionBar_FullScreen = 2131821183;
        public static int Theme_Navigator_NoActionBar_Transparent_FullScreen = 2131821184;
        public static int Toolbar_Navigator_Title_Text = 2131821299;
        public static int Widget_Navigator_Blue_Button = 2131821683;
        public static int Widget_Navigator_TextInputLayout_FilledBox = 2131821684;
    }

    public static final class styleable {
        private styleable() {
        }

        public static int[] ButtonBarContainerTheme = {2130903835, 2130903836};
        public static int ButtonBarContainerTheme_metaButtonBarButtonStyle = 0;
        public static int ButtonBarContainerTheme_metaButtonBarStyle = 1;
    }

    public static final class xml {
        private xml() {
        }

        public static int backup_rules = 2131951616;
        public static int file_paths = 2131951617;
    }
}
