package com.quameza;

public final class R {
    private R() {}

    public static final class array {
        public static int pref_list_titles = 2130903040;
        public static int pref_list_values = 2130903041;

        private array() {}
    }

    public static final class color {
        public static int bs_background = 2131099687;
        public static int colorAccent = 2131099696;
        public static int colorPrimary = 2131099697;
        public static int colorPrimaryDark = 2131099698;
        public static int colorPrimaryLight = 2131099699;
        public static int divider = 2131099742;
        public static int forecast_background = 2131099745;
        public static int forecast_limit0 = 2131099746;
        public static int forecast_limit1 = 2131099747;
        public static int forecast_limit2 = 2131099748;
        public static int forecast_limit3 = 2131099749;
        public static int forecast_limit4 = 2131099750;
        public static int forecast_limit5 = 2131099751;
        public static int real_background = 2131100462;
        public static int sum_color = 2131100469;
        public static int sum_fill_color = 2131100470;
        public static int symptoms_mild = 2131100477;
        public static int symptoms_severe = 2131100478;

        private color() {}
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131165265;
        public static int activity_vertical_margin = 2131165266;
        public static int fab_margin = 2131165331;
        public static int list_item_spacing = 2131165346;
        public static int list_item_spacing_half = 2131165347;
        public static int widget_margin = 2131166056;

        private dimen() {}
    }

    public static final class drawable {
        public static int example_appwidget_preview = 2131230855;
        public static int ic_access_time_black_24dp = 2131230856;
        public static int ic_add_white_24dp = 2131230857;
        public static int ic_arrow_back_black_24dp = 2131230859;
        public static int ic_arrow_back_black_40dp = 2131230860;
        public static int ic_chart_black_24dp = 2131230867;
        public static int ic_close_white_24dp = 2131230873;
        public static int ic_done_black_24dp = 2131230874;
        public static int ic_done_white_24dp = 2131230875;
        public static int ic_error_outline_black_24dp = 2131230876;
        public static int ic_folder_light_blue_700_24dp = 2131230879;
        public static int ic_get_app_black_24dp = 2131230880;
        public static int ic_home_black_24dp = 2131230881;
        public static int ic_info_outline_black_24dp = 2131230882;
        public static int ic_insert_drive_file_light_blue_700_24dp = 2131230883;
        public static int ic_keyboard_arrow_left_black_24dp = 2131230884;
        public static int ic_keyboard_arrow_right_black_18dp = 2131230885;
        public static int ic_keyboard_arrow_right_black_24dp = 2131230886;
        public static int ic_launcher_background = 2131230888;
        public static int ic_launcher_foreground = 2131230889;
        public static int ic_menu_delete = 2131230893;
        public static int ic_more_vert_black_24dp = 2131230894;
        public static int ic_place_black_24dp = 2131230899;
        public static int ic_publish_black_24dp = 2131230901;
        public static int ic_settings_black_24dp = 2131230903;
        public static int ic_timeline_black_24dp = 2131230904;
        public static int ic_today_black_24dp = 2131230905;
        public static int ic_trending_up_black_24dp = 2131230906;
        public static int interreg_logo = 2131230908;
        public static int marker_background = 2131230920;
        public static int quameza_logo_small = 2131230986;
        public static int quameza_logo_watermark = 2131230987;

        private drawable() {}
    }

