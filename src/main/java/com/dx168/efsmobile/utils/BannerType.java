package com.dx168.efsmobile.utils;

/**
 * The ad seats; the key is the seat the banner server knows.
 */
public enum BannerType {
    HOME_POPUP("home_page_bullet");

    private final String key;

    BannerType(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
