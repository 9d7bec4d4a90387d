/*
 * Pairs a reffer string with a bid string, both public fields.
 */
package com.baidao.data;

public class BidMapBean {
    public String reffer;
    public String bid;
}
