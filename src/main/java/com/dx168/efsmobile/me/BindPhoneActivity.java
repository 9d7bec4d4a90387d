/*
 * Holds BindPhoneFragment in a generic container layout under the bind-phone title.
 */
package com.dx168.efsmobile.me;

import android.os.Bundle;

import com.baidao.base.base.BaseActivity;
import com.dx168.efsmobile.R;

/**
 * Hosts BindPhoneFragment.
 */
public class BindPhoneActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        setTitle(R.string.title_bind_phone);
        // The fragment is added only on a fresh start, because after recreation the
        // FragmentManager restores its own copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, new BindPhoneFragment()).commit();
        }
    }
}
