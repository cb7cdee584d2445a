/*
 * Gives the app one shared ad helper. init configures and starts the ad SDK with the app ID and
 * key. Each ad method builds one format (splash, banner, interstitial or rewarded video) for an
 * activity, attaches a listener, then shows a ready ad or starts a load. Splash outcomes lead to
 * HomeActivity, and rewarded-video events report through an AdCallBack kept in a shared field.
 */
package com.lf.yao.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.core.api.DeviceInfoCallback;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.network.toutiao.TTATInitManager;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.lf.yao.acitivty.HomeActivity;
import com.lf.yao.other.AppConfig;

import java.util.HashMap;
import java.util.Map;

public class ADUtils {
    /**
     * Created eagerly at class load. The constructor is private, so getInstance is the only way in
     * and all callers share these fields.
     */
    private static ADUtils instance = new ADUtils();
    public String TopOnAppID = "YOUR_TOPON_APP_ID";
    public String TopOnAppKey = "YOUR_TOPON_APP_KEY";
    public String SplashAdID = "b627378254735d";
    /**
     * Static, unlike the other IDs. initVideo falls back to it whenever its placement argument is
     * null or empty.
     */
    public static String VideoId = "b6279fd2830200";
    public String bannerTopOnPlacementID = "b609551c296ba6";
    public String defaultConfig = "";
    public String TAG = "InitATSDK";

    public Context context;
    /**
     * Replaced on each initVideo call. Video listeners read this field when an event fires, so
     * every rewarded ad still loading or playing reports to the most recently passed callback.
     */
    private AdCallBack mAdCallBack;

    private ADUtils() {
    }

    public static ADUtils getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;

