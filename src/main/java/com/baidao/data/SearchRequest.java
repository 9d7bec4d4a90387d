/*
 * Search query: key text, market code, market types and a result count.
 */
package com.baidao.data;

public class SearchRequest {
    public String[] markettype;
    public String marketcode;
    public String key;
    public int count;
}
