package com.lanrovio.ycbtsdk;

public final class R {
    private R() {}

    public static final class string {
        public static int app_name = 2131951658;

        private string() {}
    }

    public static final class xml {
        public static int network_security_config = 2132148226;

        private xml() {}
    }
}
