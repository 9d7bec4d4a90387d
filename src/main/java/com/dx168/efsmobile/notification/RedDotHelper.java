package com.dx168.efsmobile.notification;

import java.util.HashSet;
import java.util.Set;

/**
 * The unread marks shown to the logged-in user.
 */
public class RedDotHelper {
    private static final RedDotHelper INSTANCE = new RedDotHelper();
    private final Set<String> dots = new HashSet<>();

    public static RedDotHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Forgets the marks, as on logout.
     */
    public void release() {
        dots.clear();
    }
}
