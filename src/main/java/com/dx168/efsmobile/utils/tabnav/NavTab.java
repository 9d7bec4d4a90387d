package com.dx168.efsmobile.utils.tabnav;

/**
 * The tabs that a tab navigation page can be asked to select.
 */
public enum NavTab {
    CUSTOM_SCENE,
    CUSTOM_CUSTOM
}
