/*
 * ButterKnife binding for AdvertisementDialog. It finds the image and close views in the dialog's
 * decor view, stores the image in the dialog's field and routes clicks on both views to the
 * dialog's onClick, wrapped in instrumentation calls. unbind clears the field and both listeners,
 * and can be called only once.
 */
package com.dx168.efsmobile.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class AdvertisementDialog_ViewBinding implements Unbinder {
  private AdvertisementDialog target;

  private View pageView;

  private View closeView;

  @UiThread
  public AdvertisementDialog_ViewBinding(AdvertisementDialog target) {
    // Looks views up in the window's decor view, so the content view must already be set, as
    // onCreate does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertisementDialog_ViewBinding(final AdvertisementDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_page, "field 'imageView' and method 'onClick'");
    target.imageView = Utils.castView(view, R.id.iv_page, "field 'imageView'", ImageView.class);
    pageView = view;
    // ButterKnife's debouncing listener ignores a further click arriving before the previous one
    // has been handled, so a fast double tap does not navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onClick(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onClick(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    AdvertisementDialog target = this.target;
    // A second unbind throws instead of doing nothing, because target is cleared by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    pageView.setOnClickListener(null);
    pageView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
