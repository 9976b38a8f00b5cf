package de.dratatec.file;

public final class R {

    public static final class color {
        public static int black = 2131100079;
        public static int bule = 2131100090;
        public static int ff11 = 2131100172;
        public static int ff12 = 2131100173;
        public static int ff33 = 2131100174;
        public static int ff88 = 2131100175;
        public static int ff99 = 2131100176;
        public static int fffb = 2131100177;
        public static int ps_color_66 = 2131100719;
        public static int white = 2131100788;

        private color() {
        }
    }

    public static final class drawable {
        public static int ads_btn_bg = 2131230843;
        public static int album_cancel_bg = 2131230844;
        public static int btn_bg = 2131231281;
        public static int camera_back_dialog_bg = 2131231291;
        public static int camera_edit_dialog_bg = 2131231292;
        public static int camera_next_bg = 2131231293;
        public static int cancel_bg = 2131231294;
        public static int card_bg = 2131231295;
        public static int card_bule_bg = 2131231296;
        public static int cardbg = 2131231297;
        public static int confrim_bg = 2131231341;
        public static int extract_text_bg = 2131231347;
        public static int fragment_home_album_icon = 2131231349;
        public static int fragment_home_file_btn = 2131231350;
        public static int fragment_home_file_btn_no = 2131231351;
        public static int fragment_home_file_btn_yes = 2131231352;
        public static int fragment_home_file_icon = 2131231353;
        public static int fragment_home_top_bg = 2131231354;
        public static int fragment_home_top_no_bg = 2131231355;
        public static int home_better = 2131231358;
        public static int ic_launcher_background = 2131231366;
        public static int ic_launcher_foreground = 2131231367;
        public static int look_bottom_bg = 2131231398;
        public static int look_choose_bg = 2131231399;
        public static int look_save_btn_bg = 2131231400;
        public static int memo_bg = 2131231422;
        public static int memo_item_bg = 2131231423;
        public static int memorandum_better = 2131231424;
        public static int mvi_home_bg = 2131231471;
        public static int mvi_setting_bg = 2131231472;
        public static int popu_dialog_bg = 2131231505;
        public static int privacy_view_bg = 2131231507;
        public static int progress_bg = 2131231508;
        public static int ps_dialog_loading_bg = 2131231509;
        public static int seekbar_style = 2131231510;
        public static int setting_bg = 2131231511;
        public static int shape_full_tab_indicator = 2131231512;
        public static int shape_tab_bg = 2131231513;
        public static int text_color_bg = 2131231515;
        public static int text_color_bg_1 = 2131231516;
        public static int text_color_bg_2 = 2131231517;
        public static int text_color_bg_3 = 2131231518;
        public static int text_color_bg_4 = 2131231519;

        private drawable() {
        }
    }

