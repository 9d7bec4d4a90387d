/*
 * Activity base that turns a layout's common toolbar into the action bar, with a back icon whose
 * click finishes the screen. It also colours the status bar according to the Android version.
 */
package com.baidao.base.base;

import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.dx168.efsmobile.R;

/**
 * A screen with its own toolbar (R.id.common_toolbar), whose navigation closes the screen.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The lookup runs after the layout is inflated. A layout without R.id.common_toolbar skips
        // all toolbar setup, including the hook.
        Toolbar toolbar = findViewById(R.id.common_toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.ic_web_back);
            toolbar.setNavigationOnClickListener(v -> finish());
            // Runs last, so a subclass override can replace the icon or listener set above.
            onInitToolBar(toolbar);
        }
    }

    protected void onInitToolBar(Toolbar toolbar) {
    }

    /**
     * Colours the status bar; lightStatusBar asks for dark icons on it.
     */
    public void setStatusBarColor(int color, boolean lightStatusBar) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
        // The light flag is OR-ed onto the existing flags, so passing false never clears a light
        // flag set earlier.
        if (lightStatusBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
