package com.huawei.hms.mlsdk.textimagesuperresolution;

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

        public static final int hms_apk_not_installed_hints = 0x7f110035;

        public static final int hms_is_spoof = 0x7f110039;

        public static final int hms_spoof_hints = 0x7f11003a;

        public static final int spec_ip_0 = 0x7f1100e2;

        public static final int spec_ip_1 = 0x7f1100e3;

        public static final int spec_ip_2 = 0x7f1100e4;

        public static final int networkkit_httpdns_domain = 0x7f11008e;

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

    public static final class style{

        public static final int Base_Translucent = 0x7f120112;

        private style(){}
     }

    public static final class array {

        public static final int huawei_module_network_services = 0x7f030000;

        private array() {}
    }
}
