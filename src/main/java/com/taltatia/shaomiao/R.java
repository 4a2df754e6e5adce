package com.taltatia.shaomiao;

public final class R {
    private R() {}

    public static final class color {
        public static final int black=2131099698;
        public static final int ic_launcher_background=2131099770;
        public static final int purple_200=2131100298;
        public static final int purple_500=2131100299;
        public static final int purple_700=2131100300;
        public static final int teal_200=2131100314;
        public static final int teal_700=2131100315;
        public static final int white=2131100333;

        private color() {}
    }

    public static final class drawable {
        public static final int app_back_draw=2131230805;
        public static final int button_enable=2131230821;
        public static final int ic_chexiao=2131230831;
        public static final int ic_chongzuo=2131230832;
        public static final int ic_color_cursor=2131230834;
        public static final int ic_edit_text=2131230836;
        public static final int ic_excel_1_=2131230837;
        public static final int ic_icon_html=2131230838;
        public static final int ic_icon_ocr=2131230839;
        public static final int ic_icon_tupian=2131230840;
        public static final int ic_icon_word=2131230841;
        public static final int ic_icon_yasuo=2131230842;
        public static final int ic_ocr=2131230851;
        public static final int ic_qingxi=2131230854;
        public static final int ic_shenfz=2131230855;
        public static final int ic_shouxie_shijuan=2131230856;
        public static final int ic_shuaxing_bai=2131230857;
        public static final int ic_svg_weichat_bai=2131230859;
        public static final int ic_vactor_xcx_guan=2131230863;
        public static final int ic_wenjian=2131230864;
        public static final int ic_wzp_excel=2131230866;
        public static final int ic_wzp_huchuan=2131230867;
        public static final int icon_caijian=2131230868;
        public static final int icon_jiqixuexi=2131230869;
        public static final int icon_quyinyin=2131230870;
        public static final int icon_sanse=2131230871;
        public static final int icon_tumo=2131230872;
        public static final int icon_yuanxing=2131230873;
        public static final int logo=2131230874;
        public static final int progressbar_bg=2131230919;
        public static final int round_bg_green_linear=2131230982;
        public static final int round_hui_da_16=2131230983;

        private drawable() {}
    }

    public static final class id {
        public static final int ad_desc=2131296358;
        public static final int ad_title=2131296359;
        public static final int dp_delete=2131296479;
        public static final int dp_share=2131296480;
        public static final int dp_title=2131296481;
        public static final int focus_view=2131296528;
        public static final int iv_account=2131296582;
        public static final int iv_ad_container=2131296583;
        public static final int iv_agree_password=2131296584;
        public static final int iv_all=2131296585;
        public static final int iv_angle=2131296586;
        public static final int iv_anima=2131296587;
        public static final int iv_auto=2131296589;
        public static final int iv_auto_clear=2131296590;
        public static final int iv_back=2131296591;
        public static final int iv_bar=2131296592;
        public static final int iv_btn=2131296593;
        public static final int iv_card=2131296595;
        public static final int iv_chai=2131296596;
        public static final int iv_change=2131296597;
        public static final int iv_check=2131296598;
        public static final int iv_choose=2131296599;
        public static final int iv_clarity=2131296600;
        public static final int iv_clear=2131296601;
        public static final int iv_con=2131296602;
        public static final int iv_cons=2131296603;
        public static final int iv_container=2131296604;
        public static final int iv_crop=2131296605;
        public static final int iv_excel=2131296608;
        public static final int iv_finish=2131296609;
        public static final int iv_hint=2131296610;
        public static final int iv_image=2131296611;
        public static final int iv_img=2131296612;
        public static final int iv_ip=2131296613;
        public static final int iv_kefu=2131296616;
        public static final int iv_loading=2131296618;
        public static final int iv_man=2131296619;
        public static final int iv_menu=2131296620;
        public static final int iv_my=2131296622;
        public static final int iv_next=2131296623;
        public static final int iv_no=2131296624;
        public static final int iv_ocr=2131296625;
        public static final int iv_ok=2131296626;
        public static final int iv_open=2131296627;
        public static final int iv_paint=2131296628;
        public static final int iv_parent=2131296629;
        public static final int iv_password=2131296630;
        public static final int iv_pdf_edit=2131296631;
        public static final int iv_pdf_html=2131296632;
        public static final int iv_pdf_img=2131296633;
        public static final int iv_pdf_word=2131296634;
        public static final int iv_pdf_ys=2131296635;
        public static final int iv_photo=2131296636;
        public static final int iv_preview=2131296640;
        public static final int iv_progress=2131296642;
        public static final int iv_protocol=2131296643;
        public static final int iv_qiang=2131296644;
        public static final int iv_qu=2131296645;
        public static final int iv_quan=2131296646;
        public static final int iv_recycler=2131296647;
        public static final int iv_redo=2131296648;
        public static final int iv_scan=2131296649;
        public static final int iv_sfz=2131296650;
        public static final int iv_shan=2131296651;
        public static final int iv_share=2131296652;
        public static final int iv_submit=2131296653;
        public static final int iv_system=2131296654;
        public static final int iv_text=2131296655;
        public static final int iv_title=2131296656;
        public static final int iv_to_tel=2131296657;
        public static final int iv_to_wechat=2131296658;
        public static final int iv_tools=2131296659;
        public static final int iv_touch=2131296660;
        public static final int iv_tui=2131296661;
        public static final int iv_undo=2131296662;
        public static final int iv_vip=2131296663;
        public static final int iv_wechat=2131296664;
        public static final int iv_wen=2131296665;
        public static final int iv_word=2131296666;
        public static final int iv_xiao=2131296667;
        public static final int iv_xieyi=2131296668;
        public static final int iv_yuan=2131296669;
        public static final int lv_dislike_custom=2131296694;
        public static final int tab_layout=2131296912;
        public static final int tv_personalize_prompt=2131297007;
        public static final int xieyi=2131297038;

