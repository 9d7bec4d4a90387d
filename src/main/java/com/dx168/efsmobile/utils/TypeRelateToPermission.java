/*
 * Maps a jump source string to the permission function name it needs. from() scans the constants
 * in order and returns null for an unknown or null source.
 */
package com.dx168.efsmobile.utils;

/**
 * The mini-program jump sources that a function permission stands for.
 */
public enum TypeRelateToPermission {
    ADVISER("adviser", "HZFW");

    private final String source;
    private final String funcName;

    TypeRelateToPermission(String source, String funcName) {
        this.source = source;
        this.funcName = funcName;
    }

    public static TypeRelateToPermission from(String source) {
        for (TypeRelateToPermission type : values()) {
            // Called on the constant's non-null source, so a null argument just fails to match.
            if (type.source.equals(source)) {
                return type;
            }
        }
        return null;
    }

    public String getFuncName() {
        return funcName;
    }
}
