package com.baidao.data;

/**
 * A stock's latest price, its change from the last close and its turnover rate, in percent.
 */
public class StockQuote {
    public String code;
    public String name;
    public double price;
    public double changeRate;
    public double turnoverRate;
}
