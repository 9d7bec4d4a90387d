/*
 * CommonResult, used raw, with an added filename text field.
 */
package com.baidao.data.javabean;

import com.baidao.data.CommonResult;

public class UploadResult extends CommonResult {
    public String filename;
}
