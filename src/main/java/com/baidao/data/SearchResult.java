/*
 * Stock search answer; Gson maps the list from a JSON key named Data.
 */
package com.baidao.data;

import java.util.List;

public class SearchResult {
    public List<Stock> Data;

    public static class Stock {
        public String securityCode;
        public String securityName;
        public String exchangeId;
    }
}
