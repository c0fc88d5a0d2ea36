package com.syvitia.wegamers.sns.sdk;

public final class R {
    private R() {}

    public static final class anim {
        public static final int fade_in = 2130771978;
        public static final int fade_out = 2130771979;
        public static final int push_bottom_fade_in = 2130771980;
        public static final int push_bottom_fade_out = 2130771981;
        public static final int push_bottom_in = 2130771982;
        public static final int push_bottom_out = 2130771983;

        private anim() {}
    }

    public static final class attr {
        public static final int civ_border_color = 2130903164;
        public static final int civ_border_overlay = 2130903165;
        public static final int civ_border_width = 2130903166;
        public static final int civ_circle_background_color = 2130903167;
        public static final int civ_fill_color = 2130903168;

        private attr() {}
    }

    public static final class color {
        public static final int bg_line_c1 = 2131034142;
        public static final int bg_line_c1_cc = 2131034143;
        public static final int bg_line_c1_dark = 2131034144;
        public static final int bg_line_c1_lm = 2131034145;
        public static final int bg_line_c1_women = 2131034146;
        public static final int bg_line_c2 = 2131034147;
        public static final int bg_line_c2_cc = 2131034148;
        public static final int bg_line_c2_dark = 2131034149;
        public static final int bg_line_c2_lm = 2131034150;
        public static final int bg_line_c2_women = 2131034151;
        public static final int bg_line_c3 = 2131034152;
        public static final int bg_line_c3_cc = 2131034153;
        public static final int bg_line_c3_dark = 2131034154;
        public static final int bg_line_c3_lm = 2131034155;
        public static final int bg_line_c3_women = 2131034156;
        public static final int bg_line_c4 = 2131034157;
        public static final int bg_line_c4_cc = 2131034158;
        public static final int bg_line_c4_dark = 2131034159;
        public static final int bg_line_c4_lm = 2131034160;
        public static final int bg_line_c4_women = 2131034161;
        public static final int bg_line_c5 = 2131034162;
        public static final int bg_line_c5_cc = 2131034163;
        public static final int bg_line_c5_dark = 2131034164;
        public static final int bg_line_c5_lm = 2131034165;
        public static final int bg_line_c5_women = 2131034166;
        public static final int bg_loading_cc = 2131034167;
        public static final int bg_loading_dark = 2131034168;
        public static final int bg_loading_default = 2131034169;
        public static final int bg_loading_lm = 2131034170;
        public static final int bg_loading_women = 2131034171;
        public static final int common_white = 2131034229;
        public static final int txt_c4 = 2131034283;
        public static final int txt_c4_cc = 2131034284;
        public static final int txt_c4_dark = 2131034285;
        public static final int txt_c4_lm = 2131034286;
        public static final int txt_c4_women = 2131034287;
        public static final int txt_c5 = 2131034288;
        public static final int txt_c5_cc = 2131034289;
        public static final int txt_c5_dark = 2131034290;
        public static final int txt_c5_lm = 2131034291;
        public static final int txt_c5_women = 2131034292;
        public static final int txt_c6 = 2131034293;
        public static final int txt_c6_cc = 2131034294;
        public static final int txt_c6_dark = 2131034295;
        public static final int txt_c6_lm = 2131034296;
        public static final int txt_c6_women = 2131034297;
        public static final int txt_red_circle = 2131034298;

        private color() {}
    }

