/*
 * An image view that shows the first banner from the list it is given and hides itself when there
 * is none. A tap passes the current banner to NavigateUtil.
 */
package com.dx168.efsmobile.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.baidao.data.banner.AdBanner;
import com.baidao.tools.GlideApp;
import com.dx168.efsmobile.chat.NavigateUtil;

import java.util.List;

/**
 * Shows the first of its ad banners; a tap follows the banner.
 */
public class AdBannerView extends ImageView {
    private AdBanner banner;

    public AdBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        // The banner is read at click time, so a tap follows the latest setBanners call.
        setOnClickListener(v -> NavigateUtil.handleBannerJump(getContext(), banner));
    }

    public void setBanners(List<AdBanner> banners) {
        // A null list and an empty list both give a null banner and GONE; a list of three shows
        // only index 0.
        banner = banners == null || banners.isEmpty() ? null : banners.get(0);
        setVisibility(banner == null ? GONE : VISIBLE);
        if (banner != null) {
            GlideApp.with(getContext()).load(banner.photoUrl).into(this);
        }
    }
}
