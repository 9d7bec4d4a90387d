/*
 * Shows the app name followed by its version name, read from the package manager.
 */
package com.dx168.efsmobile.me;

import android.os.Bundle;
import android.widget.TextView;

import com.baidao.base.base.BaseActivity;
import com.baidao.tools.AppUtil;
import com.dx168.efsmobile.R;

/**
 * About us: the app's name and version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // The version starts empty, so a failed lookup still shows the app name followed by a
        // space.
        String version = "";
        // The package manager can throw NameNotFoundException here. The catch logs it and leaves
        // the version empty.
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tv_about)).setText(AppUtil.getAppName(this) + " " + version);
    }
}
