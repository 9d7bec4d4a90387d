package com.dx168.efsmobile.share;

import com.baidao.data.ShareCardInfo;

public class ShareProxy {
    /**
     * The share card last fetched.
     */
    public static ShareCardInfo shareCardInfo;
}
