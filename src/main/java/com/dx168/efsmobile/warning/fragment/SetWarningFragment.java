/*
 * Shows the stock chosen for warnings with its editable warning values, and saves them to the
 * server. The chosen stock arrives as a SelectCategoryEvent on the Otto bus. The fragment
 * registers in onCreate and unregisters in onDestroy, so it can receive a stock even while its
 * view is gone. show() redraws the quote and the settings grid from that stock whenever the view
 * exists. Save puts the token, the stock and each setting's key and value into one request body,
 * posts it off the main thread, and reports the outcome in a toast.
 */
package com.dx168.efsmobile.warning.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidao.base.base.BaseFragment;
import com.baidao.tools.BusProvider;
import com.baidao.tools.ToastUtil;
import com.baidao.tools.UserHelper;
import com.belromex.library.provider.ApiFactory;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.warning.WarningEvent;
import com.dx168.efsmobile.warning.WarningSetting;
import com.dx168.efsmobile.warning.WarningSettingsFactory;
import com.dx168.efsmobile.warning.widget.WarningQuoteView;
import com.dx168.efsmobile.warning.widget.WarningSettingView;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 预警设置: the chosen stock, its warning settings and save.
 */
public class SetWarningFragment extends BaseFragment {
    @BindView(R.id.quote_view)
    WarningQuoteView quoteView;
    @BindView(R.id.v_warnings)
    WarningSettingView setWarningView;
    @BindView(R.id.tv_save)
    TextView tvSave;

    private Unbinder unbinder;
    /**
     * Null until a stock is selected. It decides whether save is allowed and whether the settings
     * grid is read-only.
     */
    private WarningEvent.SelectCategoryEvent stock;
    /**
     * Held so onDestroy can dispose a save still in flight; each save click overwrites it with the
     * newest request.
     */
    private Disposable saving;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusProvider.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_warning, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        show();
    }

    private void show() {
        if (stock != null) {
            quoteView.setStock(stock);
        }
        // The grid has two columns. With no stock it is read-only and every value starts empty.
        // With a stock it is editable and both rate fields start at 5.
        setWarningView.setItems(WarningSettingsFactory.getSettings(stock), 2, stock == null);
    }

    @Subscribe
    public void onSelectCategory(WarningEvent.SelectCategoryEvent event) {
        stock = event;
        // ButterKnife's unbind nulls the bound views, so this check skips the redraw while there
        // is no view; onViewCreated later calls show() with the stored stock.
        if (quoteView != null) {
            show();
        }
    }

    @OnClick(R.id.tv_save)
    public void onViewClicked(View view) {
        if (stock == null) {
            ToastUtil.getInstance().showToast("请先选择股票");
            return;
        }
        Map<String, Object> body = new HashMap<>();
        body.put("token", UserHelper.getInstance().getToken());
        body.put("code", stock.code);
        body.put("exchangeId", stock.exchangeId);
        // getItems first copies each field's trimmed text into its setting, so the body carries
        // what the user typed, and an empty field is sent as an empty string.
        List<WarningSetting> settings = setWarningView.getItems();
        for (WarningSetting setting : settings) {
            body.put(setting.key, setting.value);
        }
        // The request runs on the io scheduler and the toast on the main thread. A failed result
        // shows the server's msg when it has one and the generic failure text otherwise; a thrown
        // error also shows the generic text.
        saving = ApiFactory.getWarningApi().saveWarning(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> ToastUtil.getInstance().showToast(result.isSuccess() ? "预警设置成功"
                                : TextUtils.isEmpty(result.msg) ? "预警设置失败" : result.msg),
                        throwable -> ToastUtil.getInstance().showToast("预警设置失败"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
        if (saving != null) {
            saving.dispose();
        }
    }
}
