/* Stand-in for the sharing SDK's activity that WeChat answers into (cn.sharesdk), which is not served. */
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {
}
