package com.huawei.hms.mlkit.textimagesuperresolution;

/**
 * R
 *
 */
public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int mlkit_apk = 0x7f0800ad;

        private drawable() {
        }
    }

    public static final class color {
        public static final int emui_color_gray_1 = 0x7f060071;
        public static final int emui_color_gray_10 = 0x7f060072;
        public static final int emui_color_gray_7 = 0x7f060073;

        private color() {
        }
    }

    public static final class id {
        public static final int enable_service_text = 0x7f0900f5;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_endisable_service = 0x7f0c0024;

        private layout() {
        }
    }

    public static final class string {
        public static final int hms_apk_not_installed_hints = 0x7f110035;
        public static final int hms_bindfaildlg_message = 0x7f110036;
        public static final int hms_bindfaildlg_title = 0x7f110037;
        public static final int hms_confirm = 0x7f110038;
        public static final int hms_is_spoof = 0x7f110039;
        public static final int hms_spoof_hints = 0x7f11003a;

        private string() {
        }
    }

    public static final class style {
        public static final int Base_Translucent = 0x7f120112;

        private style() {
        }
    }
}
