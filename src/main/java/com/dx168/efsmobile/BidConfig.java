package com.dx168.efsmobile;

public class BidConfig {
    /**
     * The business id sent while no reffer-to-bid map has been loaded.
     */
    private static final String BID = "YOUR_BID";

    public static String getBid() {
        return BID;
    }
}