    public static final class id {
        public static int aboutView = 2131296270;
        public static int activity_main = 2131296329;
        public static int add_button = 2131296331;
        public static int appBarLayout = 2131296343;
        public static int appwidget_text = 2131296344;
        public static int backgroundImage = 2131296353;
        public static int bottom_sheet = 2131296362;
        public static int bottom_sheet_content = 2131296363;
        public static int button = 2131296368;
        public static int buttonAdd = 2131296369;
        public static int buttonAgree = 2131296370;
        public static int buttonCancel = 2131296371;
        public static int buttonChange = 2131296372;
        public static int buttonChangeLocation = 2131296373;
        public static int buttonChangeParticle = 2131296374;
        public static int buttonChooseFolder = 2131296375;
        public static int buttonCompare = 2131296376;
        public static int buttonDelete = 2131296377;
        public static int buttonDisagree = 2131296378;
        public static int buttonExportImport = 2131296379;
        public static int buttonFilter = 2131296380;
        public static int buttonSave = 2131296382;
        public static int buttonShow = 2131296383;
        public static int buttonSum = 2131296384;
        public static int buttons = 2131296385;
        public static int calendarView = 2131296387;
        public static int cardView = 2131296391;
        public static int cardView1 = 2131296392;
        public static int cardView2 = 2131296393;
        public static int container = 2131296416;
        public static int containerLayout = 2131296417;
        public static int containerLayout2 = 2131296418;
        public static int containerLayout3 = 2131296419;
        public static int content = 2131296420;
        public static int editTextDesc = 2131296466;
        public static int editTextFolder = 2131296467;
        public static int exportView = 2131296481;
        public static int export_data = 2131296482;
        public static int fab = 2131296483;
        public static int fabLeft = 2131296484;
        public static int fabRight = 2131296485;
        public static int forecastLayout = 2131296500;
        public static int frameLayout = 2131296503;
        public static int guideline = 2131296514;
        public static int imageView = 2131296529;
        public static int imageViewAbout = 2131296530;
        public static int imageViewArrowLeft = 2131296531;
        public static int imageViewArrowRight = 2131296532;
        public static int imageViewExport = 2131296533;
        public static int imageViewExportArrow = 2131296534;
        public static int imageViewImport = 2131296535;
        public static int imageViewImportArrow = 2131296536;
        public static int imageViewLanguage = 2131296537;
        public static int importView = 2131296539;
        public static int import_data = 2131296540;
        public static int iv_arrow = 2131296549;
        public static int iv_check = 2131296550;
        public static int iv_error = 2131296551;
        public static int language = 2131296555;
        public static int languageView = 2131296556;
        public static int limit1Color = 2131296561;
        public static int limit1Values = 2131296562;
        public static int limit2Color = 2131296563;
        public static int limit2Values = 2131296564;
        public static int limit3Color = 2131296565;
        public static int limit3Values = 2131296566;
        public static int limit4Color = 2131296567;
        public static int limit4Values = 2131296568;
        public static int limit5Color = 2131296569;
        public static int limit5Values = 2131296570;
        public static int limitsDesc = 2131296571;
        public static int limitsLayout = 2131296572;
        public static int navigation = 2131296671;
        public static int navigation_about = 2131296672;
        public static int navigation_map = 2131296680;
        public static int navigation_my_calendar = 2131296681;
        public static int navigation_real_time = 2131296682;
        public static int periodTextView = 2131296726;
        public static int progressBar = 2131296732;
        public static int radioButtonMild = 2131296736;
        public static int radioButtonSevere = 2131296737;
        public static int radioGroup = 2131296738;
        public static int realTimeFrame = 2131296740;
        public static int recyclerView = 2131296742;
        public static int rl_waiting = 2131296749;
        public static int rv = 2131296752;
        public static int stationSpinner = 2131296810;
        public static int switchForecast = 2131296817;
        public static int symptomsFrame = 2131296818;
        public static int textView = 2131296841;
        public static int textView1 = 2131296842;
        public static int textView4 = 2131296843;
        public static int textView8 = 2131296844;
        public static int textViewAbout = 2131296845;
        public static int textViewDate = 2131296846;
        public static int textViewDesc = 2131296847;
        public static int textViewExport = 2131296848;
        public static int textViewImport = 2131296849;
        public static int textViewInfo = 2131296850;
        public static int textViewIntensity = 2131296851;
        public static int textViewLabel3 = 2131296852;
        public static int textViewLabel4 = 2131296853;
        public static int textViewLanguage = 2131296854;
        public static int textViewLocatioLabel = 2131296855;
        public static int textViewLocation = 2131296856;
        public static int textViewLocationLabel = 2131296857;
        public static int textViewNotification = 2131296858;
        public static int textViewParticle = 2131296859;
        public static int textViewParticleLabel = 2131296860;
        public static int textViewTime = 2131296861;
        public static int textViewTitle = 2131296862;
        public static int titleTextView = 2131296875;
        public static int toolbar = 2131296878;
        public static int tvContent1 = 2131296893;
        public static int tvContent2 = 2131296894;
        public static int tvContent3 = 2131296895;
        public static int tvParticle = 2131296896;
        public static int tvPercent = 2131296897;
        public static int tvStation = 2131296898;
        public static int tvValue = 2131296899;
        public static int tv_message = 2131296900;
        public static int tv_name = 2131296901;
        public static int tv_title = 2131296902;
        public static int viewPaneLocation = 2131296912;
        public static int viewPaneParticle = 2131296913;
        public static int webView = 2131296922;
        public static int wv_details = 2131296930;

        private id() {}
    }

    public static final class layout {
        public static int activity_about_application = 2131492892;
        public static int activity_export_import = 2131492893;
        public static int activity_main = 2131492894;
        public static int barchart_marker_view = 2131492895;
        public static int chart_marker_view = 2131492896;
        public static int dialog_user_agreement = 2131492913;
        public static int dialog_waiting = 2131492914;
        public static int fragment_about = 2131492915;
        public static int fragment_about_application = 2131492916;
        public static int fragment_calendar = 2131492917;
        public static int fragment_compare = 2131492918;
        public static int fragment_filter = 2131492919;
        public static int fragment_home = 2131492920;
        public static int fragment_map = 2131492921;
        public static int fragment_real_time = 2131492922;
        public static int fragment_symptoms = 2131492923;
        public static int fragment_symptoms_list = 2131492924;
        public static int home_recycler_item = 2131492925;
        public static int item_dir = 2131492928;
        public static int item_file = 2131492929;
        public static int item_symptoms = 2131492930;
        public static int real_for_all_widget = 2131493015;
        public static int real_for_all_widget_configure = 2131493016;

