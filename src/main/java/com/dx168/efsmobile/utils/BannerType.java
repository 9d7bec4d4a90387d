package com.dx168.efsmobile.utils;

/**
 * The ad seats; the key is the seat the banner server knows.
 */
public enum BannerType {
    HOME_POPUP("home_page_bullet"),
    CUSTOM_QUOTE("optional_page_banner");

    private final String key;

    BannerType(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
