/* Stand-in for the sharing SDK's WeChat platform (cn.sharesdk), which is not served. */
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
