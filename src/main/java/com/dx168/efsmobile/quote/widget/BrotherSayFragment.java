/*
 * Shows the newest summary article for a fixed set of tag ids as a clickable card. On view
 * creation it reads the type argument and runs requestData, which fetches the latest article for
 * the build's tag ids on an IO thread and then, on the main thread, fills the text view, stores
 * the article id and picks a title image from the first tag id. Each successful response also
 * posts a BrotherSayEvent on the Otto bus with the type and whether a summary arrived. Between
 * onCreateView and onDestroyView the fragment is registered on the bus, so a
 * PlateContentRefreshEvent repeats the request. Tapping the card opens the stored article.
 */
package com.dx168.efsmobile.quote.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidao.base.base.BaseFragment;
import com.baidao.tools.BusProvider;
import com.baidao.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.information.common.TextInlineTagManager;
import com.dx168.efsmobile.quote.Event;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.webview.ArticleWebViewActivity;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.squareup.otto.Subscribe;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@NBSInstrumented
public class BrotherSayFragment extends BaseFragment {
    public NBSTraceUnit _nbs_trace;
    /**
     * Argument key that newInstance writes and onViewCreated reads back.
     */
    private static final String TYPE = "type";
    private static final String TAG = "BrotherSayFragment";
    @BindView(R.id.image_title)
    ImageView imageTitle;
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.brother_say_text)
    TextView etvContent;
    @BindView(R.id.container_brother_say)
    RelativeLayout containerBrotherSay;
    Unbinder unbinder;
    /**
     * Id of the article whose summary is shown, passed to the article screen on click; stays 0
     * until a response with a non-empty summary arrives.
     */
    private long id;
    /**
     * Type echoed in every BrotherSayEvent; stays empty when the fragment has no arguments.
     */
    private String tag = "";

    /**
     * Puts the type in the arguments bundle rather than a field, so it is restored when the system
     * recreates the fragment.
     */
    public static BrotherSayFragment newInstance(String type) {
        BrotherSayFragment broSayFragment = new BrotherSayFragment();
        Bundle args = new Bundle();
        args.putString(TYPE, type);
        broSayFragment.setArguments(args);
        return broSayFragment;
    }
    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        if (getArguments() != null) {
            // The default "" covers arguments that lack the key.
            tag = getArguments().getString(TYPE, "");
        }
        // Runs after onCreateView has bound the views, since the response callback writes to
        // etvContent and imageTitle.
        requestData();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),"com.dx168.efsmobile.quote.widget.BrotherSayFragment", viewGroup);
        // Pairs with the unregister in onDestroyView, so refresh events reach this fragment only
        // while it has a view.
        BusProvider.getInstance().register(this);
        // Fills the @BindView fields from the view returned by the base onCreateView; the Unbinder
        // is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, super.onCreateView(layoutInflater, viewGroup, savedInstanceState));
        View v = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),"com.dx168.efsmobile.quote.widget.BrotherSayFragment");
        return v;
    }
    //请求数据
    public void requestData() {
        // Comma-separated tag ids: debug builds query 125,126,127 and release builds 99,100,101,
        // and the switch below maps the same three ids per build.
        String tags =DxApplication.isDebug()?"125,126,127":"99,100,101"; //测试／生产
        // The request runs on the IO scheduler and the result arrives on the main thread, where
        // touching views is allowed.
        ApiFactory.getInfoApi()
                .articleTagsLast(tags,"" + Server.VARIANT.serverId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A response can arrive after the fragment has left its activity; returning
                    // here avoids using mContext and the views then.
                    if (getActivity() == null) {
                        return;
                    }
                    // When isSuccess is false nothing is posted and the views keep their content;
                    // stream errors go to the empty handler at the end, which also posts nothing.
                    if (result.isSuccess()) {
                        if (result.data != null && !TextUtils.isEmpty(result.data.summary)  ) {
                            TextInlineTagManager.TagBuild tagBuild = new TextInlineTagManager.TagBuild()
                                    .setTag("查看更多>")
                                    .setTextColor(mContext.getResources().getColor(R.color.cyq_text_blue));
                            // Hands the summary and the blue "查看更多>" tag build to
                            // TextInlineTagManager, which lays them out in etvContent.
                            TextInlineTagManager.setTag(etvContent, result.data.summary, 4, null, tagBuild, false, 0, null);
                            id=result.data.id;

                            // Only the first tag decides the title image; an id outside the
                            // build's three leaves the current image, for example tag 100 in a
                            // release build selects brother_say_wu while 125 there hits default.
                            if(result.data.tagList!=null&&result.data.tagList.get(0)!=null){
                                int tagID=result.data.tagList.get(0).id;
                                // The debug and release branches map their ids in the same order
                                // to the zao, wu and wan drawables.
                                if(DxApplication.isDebug()){
                                    switch (tagID){
                                        case 125:
                                            imageTitle.setImageResource(R.drawable.brother_say_zao);
                                            break;
                                        case 126:
                                            imageTitle.setImageResource(R.drawable.brother_say_wu);
                                            break;
                                        case 127:
                                            imageTitle.setImageResource(R.drawable.brother_say_wan);
                                            break;
                                        default:
                                            break;
                                    }
                                }else{
                                    switch(tagID){
                                        case 99:
                                            imageTitle.setImageResource(R.drawable.brother_say_zao);
                                            break;
                                        case 100:
                                            imageTitle.setImageResource(R.drawable.brother_say_wu);
                                            break;
                                        case 101:
                                            imageTitle.setImageResource(R.drawable.brother_say_wan);
                                            break;
                                        default:
                                            break;
                                    }
                                }

                            }
                            Log.d("lc","Brothe: 2"+"true"+tag);
                            // true tells subscribers that this type has a non-empty summary on
                            // screen.
                            BusProvider.getInstance().post(new Event.BrotherSayEvent(tag,true));
                        }else{
                            Log.d("lc","Brothe: 2"+"false"+tag);
                            // false is posted when data is null or the summary is empty, still
                            // tagged with this fragment's type.
                            BusProvider.getInstance().post(new Event.BrotherSayEvent(tag,false));
                        }

                    }
                }, e -> {
                });
    }

    @Subscribe
    public void onRefresh(Event.PlateContentRefreshEvent event) {
        requestData();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
        // Clears the bound view fields and the container click listener; calling it again would
        // throw.
        unbinder.unbind();
    }


    @Override
    protected int getFragLayoutId() {
        // Layout resource for this fragment.
        return R.layout.fragment_brother_say;
    }

    @OnClick({R.id.container_brother_say})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.container_brother_say:
                SensorsAnalyticsData.track(getActivity(), "mket_Acomment");
                Intent intent = ArticleWebViewActivity.buildIntent(getActivity() , id, 1);
                getActivity().startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Each NBS lifecycle hook brackets the super call with begin and end markers so the tracer
        // times only that callback.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),this.isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),"com.dx168.efsmobile.quote.widget.BrotherSayFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),"com.dx168.efsmobile.quote.widget.BrotherSayFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),"com.dx168.efsmobile.quote.widget.BrotherSayFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),"com.dx168.efsmobile.quote.widget.BrotherSayFragment");
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
