package com.dx168.efsmobile.quote.enums;

/**
 * The pages of the custom quote navigator; the key is what "key_custom_tab" stores.
 */
public enum CustomTabEnum {
    CUSTOM("custom"),
    OVERVIEW("overview");

    private final String key;

    CustomTabEnum(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
