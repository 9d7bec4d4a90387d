/*
 * Holds only a code; isSucces is true when it equals CommonResult.SUCCESS.
 */
package com.baidao.data;

public class CustomResult {
    public int code;

    public boolean isSucces() {
        return code == CommonResult.SUCCESS;
    }
}