    public static final class drawable {
        public static final int dialog_backgroud_drawable = 2131165372;
        public static final int ic_back_game = 2131165378;
        public static final int ic_back_nor = 2131165379;
        public static final int ic_back_sel = 2131165380;
        public static final int ic_cc_back_game = 2131165381;
        public static final int ic_cc_back_nor = 2131165382;
        public static final int ic_cc_back_sel = 2131165383;
        public static final int ic_cc_home = 2131165384;
        public static final int ic_cc_no_data = 2131165385;
        public static final int ic_cc_no_internet = 2131165386;
        public static final int ic_cc_refresh = 2131165387;
        public static final int ic_cc_return_nor = 2131165388;
        public static final int ic_cc_return_sel = 2131165389;
        public static final int ic_colorful_loading = 2131165390;
        public static final int ic_dark_back_game = 2131165391;
        public static final int ic_dark_back_nor = 2131165392;
        public static final int ic_dark_back_sel = 2131165393;
        public static final int ic_dark_home = 2131165394;
        public static final int ic_dark_no_data = 2131165395;
        public static final int ic_dark_no_internet = 2131165396;
        public static final int ic_dark_refresh = 2131165397;
        public static final int ic_dark_return_nor = 2131165398;
        public static final int ic_dark_return_sel = 2131165399;
        public static final int ic_home = 2131165434;
        public static final int ic_igg_back_cc_selector = 2131165435;
        public static final int ic_igg_back_dark_selector = 2131165436;
        public static final int ic_igg_back_defualt_selector = 2131165437;
        public static final int ic_igg_back_lm_selector = 2131165438;
        public static final int ic_igg_back_women_selector = 2131165439;
        public static final int ic_igg_btn_cc = 2131165440;
        public static final int ic_igg_btn_dark = 2131165441;
        public static final int ic_igg_btn_default = 2131165442;
        public static final int ic_igg_btn_lm = 2131165443;
        public static final int ic_igg_btn_women = 2131165444;
        public static final int ic_igg_forward_cc_selector = 2131165445;
        public static final int ic_igg_forward_dark_selector = 2131165446;
        public static final int ic_igg_forward_defualt_selector = 2131165447;
        public static final int ic_igg_forward_lm_selector = 2131165448;
        public static final int ic_igg_forward_women_selector = 2131165449;
        public static final int ic_igg_game_sdk_bk = 2131165450;
        public static final int ic_igg_game_sdk_close = 2131165451;
        public static final int ic_igg_game_sdk_loanding = 2131165452;
        public static final int ic_igg_game_sdk_nav_back = 2131165453;
        public static final int ic_igg_game_sdk_nav_back_pressed = 2131165454;
        public static final int ic_igg_game_sdk_nav_back_selector = 2131165455;
        public static final int ic_igg_game_sdk_nav_forward = 2131165456;
        public static final int ic_igg_game_sdk_nav_forward_pressed = 2131165457;
        public static final int ic_igg_game_sdk_nav_forward_selector = 2131165458;
        public static final int ic_igg_game_sdk_nav_refresh = 2131165459;
        public static final int ic_igg_game_sdk_no_net = 2131165460;
        public static final int ic_igg_game_sdk_web_barcolor = 2131165461;
        public static final int ic_igg_red_circle_bg = 2131165462;
        public static final int ic_igg_web_cc_barcolor = 2131165463;
        public static final int ic_igg_web_dark_barcolor = 2131165464;
        public static final int ic_igg_web_default_barcolor = 2131165465;
        public static final int ic_igg_web_lm_barcolor = 2131165466;
        public static final int ic_igg_web_women_barcolor = 2131165467;
        public static final int ic_lm_back_game = 2131165472;
        public static final int ic_lm_back_nor = 2131165473;
        public static final int ic_lm_back_sel = 2131165474;
        public static final int ic_lm_home = 2131165475;
        public static final int ic_lm_no_data = 2131165476;
        public static final int ic_lm_no_internet = 2131165477;
        public static final int ic_lm_refresh = 2131165478;
        public static final int ic_lm_return_nor = 2131165479;
        public static final int ic_lm_return_sel = 2131165480;
        public static final int ic_no_data = 2131165582;
        public static final int ic_no_internet = 2131165583;
        public static final int ic_notice_close = 2131165584;
        public static final int ic_refresh = 2131165591;
        public static final int ic_return_nor = 2131165592;
        public static final int ic_return_sel = 2131165593;
        public static final int ic_screem_hor_lock = 2131165594;
        public static final int ic_screem_hor_lock_cc = 2131165595;
        public static final int ic_screem_hor_lock_dark = 2131165596;
        public static final int ic_screem_hor_lock_lm = 2131165597;
        public static final int ic_screem_hor_lock_women = 2131165598;
        public static final int ic_screem_ver_lock = 2131165599;
        public static final int ic_screem_ver_lock_cc = 2131165600;
        public static final int ic_screem_ver_lock_dark = 2131165601;
        public static final int ic_screem_ver_lock_lm = 2131165602;
        public static final int ic_screem_ver_lock_women = 2131165603;
        public static final int ic_women_back_game = 2131165611;
        public static final int ic_women_back_nor = 2131165612;
        public static final int ic_women_back_sel = 2131165613;
        public static final int ic_women_home = 2131165614;
        public static final int ic_women_no_data = 2131165615;
        public static final int ic_women_no_internet = 2131165616;
        public static final int ic_women_refresh = 2131165617;
        public static final int ic_women_return_nor = 2131165618;
        public static final int ic_women_return_sel = 2131165619;

