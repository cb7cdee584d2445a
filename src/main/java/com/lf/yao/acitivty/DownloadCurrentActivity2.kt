/*
 * Shows one downloadable item (title and cover image) and lets the user download, open or share
 * it. The three buttons coordinate through the start button's label, which serves as the download
 * state, and through two flags, downloadType and openType. These flags let open or share start a
 * download first and then fire themselves again once it succeeds. DownloadUtil saves the file into
 * an app-specific folder chosen by whether the URL contains ".docx". openFolder and shareFile
 * rebuild that folder and the file name to find the file later, and each successful download adds
 * one to a per-day counter in SharedPreferences.
 */
package com.lf.yao.acitivty

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.lf.yao.R
import com.lf.yao.acitivty.bean.DownloadBean
import com.lf.yao.acitivty.frgment.base.BaseActivity
import com.lf.yao.acitivty.view.DownloadUtil
import com.lf.yao.acitivty.view.SoundEffectManager
import com.lf.yao.acitivty.view.extend.toast
import com.lf.yao.databinding.AcitivtyCurrentDownload2Binding
import com.lf.yao.other.SP
import com.welnozo.yao.activity.download.ext.openFile
import com.welnozo.yao.activity.download.ext.openFileJpg
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.simple.ktx.isNotNull

class DownloadCurrentActivity2 : BaseActivity<AcitivtyCurrentDownload2Binding>(AcitivtyCurrentDownload2Binding::inflate) {
    var url: String? = null
    var title: String? = null
    var headUrl: String? = null
    var mDownloadBeanList: List<DownloadBean>? = null
    /**
     * Set to "share_download" by the share button when the file must be downloaded first; a
     * successful download then clicks share and resets it. While either flag is set, the start
     * button skips its click sound, because the button that triggered it already played one.
     */
    var downloadType = "start_download"
    var openType = "start_download"
    var imgPath: String? = null

