/*
 * Shows a wheel picker in a bottom popup with confirm and cancel actions. show loads the data,
 * stores the listener, dims the host activity window to alpha 0.2 and places the popup at the
 * bottom. The dismiss listener installed in initView restores alpha 1, so dismissal through
 * confirm or cancel undoes the dim. The context must be an Activity, because window attributes are
 * read through a cast.
 */
package com.dx168.efsmobile.me.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dx168.efsmobile.R;

import java.util.List;

public class PickerPopupWindow extends PopupWindow {

    private Context context;

    @BindView(R.id.wp_picker)
    WheelPicker wpPicker;

    private OnConfirmListener listener;

    public interface OnConfirmListener {
        void onConfirm(int position);
    }

    public PickerPopupWindow(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.popup_picker, null);
        setContentView(view);
        // Binding must follow setContentView so the picker field and click handlers resolve
        // against the inflated layout.
        ButterKnife.bind(this, view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);

        setOnDismissListener(() -> {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = 1f;
            ((Activity) context).getWindow().setAttributes(lp);
        });
    }

    @OnClick(R.id.tv_confirm)
    void confirm() {
        if (listener != null) {
            // The listener receives the wheel's current index, not the item. The popup dismisses
            // whether or not a listener is set.
            listener.onConfirm(wpPicker.getCurrentItemPosition());
        }
        dismiss();
    }

    @OnClick(R.id.tv_cancel)
    void cancel() {
        dismiss();
    }

    /**
     * Each call replaces the data and the listener from any earlier call.
     */
    public void show(View parent, List data, OnConfirmListener listener) {
        wpPicker.setData(data);
        this.listener = listener;

        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 0.2f;
        ((Activity) context).getWindow().setAttributes(lp);

        // On API 22 and later the popup is attached in the decor, so gravity bottom places it
        // relative to the decor's visible area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            setAttachedInDecor(true);
            showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            // Older versions offset y by the part of the decor below the visible frame: a decor
            // height of 1920 with a frame bottom of 1776 lifts the popup by 144.
            Rect frame = new Rect();
            ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, ((Activity) context).getWindow().getDecorView().getHeight() - frame.bottom);
        }
    }
}
