/*
 * Adds a card child fragment of type "custom_scene" into the fl_brother_say container, then shows
 * or hides that container as bus events report whether the card of this type has content. The
 * fragment registers on the bus in onViewCreated and unregisters in onDestroyView, so events are
 * handled only while its view exists.
 */
package com.dx168.efsmobile.quote.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.baidao.base.base.BaseFragment;
import com.baidao.tools.BusProvider;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.Event;
import com.dx168.efsmobile.quote.widget.BrotherSayFragment;
import com.squareup.otto.Subscribe;

/**
 * The scene page: the brother-say card, shown once it has content.
 */
public class CustomSceneFragment extends BaseFragment {
    private static final String BROTHER_SAY_TYPE = "custom_scene";

    @Override
    protected int getFragLayoutId() {
        return R.layout.fragment_custom_scene;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BusProvider.getInstance().register(this);
        // When the fragment is re-created, the child fragment manager restores the earlier card,
        // so a second one is added only if the container has none.
        if (getChildFragmentManager().findFragmentById(R.id.fl_brother_say) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_brother_say, BrotherSayFragment.newInstance(BROTHER_SAY_TYPE)).commit();
        }
    }

    @Subscribe
    public void onBrotherSay(Event.BrotherSayEvent event) {
        // Events for cards of other types are ignored, and so are events that arrive with no view
        // to change.
        if (BROTHER_SAY_TYPE.equals(event.type) && getView() != null) {
            getView().findViewById(R.id.fl_brother_say).setVisibility(event.hasContent ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
    }
}
