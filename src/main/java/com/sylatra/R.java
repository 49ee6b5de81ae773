package com.sylatra;

public final class R {
    private R() {}

    public static final class anim {
        public static int slide_in_left = 0x7f010031;
        public static int slide_in_right = 0x7f010032;
        public static int slide_out_left = 0x7f010033;
        public static int slide_out_right = 0x7f010034;
        private anim() {}
    }

    public static final class attr {
        public static int metaButtonBarButtonStyle = 0x7f030352;
        public static int metaButtonBarStyle = 0x7f030353;
        private attr() {}
    }

    public static final class color {
        public static int black = 0x7f050021;
        public static int black_overlay = 0x7f050022;
        public static int colorAccent = 0x7f050035;
        public static int colorPrimary = 0x7f050036;
        public static int colorPrimaryDark = 0x7f050037;
        public static int colorPrimaryLight = 0x7f050038;
        public static int color_divider_bg = 0x7f050039;
        public static int color_menu_bg = 0x7f05003a;
        public static int gold = 0x7f05008b;
        public static int gold_light = 0x7f05008c;
        public static int grey = 0x7f05008d;
        public static int orange = 0x7f050321;
        public static int selector_text_logout = 0x7f050331;
        public static int selector_text_subscribe = 0x7f050332;
        public static int white = 0x7f050340;
        private color() {}
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 0x7f060051;
        public static int activity_vertical_margin = 0x7f060052;
        public static int circle_menu_dim = 0x7f060059;
        public static int fab_margin = 0x7f0600a5;
        public static int nav_header_height = 0x7f060334;
        public static int nav_header_vertical_spacing = 0x7f060335;
        public static int subscribe_button_text_size = 0x7f06034b;
        private dimen() {}
    }

    public static final class drawable {
        public static int bg_account_circle = 0x7f07007c;
        public static int bg_button = 0x7f07007d;
        public static int bg_button_selected = 0x7f07007e;
        public static int bg_subscribe_panel = 0x7f07007f;
        public static int cover_premium = 0x7f0700ae;
        public static int ic_account = 0x7f0700b8;
        public static int ic_arrow_reglage = 0x7f0700bb;
        public static int ic_bt_profil = 0x7f0700bc;
        public static int ic_close = 0x7f0700c6;
        public static int ic_comment_rect = 0x7f0700c7;
        public static int ic_comments = 0x7f0700c8;
        public static int ic_fav = 0x7f0700c9;
        public static int ic_fav_selected = 0x7f0700ca;
        public static int ic_favoris = 0x7f0700cb;
        public static int ic_font_size = 0x7f0700cc;
        public static int ic_forum = 0x7f0700cd;
        public static int ic_live = 0x7f0700cf;
        public static int ic_logo_bar = 0x7f0700d0;
        public static int ic_logout = 0x7f0700d1;
        public static int ic_menu_camera = 0x7f0700d5;
        public static int ic_menu_gallery = 0x7f0700d6;
        public static int ic_menu_manage = 0x7f0700d7;
        public static int ic_menu_send = 0x7f0700d8;
        public static int ic_menu_share = 0x7f0700d9;
        public static int ic_menu_slideshow = 0x7f0700da;
        public static int ic_search = 0x7f0700df;
        public static int ic_sylatra_premium = 0x7f0700e1;
        public static int ic_settings = 0x7f0700e2;
        public static int ic_share = 0x7f0700e3;
        public static int ic_video = 0x7f0700e4;
        public static int img_premium_sylatra = 0x7f0700e5;
        public static int payment_sylatra_premium = 0x7f070131;
        public static int place_holder = 0x7f070132;
        public static int selector_button = 0x7f070134;
        public static int selector_button_subscribe = 0x7f070135;
        public static int selector_ic_favoris = 0x7f070136;
        public static int sylatra_696_339 = 0x7f070137;
        public static int side_nav_bar = 0x7f070138;
        public static int tw__ic_logo_default = 0x7f07013d;
        public static int unknown_user = 0x7f07013e;
        private drawable() {}
    }

