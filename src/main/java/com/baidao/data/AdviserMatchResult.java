/*
 * A match flag, readable directly or through isMatched().
 */
package com.baidao.data;

public class AdviserMatchResult {
    public boolean matched;

    public boolean isMatched() {
        return matched;
    }
}
