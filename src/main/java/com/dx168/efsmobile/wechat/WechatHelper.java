/*
 * Wraps the WeChat open SDK behind a lazily created singleton, so WeChat login, subscribe-message
 * requests and mini program launches all go through one IWXAPI registered with APP_ID. Mini
 * program launches pass through handleMiniProgramJump. It may first run a login and permission
 * validator chain before handleMiniProgramJumpFinal sends the request, records analytics and, on
 * Android 10+ EMUI devices, also starts WeChat's launcher activity. Responses do not arrive
 * through a callback passed in here. They come through an activity lifecycle listener installed
 * when the singleton is created. When a WechatHandlerActivity is created, its intent is parsed:
 * auth codes are posted on the event bus as WxLoginEvent, and successful subscribe results are
 * sent to the server.
 */
package com.dx168.efsmobile.wechat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.baidao.chart.permission.UserPermissionHelper;
import com.baidao.tools.BusProvider;
import com.baidao.tools.JsonObjBuilder;
import com.baidao.tools.SensorsAnalyticsData;
import com.baidao.tools.ToastUtil;
import com.baidao.tools.UserHelper;
import com.baidao.tools.YsLog;
import com.baidao.tools.verify.Validator;
import com.baidao.tools.verify.VerifyInterceptor;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.me.MeEvent;
import com.dx168.efsmobile.trade.dialog.ProgressDialog;
import com.dx168.efsmobile.utils.GlobalRequest;
import com.dx168.efsmobile.utils.TypeRelateToPermission;
import com.dx168.efsmobile.utils.Util;
import com.dx168.efsmobile.utils.risk.RiskDeviceHelper;
import com.dx168.efsmobile.utils.validator.CheckPermissionValidator;
import com.dx168.efsmobile.utils.validator.JumpMiniProgramLoginValidator;
import com.dx168.efsmobile.utils.validator.LoginValidator;
import com.dx168.efsmobile.webview.UrlUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * description：微信相关
 */
@SuppressLint("StaticFieldLeak")
public class WechatHelper {
    private static final String TAG = "WechatHelper";
    /**
     * Log tag shared by the log lines of the validator chain around a mini program jump.
     */
    public static final String TAG_MINI = "Wechat_JumpMini";
    /**
     * Created once by getInstance and kept for the life of the process, together with the
     * application context it holds.
     */
    private static WechatHelper instance;

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String APP_SERCET = "YOUR_WECHAT_APP_SECRET";
    public static final String WX_MINI_HZYD_PROG_ID = "gh_00299779e4ee";
    public static final String WX_MINI_HZXS_PROG_ID = "gh_e8b8f3d7f0d5";
    public static final String WX_MINI_HZKD_PROG_ID = "gh_f38571b7a60b";
    public static final String WX_MINI_HZKD_PATH = "pages/login/login";
    public static final String MINI_PROGRAM_HZXGB_ID = "gh_225496348ed4";
    public static final String MINI_PROGRAM_HZXGB_ID_DEBUG = "gh_6386cdca8465";
    public static final String MINI_PROGRAM_HZXGB_PATH = "pages/guideHome/guideHome";
    public static final String WX_MINI_HZKD_DETAIL_PATH = "pages/login/login?articleid=";
    /*订阅消息模板id*/
    public static final String WX_SUBSCRIBE_TEMPLATEID = "Ly9eeTB2XSmWiUosQkXYLt5ReKczsoioHvYbwRgXeT4";
    public static final int CHY_AD_JUMP_MINI_PROGRAM_DEFAULT_SCENE = 86;
    /**
     * Created and registered in the constructor; every request sent and every response parsed goes
     * through this one instance.
     */
    private IWXAPI api;
    /*缓存的EMUI版本属性，为空表示非EMUI*/
    private String emuiProp;
    /**
     * The application context, not an activity, so keeping it in a static singleton does not keep
     * any screen alive.
     */
    private Context context;

