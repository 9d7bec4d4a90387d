/*
 * Sends user feedback to a remote feedback API, either text only or after uploading one image. The
 * image path posts the file as a multipart form, then chains into the feedback request, passing
 * the file name the server returned as the attachment. The text-only path sends the feedback
 * request directly with an empty attachment. Both run on the IO scheduler, deliver on the main
 * thread and pass server replies to feedbackSuccess, which drives the FeedbackView's progress,
 * sensor and success callbacks. The view must also be an Activity, because the request builder
 * casts it to read the package name and device id.
 */
package com.dx168.efsmobile.me.feedback;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.baidao.data.javabean.FeedBackResult;
import com.baidao.data.javabean.UploadResult;
import com.baidao.data.qh.UserInfo;
import com.baidao.tools.NetworkUtil;
import com.baidao.tools.TelephoneUtil;
import com.baidao.tools.ToastUtil;
import com.baidao.tools.UserHelper;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.utils.MD5Util;
import com.dx168.efsmobile.utils.Util;
import com.belromex.library.provider.ApiFactory;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FeedbackPresenter {
    private FeedbackView view;
    /**
     * Each subscription is kept so onDestroy can cancel whichever request is still in flight.
     */
    private Subscription feedbackSubscription;
    private Subscription feedbackWithImgSubscription;

    public FeedbackPresenter(FeedbackView view) {
        this.view = view;
    }

    /**
     * Unsubscribing stops delivery to a view that is going away; a field is null if its request
     * was never started.
     */
    public void onDestroy() {
        if (feedbackSubscription != null) {
            feedbackSubscription.unsubscribe();
        }
        if (feedbackWithImgSubscription != null) {
            feedbackWithImgSubscription.unsubscribe();
        }
    }

    public void feedback(String content, String contract, String imageName) {
        File file = new File(imageName);
        // A missing file returns before progress is shown, so nothing needs hiding.
        if (!file.exists()) {
            ToastUtil.getInstance().showToast("文件不存在");
            return;
        }

        // Progress is hidden again only in onError or feedbackSuccess.
        view.showProgress(true);
        final RequestBody filesize = RequestBody.create(MultipartBody.FORM, String.valueOf(file.length()));
        final RequestBody filename = RequestBody.create(MultipartBody.FORM, file.getName());
        // The md5 part hashes the file name plus the literal suffix, not the file contents: for
        // "a.jpg" the input is "a.jpgattachment".
        String strMD5 = file.getName() + "attachment";
        final RequestBody md5 = RequestBody.create(MultipartBody.FORM, MD5Util.getMD5Str(strMD5));
        final RequestBody sourceBody = RequestBody.create(MultipartBody.FORM, "");
        final RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        final MultipartBody.Part body = MultipartBody.Part.createFormData("attachment", file.getName(), requestFile);

        Observable<UploadResult> imgUploadResultObservable = ApiFactory.getFeedbackApi().uploadFeedbackImg(filesize, filename, md5, sourceBody, body);
        feedbackWithImgSubscription = imgUploadResultObservable.flatMap(new Func1<UploadResult, Observable<FeedBackResult>>() {
            @Override
            public Observable<FeedBackResult> call(UploadResult imgUploadResult) {
                // The chain continues only when the upload reports success and a non-empty file
                // name. Otherwise it fails with the fixed message that onError compares against.
                if (imgUploadResult.isSuccess() && !TextUtils.isEmpty(imgUploadResult.filename)) {
                    return getFeedbackObservable(content, contract, imgUploadResult.filename);
                }
                return Observable.error(new RuntimeException("上传图片失败"));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FeedBackResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showProgress(false);
                        // Only the exact upload-failure text from the flatMap gets the
                        // image-specific toast. Network errors and failures of the feedback
                        // request itself fall through to the generic one.
                        if (TextUtils.equals(e.getMessage(), "上传图片失败")) {
                            ToastUtil.getInstance().showToast("上传图片失败，请稍后再试");
                        } else {
                            ToastUtil.getInstance().showToast("反馈发送失败，请稍后再试");
                        }
                    }

                    @Override
                    public void onNext(FeedBackResult feedBackResult) {
                        feedbackSuccess(feedBackResult);
                    }
                });
    }

    /**
     * Sends an empty attachment, so the request carries no image reference.
     */
    public void feedback(String content, String contract) {
        feedbackSubscription = getFeedbackObservable(content, contract, "").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FeedBackResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showProgress(false);
                        ToastUtil.getInstance().showToast("反馈发送失败，请稍后再试");
                    }

                    @Override
                    public void onNext(FeedBackResult feedBackResult) {
                        feedbackSuccess(feedBackResult);
                    }
                });
    }

    /**
     * Runs for every reply the server sends, including ones that are not successful, so progress
     * is hidden and the sensor event fires in both cases. On failure the server's errmsg is shown,
     * with the generic failure text as the alternative.
     */
    private void feedbackSuccess(FeedBackResult feedBackResult) {
        view.showProgress(false);
        view.sensor();
        if (feedBackResult.isSuccess()) {
            ToastUtil.getInstance().showToast("您的反馈\n是我们前进的最大动力");
            view.onSuccess();
        } else {
            ToastUtil.getInstance().showToast(Util.getStringNotEmpty(feedBackResult.errmsg, "反馈发送失败，请稍后再试"));
        }
    }

    /**
     * Collects user, device and network fields and passes them positionally to sendFeedback, so
     * argument order must match that API method.
     */
    private Observable<FeedBackResult> getFeedbackObservable(String content, String contract, String attachment) {
        UserInfo userInfo = UserHelper.getInstance().getUserInfo();
        String userToken = userInfo.getUsername();
        String userType = String.valueOf(userInfo.getUserType());
        String bundleId = ((Activity) view).getPackageName();
        String version = "1.0.0";
        // Seconds since the epoch: 1700000000123 ms becomes "1700000000".
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String uuid = TelephoneUtil.getEncodedDeviceId((Context) view);
        String jailbreak = "0";
        String ip = NetworkUtil.getIp(DxApplication.getApplication());
        String onNet = NetworkUtil.getNetworkType((Context) view).value;
        String appName = "yg";
        // The sign input is built from the same device id as uuid and the same package name as
        // bundleId.
        String strToMd5 = TelephoneUtil.getEncodedDeviceId((Activity) view) + "yskj" + ((Activity) view).getPackageName() + "app";
        String sign = MD5Util.getMD5Str(strToMd5); //{openUDID}yskj{bundleId}app

        String systemModel = TelephoneUtil.getSystemModel();
        String systemVersion = TelephoneUtil.getOsVersion();

        return ApiFactory.getFeedbackApi().sendFeedback("android", userToken, userType, content, "",
                "", bundleId, version, timestamp, uuid, jailbreak, attachment, contract, "", ip, onNet, appName, sign, systemModel, systemVersion);
    }
}