    public static final class id {
        public static int LinearLayoutComment = 0x7f080005;
        public static int LinearLayoutComment2 = 0x7f080006;
        public static int action_comment = 0x7f08003d;
        public static int action_favorite = 0x7f080041;
        public static int action_mention_legale = 0x7f080043;
        public static int action_settings = 0x7f080049;
        public static int action_subscribe = 0x7f08004a;
        public static int action_text_size = 0x7f08004c;
        public static int appBar = 0x7f08005d;
        public static int app_bar_layout = 0x7f08005e;
        public static int billing_month = 0x7f08006d;
        public static int billing_year = 0x7f08006e;
        public static int bottom_layout = 0x7f080072;
        public static int btn_appbar_subscribe = 0x7f08007d;
        public static int btn_close = 0x7f08007e;
        public static int buttonAddComment = 0x7f080080;
        public static int buttonEnregistrer = 0x7f080081;
        public static int buttonFermer = 0x7f080082;
        public static int buttonProfil = 0x7f080084;
        public static int checkBoxEmail = 0x7f080092;
        public static int checkBoxPush = 0x7f080093;
        public static int choices = 0x7f080096;
        public static int collapsing_toolbar = 0x7f08009f;
        public static int container_ads = 0x7f0800af;
        public static int content = 0x7f0800b0;
        public static int copyright = 0x7f0800b5;
        public static int descriptionMainItem = 0x7f0800c6;
        public static int descriptionMainItem2 = 0x7f0800c7;
        public static int drawer_layout = 0x7f0800df;
        public static int email = 0x7f0800e9;
        public static int fab = 0x7f0800f4;
        public static int fake_view = 0x7f0800f6;
        public static int favoris_menu = 0x7f0800f7;
        public static int fragment_container = 0x7f080105;
        public static int fullscreen_custom_content = 0x7f080108;
        public static int google_play = 0x7f08010e;
        public static int icon = 0x7f08011c;
        public static int iconPremium = 0x7f08011d;
        public static int iconPremium2 = 0x7f08011e;
        public static int image = 0x7f080125;
        public static int imageMenuItem = 0x7f080126;
        public static int imageView = 0x7f080127;
        public static int imageView2 = 0x7f080128;
        public static int imageViewArrow = 0x7f080129;
        public static int imageViewVideo = 0x7f08012a;
        public static int imageViewVideo2 = 0x7f08012b;
        public static int img_intro = 0x7f08012c;
        public static int input_email = 0x7f080132;
        public static int input_layout_email = 0x7f080133;
        public static int input_layout_pseudo = 0x7f080134;
        public static int input_layout_website = 0x7f080135;
        public static int input_pseudo = 0x7f080136;
        public static int input_website = 0x7f080137;
        public static int large = 0x7f080140;
        public static int layout_desc = 0x7f080142;
        public static int layout_subscribe = 0x7f080143;
        public static int left_drawer = 0x7f080146;
        public static int listView = 0x7f08014d;
        public static int listViewAvis = 0x7f08014e;
        public static int listViewReglage = 0x7f08014f;
        public static int login_facebook_button = 0x7f080153;
        public static int login_google_button = 0x7f080154;
        public static int logoSenenew = 0x7f080155;
        public static int logout = 0x7f080156;
        public static int mainImageItem = 0x7f080159;
        public static int mainImageItem2 = 0x7f08015a;
        public static int main_content = 0x7f08015b;
        public static int medium = 0x7f080177;
        public static int my_template = 0x7f08019a;
        public static int picture = 0x7f0801d5;
        public static int progress = 0x7f0801dc;
        public static int progressWebView = 0x7f0801dd;
        public static int rechercheView = 0x7f0801e4;
        public static int root = 0x7f0801ed;
        public static int rootChildSection = 0x7f0801ee;
        public static int rootItemSection = 0x7f0801ef;
        public static int rootSection = 0x7f0801f0;
        public static int root_alaune = 0x7f0801f1;
        public static int root_no_alaune = 0x7f0801f2;
        public static int root_view = 0x7f0801f3;
        public static int search_menu = 0x7f080209;
        public static int separateur = 0x7f080213;
        public static int settings_menu = 0x7f080214;
        public static int small = 0x7f080221;
        public static int swipe_container = 0x7f080240;
        public static int taboola_widget_below_article = 0x7f080243;
        public static int textView = 0x7f080258;
        public static int textViewComment = 0x7f080259;
        public static int textViewComment2 = 0x7f08025a;
        public static int textViewCreator = 0x7f08025b;
        public static int textViewDescription = 0x7f08025c;
        public static int textViewLastUpdate = 0x7f08025d;
        public static int textViewNoData = 0x7f08025e;
        public static int textViewPubDate = 0x7f08025f;
        public static int textViewTitle = 0x7f080260;
        public static int title = 0x7f08026b;
        public static int titleMenuItem = 0x7f08026d;
        public static int titleSection = 0x7f08026e;
        public static int toolbar = 0x7f080271;
        public static int toolbar_sep = 0x7f080272;
        public static int toolbar_title = 0x7f080273;
        public static int user_info = 0x7f080288;
        public static int viewPagerArticles = 0x7f08028a;
        public static int viewpager = 0x7f080291;
        public static int webView = 0x7f080294;
        public static int webView2 = 0x7f080295;
        public static int website = 0x7f080296;
        private id() {}
    }

