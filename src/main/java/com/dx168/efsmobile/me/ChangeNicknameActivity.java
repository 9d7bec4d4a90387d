/*
 * Lets the user edit their nickname and send it to the user-center API. onCreate fills the
 * EditText with the nickname cached by UserHelper. The toolbar's right text action runs
 * saveNickname, which rejects empty or unchanged text and otherwise calls setNickname. setNickname
 * disables the inputs, requests changeNickName on an IO thread and handles the reply on the main
 * thread: on success it updates the cached UserInfo and finishes with RESULT_OK; otherwise it
 * re-enables the inputs and shows a toast. onDestroy cancels a pending request, and NBS calls wrap
 * the lifecycle methods.
 */
package com.dx168.efsmobile.me;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.baidao.base.base.BaseActivity;
import com.baidao.data.qh.UserInfo;
import com.baidao.data.qh.UserResult;
import com.baidao.tools.ToastUtil;
import com.baidao.tools.UserHelper;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.utils.Server;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.belromex.library.provider.ApiFactory;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@NBSInstrumented
public class ChangeNicknameActivity extends BaseActivity {

    public NBSTraceUnit _nbs_trace;
    private static final String TAG = "ChangeNicknameActivity";
    /**
     * Nickname loaded at start; saveNickname compares input against it. It stays empty if user
     * info could not be read, or becomes null if getNickname returned null.
     */
    private String defaultName = "";
    /**
     * Written by saveNickname; setNickname reads the EditText again instead of this field.
     */
    private String changeName = "";
    /**
     * Most recent request; it is null until the first save.
     */
    private Subscription editSubscription;

    @BindView(R.id.common_toolbar)
    Toolbar toolbar;

    @BindView(R.id.common_toolbar_right_text_action)
    TextView toolbarRight;

    @BindView(R.id.et_nickname)
    EditText nicknameEdit;

    @BindView(R.id.iv_nicknameClear)
    ImageView nicknameClear;

    @BindView(R.id.pb_loading)
    ProgressBar loading;

