package com.taltatia.common;

public final class R
{
    private R()
    {
    }

    public static final class anim
    {
        public static final int dialog_enter_anim = 2130772009;
        public static final int dialog_exit_anim = 2130772010;

        private anim()
        {
        }
    }

    public static final class attr
    {
        public static final int bdColor = 2130969145;
        public static final int bdWidth = 2130969146;
        public static final int bkColor = 2130969158;
        public static final int checkColor = 2130969216;
        public static final int checkImg = 2130969217;
        public static final int checkSelect = 2130969221;
        public static final int checkSize = 2130969222;
        public static final int checkText = 2130969223;
        public static final int childNum = 2130969235;
        public static final int grid_column_space = 2130969550;
        public static final int grid_max_height = 2130969551;
        public static final int grid_width_percent = 2130969552;
        public static final int img_rec_add_text = 2130969591;
        public static final int img_rec_max_image = 2130969592;
        public static final int img_rec_span_count = 2130969593;
        public static final int load_back_color = 2130969751;
        public static final int load_fail = 2130969752;
        public static final int load_no = 2130969753;
        public static final int load_show = 2130969754;
        public static final int load_title = 2130969755;
        public static final int my_bottom_color = 2130969866;
        public static final int my_bottom_image_size = 2130969867;
        public static final int my_bottom_msg_left = 2130969868;
        public static final int my_bottom_select_color = 2130969869;
        public static final int my_bottom_text_size = 2130969870;
        public static final int page_button = 2130969899;
        public static final int page_hide_back = 2130969900;
        public static final int page_msg_show = 2130969901;
        public static final int page_mt_text = 2130969902;
        public static final int page_right_img = 2130969903;
        public static final int page_title = 2130969904;
        public static final int round = 2130969978;
        public static final int rowSpace = 2130969980;
        public static final int tab_ava = 2130970103;
        public static final int tab_back = 2130970104;
        public static final int tab_icon = 2130970105;
        public static final int tab_text = 2130970106;
        public static final int textCenterLine = 2130970154;
        public static final int textLineSpace = 2130970167;
        public static final int textLineWidth = 2130970168;
        public static final int upIconSize = 2130970246;
        public static final int upSpace = 2130970247;
        public static final int upSrc = 2130970248;
        public static final int upText = 2130970249;
        public static final int upTextColor = 2130970250;
        public static final int upTextSize = 2130970251;
        public static final int video_hint = 2130970257;
        public static final int video_max_time = 2130970258;
        public static final int video_tip = 2130970259;
        public static final int video_top_back = 2130970260;

        private attr()
        {
        }
    }

    public static final class color
    {
        public static final int app_grey = 2131099692;
        public static final int app_grey1 = 2131099693;
        public static final int black = 2131099698;
        public static final int colorAccent = 2131099712;
        public static final int colorDefaultTheme = 2131099713;
        public static final int colorPrimary = 2131099714;
        public static final int colorPrimaryDark = 2131099715;
        public static final int default_hone = 2131099716;
        public static final int default_xian = 2131099717;
        public static final int poetry1 = 2131100246;
        public static final int purple_200 = 2131100298;
        public static final int purple_500 = 2131100299;
        public static final int purple_700 = 2131100300;
        public static final int teal_200 = 2131100314;
        public static final int teal_700 = 2131100315;
        public static final int text_color = 2131100319;
        public static final int text_gray_color = 2131100320;
        public static final int white = 2131100333;

        private color()
        {
        }
    }

