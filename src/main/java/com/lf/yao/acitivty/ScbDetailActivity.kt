/*
 * Shows a list of image URLs passed in through the Intent in a ViewPager2, and lets the user save
 * the current page, pick an image from the gallery, or open the system wallpaper chooser. The
 * companion start methods pack the list and start index into the Intent. initData reads them back,
 * sets up the pager and buttons, and the page callback keeps currentPosition in step with the
 * visible page. A save goes through requestPermission and then download. VIP or member users reach
 * it directly; other users reach it through the daily counter in checkDownload or through a
 * reward-ad callback. download writes to subFolder and copies the finished file into
 * wallpaperFile. For users who are neither VIP nor members, initView also sets up a reward video
 * and two banners, and each successful save shows an interstitial.
 */
package com.lf.yao.acitivty

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.hjq.base.BaseAdapter
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lf.config.Configs
import com.lf.config.net.VipUtils
import com.lf.yao.R
import com.lf.yao.acitivty.frgment.home.OpenVIpDialog
import com.lf.yao.acitivty.login.VipDetailActivity
import com.lf.yao.acitivty.view.DownloadUtil
import com.lf.yao.acitivty.view.SoundEffectManager
import com.lf.yao.ad.ADUtils
import com.lf.yao.app.AppActivity
import com.lf.yao.other.SP
import com.lf.yao.ui.adapter.ImagePreviewAdapter

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import me.relex.circleindicator.CircleIndicator3

class ScbDetailActivity : AppActivity(), BaseAdapter.OnItemClickListener {

    /**
     * Target directory for saved images: the camera folder under the external storage root.
     * download creates it with mkdir, which makes only the last level, if it is missing.
     */
    var subFolder = "${Environment.getExternalStorageDirectory().absolutePath}/DCIM/Camera"
    /**
     * Index into the image list of the page being shown. initData sets it from the Intent and
     * mPageChangeCallback updates it. download uses it to pick the URL, and the success toast
     * shows it 1-based.
     */
    var currentPosition = 0
    /**
     * initFile points this at wallpapaer.jpg in the storage root. Each finished download is copied
     * into it, which overwrites the previous contents.
     */
    private var wallpaperFile: File? = null//定义文件变量

    /**
     * Set only when initVideo gets past the Configs.isStartAD check. It is loaded again each time
     * the video is closed.
     */
    var mRewardVideoAd: ATRewardVideoAd? = null