        private drawable() {}
    }

    public static final class id {
        public static final int btn_no_data = 2131230776;
        public static final int error_layout = 2131230846;
        public static final int img_head = 2131230920;
        public static final int img_no_data = 2131230921;
        public static final int img_red_circle = 2131230922;
        public static final int iv_close = 2131230934;
        public static final int iv_game_sdk_close_btn = 2131230935;
        public static final int iv_game_sdk_home_btn = 2131230936;
        public static final int iv_game_sdk_loading = 2131230937;
        public static final int iv_game_sdk_nav_back_btn = 2131230938;
        public static final int iv_game_sdk_nav_forward_btn = 2131230939;
        public static final int iv_game_sdk_nav_refresh_btn = 2131230940;
        public static final int iv_game_sdk_screen_btn = 2131230941;
        public static final int iv_img = 2131230942;
        public static final int layout = 2131230945;
        public static final int layout_game_sdk_nav_bar = 2131230946;
        public static final int layout_game_sdk_nav_bar_top = 2131230947;
        public static final int layout_game_sdk_sub_webview = 2131230948;
        public static final int layout_game_sdk_web_browser = 2131230949;
        public static final int progress_game_sdk_loading = 2131231026;
        public static final int rl_avatar = 2131231034;
        public static final int tv_content = 2131231106;
        public static final int txt_no_data = 2131231110;

        private id() {}
    }

    public static final class layout {
        public static final int activity_igg_game_sdk_web_browser = 2131427354;
        public static final int activity_igg_game_sdk_web_browser_portrait = 2131427355;
        public static final int layout_notice_dialog = 2131427370;

        private layout() {}
    }