    companion object {
        /**
         * The extra keys used here must match the ones initView reads back with getStringExtra.
         */
        @JvmStatic
        fun launch(context: Context,url:String?,title:String?,headUrl:String?) {

            val intent = Intent(context, DownloadCurrentActivity2::class.java)
            intent.putExtra("url",url)
            intent.putExtra("title",title)
            intent.putExtra("headUrl",headUrl)
            context.startActivity(intent)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    var mDownloadBean: ArrayList<DownloadBean> = ArrayList()

    fun initView() {

        binding.ivBack.setOnClickListener {                     //返回键
            SoundEffectManager.playDialogCancelClick()
            finish()
        }
        url = intent.getStringExtra("url")
        title = intent.getStringExtra("title")
        headUrl = intent.getStringExtra("headUrl")
        binding.tvTitle.text = title
        binding.tvHistory.setOnClickListener {

        }

        // Every listener below captures this one bean, so sdURL and isSelected set after a
        // successful download are what the open and share buttons later check.
        val bean=DownloadBean(url,title,headUrl,false,"")
        Glide
            .with(this)
            .load(bean.headUrl)
            .error(R.drawable.defaultbg_h)
            .placeholder(R.drawable.defaultbg_h)
            .into(binding.ivVideo)




        // This sets the first label of the start button; later clicks branch on that label text
        // instead of on a separate state field.
        if (bean.isSelected) {
            binding.tvStart.text = "重新下载"
            binding.downloadProgress.progress = 100;
            binding.tvOpen.text = "打开(请使用推荐软件编辑)"
        } else {
            binding.tvStart.text = "开始下载"
            binding.tvOpen.text = "打开(未下载)"

        }
        binding.tvStart.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if(downloadType.equals("share_download") || openType.equals("open_download")){
                    //do nothing
                }else{
                    SoundEffectManager.playClick()
                }
                // Trace: the label is "开始下载" at first, or the failure label after a failed
                // download, so the click downloads directly. The in-progress label only shows a
                // toast, and the restart or success labels ask for confirmation in a dialog first.
                if (binding.tvStart.text.toString() != "重新下载" && binding.tvStart.text.toString() != "下载成功" && !binding.tvStart.text.toString().contains("正在下载中")) {
                    download()
                } else {
                    if(binding.tvStart.text.toString().contains("正在下载中")){
                        toast("正在下载中，请勿重复点击下载。")
                    } else{
                        val builder = AlertDialog.Builder(this@DownloadCurrentActivity2)
                        builder.setTitle("温馨提示")
                        // Members get a message saying that a re-download uses up one download
                        // count.
                        if (SP.mMember) {
                            builder.setMessage("是否消耗一次下载次数，重新下载？")
                        } else {
                            builder.setMessage("是否重新下载？")
                        }

                        builder.setPositiveButton("确定") { dialog, which ->
                            download()
                        }

                        builder.setNegativeButton("取消") { dialog, which ->
                            dialog.dismiss()
                        }
                        builder.show()
                    }


                }

            }


            // Called from the click branch and from the dialog's confirm button, so every path to
            // DownloadUtil goes through this one method.
            private fun download() {

                var path: File? = null

                // Any URL without ".docx" is treated as an image and stored under the "jpg"
                // folder. openFolder and shareFile repeat this same test to find the file again.
                if(bean.url.contains(".docx")){
                    path = getExternalFilesDir("docx")
                }else{
                    path = getExternalFilesDir("jpg")
                }


                if (!path!!.exists()) path!!.mkdir()
                //如果不存在则自动创建
                var fileName=bean.url


                // The saved name is the title plus an extension picked by the same URL test, e.g.
                // title "Report" with a URL containing ".docx" gives docx/Report.docx, otherwise
                // jpg/Report.jpg.
                if(bean.url.contains(".docx")){
                    fileName=bean.title+".docx"

                }else{
                    fileName=bean.title+".jpg"

                }

                val file = File(path, fileName)


                // Each callback wraps its UI work in runOnUiThread, so the listener may be called
                // from any thread.
                DownloadUtil.get().download2(
                    bean.url,
                    fileName,
                    path.absolutePath,
                    object : DownloadUtil.OnDownloadListener {
                        override fun onDownloadSuccess() {
                            runOnUiThread {
                                Log.i("注意","下载成功")
                                toast( "下载成功")

                                // 增加今日下载次数
                                val prefs = getSharedPreferences("download_count", MODE_PRIVATE)
                                // The key is the current day in yyyy-MM-dd form, so each day has
                                // its own counter, e.g. a stored 2 becomes 3 after this download.
                                val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                                val count = prefs.getInt(today, 0)
                                prefs.edit().putInt(today, count + 1).apply()

                                binding.tvStart.text = "下载成功"
                                binding.tvOpen.text = "打开(请使用推荐软件编辑)"
                                bean.isSelected=true
                                // Only the bare file name is kept, and openFolder and shareFile
                                // add the folder back from the same ".docx" test.
                                bean.sdURL=file.name

                                // The flag is read and reset after the success labels are set, so
                                // the chained share or open click finds the finished state instead
                                // of starting another download.
                                if(downloadType.equals("share_download")){
                                    binding.tvShare.callOnClick()
                                    downloadType = "start_download"
                                }
                                if(openType.equals("open_download")){
                                    binding.tvOpen.callOnClick()
                                    openType = "start_download"
                                }

                                // The list is rebuilt with the current bean first, followed by any
                                // entries in mDownloadBeanList.
                                mDownloadBean.clear()
                                mDownloadBean.add(bean)
                                if (mDownloadBeanList.isNotNull()){
                                    for (it in mDownloadBeanList!!) {
                                        mDownloadBean.add(it)
                                    }
                                }

                            }
                        }

                        override fun onDownloading(progress: Int) {
                            Log.i("注意",progress.toString()+"%")

                            // Setting this label on every progress tick is what makes a new click
                            // take the "already downloading" branch.
                            runOnUiThread {
                                binding.tvStart.text = "正在下载中..."
                                binding.downloadProgress.progress = progress
                            }
                        }

                        // After a failure the label matches none of the texts that block or
                        // confirm, so the next click downloads again without a dialog.
                        override fun onDownloadFailed() {
                            downloadType = "start_download"

                            Log.i("注意","下载失败")
                            runOnUiThread {
                                binding.tvStart.text = "下载失败，重新下载"
                            }
                        }
                    })
            }

        })
        //打开
        binding.tvOpen.setOnClickListener {
            SoundEffectManager.playClick()
            // If nothing has been downloaded yet, the open button sets the flag and clicks start,
            // and the file opens when the download succeeds.
            if (binding.tvOpen.text.toString() == "打开(未下载)") {
                openType = "open_download"
                binding.tvStart.callOnClick()

            } else {
                if (bean.sdURL != null && bean.isNotNull()) {
                    openFolder(bean.sdURL)
                } else {
                    toast("没有文件")
                }
            }
        }