    companion object {

        /** 图片地址 */
        private const val INTENT_KEY_IN_IMAGE_LIST = "imageList"
        /** 图片下标 */
        private const val INTENT_KEY_IN_IMAGE_INDEX = "imageIndex"

        /**
         * Wraps the single URL in a one-element list and starts at index 0.
         */
        fun start(context: Context, url: String) {
            start(context, listOf(url))
        }

        fun start(context: Context, urls: List<String>) {
            start(context, urls, 0)
        }

        @com.lf.yao.aop.Log
        fun start(context: Context, urls: List<String>, index: Int) {
            // An empty list starts nothing, since initData would finish at once anyway.
            if (urls.isEmpty()) {
                return
            }
            val intent = Intent(context, ScbDetailActivity::class.java)
            // Above 2000 URLs only the one at index is sent, at index 0, which keeps the Intent
            // extra small.
            // index must be a valid position in urls here, or the lookup throws.
            val imageList: List<String> = if (urls.size > 2000) {
                listOf(urls[index])
            } else {
                urls
            }
            // Intent extras need a Serializable value here. An ArrayList is passed as is, and any
            // other List is first copied into an ArrayList.
            intent.putExtra(INTENT_KEY_IN_IMAGE_LIST, if (imageList is ArrayList) imageList as Serializable else ArrayList(imageList) as Serializable)
            // Example: 2500 URLs with index 7 send [urls[7]] with index 0, while 10 URLs with
            // index 7 send the whole list with index 7.
            intent.putExtra(INTENT_KEY_IN_IMAGE_INDEX, if (urls.size > 2000) 0 else index)
            // Starting an activity from a context that is not an Activity, such as the
            // application, needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private val viewPager2: ViewPager2? by lazy { findViewById(R.id.vp_image_preview_pager) }
    private val adapter: ImagePreviewAdapter by lazy { ImagePreviewAdapter(this@ScbDetailActivity) }
    private val circleIndicatorView: CircleIndicator3? by lazy { findViewById(R.id.ci_image_preview_indicator) }
    private val textIndicatorView: TextView? by lazy { findViewById(R.id.tv_image_preview_indicator) }

    private var saveFolder:File? = null
    /**
     * Allows two saves per day for users who are neither VIP nor members. The counter key is
     * today's date formatted yyyy-MM-dd, so each calendar day starts again at 0, and keys from
     * older days stay in the file. The first two calls go to requestPermission and raise the count
     * to 1, then 2. Any later call that day opens OpenVIpDialog. The count is raised when the
     * request starts, whether or not the permission is granted or the download succeeds.
     */
    fun checkDownload(images: java.util.ArrayList<String>) {
        val sharedPreferences = getSharedPreferences("download_count", Context.MODE_PRIVATE)
        val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        val downloadCount = sharedPreferences.getInt(currentDate, 0)

        if (downloadCount < 2) {
            requestPermission(images)
            sharedPreferences.edit().putInt(currentDate, downloadCount + 1).apply()
        } else {
            val dialog = OpenVIpDialog()
            // The dialog's button opens the VIP detail screen and then dismisses the dialog.
            dialog.openVip = {
                VipDetailActivity.launch(this@ScbDetailActivity)
                dialog.dialog?.dismiss()
            }
            dialog.show(supportFragmentManager,null)
        }
    }
    /**
     * Ads are set up only when the user is neither VIP nor a member. offscreenPageLimit 3 keeps up
     * to three pages on each side of the current one built.
     */
    override fun initView() {
        if (!VipUtils.VIP && !SP.mMember) {
            val context = this@ScbDetailActivity
            initVideo(context, "YOUR_REWARD_PLACEMENT_ID")
            ADUtils.getInstance().initBannerAd(context, findViewById(R.id.mFrameLayoutAD02), "YOUR_BANNER_PLACEMENT_ID_2")
            ADUtils.getInstance().initBannerAd(context, findViewById(R.id.mFrameLayoutAD01), "YOUR_BANNER_PLACEMENT_ID_1")
        }
        viewPager2?.offscreenPageLimit = 3
        initFile()//初始化文件
    }

    override fun initData() {

        // 获取到当前要显示的图片下标
        val imageList = getStringArrayList(INTENT_KEY_IN_IMAGE_LIST)
        currentPosition = getInt(INTENT_KEY_IN_IMAGE_INDEX)

        // A null or empty list closes the screen before any button is wired up.
        if (imageList.isNullOrEmpty()) {
            finish()
            return
        }

        // 设置适配器数据
        adapter.setData(imageList)
        // 设置列表点击监听
        adapter.setOnItemClickListener(this)

        viewPager2?.adapter = adapter

        // With a single image no indicator or page callback is set up, so currentPosition stays at
        // the intent index.
        if (imageList.size != 1) {
            if (imageList.size < 2) {
                // 图片集合小于两张的时候显示圆点指示器
                circleIndicatorView?.visibility = View.VISIBLE
                circleIndicatorView?.setViewPager(viewPager2)

                viewPager2?.registerOnPageChangeCallback(mPageChangeCallback)
            } else {
                // 图片集合不少于两张的时候显示文字指示器
                textIndicatorView?.visibility = View.VISIBLE
                // With two or more images, the text indicator shows "page/total". The callback
                // fills it in and keeps currentPosition in step.
                viewPager2?.registerOnPageChangeCallback(mPageChangeCallback)
            }

            // 将当前位置设置到 ViewPager
            val initPosition = getInt(INTENT_KEY_IN_IMAGE_INDEX)
            // An index at or past the list size is ignored, and the pager stays on its first page.
            if (initPosition < imageList.size) {
                viewPager2?.setCurrentItem(initPosition, false)
            }
        }
        // The save button skips the daily counter for VIP users and members.
        findViewById<LinearLayout>(R.id.ll_xiazai).setOnClickListener {
            SoundEffectManager.playClick()
            if (VipUtils.VIP || SP.mMember) {
                requestPermission(imageList!!)
            } else {
                checkDownload(imageList!!)
            }

        }
        // Opens the gallery picker with request code 1. A successful download also triggers this
        // click, so after a save the user lands in the gallery.
        findViewById<LinearLayout>(R.id.ll_wenjian).setOnClickListener {
            //从相册选择图片
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, 1);

        }
        // Wraps ACTION_SET_WALLPAPER in a chooser so the user picks which app sets the wallpaper.
        // The title tells them to open the gallery, choose the image and set it as wallpaper.
        findViewById<LinearLayout>(R.id.ll_bizhi_setting).setOnClickListener {
            SoundEffectManager.playClick()

            val wallpaperIntent = Intent(Intent.ACTION_SET_WALLPAPER)// 系统定义的Action
            val chooserIntent = Intent(Intent.ACTION_CHOOSER)
            chooserIntent.putExtra(Intent.EXTRA_INTENT, wallpaperIntent)
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "点击图库>选择图片>设置壁纸")
            startActivity(chooserIntent)
        }
    }

