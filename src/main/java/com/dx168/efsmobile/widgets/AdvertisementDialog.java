/*
 * Shows an image popup for an AdBanner. The banner must be set before show, which opens the dialog
 * only when the banner has a photo URL and then loads that image with Glide into a target created
 * in onCreate. Tapping the image tracks analytics by banner seat, navigates through NavigateUtil
 * and dismisses half a second later; the close icon dismisses at once.
 */
package com.dx168.efsmobile.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidao.data.banner.AdBanner;
import com.baidao.tools.GlideApp;
import com.baidao.tools.SensorsAnalyticsData;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.utils.BannerType;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@NBSInstrumented
public class AdvertisementDialog extends Dialog {

    private AdBanner adBanner;
    /**
     * Created with the constructing thread's looper, so the delayed dismiss posted on click runs
     * on that thread.
     */
    private Handler handler  = new Handler();

    @BindView(R.id.iv_page)
    ImageView imageView;

    private DrawableImageViewTarget target;

    public AdvertisementDialog(Context context) {
        super(context, R.style.AppDialogTheme);
    }

    public AdBanner getHomeMessage() {
        return adBanner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_advertisement);
        ButterKnife.bind(this);

        // Makes the image view visible only once the picture has loaded; until then its visibility
        // is whatever the layout sets.
        target = new DrawableImageViewTarget(imageView) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                super.onResourceReady(resource, transition);
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageDrawable(resource);
            }
        };
    }

    public void setHomeMessage(AdBanner adBanner) {
        this.adBanner = adBanner;
    }

    @Override
    public void show() {
        // adBanner must be set first. An empty or null URL leaves the dialog unshown.
        String url = adBanner.photoUrl;
        if (!TextUtils.isEmpty(url)) {
            // super.show() comes before the load because Dialog.show runs onCreate on first show,
            // and onCreate is what creates target.
            super.show();
            GlideApp.with(getContext()).load(url).into(target);
        }
    }

    @OnClick({R.id.iv_close, R.id.iv_page})
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_close://关闭
                dismiss();
                break;
            case R.id.iv_page:
                SensorsAnalyticsData.track(getContext(), "app_popup");
                // The seat picks one extra event: the home popup seat tracks home_adalert_click,
                // "information_page_bullet" tracks zx_adalert_click, and any other seat neither.
                if(adBanner != null){
                    if (BannerType.HOME_POPUP.getKey().equalsIgnoreCase(adBanner.seat)) {
                        SensorsAnalyticsData.track(getContext(), "home_adalert_click");
                    } else if ("information_page_bullet".equalsIgnoreCase(adBanner.seat)) {
                        SensorsAnalyticsData.track(getContext(), "zx_adalert_click");
                    }
                }
                NavigateUtil.handleBannerJump(getContext(), adBanner);
                // Dismissal is posted 500 ms after navigation starts, not done at once.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 500);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
