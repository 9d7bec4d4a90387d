/*
 * Generic CommonResult subtype that adds nothing; success still means code 1.
 */
package com.baidao.data.qh;

import com.baidao.data.CommonResult;

public class UserResult<T> extends CommonResult<T> {
}
