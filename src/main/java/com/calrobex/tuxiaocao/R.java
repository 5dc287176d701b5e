package com.calrobex.tuxiaocao;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int pg = 2130837512;

        private drawable() {}
    }

    public static final class id {
        public static final int action_back = 2130903040;
        public static final int action_exit = 2130903041;
        public static final int action_refersh = 2130903042;
        public static final int progressBar = 2130903066;
        public static final int progressBarP = 2130903067;
        public static final int tuxiaocaoP = 2130903102;
        public static final int webview = 2130903107;

        private id() {}
    }

    public static final class layout {
        public static final int activity_basewebview = 2130968576;
        public static final int activity_basewebview_x5core = 2130968577;
        public static final int activity_pay = 2130968579;
        public static final int activity_pay_x5core = 2130968580;
        public static final int tuxiaocao_activity_actions = 2130968589;

        private layout() {}
    }

    public static final class style {
        public static final int TuXiaoCao = 2131165188;

        private style() {}
    }

    public static final class xml {
        public static final int network_security_config = 2131230722;

        private xml() {}
    }
}
