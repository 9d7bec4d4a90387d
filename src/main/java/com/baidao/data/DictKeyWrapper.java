/*
 * Holds one string field, bidTypeMap, with no logic of its own.
 */
package com.baidao.data;

public class DictKeyWrapper {
    public String bidTypeMap;
}