    public static final class layout {
        public static int abonnement_layout = 0x7f0b001c;
        public static int activity_avis = 0x7f0b001d;
        public static int activity_billing_subscription = 0x7f0b001e;
        public static int activity_details = 0x7f0b001f;
        public static int activity_edit_profile = 0x7f0b0020;
        public static int activity_main = 0x7f0b0021;
        public static int activity_profil = 0x7f0b0022;
        public static int activity_push = 0x7f0b0023;
        public static int activity_splash_screen = 0x7f0b0024;
        public static int app_bar_main = 0x7f0b0026;
        public static int content_avis = 0x7f0b002e;
        public static int content_details = 0x7f0b002f;
        public static int content_favoris = 0x7f0b0030;
        public static int content_main = 0x7f0b0031;
        public static int drawer_favoris_item = 0x7f0b0042;
        public static int drawer_list_item = 0x7f0b0043;
        public static int drawer_search_item = 0x7f0b0044;
        public static int drawer_settings_item = 0x7f0b0045;
        public static int fragment_details = 0x7f0b0047;
        public static int fragment_reglage = 0x7f0b0048;
        public static int fragment_web_view = 0x7f0b0049;
        public static int manage_abonnement_layout = 0x7f0b0055;
        public static int row_child_section_reglage = 0x7f0b00a4;
        public static int row_first_item = 0x7f0b00a5;
        public static int row_item = 0x7f0b00a6;
        public static int row_item_comment = 0x7f0b00a7;
        public static int row_item_section = 0x7f0b00a8;
        public static int row_section_reglage = 0x7f0b00a9;
        public static int user_layout_info = 0x7f0b00ae;
        public static int view_comment_badge = 0x7f0b00af;
        private layout() {}
    }

    public static final class menu {
        public static int details_menu_action_bar = 0x7f0d0000;
        public static int main_menu_action_bar = 0x7f0d0001;
        public static int menu_push = 0x7f0d0002;
        private menu() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0e0000;
        public static int ic_notification = 0x7f0e0001;
        private mipmap() {}
    }

