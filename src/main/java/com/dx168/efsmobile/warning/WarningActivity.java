/*
 * Hosts two fragments in one container, the warning settings and the stock search, and shows one
 * while hiding the other when a SwichSearchEvent arrives on the Otto bus. On first creation both
 * are added at once with the search hidden. After recreation the fragment manager has already
 * restored them, so they are looked up by tag instead of being rebuilt. The activity listens on
 * the bus from onCreate until onDestroy.
 */
package com.dx168.efsmobile.warning;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.baidao.base.base.BaseActivity;
import com.baidao.tools.BusProvider;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.warning.fragment.SetWarningFragment;
import com.dx168.efsmobile.warning.fragment.WarningSearchFragment;
import com.squareup.otto.Subscribe;

/**
 * Price warnings: the settings, or the stock search, as SwichSearchEvent asks.
 */
public class WarningActivity extends BaseActivity {
    private static final String TAG_SET = "set";
    private static final String TAG_SEARCH = "search";
    private Fragment setWarningFragment;
    private Fragment searchFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        setTitle(R.string.title_warning);
        // Only a fresh start builds the fragments; adding new ones after a restore would stack
        // duplicates on top of the restored pair.
        if (savedInstanceState == null) {
            setWarningFragment = new SetWarningFragment();
            searchFragment = new WarningSearchFragment();
            Bundle args = new Bundle();
            args.putBoolean(WarningSearchFragment.KEY_SHOW_CLOSE, true);
            searchFragment.setArguments(args);
            // commitNow runs the transaction at once, so both fragments exist before the bus
            // registration below can deliver a switch event.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, setWarningFragment, TAG_SET)
                    .add(R.id.fl_container, searchFragment, TAG_SEARCH)
                    .hide(searchFragment)
                    .commitNow();
        } else {
            setWarningFragment = getSupportFragmentManager().findFragmentByTag(TAG_SET);
            searchFragment = getSupportFragmentManager().findFragmentByTag(TAG_SEARCH);
        }
        BusProvider.getInstance().register(this);
    }

    @Subscribe
    public void onSwitchSearch(WarningEvent.SwichSearchEvent event) {
        // showSearch true shows the search and hides the settings, and false does the reverse, so
        // exactly one of the pair is visible after each event.
        Fragment show = event.showSearch ? searchFragment : setWarningFragment;
        Fragment hide = event.showSearch ? setWarningFragment : searchFragment;
        getSupportFragmentManager().beginTransaction().hide(hide).show(show).commitNow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }
}