    public static final class id {
        public static int ad = 2131296342;
        public static int ad_frameLayout = 2131296343;
        public static int add = 2131296347;
        public static int ads_install = 2131296350;
        public static int ads_logo = 2131296351;
        public static int ads_name = 2131296352;
        public static int ads_title = 2131296353;
        public static int all = 2131296356;
        public static int avloading = 2131296832;
        public static int back = 2131296833;
        public static int back_camera = 2131296834;
        public static int btn_ok = 2131296876;
        public static int camera_click = 2131296885;
        public static int camera_flash_click = 2131296886;
        public static int camera_grid = 2131296887;
        public static int camera_item_delete = 2131296888;
        public static int camera_item_image = 2131296889;
        public static int camera_look_item_image = 2131296890;
        public static int camera_next = 2131296891;
        public static int camera_preview = 2131296892;
        public static int camera_recycleView = 2131296893;
        public static int cancel = 2131296894;
        public static int choose = 2131296909;
        public static int choose_text = 2131296910;
        public static int close = 2131296929;
        public static int color_select_1 = 2131296932;
        public static int color_select_2 = 2131296933;
        public static int color_select_3 = 2131296934;
        public static int color_select_4 = 2131296935;
        public static int color_select_5 = 2131296936;
        public static int con = 2131296950;
        public static int con_message = 2131296951;
        public static int confirm = 2131296952;
        public static int copy = 2131296963;
        public static int cropImageView = 2131296967;
        public static int date = 2131296974;
        public static int delete = 2131296980;
        public static int delete_all = 2131296981;
        public static int delete_cancel = 2131296982;
        public static int delete_goBack = 2131296983;
        public static int delete_history = 2131296984;
        public static int delete_item = 2131296985;
        public static int dialog_close = 2131296996;
        public static int edit = 2131297024;
        public static int edit_size = 2131297027;
        public static int file_back = 2131297051;
        public static int file_list_image = 2131297052;
        public static int file_list_name = 2131297053;
        public static int file_list_time = 2131297054;
        public static int finish = 2131297062;
        public static int frameLayout = 2131297080;
        public static int frameLayout2 = 2131297081;
        public static int frameLayout3 = 2131297082;
        public static int frameLayout4 = 2131297083;
        public static int frameLayout5 = 2131297084;
        public static int frameLayout6 = 2131297085;
        public static int go = 2131297091;
        public static int home_delete = 2131297120;
        public static int home_fragment = 2131297121;
        public static int home_fragment_no_list_image = 2131297122;
        public static int home_fragment_no_list_name = 2131297123;
        public static int home_fragment_text = 2131297124;
        public static int home_grid = 2131297125;
        public static int home_more = 2131297126;
        public static int home_setting = 2131297127;
        public static int image = 2131297153;
        public static int imageView = 2131297154;
        public static int imageView2 = 2131297155;
        public static int imageView3 = 2131297156;
        public static int imageView4 = 2131297157;
        public static int imageView5 = 2131297158;
        public static int imageView6 = 2131297159;
        public static int isChoose = 2131297254;
        public static int item_image = 2131297257;
        public static int left_toRight = 2131297296;
        public static int lin = 2131297299;
        public static int lin1 = 2131297300;
        public static int linearLayout = 2131297305;
        public static int linearLayout10 = 2131297306;
        public static int linearLayout2 = 2131297307;
        public static int linearLayout3 = 2131297308;
        public static int linearLayout4 = 2131297309;
        public static int linearLayout8 = 2131297310;
        public static int linearLayout9 = 2131297311;
        public static int look_add = 2131297326;
        public static int look_back = 2131297327;
        public static int look_crop = 2131297328;
        public static int look_delete = 2131297329;
        public static int look_edit = 2131297330;
        public static int look_filter = 2131297331;
        public static int look_image = 2131297332;
        public static int look_message = 2131297333;
        public static int look_recycleView = 2131297334;
        public static int look_recycleView_size = 2131297335;
        public static int look_roate = 2131297336;
        public static int look_save = 2131297337;
        public static int look_text_name = 2131297338;
        public static int memo_back = 2131297374;
        public static int memo_delete = 2131297375;
        public static int memo_edit = 2131297376;
        public static int memo_edit_text = 2131297377;
        public static int memo_name = 2131297378;
        public static int memo_save = 2131297379;
        public static int memo_text = 2131297380;
        public static int memorandum_fragment = 2131297381;
        public static int more_click = 2131297392;
        public static int mvi_setting_back = 2131297421;
        public static int name = 2131297422;
        public static int nativeAd = 2131297423;
        public static int native_ad_content_image_area = 2131297424;
        public static int privacy_back = 2131297521;
        public static int privacy_text = 2131297526;
        public static int progress = 2131297527;
        public static int re_take = 2131297534;
        public static int recycleView = 2131297541;
        public static int recyclerView = 2131297542;
        public static int relativeLayout = 2131297544;
        public static int result_text = 2131297546;
        public static int roate_lefe = 2131297552;
        public static int roate_right = 2131297553;
        public static int save = 2131297558;
        public static int seekbar = 2131297593;
        public static int select_album = 2131297595;
        public static int setting = 2131297599;
        public static int setting_privacy = 2131297600;
        public static int setting_share = 2131297601;
        public static int setting_terms = 2131297602;
        public static int share = 2131297603;
        public static int share_or_delete = 2131297604;
        public static int success_click_one = 2131297664;
        public static int success_click_two = 2131297665;
        public static int success_text = 2131297666;
        public static int tabLayout = 2131297669;
        public static int take_photo = 2131297684;
        public static int take_text = 2131297685;
        public static int textView = 2131297693;
        public static int textView10 = 2131297694;
        public static int textView2 = 2131297695;
        public static int textView3 = 2131297696;
        public static int textView4 = 2131297697;
        public static int textView5 = 2131297698;
        public static int textView6 = 2131297699;
        public static int textView7 = 2131297700;
        public static int textView8 = 2131297701;
        public static int textView9 = 2131297702;
        public static int time = 2131297713;
        public static int top_toBottom = 2131297720;
        public static int type = 2131297747;
        public static int view = 2131297759;
        public static int view1 = 2131297760;
        public static int view10 = 2131297761;
        public static int view11 = 2131297762;
        public static int view2 = 2131297763;
        public static int view3 = 2131297764;
        public static int view4 = 2131297765;
        public static int view5 = 2131297766;
        public static int view6 = 2131297767;
        public static int view7 = 2131297768;
        public static int view8 = 2131297769;
        public static int view9 = 2131297770;
        public static int viewPager = 2131297771;
        public static int view_create_memorandum = 2131297772;
        public static int webView = 2131297783;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_camera_extract_text_result = 2131492892;
        public static int activity_camera_totext = 2131492893;
        public static int activity_create_memorandum = 2131492894;
        public static int activity_crop_layout = 2131492895;
        public static int activity_delete_history = 2131492896;
        public static int activity_file_and_album_layout = 2131492897;
        public static int activity_main = 2131492898;
        public static int activity_memo_layout = 2131492899;
        public static int activity_mvi_camera = 2131492902;
        public static int activity_mvi_splash = 2131492903;
        public static int activity_success = 2131492907;
        public static int activity_takephoto_text_camera = 2131492908;
        public static int activity_text_history = 2131492909;
        public static int camera_back_dialog = 2131493210;
        public static int camera_edit_dialog = 2131493211;
        public static int camera_image_item = 2131493212;
        public static int camera_look_album_image_activity = 2131493213;
        public static int camera_look_file_image_activity = 2131493214;
        public static int camera_look_image_item = 2131493215;
        public static int camera_max_image_dialog = 2131493216;
        public static int delete_dialog = 2131493227;
        public static int file_details_activity = 2131493244;
        public static int file_details_item = 2131493245;
        public static int file_list_item = 2131493246;
        public static int filter_image_item = 2131493247;
        public static int fragment_home_mvi = 2131493248;
        public static int fragment_item_history = 2131493249;
        public static int fragment_memorandum_mvi = 2131493250;
        public static int grid_manager_item = 2131493251;
        public static int linear_manager_item = 2131493258;
        public static int loading_dialog = 2131493259;
        public static int memo_history_list_item = 2131493282;
        public static int memo_list_item = 2131493283;
        public static int message_dialog = 2131493284;
        public static int native_item_layout = 2131493323;
        public static int native_success_item_layout = 2131493324;
        public static int popuwindow_dialog = 2131493341;
        public static int setting_mvi_activity = 2131493361;
        public static int setting_mvi_privacy_activity = 2131493362;
        public static int splash_priavcy_activity = 2131493363;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ablum_1 = 2131689472;
        public static int ablum_2 = 2131689473;
        public static int ablum_3 = 2131689474;
        public static int ablum_4 = 2131689475;
        public static int add_album = 2131689476;
        public static int add_click_icon = 2131689477;
        public static int add_icon = 2131689478;
        public static int add_take_photo = 2131689479;
        public static int add_take_text = 2131689480;
        public static int album_1 = 2131689481;
        public static int album_2 = 2131689482;
        public static int album_icon = 2131689483;
        public static int album_roate_1 = 2131689484;
        public static int album_roate_2 = 2131689485;
        public static int bg = 2131689486;
        public static int bg_1 = 2131689487;
        public static int camera_back = 2131689488;
        public static int camera_click_icon = 2131689489;
        public static int camera_flash = 2131689490;
        public static int camera_grid = 2131689491;
        public static int camera_item_delete = 2131689492;
        public static int choose = 2131689493;
        public static int color_choose = 2131689494;
        public static int copy_icon = 2131689495;
        public static int delete_choose = 2131689496;
        public static int delete_icon = 2131689497;
        public static int dialog_close_icon = 2131689498;
        public static int file_add = 2131689499;
        public static int file_icon = 2131689500;
        public static int filter_icon = 2131689501;
        public static int filter_icon_choose = 2131689502;
        public static int finish_btn = 2131689503;
        public static int fragment_home_top_bg = 2131689504;
        public static int fragment_selet_album_no = 2131689505;
        public static int fragment_selet_album_yes = 2131689506;
        public static int fragment_selet_file_no = 2131689507;
        public static int fragment_selet_file_yes = 2131689508;
        public static int grid_icon = 2131689509;
        public static int history_text_delete_no = 2131689510;
        public static int history_text_delete_yes = 2131689511;
        public static int home = 2131689512;
        public static int home_fragment_no_list = 2131689513;
        public static int home_mvi_bottom_bg = 2131689514;
        public static int home_mvi_bottom_home = 2131689515;
        public static int home_mvi_bottom_memorandum = 2131689516;
        public static int home_mvi_top_delete = 2131689517;
        public static int home_mvi_top_more = 2131689518;
        public static int home_mvi_top_setting = 2131689519;
        public static int hsitory_text = 2131689520;
        public static int ic_launcher = 2131689521;
        public static int ic_launcher_round = 2131689522;
        public static int item_go = 2131689523;
        public static int list_icon = 2131689524;
        public static int look_crop_icon = 2131689525;
        public static int look_delete_icon = 2131689526;
        public static int look_edit_icon = 2131689527;
        public static int look_roate_icon = 2131689528;
        public static int memo_btn = 2131689529;
        public static int memo_delete_icon = 2131689530;
        public static int memo_edit_icon = 2131689531;
        public static int memo_home_icon = 2131689532;
        public static int memo_icon = 2131689533;
        public static int memorandum = 2131689534;
        public static int memorandum_top_bg = 2131689535;
        public static int message_bg = 2131689536;
        public static int message_choose = 2131689537;
        public static int message_icon = 2131689538;
        public static int more_icon = 2131689539;
        public static int mvi_back = 2131689540;
        public static int no_choose = 2131689541;
        public static int pdf_1 = 2131689542;
        public static int pdf_2 = 2131689543;
        public static int pdf_3 = 2131689544;
        public static int popuwindows_choose = 2131689545;
        public static int popuwindows_delete = 2131689546;
        public static int popuwindows_share = 2131689547;
        public static int popuwindows_sort = 2131689548;
        public static int privacy_btn_bg = 2131689549;
        public static int privacy_icon = 2131689550;
        public static int reback_icon = 2131689551;
        public static int recycle_bin_icon = 2131689552;
        public static int roate_choose = 2131689553;
        public static int seekbar_thum = 2131689554;
        public static int setting_app = 2131689555;
        public static int setting_mvi_privacy = 2131689556;
        public static int setting_mvi_terms = 2131689557;
        public static int setting_share = 2131689558;
        public static int setting_zhankai = 2131689559;
        public static int slice_1 = 2131689560;
        public static int slice_2 = 2131689561;
        public static int slice_3 = 2131689562;
        public static int slice_4 = 2131689563;
        public static int slice_6 = 2131689564;
        public static int slice_7 = 2131689565;
        public static int slice_8 = 2131689566;
        public static int slice_9 = 2131689567;
        public static int splash_bg = 2131689568;
        public static int splash_bottom_bg = 2131689569;
        public static int splash_logo = 2131689570;
        public static int splash_privacy_close = 2131689571;
        public static int splash_privacy_top_bg = 2131689572;
        public static int success_icon = 2131689573;
        public static int text_1 = 2131689574;
        public static int text_2 = 2131689575;
        public static int text_3 = 2131689576;
        public static int text_4 = 2131689577;
        public static int text_icon = 2131689578;