    public static final class dimen
    {
        public static final int app_margin_space = 2131165275;
        public static final int app_page_title = 2131165276;
        public static final int edit_input_height = 2131165345;
        public static final int grid_da_space = 2131165349;
        public static final int grid_item_height = 2131165350;
        public static final int grid_item_height1 = 2131165351;
        public static final int grid_item_icon = 2131165352;
        public static final int grid_item_text = 2131165353;
        public static final int grid_space = 2131165354;
        public static final int leader_text = 2131165365;
        public static final int max_tui_item = 2131165565;
        public static final int order_size = 2131165775;
        public static final int rec_num_size = 2131165776;
        public static final int rec_reward_size = 2131165777;
        public static final int rec_reward_text_size = 2131165778;
        public static final int rec_reward_x_size = 2131165779;
        public static final int rec_title_size = 2131165780;
        public static final int rec_yuan = 2131165781;
        public static final int reward_bo_ic = 2131165782;
        public static final int reward_bo_te = 2131165783;
        public static final int reward_sl = 2131165784;
        public static final int reward_space = 2131165785;
        public static final int reward_up = 2131165786;
        public static final int reward_xt = 2131165787;
        public static final int sm_space = 2131165788;
        public static final int submit = 2131165790;
        public static final int submit_height = 2131165791;
        public static final int submit_radius = 2131165792;
        public static final int submit_text = 2131165793;
        public static final int text_13dp = 2131165807;
        public static final int text_14dp = 2131165808;
        public static final int text_15dp = 2131165809;
        public static final int text_16dp = 2131165810;
        public static final int text_18dp = 2131165811;
        public static final int text_19dp = 2131165812;
        public static final int text_20dp = 2131165813;
        public static final int text_21dp = 2131165814;
        public static final int text_22dp = 2131165815;
        public static final int text_size = 2131165816;
        public static final int text_xiao = 2131165817;
        public static final int user_padding = 2131165826;
        public static final int user_title_size = 2131165827;
        public static final int we_space = 2131165828;
        public static final int yzm_height = 2131165829;
        public static final int yzm_height_radius = 2131165830;
        public static final int yzm_size = 2131165831;

        private dimen()
        {
        }
    }

    public static final class drawable
    {
        public static final int base_edit_delete = 2131230808;
        public static final int bottom_grey_xian = 2131230810;
        public static final int checkbox_radio_dui = 2131230822;
        public static final int dialog_radius_top = 2131230828;
        public static final int ic_back_row = 2131230830;
        public static final int ic_dialog_loading_bg = 2131230835;
        public static final int ic_page_fail_1 = 2131230852;
        public static final int ic_page_no_more = 2131230853;
        public static final int ic_success = 2131230858;
        public static final int ic_vactor_arrow_xiao_right = 2131230860;
        public static final int ic_vactor_dui_bai = 2131230861;
        public static final int ic_vactor_tan_hao = 2131230862;
        public static final int ic_wenzhishibie = 2131230865;
        public static final int my_shanguang = 2131230904;
        public static final int picture_btn = 2131230918;
        public static final int shanguang_a = 2131230984;
        public static final int shanguang_g = 2131230985;
        public static final int shanguang_k = 2131230986;
        public static final int svg_tupian = 2131230987;

        private drawable()
        {
        }
    }

    public static final class id
    {
        public static final int content = 2131296440;
        public static final int dl_cancel = 2131296475;
        public static final int dl_content = 2131296476;
        public static final int dl_ok = 2131296477;
        public static final int dl_title = 2131296478;
        public static final int item_image = 2131296574;
        public static final int item_kong = 2131296575;
        public static final int item_text = 2131296576;
        public static final int iv_cancel = 2131296594;
        public static final int iv_img = 2131296612;
        public static final int iv_list = 2131296617;
        public static final int iv_msg = 2131296621;
        public static final int iv_title = 2131296656;
        public static final int loading_icon = 2131296691;
        public static final int progress_wheel = 2131296804;
        public static final int tab_ava = 2131296909;
        public static final int tab_hint = 2131296910;
        public static final int tab_img = 2131296911;
        public static final int tab_msg = 2131296913;
        public static final int tab_relative = 2131296914;
        public static final int tab_right = 2131296915;
        public static final int tab_text = 2131296916;
        public static final int toast_linear = 2131296956;
        public static final int tv_msg = 2131297004;
        public static final int tv_qq = 2131297009;

        private id()
        {
        }
    }

    public static final class layout
    {
        public static final int adapter_bottom_dialog_item = 2131492921;
        public static final int dialog_bottom_list = 2131492942;
        public static final int dialog_normal = 2131492943;
        public static final int layout_dialog_loading = 2131492950;
        public static final int layout_first_grid_item = 2131492951;
        public static final int layout_my_list_tab = 2131492952;
        public static final int layout_toast = 2131492953;
        public static final int loading_view = 2131492954;

        private layout()
        {
        }
    }

    public static final class style
    {
        public static final int BottomDialog = 2131886356;
        public static final int LoadingDialogStyle = 2131886372;
        public static final int dialogWindowAnim = 2131887173;

