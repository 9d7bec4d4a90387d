/*
 * Value classes posted as events: a login state, a cache clear, a login code string and an
 * unlocked state; each sets its one final field, if it has one, in its constructor.
 */
package com.dx168.efsmobile.me;

public class MeEvent {

    public static class LoginEvent {
        public final boolean isLogin;

        public LoginEvent(boolean isLogin) {
            this.isLogin = isLogin;
        }
    }

    public static class ClearCacheEvent {
    }

    public static class WxLoginEvent {
        public final String code;

        public WxLoginEvent(String code) {
            this.code = code;
        }
    }

    public static class UnlockCodeEvent {
        public final boolean unlocked;

        public UnlockCodeEvent(boolean unlocked) {
            this.unlocked = unlocked;
        }
    }
}
