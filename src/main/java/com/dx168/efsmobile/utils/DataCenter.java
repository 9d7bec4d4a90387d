package com.dx168.efsmobile.utils;

import com.baidao.data.banner.AdBanner;
import com.baidao.tools.BusProvider;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ad banners last fetched, per seat. Each save posts its BannerType on the bus.
 */
public class DataCenter {
    private static DataCenter INSTANCE = new DataCenter();
    private final Map<BannerType, List<AdBanner>> adBanners = new ConcurrentHashMap<>();

    public static DataCenter getInstance() {
        return INSTANCE;
    }

    public void saveAdBanners(BannerType type, List<AdBanner> banners) {
        adBanners.put(type, banners);
        BusProvider.getInstance().post(type);
    }

    public List<AdBanner> getAdBanners(BannerType type) {
        return adBanners.get(type);
    }
}
