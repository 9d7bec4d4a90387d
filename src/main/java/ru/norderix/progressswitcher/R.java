package ru.norderix.progressswitcher;

public final class R {
    public static final class attr {
        public static final int animationIn = 2130772547;
        public static final int animationOut = 2130772548;
        public static final int emptyViewLayout = 2130772545;
        public static final int errorViewLayout = 2130772544;
        public static final int progressViewLayout = 2130772546;
    }
    public static final class id {
        public static final int content_container = 2131689481;
        public static final int content_view = 2131689482;
        public static final int empty_view = 2131689489;
        public static final int error_text = 2131691470;
        public static final int error_view = 2131689490;
        public static final int progress_text = 2131691471;
        public static final int progress_view = 2131689559;
        public static final int retry = 2131689560;
    }
    public static final class layout {
        public static final int ps_empty_view = 2130903642;
        public static final int ps_error_view = 2130903643;
        public static final int ps_progress_view = 2130903644;
        public static final int retry_button = 2130903647;
        public static final int switcher_layout = 2130903675;
    }
    public static final class string {
        public static final int empty = 2131296658;
        public static final int error = 2131296660;
        public static final int retry = 2131296835;
    }
    public static final class styleable {
        public static final int[] ProgressWidget = { 2130772544, 2130772545, 2130772546, 2130772547, 2130772548 };
        public static final int ProgressWidget_animationIn = 3;
        public static final int ProgressWidget_animationOut = 4;
        public static final int ProgressWidget_emptyViewLayout = 1;
        public static final int ProgressWidget_errorViewLayout = 0;
        public static final int ProgressWidget_progressViewLayout = 2;
    }
}