    /**
     * [ViewPager2.OnPageChangeCallback]
     */
    private val mPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

        // position is 0-based. For example, position 2 with 5 items shows "3/5".
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            currentPosition = position
            // 更新文本指示器的页码
            textIndicatorView?.text = (position + 1).toString() + "/" + adapter.count

        }
    }

    /**
     * Hides the system bars for full-screen viewing.
     */
    override fun createStatusBarConfig(): ImmersionBar {
        return super.createStatusBarConfig()
            .hideBar(BarHide.FLAG_HIDE_BAR)
    }

    override fun isStatusBarDarkFont(): Boolean {
        // 使用白色的状态栏字体
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.scb_detail_activity
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the callback so the pager no longer holds it once the activity is gone.
        viewPager2?.unregisterOnPageChangeCallback(mPageChangeCallback)
    }

    override fun onItemClick(recyclerView: RecyclerView, itemView: View, position: Int) {
        if (isFinishing || isDestroyed) {
            return
        }
    }

    /**
     * Calls download only when both storage permissions are held. If they are already granted it
     * downloads at once; otherwise it asks, and onGranted starts the download. A permanent denial
     * opens the app's permission settings page, and onActivityResult handles the return from
     * there.
     */
    private fun requestPermission(imageList: java.util.ArrayList<String>) {
        if (XXPermissions.isGranted(
                this@ScbDetailActivity,
                Permission.READ_EXTERNAL_STORAGE
            )
            && XXPermissions.isGranted(this@ScbDetailActivity, Permission.WRITE_EXTERNAL_STORAGE)
        ) {
            download(imageList)
        } else {
            XXPermissions.with(this@ScbDetailActivity)
                .permission(Permission.READ_EXTERNAL_STORAGE)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, all: Boolean) {
                        download(imageList)
                    }

                    override fun onDenied(permissions: List<String>, never: Boolean) {
                        if (never) {
                            toast("被永久拒绝授权，请手动授予保存相册权限")
                            XXPermissions.startPermissionActivity(this@ScbDetailActivity, permissions)
                        } else {
                            toast("获取保存相册权限失败")
                        }
                    }
                })
        }
    }

    /**
     * 下载
     */
    private fun download(imageList: java.util.ArrayList<String>) {

        // The progress dialog is hidden on success, inside runOnUiThread, or on failure.
        showDialog()
        val position = currentPosition

        val url = imageList[position]
        // The file name is everything after the last slash, so "a/b/c.jpg" gives "c.jpg". A URL
        // with no slash keeps the whole string, because lastIndexOf returns -1 and -1 + 1 = 0.
        val fileName = url.substring(url.lastIndexOf("/") + 1)

        // The path where the saved image is expected. It is used for the media scan and for the
        // copy to wallpaperFile.
        val myCaptureFile = File(subFolder, fileName)
        saveFolder = File(subFolder)
        if (!saveFolder!!.exists()) {
            saveFolder!!.mkdir()
        }
        val downloadUtil = DownloadUtil.get()
        // The URL and folder are fixed when this call is made. The UI work in the success callback
        // goes through runOnUiThread.
        downloadUtil.download(imageList[position],
            saveFolder!!.absolutePath, object : DownloadUtil.OnDownloadListener {
                override fun onDownloadSuccess() {
                    runOnUiThread {
                        Log.i("注意", "下载成功" + currentPosition)
                        Toast.makeText(
                            this@ScbDetailActivity,
                            "第" + (currentPosition + 1) + "张下载成功",
                            Toast.LENGTH_LONG
                        ).show()
                        Log.i("注意", myCaptureFile.absolutePath)
                        // The media-scanner broadcast makes the new file show up in gallery apps
                        // before the picker is opened.
                        this@ScbDetailActivity.sendBroadcast(
                            Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(myCaptureFile))
                        )
                        findViewById<LinearLayout>(R.id.ll_wenjian).callOnClick()
                        hideDialog()
                    }
                    // Users who are neither VIP nor members get an interstitial after every
                    // successful save.
                    if (!VipUtils.VIP && !SP.mMember) {
                        ADUtils.getInstance().initATInterstitial(this@ScbDetailActivity, "YOUR_INTERSTITIAL_PLACEMENT_ID")
                    }
                }

                override fun onDownloading(progress: Int) {
                    Log.i("注意", "$progress%")
                    // At 100% the saved file is copied into wallpaperFile, which initView sets
                    // before any download can start.
                    if (progress == 100) {
                        // The copy runs only when progress reports exactly 100. A missing file
                        // prints its stack trace, and other IO errors are caught inside
                        // writeToFile.
                        try {
                            val fis = FileInputStream(myCaptureFile)
                            writeToFile(wallpaperFile!!, fis)
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onDownloadFailed() {
                    Log.i("注意", "下载失败")
                    hideDialog()
                }
            })
    }

    /** ================== 下载专区 ==================   */
    private  fun initFile() {
        // The target file is created empty up front. On an IOException the stack trace is printed
        // and wallpaperFile stays set.
        wallpaperFile= File(Environment.getExternalStorageDirectory().toString() + "/wallpapaer.jpg");
        if (!wallpaperFile!!.exists()) {
            try {
                wallpaperFile!!.createNewFile()
            } catch (e:IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Copies the stream into the file in 1024-byte chunks until read returns -1. Opening the
     * FileOutputStream without append empties the file first. Any IOException is printed and the
     * method returns.
     */
    private fun writeToFile(file: File, inputStream: InputStream) {
        try {
            val outputStream = FileOutputStream(file)
            val data = ByteArray(1024)
            var length = inputStream.read(data)
            while (length != -1) {
                outputStream.write(data, 0, length)
                length = inputStream.read(data)
            }
            outputStream.flush()
            outputStream.close()
            inputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Coming back from the settings page, the download runs only if both permissions are now
        // granted. The list is read again from the intent.
        if (requestCode == XXPermissions.REQUEST_CODE) {
            if (XXPermissions.isGranted(this@ScbDetailActivity, Permission.READ_EXTERNAL_STORAGE)
                && XXPermissions.isGranted(this@ScbDetailActivity, Permission.WRITE_EXTERNAL_STORAGE)
            ) {
                val imageList = getStringArrayList(INTENT_KEY_IN_IMAGE_LIST)
                download(imageList!!)
            }
        }
    }

    /**
     * Returns early when Configs.isStartAD is false, which leaves mRewardVideoAd null. A failed
     * load, a failed playback and an earned reward each call requestPermission with the list read
     * again from the Intent, so the save still goes ahead when the ad cannot run. Closing the
     * video reloads it for the next time.
     */
    fun initVideo(context: Activity?, id: String?) {
        if (!Configs.isStartAD) {
            return
        }
        val rewardVideoAd: ATRewardVideoAd? = ATRewardVideoAd(context, id)
        mRewardVideoAd = rewardVideoAd
        if (rewardVideoAd != null) {
            rewardVideoAd.setAdListener(object : ATRewardVideoListener {
                override fun onRewardedVideoAdLoaded() {}
                override fun onRewardedVideoAdFailed(adError: AdError) {
                    var imageList = getStringArrayList(INTENT_KEY_IN_IMAGE_LIST)
                    requestPermission(imageList!!)
                }

                override fun onRewardedVideoAdPlayStart(atAdInfo: ATAdInfo) {}

                override fun onRewardedVideoAdPlayEnd(atAdInfo: ATAdInfo) {}

                override fun onRewardedVideoAdPlayFailed(adError: AdError, atAdInfo: ATAdInfo) {
                    var imageList = getStringArrayList(INTENT_KEY_IN_IMAGE_LIST)
                    requestPermission(imageList!!)
                }

                override fun onRewardedVideoAdClosed(atAdInfo: ATAdInfo) {
                    if (mRewardVideoAd != null) {
                        mRewardVideoAd!!.load()
                    }
                }

                override fun onRewardedVideoAdPlayClicked(atAdInfo: ATAdInfo) {}
                override fun onReward(atAdInfo: ATAdInfo) {
                    var imageList = getStringArrayList(INTENT_KEY_IN_IMAGE_LIST)
                    requestPermission(imageList!!)
                }
            })
        }
    }
}
