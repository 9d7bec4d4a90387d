/*
 * CommonResult subtype that adds nothing; success still means code 1.
 */
package com.baidao.data;

public class Result<T> extends CommonResult<T> {
}
