package com.dx168.efsmobile.utils;

import com.baidao.data.banner.AdBanner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ad banners last fetched, per seat.
 */
public class DataCenter {
    private static DataCenter INSTANCE = new DataCenter();
    private final Map<BannerType, List<AdBanner>> adBanners = new ConcurrentHashMap<>();

    public static DataCenter getInstance() {
        return INSTANCE;
    }

    public void saveAdBanners(BannerType type, List<AdBanner> banners) {
        adBanners.put(type, banners);
    }

    public List<AdBanner> getAdBanners(BannerType type) {
        return adBanners.get(type);
    }
}
