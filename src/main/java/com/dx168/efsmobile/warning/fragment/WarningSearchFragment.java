/*
 * Search screen used to pick a stock for warnings. Each edit of the search box reaches
 * afterSearchTextChanged, which swaps between the default warning-settings view and the result
 * list and starts a search; results come back on the main thread into the adapter. Picking a
 * result posts a SelectCategoryEvent on the bus and clears the box, and that text change swaps the
 * settings view back in. ButterKnife binds the views in onCreateView and unbinds them in
 * onDestroyView. The remaining lifecycle overrides wrap each super call in instrumentation calls.
 */
package com.dx168.efsmobile.warning.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.baidao.base.base.BaseFragment;
import com.baidao.data.SearchRequest;
import com.baidao.tools.BusProvider;
import com.baidao.tools.DensityUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.adapter.RecyclerViewDivider;
import com.dx168.efsmobile.quote.QuoteUtil;
import com.dx168.efsmobile.warning.WarningEvent;
import com.dx168.efsmobile.warning.WarningSettingsFactory;
import com.dx168.efsmobile.warning.adapter.WarningSearchAdapter;
import com.dx168.efsmobile.warning.widget.WarningSettingView;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 预警设置-搜索
 */
@NBSInstrumented
public class WarningSearchFragment extends BaseFragment {

  /**
   * Argument flag: true shows the close button and false or absent hides it; with no arguments
   * bundle at all the layout's own visibility is kept.
   */
  public static final String KEY_SHOW_CLOSE = "key_show_close";

  public NBSTraceUnit _nbs_trace;

  @BindView(R.id.et_search)
  EditText etSearch;
  @BindView(R.id.iv_clear)
  ImageView ivClear;
  @BindView(R.id.rc_results)
  RecyclerView rcResults;

  @BindView(R.id.v_warnings)
  WarningSettingView setWarningView;

  @BindView(R.id.tv_close)
  TextView tvClose;
  private WarningSearchAdapter adapter;

