/*
 * Binds BrotherSayFragment's views: the constructor finds four required views in source, stores
 * them in the fragment's fields and gives the container a debounced click listener that calls
 * onViewClicked between NBS enter and exit markers. unbind reverses this once, nulling the fields
 * and removing the listener.
 */
package com.dx168.efsmobile.quote.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class BrotherSayFragment_ViewBinding implements Unbinder {
  private BrotherSayFragment target;

  /**
   * Kept so unbind can remove the click listener from the container.
   */
  private View containerBrotherSayView;

  @UiThread
  public BrotherSayFragment_ViewBinding(final BrotherSayFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing from source or the view has another type, so a layout change
    // fails at bind time.
    target.etvContent = Utils.findRequiredViewAsType(source, R.id.brother_say_text, "field 'etvContent'", TextView.class);
    target.imageTitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageTitle'", ImageView.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.container_brother_say, "field 'containerBrotherSay' and method 'onViewClicked'");
    target.containerBrotherSay = Utils.castView(view, R.id.container_brother_say, "field 'containerBrotherSay'", RelativeLayout.class);
    containerBrotherSayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BrotherSayFragment target = this.target;
    // Binding can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etvContent = null;
    target.imageTitle = null;
    target.backImage = null;
    target.containerBrotherSay = null;

    containerBrotherSayView.setOnClickListener(null);
    containerBrotherSayView = null;
  }
}
