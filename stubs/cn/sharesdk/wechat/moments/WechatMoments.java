/* Stand-in for the sharing SDK's WeChat Moments platform (cn.sharesdk), which is not served. */
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
