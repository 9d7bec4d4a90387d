/*
 * One ad: its seat, its photo URL and the URL it jumps to.
 */
package com.baidao.data.banner;

public class AdBanner {
    public String seat;
    public String photoUrl;
    public String jumpUrl;
}