    /**
     * Double-checked creation; initLifecycleCallback runs only inside the locked block right after
     * construction, so the lifecycle listener is installed once per process.
     */
    public static WechatHelper getInstance() {
        if (instance == null) {
            synchronized (WechatHelper.class) {
                if (instance == null) {
                    instance = new WechatHelper();
                    instance.initLifecycleCallback();
                }
            }
        }
        return instance;
    }

    /**
     * Registering APP_ID at construction ties every later request sent through api to that id.
     */
    private WechatHelper() {
        context = DxApplication.getApplication();
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);

    }

    /**
     * Starts WeChat authorization. The code comes back in the response handler as a WxLoginEvent;
     * a login validator still waiting for an earlier one ends first.
     */
    public void login() {
        // Must run before the new request is sent, so no stale login validator is left waiting for
        // this response.
        LoginValidator.endWaiting();
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for access to the user's profile; WeChat echoes the state value
        // back in the response.
        req.scope = "snsapi_userinfo";
        req.state = "hzcj_wx_login";
        // The boolean result of sendReq is ignored, so a request that could not be handed to
        // WeChat shows no error here.
        api.sendReq(req);
    }

    /**
     * Convenience overloads: a missing prefix path and source are passed as null to the
     * five-argument launchMiniProgram.
     */
    public void launchMiniProgram(Context context, String userName, String path) {
        launchMiniProgram(context, userName, path, null, null);
    }


    public void launchMiniProgram(Context context, String userName, String path, String source) {
        launchMiniProgram(context, userName, path, null, source);
    }

    /**
     * @param miniProgramSuffixPath 小程序页面路径，可为null
     * @param source                用于跳转权限拦截，见 {@link TypeRelateToPermission}
     */


    public void launchMiniProgram(Context context, String userName, String miniProgramSuffixPath, @Nullable String prePath, @Nullable String source) {
        // A null, empty or whitespace-only user name shows a toast and stops before any check or
        // request; for example "  " trims to empty and is rejected.
        if (userName == null || TextUtils.isEmpty(userName.trim())) {
            ToastUtil.getInstance().showToast("参数错误，请稍后再试");
            return;
        }

        // A null path becomes "", which opens the mini program's home page. Any other path is
        // trimmed and combined with prePath by UrlUtil before the jump.
        miniProgramSuffixPath = miniProgramSuffixPath == null ? "" : UrlUtil.buildMiniProgramPath(context, miniProgramSuffixPath.trim(), prePath);
        handleMiniProgramJump(context, userName.trim(), miniProgramSuffixPath, source);
    }

    public void launchHZXGBMiniProgram(Context context, int newScene, @Nullable String source) {
        launchHZXGBMiniProgram(context, newScene, null, source);
    }


    /**
     * Chooses the debug or release id of the same mini program from the build type, builds the
     * guide home path and appends the scene as a query parameter.
     */
    public void launchHZXGBMiniProgram(Context context, int newScene, String sceneName, @Nullable String source) {
        String userName = DxApplication.isDebug() ? MINI_PROGRAM_HZXGB_ID_DEBUG : MINI_PROGRAM_HZXGB_ID;
        String suffixPath = UrlUtil.buildMiniProgramPath(context, MINI_PROGRAM_HZXGB_PATH);
        // newScene + "" gives the decimal string, so scene 12 adds scene=12 to the path.
        suffixPath = UrlUtil.appendQueryParameter(suffixPath, "scene", newScene + "");
        handleMiniProgramJump(context, userName, suffixPath, source);
    }

    /**
     * Three outcomes. A risky device only gets a login check and never jumps. When Util reports
     * that login is needed, the jump waits for the validator chain. Otherwise it jumps at once.
     */
    private void handleMiniProgramJump(Context context, String userName, String miniProgramSuffixPath, String source) {
        // Returns right after starting the login check, so on a risky device no mini program
        // request is sent from here even if the check passes.
        if (RiskDeviceHelper.getInstance().isRisk()) {
            VerifyInterceptor.create()
                    .addValidator(LoginValidator.create(context)).start();
            return;
        }

        if (Util.jumpMiniNeedLogin(context)) {
            // Shown before the chain starts and dismissed in both the success and the failure
            // callback, so either end of the chain closes it.
            ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("请稍后...");
            progressDialog.show();

            //依次校验登录和权限，全部通过后再跳转小程序
            VerifyInterceptor.create()
                    .addValidator(new JumpMiniProgramLoginValidator(context, source))
                    .addValidator(CheckPermissionValidator.create(context))
                    .addValidator(new Validator(context) {

                        @Override
                        public boolean isValid() {
                            // isValid is false only when source maps to a permission type and the
                            // user already holds that function's permission. A null or unknown
                            // source, or a missing permission, returns true.
                            TypeRelateToPermission typeRelateToPermission = TypeRelateToPermission.from(source);
                            YsLog.v.log(TAG_MINI, "source = " + source);
                            if (typeRelateToPermission != null) {
                                YsLog.v.log(TAG_MINI, "typeRelateToPermission = " + typeRelateToPermission.getFuncName());
                                if (UserPermissionHelper.hasPermission(context, typeRelateToPermission.getFuncName())) {
                                    YsLog.v.log(TAG_MINI, "hasPermission ");
                                    return false;
                                } else {
                                    YsLog.v.log(TAG_MINI, "noPermission ");
                                }
                            }
                            return true;
                        }

                        @Override
                        protected void doValidate() {
                            // Ends this step through handleFailure with the message "has
                            // permission", which the failure callback below logs.
                            handleFailure("has permission");
                        }

                        @Override
                        protected void doDestory() {

                        }
                    }).start(() -> {
                YsLog.v.log(TAG_MINI, "handleMiniJump: success, jump to MiniProgram ");
                // Reached only after all three validators have passed; the request goes out before
                // the dialog is closed.
                handleMiniProgramJumpFinal(context, userName, miniProgramSuffixPath);
                progressDialog.dismiss();
            }, msg -> {
                YsLog.v.log(TAG_MINI, "handleMiniJump: failure, msg: " + msg);
                progressDialog.dismiss();
            });

        } else {
            handleMiniProgramJumpFinal(context, userName, miniProgramSuffixPath);
        }
    }

    /**
     * The path may be "", in which case WeChat opens the mini program's home page.
     */
    private void handleMiniProgramJumpFinal(Context context, String userName, String miniProgramSuffixPath) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = miniProgramSuffixPath;  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        // Debug builds ask for the preview version, release builds for the release one.
        req.miniprogramType = DxApplication.isDebug() ? WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW : WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        // The result is not acted on. It only goes to analytics, and the jump callback and the
        // EMUI check run whether it is true or false.
        boolean result = api.sendReq(req);
        GlobalRequest.jumpMiniCallBack(context);

        handleMiniResult(context,result);
        checkMiniInHuawei10(context);
    }

    /**
     * Tracks the launch as app_launch_mini with the send result and whether WeChat is installed,
     * both as "true" or "false" strings.
     */
    private void handleMiniResult(Context context, boolean result) {
        SensorsAnalyticsData.track(context, "app_launch_mini", new JsonObjBuilder()
                .withParam("result", String.valueOf(result))
                .withParam("wxInstalled", String.valueOf(api.isWXAppInstalled()))
                .build());
    }

    /**
     * Acts only when SDK_INT is above P, that is Android 10 or later, and the device reports EMUI.
     * It then also starts WeChat's launcher activity after the mini program request.
     */
    private void checkMiniInHuawei10(Context context) {
        /*真对华为10调起小程序失败*/
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && isEmui()) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            // No launcher intent means WeChat is not installed, so the failure is only logged.
            if (intent == null) {
                Log.e(WechatHelper.class.getSimpleName(), "没有安装微信");
            } else {
                // Starts the activity only if some activity resolves the intent, so startActivity
                // is not called for a missing target.
                if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * Runs getprop ro.build.version.emui once and caches the first output line; a non-empty value
     * means EMUI. Any failure caches "", so later calls do not retry and return false. If the
     * command prints nothing, readLine gives null, the cache stays null and the next call runs
     * getprop again.
     */
    public boolean isEmui() {
        if (emuiProp == null) {
            Runtime runtime = Runtime.getRuntime();
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new InputStreamReader(runtime.exec("getprop ro.build.version.emui").getInputStream()), 1024);
                emuiProp = bufferedReader.readLine();
            } catch (Throwable e) {
                emuiProp = "";
                e.printStackTrace();
            }
            // Closed after the try block, so the reader is also closed when readLine throws.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return !TextUtils.isEmpty(emuiProp);
    }

    /**
     * The scene is saved in UserHelper before sending because handleWechatResp reads it back from
     * there when the subscribe result arrives. For example, scene 3 is stored as "3".
     */
    public void launchWechatBySubscribeMessage(int scene) {
        SubscribeMessage.Req req = new SubscribeMessage.Req();
        req.scene = scene;
        UserHelper.getInstance().setWxScene(scene + "");
        req.templateID = WechatHelper.WX_SUBSCRIBE_TEMPLATEID;
        api.sendReq(req);
    }

    /**
     * 监听微信回调。
     */
    private void handleWechatResp(Activity activity) {
        // Parses the WechatHandlerActivity's launch intent with a new handler; onResp runs for the
        // response the SDK finds in it.
        api.handleIntent(activity.getIntent(), new IWXAPIEventHandler() {
            private static final String TAG = "IWXAPIEventHandler";

            public void onResp(BaseResp resp) {
                Log.d(TAG, "here come to resp method successful...." + resp.errCode + "xx" + resp.getType());

                //订阅消息回调
                if (resp.getType() == ConstantsAPI.COMMAND_SUBSCRIBE_MESSAGE) {
                    // Only a successful subscribe with a non-empty openid is reported to the
                    // server, together with the scene saved by launchWechatBySubscribeMessage.
                    if (resp.errCode == BaseResp.ErrCode.ERR_OK && !TextUtils.isEmpty(resp.openId)) {
                        GlobalRequest.wechatSubscribeApi(activity, resp.openId, UserHelper.getInstance().getWxScene());
                    }
                }

                //授权回调
                if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    // Denied and cancelled logins are only logged, and other error codes match no
                    // case. Only ERR_OK posts the code.
                    switch (resp.errCode) {
                        case BaseResp.ErrCode.ERR_AUTH_DENIED:
                            Log.i(TAG, "err_auth_denied: ");
                            break;
                        case BaseResp.ErrCode.ERR_USER_CANCEL:
                            Log.i(TAG, "err_user_cancel: ");
                            break;
                        case BaseResp.ErrCode.ERR_OK:
                            Log.i(TAG, "err_ok: ");
                            // The cast relies on the type check above: only COMMAND_SENDAUTH
                            // responses reach this switch.
                            String code = ((SendAuth.Resp) resp).code;
                            BusProvider.getInstance().post(new MeEvent.WxLoginEvent(code));
                            break;
                    }
                }

            }

            public void onReq(BaseReq req) {
            }
        });
    }

    /**
     * 在WechatHandlerActivity创建时处理微信回调。
     */
    private void initLifecycleCallback() {
        // Registered on the application, so it is called for every activity; it is never
        // unregistered here.
        DxApplication.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Handles WechatHandlerActivity instances only, at creation time; all other
                // callbacks are empty.
                if (activity instanceof WechatHandlerActivity) {
                    handleWechatResp(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * A null context returns silently. The bare page path is used without UrlUtil, and the source
     * is empty.
     */
    public void launchDefaultMiniProgram(Context context) {
        if (context == null) {
            return;
        }
        String userName = DxApplication.isDebug() ? MINI_PROGRAM_HZXGB_ID_DEBUG : MINI_PROGRAM_HZXGB_ID;
        String path = MINI_PROGRAM_HZXGB_PATH;
        handleMiniProgramJump(context, userName, path, "");
    }
}