        private id() {}
    }

    public static final class layout {
        public static final int activity_auto_clear=2131492896;
        public static final int activity_change_wechat=2131492897;
        public static final int activity_cutting=2131492898;
        public static final int activity_editor=2131492899;
        public static final int activity_home=2131492901;
        public static final int activity_image_clarity=2131492902;
        public static final int activity_main=2131492903;
        public static final int activity_manger_file=2131492904;
        public static final int activity_mutual=2131492905;
        public static final int activity_pdf_result=2131492906;
        public static final int activity_pdf_turn=2131492907;
        public static final int activity_pdf_viewr=2131492908;
        public static final int activity_scan=2131492909;
        public static final int activity_scan_filter=2131492910;
        public static final int activity_scan_ocr=2131492911;
        public static final int activity_scan_result=2131492912;
        public static final int activity_scan_upload=2131492913;
        public static final int activity_setting_my=2131492915;
        public static final int activity_test=2131492916;
        public static final int activity_user_login=2131492917;
        public static final int activity_web_app=2131492918;
        public static final int activity_wechat_login=2131492919;
        public static final int activity_wxentry=2131492920;
        public static final int adapter_home_toole=2131492922;
        public static final int adapter_pdf_turn=2131492923;
        public static final int dlg_dislike_custom=2131492944;
        public static final int fragment_login_account=2131492946;
        public static final int fragment_login_wechat=2131492947;

        private layout() {}
    }

    public static final class mipmap {
        public static final int bac=2131623939;
        public static final int ic_launcher=2131623954;
        public static final int ic_launcher_background=2131623955;
        public static final int ic_launcher_foreground=2131623956;
        public static final int ic_launcher_icon=2131623957;
        public static final int ic_launcher_icon_background=2131623958;
        public static final int ic_launcher_icon_foreground=2131623959;
        public static final int ic_launcher_icon_round=2131623960;
        public static final int ic_launcher_round=2131623961;

        private mipmap() {}
    }

    public static final class string {
        public static final int app_name=2131820573;
        public static final int app_xie=2131820574;

        private string() {}
    }

    public static final class style {
        public static final int AppTheme=2131886091;
        public static final int Launcher=2131886371;

        private style() {}
    }

    public static final class xml {
        public static final int file_paths1=2132017152;
        public static final int network_security_config=2132017153;

        private xml() {}
    }
}