        private layout() {}
    }

    public static final class menu {
        public static int about_menu = 2131623936;
        public static int navigation = 2131623937;

        private menu() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_round = 2131689473;
        public static int real = 2131689474;
        public static int real_foreground = 2131689475;
        public static int real_round = 2131689476;

        private mipmap() {}
    }

    public static final class string {
        public static int about_application = 2131820571;
        public static int about_project = 2131820572;
        public static int add_widget = 2131820573;
        public static int agree = 2131820574;
        public static int application_name = 2131820578;
        public static int appwidget_text = 2131820579;
        public static int april = 2131820580;
        public static int august = 2131820581;
        public static int cancel = 2131820595;
        public static int chart_label = 2131820599;
        public static int choose = 2131820600;
        public static int choose_location = 2131820602;
        public static int choose_location_first = 2131820603;
        public static int choose_particle = 2131820604;
        public static int choose_station = 2131820605;
        public static int compare = 2131820607;
        public static int compare_button = 2131820608;
        public static int concentration = 2131820609;
        public static int configure = 2131820610;
        public static int connection_not_available = 2131820611;
        public static int date = 2131820612;
        public static int december = 2131820613;
        public static int delete_symptoms_dialog = 2131820614;
        public static int done = 2131820617;
        public static int error_occurred = 2131820621;
        public static int error_sending_request = 2131820623;
        public static int export_button = 2131820624;
        public static int export_data = 2131820625;
        public static int february = 2131820629;
        public static int file_location = 2131820630;
        public static int filter = 2131820631;
        public static int filter_button = 2131820632;
        public static int forecast = 2131820633;
        public static int hello_blank_fragment = 2131820634;
        public static int home_title = 2131820636;
        public static int import_button = 2131820638;
        public static int import_data = 2131820639;
        public static int january = 2131820642;
        public static int july = 2131820643;
        public static int june = 2131820644;
        public static int language = 2131820645;
        public static int language_selection = 2131820646;
        public static int location = 2131820647;
        public static int m3 = 2131820648;
        public static int march = 2131820665;
        public static int may = 2131820688;
        public static int measurement_percent = 2131820730;
        public static int measurement_percent_since = 2131820731;
        public static int more = 2131820732;
        public static int no = 2131820795;
        public static int no_data = 2131820796;
        public static int no_file = 2131820797;
        public static int no_permission = 2131820798;
        public static int not_selected = 2131820799;
        public static int november = 2131820800;
        public static int obtained = 2131820801;
        public static int october = 2131820802;
        public static int of_air = 2131820803;
        public static int parse_error = 2131820804;
        public static int particle = 2131820805;
        public static int particles_per = 2131820806;
        public static int please_wait = 2131820812;
        public static int september = 2131820817;
        public static int server_error = 2131820818;
        public static int station = 2131820821;
        public static int sum = 2131820824;
        public static int sum_button = 2131820825;
        public static int symptoms_add = 2131820826;
        public static int symptoms_cancel = 2131820827;
        public static int symptoms_change = 2131820828;
        public static int symptoms_choose = 2131820829;
        public static int symptoms_concentration = 2131820830;
        public static int symptoms_data = 2131820831;
        public static int symptoms_desc = 2131820832;
        public static int symptoms_exist = 2131820833;
        public static int symptoms_info = 2131820834;
        public static int symptoms_mild = 2131820835;
        public static int symptoms_no_data = 2131820836;
        public static int symptoms_save = 2131820837;
        public static int symptoms_severe = 2131820838;
        public static int symptoms_show = 2131820839;
        public static int symptoms_time = 2131820840;
        public static int symptoms_title = 2131820841;
        public static int time = 2131820842;
        public static int title_about = 2131820843;
        public static int title_activity_export = 2131820844;
        public static int title_activity_import = 2131820845;
        public static int title_activity_settings = 2131820846;
        public static int title_choose_folder = 2131820849;
        public static int title_map = 2131820850;
        public static int title_my_calendar = 2131820851;
        public static int title_real_time = 2131820852;
        public static int unsum_button = 2131820853;
        public static int yes = 2131820855;

        private string() {}
    }

    public static final class style {
        public static int AppTheme = 2131886091;
        public static int AppTheme_AppBarOverlay = 2131886092;
        public static int AppTheme_NoActionBar = 2131886093;
        public static int AppTheme_PopupOverlay = 2131886094;

        private style() {}
    }

    public static final class xml {
        public static int pref_general = 2132017152;
        public static int real_for_all_widget_info = 2132017153;

        private xml() {}
    }
}