        private style()
        {
        }
    }

    public static final class styleable
    {
        public static final int BottomNavigationView_android_minHeight = 0;
        public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 1;
        public static final int BottomNavigationView_my_bottom_color = 2;
        public static final int BottomNavigationView_my_bottom_image_size = 3;
        public static final int BottomNavigationView_my_bottom_msg_left = 4;
        public static final int BottomNavigationView_my_bottom_select_color = 5;
        public static final int BottomNavigationView_my_bottom_text_size = 6;
        public static final int CheckTextView_checkColor = 0;
        public static final int CheckTextView_checkImg = 1;
        public static final int CheckTextView_checkSelect = 2;
        public static final int CheckTextView_checkSize = 3;
        public static final int CheckTextView_checkText = 4;
        public static final int GridView_childNum = 0;
        public static final int GridView_grid_column_space = 1;
        public static final int GridView_grid_max_height = 2;
        public static final int GridView_grid_width_percent = 3;
        public static final int GridView_rowSpace = 4;
        public static final int ImageRecyclerView_img_rec_add_text = 0;
        public static final int ImageRecyclerView_img_rec_max_image = 1;
        public static final int ImageRecyclerView_img_rec_span_count = 2;
        public static final int LoadingLayout_load_back_color = 0;
        public static final int LoadingLayout_load_fail = 1;
        public static final int LoadingLayout_load_no = 2;
        public static final int LoadingLayout_load_show = 3;
        public static final int LoadingLayout_load_title = 4;
        public static final int MyListTabView_tab_ava = 0;
        public static final int MyListTabView_tab_back = 1;
        public static final int MyListTabView_tab_icon = 2;
        public static final int MyListTabView_tab_text = 3;
        public static final int PageBarView_page_button = 0;
        public static final int PageBarView_page_hide_back = 1;
        public static final int PageBarView_page_msg_show = 2;
        public static final int PageBarView_page_mt_text = 3;
        public static final int PageBarView_page_right_img = 4;
        public static final int PageBarView_page_title = 5;
        public static final int RounTextView_bdColor = 0;
        public static final int RounTextView_bdWidth = 1;
        public static final int RounTextView_bkColor = 2;
        public static final int RounTextView_round = 3;
        public static final int RounTextView_textCenterLine = 4;
        public static final int RounTextView_textLineSpace = 5;
        public static final int RounTextView_textLineWidth = 6;
        public static final int UpDownItemView_upIconSize = 0;
        public static final int UpDownItemView_upSpace = 1;
        public static final int UpDownItemView_upSrc = 2;
        public static final int UpDownItemView_upText = 3;
        public static final int UpDownItemView_upTextColor = 4;
        public static final int UpDownItemView_upTextSize = 5;
        public static final int VideoChooseView_video_hint = 0;
        public static final int VideoChooseView_video_max_time = 1;
        public static final int VideoChooseView_video_tip = 2;
        public static final int VideoChooseView_video_top_back = 3;

        public static final int[] BottomNavigationView = new int[]{16843072, 2130969611, 2130969866, 2130969867, 2130969868, 2130969869, 2130969870};

        public static final int[] CheckTextView = new int[]{2130969216, 2130969217, 2130969221, 2130969222, 2130969223};

        public static final int[] GridView = new int[]{2130969235, 2130969550, 2130969551, 2130969552, 2130969980};

        public static final int[] ImageRecyclerView = new int[]{2130969591, 2130969592, 2130969593};

        public static final int[] LoadingLayout = new int[]{2130969751, 2130969752, 2130969753, 2130969754, 2130969755};

        public static final int[] MyListTabView = new int[]{2130970103, 2130970104, 2130970105, 2130970106};

        public static final int[] PageBarView = new int[]{2130969899, 2130969900, 2130969901, 2130969902, 2130969903, 2130969904};

        public static final int[] RounTextView = new int[]{2130969145, 2130969146, 2130969158, 2130969978, 2130970154, 2130970167, 2130970168};

        public static final int[] UpDownItemView = new int[]{2130970246, 2130970247, 2130970248, 2130970249, 2130970250, 2130970251};

        public static final int[] VideoChooseView = new int[]{2130970257, 2130970258, 2130970259, 2130970260};

        private styleable()
        {
        }
    }
}
