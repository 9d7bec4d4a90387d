/*
 * CommonResult whose data field is a single string.
 */
package com.baidao.data;

public class SmsTokenResult extends CommonResult<String> {
}
