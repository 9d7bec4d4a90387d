/*
 * CommonResult, used raw, with an added errmsg text field.
 */
package com.baidao.data.javabean;

import com.baidao.data.CommonResult;

public class FeedBackResult extends CommonResult {
    public String errmsg;
}
