/*
 * Lists the search tabs, each with a position and the title shown on the search screen.
 */
package com.dx168.efsmobile.information.search;

/**
 * The search tabs.
 */
public enum SearchTypeEnum {
    /**
     * This is the only tab, so the tab index 0 used by SearchActivity picks it.
     */
    Stock(0, "股票");

    private final int index;
    private final String title;

    SearchTypeEnum(int index, String title) {
        this.index = index;
        this.title = title;
    }

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }
}
