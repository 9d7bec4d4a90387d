/*
 * Sets the main layout and places the custom quote navigator fragment into it.
 */
package com.dx168.efsmobile;

import android.os.Bundle;

import com.baidao.base.base.BaseActivity;
import com.dx168.efsmobile.quote.fragment.CustomQuoteNavigatorFrament;

/**
 * The launcher: the custom quote navigator.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After a configuration change the FragmentManager restores the fragment it already holds.
        // Adding another one then would stack a second navigator on top of the first.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_main, new CustomQuoteNavigatorFrament()).commit();
        }
    }
}
