package com.huawei.hms.mlkit.net;

/**
 * R Class
 *
 */

public final class R {
    private R() {
    }

    public static final class array {
        public static final int huawei_module_network_services = 0x7f030000;

        private array() {
        }
    }

    public static final class string {
        public static final int networkkit_httpdns_domain = 0x7f11008e;
        public static final int spec_ip_0 = 0x7f1100e2;
        public static final int spec_ip_1 = 0x7f1100e3;
        public static final int spec_ip_2 = 0x7f1100e4;

        private string() {
        }
    }
}