        private mipmap() {
        }
    }

    public static final class string {
        public static int ads_id = 2131886112;
        public static int app_name = 2131886451;
        public static int back_tv_1 = 2131886453;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131886510;
        public static int default_web_client_id = 2131886555;
        public static int delete_tv_1 = 2131886557;
        public static int fb_id = 2131886593;
        public static int fb_token = 2131886594;
        public static int gcm_defaultSenderId = 2131886602;
        public static int google_api_key = 2131886603;
        public static int google_app_id = 2131886604;
        public static int google_crash_reporting_api_key = 2131886605;
        public static int google_storage_bucket = 2131886606;
        public static int history_no_list = 2131886608;
        public static int home_fragment_tv_1 = 2131886609;
        public static int max_image_dialog_tv_1 = 2131886657;
        public static int memo_success_tv_1 = 2131886658;
        public static int memo_success_tv_2 = 2131886659;
        public static int memo_success_tv_3 = 2131886660;
        public static int memorandum_tv_1 = 2131886661;
        public static int privacy_tv_1 = 2131886751;
        public static int project_id = 2131886752;
        public static int splash_tv_1 = 2131886766;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_ClassicFile = 2131951707;
        public static int Theme_ClassicFile = 2131952209;
        public static int roundedImageStyle = 2131952801;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082690;
        public static int pdf_paths = 2132082694;
        public static int remote_config_defaults = 2132082695;

        private xml() {
        }
    }

    private R() {
    }
}
