package com.huawei.hms.mlsdk.imagesuperresolution;

/**
 *  Resource class.
 *
 */
public final class R {
    private R() {
    }

    /**
     * String resource class.
     *
     */
    public static final class string {

        public static final int hms_bindfaildlg_message = 0x7f110036;

        public static final int hms_bindfaildlg_title = 0x7f110037;

        public static final int hms_confirm = 0x7f110038;

        public static final int app_name = 0x7f11001d;

        private string() {
        }
    }

    public static final class color {

        public static final int emui_color_gray_10 = 0x7f060072;

        public static final int emui_color_gray_7 = 0x7f060073;

        public static final int emui_color_gray_1 = 0x7f060071;

        private color(){
        }
    }

    public static final class id {

        public static final int enable_service_text = 0x7f0900f5;

        private id(){}
    }

    public static final class layout {

        public static final int activity_endisable_service = 0x7f0c0024;

        private layout(){}
    }
}
