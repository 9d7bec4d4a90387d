package com.baidao.data;

public class DictKeyBean {
    public String launchAdLoginTitle;
}