  /**
   * Returned by ButterKnife.bind and consumed by the single unbind call in onDestroyView.
   */
  private Unbinder unbinder;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
        "com.dx168.efsmobile.warning.fragment.WarningSearchFragment", container);
    View rootView = inflater.inflate(R.layout.fragment_warning_search, container, false);
    unbinder = ButterKnife.bind(this, rootView);
    NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
        "com.dx168.efsmobile.warning.fragment.WarningSearchFragment");
    return rootView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if(getArguments()!=null){
      boolean showClose = getArguments().getBoolean(KEY_SHOW_CLOSE,false);
      tvClose.setVisibility(showClose? View.VISIBLE:View.GONE);
    }
    init();
  }

  /**
   * Each time the fragment is shown again after being hidden, the keyboard is raised on the search
   * box.
   */
  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if(!hidden){
      showSoftKeyboard(etSearch);
    }

  }

  private void init() {
    adapter = new WarningSearchAdapter(activity);
    // The event is posted before the text is cleared; setText("") then runs afterSearchTextChanged
    // with empty text, which hides the list, shows the settings and empties the adapter.
    adapter.setItemClickListener(search -> {
      //搜索选中 回调
      BusProvider.getInstance()
          .post(new WarningEvent.SelectCategoryEvent(QuoteUtil.getStockCodeWithouPre(search.securityCode),
                                                     search.securityName, search.exchangeId));
      //清除搜索文字
      etSearch.setText("");
      etSearch.clearFocus();
      // After a selection the close button is shown regardless of KEY_SHOW_CLOSE.
      tvClose.setVisibility(View.VISIBLE);
      hideSoftKeyboard();
    });
    // The 0.5dp divider height is converted to pixels and the int cast drops any fraction.
    rcResults.addItemDecoration(new RecyclerViewDivider(activity, LinearLayoutManager.HORIZONTAL,
                                                        (int) DensityUtil.dp2px(activity.getResources(), 0.5f),
                                                        activity.getResources().getColor(
                                                            R.color.waring_divider_color)));
    rcResults.setLayoutManager(new LinearLayoutManager(activity));
    rcResults.setAdapter(adapter);

    //默认展示预警设置
    setWarningView.setItems(WarningSettingsFactory.getSettings(null), 2, true);
  }

  /**
   * Asks for at most 10 matches of key in market type "CN" with market codes "sh,sz".
   */
  private void search(String key) {
    SearchRequest searchRequest = new SearchRequest();
    searchRequest.markettype = new String[]{"cn".toUpperCase()};
    searchRequest.marketcode = "sh,sz";
    searchRequest.key = key;
    searchRequest.count = 10;
    // The request runs on the io scheduler and is observed on the main thread so the adapter is
    // touched only from the UI thread; a failed request leaves the list unchanged.
    ApiFactory.getSearchApi()
        .searchProduct(searchRequest)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> {
          // The response can arrive after the fragment has left its activity or lost its view.
          if (activity == null || etSearch == null) return;
          // If the box was emptied while the request was in flight, the late result is dropped so
          // it cannot refill the list behind the settings view.
          if (TextUtils.isEmpty(etSearch.getText().toString().trim())) return;

          // No matches empties the list but leaves it visible, since visibility follows the text,
          // not the result.
          if (response.Data == null || response.Data.isEmpty()) {
            adapter.clearData();
            return;
          }

          adapter.refreshData(response.Data);
        }, error -> {
        });
  }


  /**
   * This also runs for the programmatic setText("") from the clear button and from a selection.
   * Text of spaces alone counts as empty.
   */
  @OnTextChanged(value = R.id.et_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  void afterSearchTextChanged(Editable editable) {
    if (editable == null || TextUtils.isEmpty(editable.toString().trim())) {
      ivClear.setVisibility(View.GONE);
      rcResults.setVisibility(View.GONE);
      setWarningView.setVisibility(View.VISIBLE);
      adapter.clearData();
    } else {
      ivClear.setVisibility(View.VISIBLE);
      rcResults.setVisibility(View.VISIBLE);
      setWarningView.setVisibility(View.GONE);
      // The query is the trimmed text, so "  600 " searches for "600".
      search(editable.toString().trim());
    }
  }

  @OnClick({R.id.tv_close, R.id.iv_clear})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_close:
        //关闭搜索
        hideSoftKeyboard();
        // This fragment only announces the close; whoever handles SwichSearchEvent decides what
        // closing does.
        BusProvider.getInstance().post(new WarningEvent.SwichSearchEvent(false));
        break;
      case R.id.iv_clear:
        // Clearing through setText lets afterSearchTextChanged do the view swap and empty the
        // adapter.
        etSearch.setText("");
        break;
    }
  }

  /**
   * The null check covers calls made before the views are bound or after onDestroyView has nulled
   * them.
   */
  public void setCloseBtnVisibility(int visibility){
    if(tvClose!=null) tvClose.setVisibility(visibility);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // unbind nulls the bound fields and throws if called twice, so it runs only here.
    unbinder.unbind();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Tracing starts before super.onCreate so the whole creation is measured.
    NBSTraceEngine.startTracingInFragment(getClass().getName());
    super.onCreate(savedInstanceState);
    NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
  }

  @Override
  public void onPause() {
    NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
    super.onPause();
  }

  @Override
  public void onResume() {
    NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
        "com.dx168.efsmobile.warning.fragment.WarningSearchFragment");
    super.onResume();
    NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
        "com.dx168.efsmobile.warning.fragment.WarningSearchFragment");
  }

  @Override
  public void onStart() {
    NBSFragmentSession.getInstance()
        .fragmentSessionStarted(getClass().getName(),
            "com.dx168.efsmobile.warning.fragment.WarningSearchFragment");
    super.onStart();
    NBSFragmentSession.fragmentStartEnd(getClass().getName(),
        "com.dx168.efsmobile.warning.fragment.WarningSearchFragment");
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
    super.setUserVisibleHint(isVisibleToUser);
  }

}
