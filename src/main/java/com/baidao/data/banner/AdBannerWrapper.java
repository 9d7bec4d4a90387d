/*
 * A list of AdBanner entries read from the key ad.
 */
package com.baidao.data.banner;

import java.util.List;

public class AdBannerWrapper {
    public List<AdBanner> ad;
}