        TTATInitManager.getInstance().setIsOpenDirectDownload(false); // 是否允许直接下载
        // Turns on the SDK's network logging only when AppConfig reports a debug build.
        ATSDK.setNetworkLogDebug(AppConfig.INSTANCE.isDebug());
        // SDK版本
        Log.i(TAG, "TopOn SDK version: " + ATSDK.getSDKVersionName());
        // 集成检测
        ATSDK.integrationChecking(context);
        // 测试组件检测
        ATSDK.testModeDeviceInfo(context, new DeviceInfoCallback() {
            @Override
            public void deviceInfo(String deviceInfo) {
                Log.i(TAG, "deviceInfo: " + deviceInfo);
            }
        });
        // SDK初始化
        ATSDK.init(context, TopOnAppID, TopOnAppKey);
    }


    /**
     * Holds the newest splash ad. The listener reads this field, not a captured local, so after a
     * second initSplashAd call the first ad's callbacks act on the new instance.
     */
    public ATSplashAd splashAd;

    /**
     * Builds a splash ad for the activity and shows it in container at once if one is cached;
     * otherwise it starts a load whose listener shows it on arrival. Timeout, no fill, click and
     * dismiss each start HomeActivity.
     */
    public void initSplashAd(final Activity context, final FrameLayout container) {
        ATSplashExListener listener = new ATSplashExListener() {
            @Override
            public void onAdLoaded(boolean b) {
                // Shows only when the flag is false. When it is true this callback does nothing,
                // leaving navigation to the other callbacks.
                if (!b) {
                    splashAd.show(context, container);
                }
            }

            @Override
            public void onAdLoadTimeout() {
                HomeActivity.Companion.start(context);

            }

            @Override
            public void onNoAdError(AdError adError) {
                HomeActivity.Companion.start(context);

            }

            @Override
            public void onAdShow(ATAdInfo entity) {
                // Starts loading the next splash ad as soon as this one appears, so a later call
                // can find one ready.
                splashAd.loadAd();
            }

            @Override
            public void onAdClick(ATAdInfo entity) {
                HomeActivity.Companion.start(context);

            }

            @Override
            public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo splashAdExtraInfo) {
                HomeActivity.Companion.start(context);

            }

            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }
        };

        // The 5000 argument is the load timeout in milliseconds that leads to onAdLoadTimeout. The
        // JSON string is a default ad-source configuration handed to the SDK.
        splashAd = new ATSplashAd(context, SplashAdID, listener, 5000,
                "{\"unit_id\":1442678,\"nw_firm_id\":15,\"adapter_class\":\"com.anythink.network.toutiao.TTATSplashAdapter\",\"content\":\"{\\\"button_type\\\":\\\"0\\\",\\\"dl_type\\\":\\\"0\\\",\\\"slot_id\\\":\\\"100011\\\",\\\"personalized_template\\\":\\\"0\\\",\\\"zoomoutad_sw\\\":\\\"1\\\",\\\"app_id\\\":\\\"YOUR_PANGLE_APP_ID\\\"}\"}");

        // A cached ad shows immediately; otherwise loadAd runs and onAdLoaded does the show.
        if (splashAd.isAdReady()) {
            splashAd.show(context, container);
        } else {
            splashAd.loadAd();
        }
    }

    /**
     * Adds a screen-width banner for the placement to containerView before loading, so the view is
     * already in the layout when content arrives. The close callback detaches it again.
     */
    public void initBannerAd(Activity activity, FrameLayout containerView, String TopOnPlacementID) {
        final ATBannerView mBannerView = new ATBannerView(activity);
        mBannerView.setPlacementId(TopOnPlacementID);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // Width is the display width in pixels, e.g. 1080 on a 1080-pixel-wide screen, and the
        // height wraps the ad.
        mBannerView.setLayoutParams(new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        containerView.addView(mBannerView);

        mBannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {

            }

            @Override
            public void onBannerFailed(AdError adError) {
                Log.e(TAG, "onBannerFailed:" + adError.getFullErrorInfo());
            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {

            }

            @Override
            public void onBannerShow(ATAdInfo entity) {

            }

            @Override
            public void onBannerClose(ATAdInfo entity) {
                // An already detached banner has a null parent, and casting null and calling
                // removeView on it would throw.
                if (mBannerView != null && mBannerView.getParent() != null) {
                    ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
                }
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                Log.e(TAG, "onBannerAutoRefreshFail:" + adError.getFullErrorInfo());
            }
        });

        mBannerView.loadAd();
    }

    /**
     * Creates an interstitial for the placement and passes the screen width through setLocalExtra
     * under key_width. It then calls load and show back to back on the same instance, and each
     * close triggers another load.
     */
    public void initATInterstitial(Activity activity, String TopOnPlacementID) {
        final ATInterstitial mInterstitialAd = new ATInterstitial(activity, TopOnPlacementID);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        Map<String, Object> map = new HashMap<>();
        map.put("key_width", width);
        mInterstitialAd.setLocalExtra(map);
        mInterstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                mInterstitialAd.load();
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                Log.e(TAG, "onInterstitialAdVideoError:" + adError.getFullErrorInfo());
            }

        });
        mInterstitialAd.load();
        mInterstitialAd.show(activity);
    }

    /**
     * Runs a rewarded video for the placement, defaulting to VideoId. It calls requestPermission
     * on load, load failure, play end and close, so one ad can fire the callback several times; a
     * play failure is only logged.
     */
    public void initVideo(final Activity activity, String TopOnPlacementID, AdCallBack mAdCallBack) {
        if (TopOnPlacementID == null || TopOnPlacementID.equals("")) {
            // Both null and "" select the default, e.g. initVideo(a, "", cb) uses VideoId.
            TopOnPlacementID = VideoId;
        }
        this.mAdCallBack = mAdCallBack;
        final ATRewardVideoAd mRewardVideoAd = new ATRewardVideoAd(activity, TopOnPlacementID);
        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // A successful load reports to the callback without showing the ad; the only show
                // is in the isAdReady branch below.
                ADUtils.this.mAdCallBack.requestPermission();
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                Log.e(TAG, "onRewardedVideoAdFailed:" + adError.getFullErrorInfo());
                ADUtils.this.mAdCallBack.requestPermission();
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                ADUtils.this.mAdCallBack.requestPermission();
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdPlayFailed:" + adError.getFullErrorInfo());
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                ADUtils.this.mAdCallBack.requestPermission();
                mRewardVideoAd.load();
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
            }

            @Override
            public void onReward(ATAdInfo entity) {
            }
        });
        // A cached ad shows at once; otherwise load runs and only the callback hears of the
        // result.
        if (mRewardVideoAd.isAdReady()) {
            mRewardVideoAd.show(activity);
        } else {
            mRewardVideoAd.load();
        }
    }
}