    public static final class string {
        public static int action_connection = 0x7f11001b;
        public static int action_settings = 0x7f11001c;
        public static int action_subscribe = 0x7f11001d;
        public static int activer_notif_email = 0x7f11001e;
        public static int activer_push = 0x7f11001f;
        public static int annuler = 0x7f110021;
        public static int app_name = 0x7f110022;
        public static int article = 0x7f110024;
        public static int billing_not_available = 0x7f110025;
        public static int billing_not_supported = 0x7f110026;
        public static int cgv = 0x7f110034;
        public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f110039;
        public static int connectez_vous = 0x7f110063;
        public static int copyright = 0x7f110066;
        public static int default_web_client_id = 0x7f110067;
        public static int disconnect = 0x7f110069;
        public static int email = 0x7f11006a;
        public static int email_contact = 0x7f11006b;
        public static int empty_twiter_email = 0x7f11006c;
        public static int enregistrer = 0x7f11006d;
        public static int envoyer = 0x7f11006e;
        public static int err_empty_pseudo = 0x7f11006f;
        public static int err_msg_email = 0x7f110070;
        public static int err_msg_website = 0x7f110071;
        public static int error_connexion_twitter = 0x7f110073;
        public static int facebook_app_id = 0x7f110079;
        public static int facebook_client_token = 0x7f11007a;
        public static int fb_login_protocol_scheme = 0x7f11007e;
        public static int fermer = 0x7f110080;
        public static int firebase_database_url = 0x7f110081;
        public static int first_fragment_label = 0x7f110082;
        public static int font_size = 0x7f110083;
        public static int formatter_creator_comment = 0x7f110084;
        public static int gcmDefaultSenderId = 0x7f110085;
        public static int gcm_defaultSenderId = 0x7f110086;
        public static int google_api_key = 0x7f110087;
        public static int google_app_id = 0x7f110088;
        public static int google_crash_reporting_api_key = 0x7f110089;
        public static int google_storage_bucket = 0x7f11008a;
        public static int hello_first_fragment = 0x7f11008b;
        public static int hello_second_fragment = 0x7f11008c;
        public static int info_mise_ajour = 0x7f11008f;
        public static int info_pub = 0x7f110090;
        public static int large_size = 0x7f110092;
        public static int manage_abonnement = 0x7f1100a3;
        public static int medium_size = 0x7f1100ba;
        public static int mise_a_jour_comment = 0x7f1100bb;
        public static int msg_connection = 0x7f1100bc;
        public static int navigation_drawer_close = 0x7f110100;
        public static int navigation_drawer_open = 0x7f110101;
        public static int next = 0x7f110102;
        public static int no_connexion_internet = 0x7f110103;
        public static int no_data = 0x7f110104;
        public static int ok = 0x7f110111;
        public static int parametres = 0x7f110112;
        public static int politique_confidentialite = 0x7f110118;
        public static int previous = 0x7f11011a;
        public static int project_id = 0x7f11011b;
        public static int pseudo = 0x7f11011c;
        public static int rate_later = 0x7f11011d;
        public static int rate_no = 0x7f11011e;
        public static int rate_now = 0x7f11011f;
        public static int rate_text = 0x7f110120;
        public static int rate_title = 0x7f110121;
        public static int reagissez = 0x7f110122;
        public static int rechercher = 0x7f110123;
        public static int rubriques = 0x7f110124;
        public static int sabonner_message = 0x7f11012c;
        public static int second_fragment_label = 0x7f110131;
        public static int server_client_id = 0x7f110132;
        public static int small_size = 0x7f110135;
        public static int sub_annuel = 0x7f110137;
        public static int sub_month = 0x7f110138;
        public static int subscribe_message = 0x7f110139;
        public static int subscribe_screen_title = 0x7f11013a;
        public static int title_activity_billing_subscription = 0x7f11013c;
        public static int title_activity_push = 0x7f11013d;
        public static int title_activity_search = 0x7f11013e;
        public static int title_comment = 0x7f11013f;
        public static int update_contenus = 0x7f110140;
        public static int video_player = 0x7f110143;
        public static int vos_avis = 0x7f110144;
        public static int vos_favoris = 0x7f110145;
        public static int website = 0x7f110147;
        public static int write_comment_title = 0x7f110148;
        private string() {}
    }

    public static final class style {
        public static int AppCompatAlertDialogStyle = 0x7f12000b;
        public static int AppTheme = 0x7f12000c;
        public static int AppTheme_AppBarOverlay = 0x7f12000d;
        public static int AppTheme_NoActionBar = 0x7f12000e;
        public static int AppTheme_PopupOverlay = 0x7f12000f;
        public static int DrawerArrowStyle = 0x7f120128;
        public static int myToolbarNavigationButtonStyle = 0x7f120498;
        public static int myToolbarStyle = 0x7f120499;
        private style() {}
    }

    public static final class styleable {
        public static int[] ButtonBarContainerTheme = { 0x7f030352, 0x7f030353 };
        public static int ButtonBarContainerTheme_metaButtonBarButtonStyle = 0;
        public static int ButtonBarContainerTheme_metaButtonBarStyle = 1;
        private styleable() {}
    }

    public static final class xml {
        public static int app_tracker = 0x7f140000;
        public static int network_security_config = 0x7f140005;
        private xml() {}
    }
}