        binding.tvShare.setOnClickListener {
            SoundEffectManager.playClick()
            if (bean.sdURL != null && bean.isNotNull()) {
                // An empty sdURL means no file has been saved yet, so share downloads first and
                // runs again on success.
                if (bean.sdURL.isNullOrEmpty()) {
                    downloadType = "share_download"
                    binding.tvStart.callOnClick()
                } else {
                    shareFile(bean)
                }
            } else {
                toast("请点击下载")
            }
        }


        launch(Dispatchers.IO) {

        }


    }

    /**
     * The name passed in is the stored file name, so the ".docx" test here matches the extension
     * download() added.
     */
    private fun openFolder(url: String) {
        var file: File? = null

        var path: File? = null

        if(url.contains(".docx")){
            path = getExternalFilesDir("docx")
        }else{
            path = getExternalFilesDir("jpg")
        }

        file = File(path, url)

        if (!file.exists()) {
            Toast.makeText(this, "找不到文件", Toast.LENGTH_SHORT).show();
        } else {
            // .docx files go to openFile and every other file goes to openFileJpg, using the same
            // split as the folder choice.
            if(url.contains(".docx")){
                openFile(this,file)
            }else{
                openFileJpg(this,file)
            }

        }
    }

    /**
     * Unlike openFolder, this picks the folder by testing the bean's URL rather than the file
     * name, and it stops with a toast when the file is missing.
     */
    private fun shareFile(downloadBean: DownloadBean) {
        var file: File? = null
        var path: File? = null
        if(downloadBean.url.contains(".docx")){
            path = getExternalFilesDir("docx")
        }else{
            path = getExternalFilesDir("jpg")
        }
        file = File(path, downloadBean.sdURL)
        if (!file.exists()) {
            Toast.makeText(this@DownloadCurrentActivity2, "找不到文件,请先下载", Toast.LENGTH_SHORT).show();
            return
        }
        if(downloadBean.url.contains(".docx")){
            sysShareView(file,"docx")
        }else{
            sysShareView(file,"jpg")

        }


    }

    /**
     * The type argument chooses both the MIME type and the chooser title for the send intent.
     */
    private fun sysShareView(file: File, type: String) {
        var uri: Uri
        //应用的targetSdkVersion与运行环境均不低于Android N（7.0）时使用FileProvider
        if (applicationInfo.targetSdkVersion >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //通过 FileProvider 创建一个 content 类型的 Uri
            uri = FileProvider.getUriForFile(applicationContext, application.packageName + ".fileProvider", file)
        } else {
            // This is the raw file path, used only below Android N or when the app targets below
            // N.
            uri = Uri.parse(file.absolutePath)

        }
        var sendIntent: Intent = Intent();
        sendIntent.setAction(Intent.ACTION_SEND)
        sendIntent.putExtra(Intent.EXTRA_STREAM, uri)
        // NEW_TASK, together with the task-reset flags, starts the share target in its own task.
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)

        if(type.equals("docx")) {
            sendIntent.setType("*/*");
            sendIntent = Intent.createChooser(sendIntent, "Here is the title of Select box")

        }else if(type.equals("jpg")){
            sendIntent.setType("image/jpeg")
            sendIntent = Intent.createChooser(sendIntent, "分享图片")
        }

        startActivity(sendIntent)
    }

    /**
     * Returns a GET_CONTENT intent that lets any app offering openable content of any type
     * respond; filePath must be non-null because the !! throws on null.
     */
    fun getPPTFileIntent(filePath: String?): Intent {
        val file = File(filePath!!)
        var intent = Intent("android.intent.action.GET_CONTENT")// 系统所有能打开的地方 都会弹出

        intent.setType("*/*")
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        return intent;
    }
}
