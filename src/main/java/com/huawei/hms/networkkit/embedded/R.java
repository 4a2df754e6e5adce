package com.huawei.hms.networkkit.embedded;

public final class R
{
    private R()
    {
    }

    public static final class array
    {
        public static final int huawei_module_network_services = 2130903040;

        private array()
        {
        }
    }

    public static final class string
    {
        public static final int networkkit_httpdns_domain = 2131820686;
        public static final int spec_ip_0 = 2131820770;
        public static final int spec_ip_1 = 2131820771;
        public static final int spec_ip_2 = 2131820772;

        private string()
        {
        }
    }
}