    public static final class string {
        public static final int app_name = 2131624153;
        public static final int newuser_btn_loadagain = 2131624266;
        public static final int newuser_btn_loadagain_ar = 2131624267;
        public static final int newuser_btn_loadagain_cn = 2131624268;
        public static final int newuser_btn_loadagain_de = 2131624269;
        public static final int newuser_btn_loadagain_es = 2131624270;
        public static final int newuser_btn_loadagain_fr = 2131624271;
        public static final int newuser_btn_loadagain_id = 2131624272;
        public static final int newuser_btn_loadagain_it = 2131624273;
        public static final int newuser_btn_loadagain_jp = 2131624274;
        public static final int newuser_btn_loadagain_kr = 2131624275;
        public static final int newuser_btn_loadagain_pt = 2131624276;
        public static final int newuser_btn_loadagain_ru = 2131624277;
        public static final int newuser_btn_loadagain_th = 2131624278;
        public static final int newuser_btn_loadagain_tr = 2131624279;
        public static final int newuser_btn_loadagain_tw = 2131624280;
        public static final int newuser_btn_loadagain_vn = 2131624281;
        public static final int notice_tip_txt_network = 2131624282;
        public static final int notice_tip_txt_network_ar = 2131624283;
        public static final int notice_tip_txt_network_cn = 2131624284;
        public static final int notice_tip_txt_network_de = 2131624285;
        public static final int notice_tip_txt_network_es = 2131624286;
        public static final int notice_tip_txt_network_fr = 2131624287;
        public static final int notice_tip_txt_network_id = 2131624288;
        public static final int notice_tip_txt_network_it = 2131624289;
        public static final int notice_tip_txt_network_jp = 2131624290;
        public static final int notice_tip_txt_network_kr = 2131624291;
        public static final int notice_tip_txt_network_pt = 2131624292;
        public static final int notice_tip_txt_network_ru = 2131624293;
        public static final int notice_tip_txt_network_th = 2131624294;
        public static final int notice_tip_txt_network_tr = 2131624295;
        public static final int notice_tip_txt_network_tw = 2131624296;
        public static final int notice_tip_txt_network_vn = 2131624297;
        public static final int sdk_err_version_and = 2131624313;
        public static final int sdk_err_version_and_ar = 2131624314;
        public static final int sdk_err_version_and_cn = 2131624315;
        public static final int sdk_err_version_and_de = 2131624316;
        public static final int sdk_err_version_and_es = 2131624317;
        public static final int sdk_err_version_and_fr = 2131624318;
        public static final int sdk_err_version_and_id = 2131624319;
        public static final int sdk_err_version_and_it = 2131624320;
        public static final int sdk_err_version_and_jp = 2131624321;
        public static final int sdk_err_version_and_kr = 2131624322;
        public static final int sdk_err_version_and_pt = 2131624323;
        public static final int sdk_err_version_and_ru = 2131624324;
        public static final int sdk_err_version_and_th = 2131624325;
        public static final int sdk_err_version_and_tr = 2131624326;
        public static final int sdk_err_version_and_tw = 2131624327;
        public static final int sdk_err_version_and_vn = 2131624328;
        public static final int wg_h5_txt_dataloadexception = 2131624366;
        public static final int wg_h5_txt_dataloadexception_ar = 2131624367;
        public static final int wg_h5_txt_dataloadexception_cn = 2131624368;
        public static final int wg_h5_txt_dataloadexception_de = 2131624369;
        public static final int wg_h5_txt_dataloadexception_es = 2131624370;
        public static final int wg_h5_txt_dataloadexception_fr = 2131624371;
        public static final int wg_h5_txt_dataloadexception_id = 2131624372;
        public static final int wg_h5_txt_dataloadexception_it = 2131624373;
        public static final int wg_h5_txt_dataloadexception_jp = 2131624374;
        public static final int wg_h5_txt_dataloadexception_kr = 2131624375;
        public static final int wg_h5_txt_dataloadexception_pt = 2131624376;
        public static final int wg_h5_txt_dataloadexception_ru = 2131624377;
        public static final int wg_h5_txt_dataloadexception_th = 2131624378;
        public static final int wg_h5_txt_dataloadexception_tr = 2131624379;
        public static final int wg_h5_txt_dataloadexception_tw = 2131624380;
        public static final int wg_h5_txt_dataloadexception_vn = 2131624381;

        private string() {}
    }

    public static final class style {
        public static final int Dialog = 2131689647;
        public static final int DialogAnimation = 2131689648;

        private style() {}
    }

    public static final class styleable {
        public static final int CircleImageView_civ_border_color = 0;
        public static final int CircleImageView_civ_border_overlay = 1;
        public static final int CircleImageView_civ_border_width = 2;
        public static final int CircleImageView_civ_circle_background_color = 3;
        public static final int CircleImageView_civ_fill_color = 4;
        public static final int[] CircleImageView = {
            2130903164, 2130903165, 2130903166, 2130903167,
            2130903168
        };

        private styleable() {}
    }

    public static final class xml {
        public static final int network_security_config = 2131820544;

        private xml() {}
    }
}
