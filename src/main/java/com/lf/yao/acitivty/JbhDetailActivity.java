/*
 * Shows one drawing entry chosen by the "id" Intent extra. initView sets up an interstitial ad for
 * non-members, binds the views and two banner slots, then initRv wires the title bar's back button
 * and calls getInfo. getInfo parses the response with Gson and builds views in code, appending
 * them to ll_add: a description, then a caption and an image for each step, where tapping the
 * image opens it in ScbDetailActivity. The video player is shown and started only when the entry
 * has a video URL. A back press goes to the player first, and pausing releases every player.
 */
package com.lf.yao.acitivty;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;
import com.lf.config.net.VipUtils;
import com.lf.yao.R;
import com.lf.yao.acitivty.bean.ScbDetails;
import com.lf.yao.acitivty.bean.SearchInfo;
import com.lf.yao.ad.ADUtils;
import com.lf.yao.other.SP;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;

import rxhttp.RxHttp;

/**
 * Reads the entry id from the launching Intent under the "id" key, and uses the layout resource
 * named activity_ppt_detail.
 */
public class JbhDetailActivity extends BaseActivity {

    String type;
    private TextView tvDianzan;
    private RecyclerView mRecyclerView;
    private TextView tvDescribe;
    private SmartRefreshLayout mRefreshLayout;
    private JzvdStd mJzVideoPlayer;
    private LinearLayout ll_add;
    private RelativeLayout rlAdd,rl_add;
    private String objectId;
    private TextView tv_title;
    /**
     * Counts failed requests across calls to getInfo; nothing shown resets it, so the retry limit
     * covers the activity's whole life rather than one load.
     */
    private int retries;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, JbhDetailActivity.class));
    }

    /**
     * Puts the id under the "id" key, which getInfo appends to the request path.
     */
    public static void launch(Context context, String id,SearchInfo.DataBean.ModelsBean entity) {
        Intent intent = new Intent(context, JbhDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ppt_detail;
    }


    @Override
    public void initView() {
        // The interstitial is set up only when neither the VipUtils flag nor the stored member
        // flag is set; the banners below are loaded for every user.
        if (!VipUtils.VIP && !SP.INSTANCE.getMMember()) {
            ADUtils.getInstance().initATInterstitial(JbhDetailActivity.this, "INTERSTITIAL_PLACEMENT_ID");
        }
        getIntent().getStringExtra("id");

        getIntent().getStringExtra("content");
        type = getIntent().getStringExtra("type");
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        // The player and title bar ids come from the R class of the application package, not from
        // com.lf.yao.R.
        mJzVideoPlayer = findViewById(com.xiaoywlscb.app.R.id.mJzVideoPlayer);
        ll_add = findViewById(R.id.ll_add);
        rl_add = findViewById(R.id.rl_add);
        FrameLayout mFrameLayout01 = findViewById(R.id.mFrameLayout01);
        FrameLayout mFrameLayout02 = findViewById(R.id.mFrameLayout02);
        ADUtils.getInstance().initBannerAd(JbhDetailActivity.this, mFrameLayout02, "BANNER_PLACEMENT_ID_2");
        ADUtils.getInstance().initBannerAd(JbhDetailActivity.this, mFrameLayout01, "BANNER_PLACEMENT_ID_1");
        // initRv has to run after ll_add, rl_add and the player are bound, because the getInfo
        // callbacks use those fields.
        initRv();
    }


    private void initRv() {
        TitleBar mTitleBar = findViewById(com.xiaoywlscb.app.R.id.mTitleBar);
        mTitleBar.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The title bar is passed along so the success callback can set the entry title and a
        // retry can reuse the same bar.
        getInfo(mTitleBar);
    }

    /**
     * Fetches the entry and fills the screen. Views are appended to ll_add, so every successful
     * response adds another full set. On error it calls itself again with the same title bar, at
     * most three times. The request ends when the screen is destroyed.
     */
    private void getInfo(TitleBar mTitleBar) {
        // The body is read as a String and delivered on the main thread, because both callbacks
        // change views.
        RxHttp.get("https://apiv2.jianbihua.com/api/v1/photos/" + getIntent().getStringExtra("id"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.<String>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(s -> {
                    Log.e("tag", s);
                    // Gson maps the JSON body onto ScbDetails; data supplies the title,
                    // description, step list and video URL used below.
                    ScbDetails info = new Gson().fromJson(s, ScbDetails.class);
                    ScbDetails.DataBean data = info.getData();
                    mTitleBar.setTitle(data.getTitle());
                    TextView textView = new TextView(JbhDetailActivity.this);
                    textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    textView.setGravity(Gravity.LEFT);
                    textView.setTextSize(14);
                    textView.setTextColor(getResources().getColor(R.color.black));
                    textView.setLineSpacing(1.0f, 1.5f);
                    // setPadding takes raw pixels while setTextSize(14) is in sp, so the spacing
                    // and the text scale differently on different screens.
                    textView.setPadding(0, 10, 0, 10);
                    textView.setText(data.getDescription());
                    ll_add.addView(textView);
                    if (data.getDetails().size() > 0) {
                        // Each step appends two views in order, a caption and then an image, so n
                        // steps add 2n children after the description; for example, 3 steps add 7
                        // views in all.
                        for (int i = 0; i < data.getDetails().size(); i++) {
                            // An anonymous class can only capture an effectively final local, so
                            // the loop index is copied here for the click listener.
                            int finalI = i;
                            TextView stepTitleView = new TextView(JbhDetailActivity.this);
                            stepTitleView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            stepTitleView.setGravity(Gravity.LEFT);
                            stepTitleView.setTextSize(14);
                            stepTitleView.setTextColor(getResources().getColor(R.color.text_color_3));
                            stepTitleView.setLineSpacing(1.0f, 1.5f);
                            stepTitleView.setPadding(0, 10, 0, 10);
                            stepTitleView.setText(data.getDetails().get(i).getTitle());
                            ll_add.addView(stepTitleView);

                            ImageView imageView = new ImageView(JbhDetailActivity.this);
                            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            // FIT_XY stretches the loaded picture to the view's bounds and ignores
                            // its aspect ratio.
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            imageView.setPadding(0, 30, 0, 30);
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Uses the data object captured from this response, so the tap
                                    // opens that step's image URI.
                                    ScbDetailActivity.Companion.start(JbhDetailActivity.this, data.getDetails().get(finalI).getUri());
                                }
                            });
                            // Glide ties the load to this activity's lifecycle, so pending loads
                            // stop when the activity is destroyed.
                            Glide.with(JbhDetailActivity.this).load(data.getDetails().get(i).getUri()).into(imageView);
                            ll_add.addView(imageView);
                        }
                    }

                    // The player is shown only for a non-null video URL, and playback starts on
                    // its own after preloading.
                    if (data.getVideo_url() != null) {
                        mJzVideoPlayer.setVisibility(View.VISIBLE);
                        mJzVideoPlayer.setUp(data.getVideo_url(), data.getTitle());
                        mJzVideoPlayer.startVideoAfterPreloading();
                    } else {
                        mJzVideoPlayer.setVisibility(View.GONE);
                    }

                    // Setting a click listener makes rl_add clickable, so it takes the touches
                    // that land on it.
                    rl_add.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });

                },
                throwable -> {
                    // Hide the player and retry the request, up to three times
                    mJzVideoPlayer.setVisibility(View.GONE);
                    // retries is compared before it is incremented, so the values 0, 1 and 2 pass:
                    // three retries after the first failure, four requests in all.
                    if (retries++ < 3) getInfo(mTitleBar);
                });
    }


    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when a player handles the press itself, for example by
        // leaving full screen; the activity then stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing all players on pause stops playback. Coming back does not restart it, because
        // getInfo is not called again.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void initData() {
    }
}
