package com.baidao.data;

/**
 * A server answer: code, message and data. Every result of the app counts code 1 as success.
 */
public class CommonResult<T> {
    public static final int SUCCESS = 1;

    public int code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return code == SUCCESS;
    }
}
