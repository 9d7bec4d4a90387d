package com.baidao.data;

/**
 * A stock's latest price and its change from the last close, in percent.
 */
public class StockQuote {
    public String code;
    public String name;
    public double price;
    public double changeRate;
}