    @BindView(R.id.tv_status)
    TextView tvStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // startTracing before super.onCreate and activityCreateEndIns at the end bracket the whole
        // method.
        NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changenickname);
        // Must follow setContentView, because the views are looked up in the inflated layout; the
        // @BindView fields are null until this line.
        ButterKnife.bind(this);
        toolbarRight.setText("保存");
        toolbarRight.setTextColor(getResources().getColor(R.color.common_quote_red));
        setStatusBarColor(Color.WHITE, false);
        // A null user info or nickname throws inside this block; the exception is printed and
        // skipped so the screen still opens with an empty field.
        try {
            defaultName = UserHelper.getInstance(this).getUserInfo().getNickname();
            nicknameEdit.setText(defaultName);
            // Puts the cursor after the last character; for a 5-character nickname that is index
            // 5.
            nicknameEdit.setSelection(defaultName.length());
        }catch (Exception e){
            e.printStackTrace();
        }
        // Added after the initial setText, so filling the field does not trigger this watcher;
        // later edits, including clearInput, do.
        nicknameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit puts tvStatus back to the length hint in the normal text color.
                tvStatus.setText("昵称长度为1-16个字符");
                tvStatus.setTextColor(ContextCompat.getColor(ChangeNicknameActivity.this, R.color.common_text_normal));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Enables the save action, the field and the clear icon together; called on each error or
     * reply path of the request.
     */
    private void enableWidget() {
        toolbarRight.setEnabled(true);
        nicknameEdit.setEnabled(true);
        nicknameClear.setEnabled(true);
    }

    /**
     * Locks the same three widgets so no edit or second save can start while a request is running.
     */
    private void disableWidget() {
        toolbarRight.setEnabled(false);
        nicknameEdit.setEnabled(false);
        nicknameClear.setEnabled(false);
    }

    private void setNickname() {
        // Inputs are locked first, and both onError and onNext unlock them; the progress bar is
        // hidden on failure but left up on success because the activity finishes.
        disableWidget();
        Observer<UserResult<UserInfo>> observer = new Observer<UserResult<UserInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.getInstance().showToast("昵称修改失败", Toast.LENGTH_SHORT);
                loading.setVisibility(View.INVISIBLE);
                enableWidget();
            }

            @Override
            public void onNext(UserResult<UserInfo> result) {
                enableWidget();
                // Success needs both isSuccess() and non-null data; the server's msg is shown if
                // non-empty, else a default text.
                if (result.isSuccess() && result.data != null) {
                    String msg = TextUtils.isEmpty(result.msg)? "设置成功" : result.msg;
                    ToastUtil.getInstance().showToast(msg, Toast.LENGTH_SHORT);
                    //更新缓存
                    UserInfo userInfo = UserHelper.getInstance(ChangeNicknameActivity.this).getUserInfo();
                    // Only the nickname from the response is copied into the cached UserInfo
                    // before saving it back, so other cached fields keep their values.
                    userInfo.setNickname(result.data.getNickname());
                    UserHelper.getInstance(ChangeNicknameActivity.this).saveUserInfo(userInfo);
                    // RESULT_OK lets the caller know the nickname changed.
                    ChangeNicknameActivity.this.setResult(Activity.RESULT_OK);
                    ChangeNicknameActivity.this.finish();
                } else {
                    String msg = TextUtils.isEmpty(result.msg)? "昵称修改失败, 请重试" : result.msg;
                    ToastUtil.getInstance().showToast(msg, Toast.LENGTH_SHORT);
                    loading.setVisibility(View.INVISIBLE);
                    enableWidget();
                }
            }
        };
        // Sends the token, the untrimmed EditText text and Server.VARIANT.serverId. subscribeOn
        // runs the call on the IO scheduler, and observeOn delivers the callbacks on the main
        // thread, where the observer touches views.
        editSubscription = ApiFactory.getUserCenterApi()
                .changeNickName(UserHelper.getInstance(this).getToken(),
                        nicknameEdit.getText().toString(), Server.VARIANT.serverId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops delivery to the observer, so a reply arriving after destroy does not
        // update these views.
        if (editSubscription != null) {
            editSubscription.unsubscribe();
        }
    }

    @OnClick(R.id.common_toolbar_right_text_action)
    public void saveNickname() {
        // Three outcomes: empty text shows one toast, text equal to defaultName shows another, and
        // anything else shows the progress bar and starts the request.
        changeName = nicknameEdit.getText().toString();
        if (TextUtils.isEmpty(changeName)) {
            ToastUtil.getInstance().showToast("昵称不能为空，请重新设置", Toast.LENGTH_SHORT);
        }else if(changeName.equals(defaultName)){
            ToastUtil.getInstance().showToast("新昵称与旧昵称一致，请重新设置", Toast.LENGTH_SHORT);
        }else{
            loading.setVisibility(View.VISIBLE);
            setNickname();
        }

    }

    @OnClick(R.id.iv_nicknameClear)
    public void clearInput() {
        // Setting empty text fires both watchers, which hides the clear icon and resets the hint.
        nicknameEdit.setText("");
    }

    @OnTextChanged(R.id.et_nickname)
    public void onNicknameChange() {
        // Uses trimmed text, so whitespace-only input hides the icon. The visibility checks skip
        // redundant setVisibility calls. This watcher is attached during bind, before onCreate's
        // setText, so it also runs for the initial fill.
        String nickname = nicknameEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(nickname) && nicknameClear.getVisibility() == View.GONE) {
            nicknameClear.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(nickname) && nicknameClear.getVisibility() != View.GONE) {
            nicknameClear.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onInitToolBar(Toolbar toolbar) {
        // Sets the title and back icon on the toolbar passed in.
        setTitle(getString(R.string.title_changeNickname));
        toolbar.setNavigationIcon(R.drawable.ic_web_back);
    }

    @Override
            public boolean onKeyDown(int keyCode, android.view.KeyEvent event)
            {
                    // Reports the key to NBS, then defers to the default handling and returns its
                    // result.
                    NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
                    return super.onKeyDown(keyCode, event);
            }

    @Override
    protected void onRestart() {
        // Begin and end NBS calls bracket super so the timing covers the framework work.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());

        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());

        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // Start and stop are reported to NBSApplicationStateMonitor before super runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());

        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());

        super.onStop();
    }

}
