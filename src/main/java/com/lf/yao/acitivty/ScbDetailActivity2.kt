/*
 * Shows one note's details, fetched by the id passed in the intent, and puts its download behind
 * login, membership and a daily limit. Two LiveData streams from the view model drive the screen.
 * The detail result fills the title, the rich-text body and the buy button. The download result
 * opens a dialog whose three choices each start DownloadCurrentActivity2. The detail must arrive
 * first, because only setDetailInfo wires the buy button that sends the download request. A
 * separate saving path checks storage permissions, saves a downloaded image in the camera folder,
 * tells the media scanner about it and copies it to a second file.
 */
package com.lf.yao.acitivty

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.Toast

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lf.yao.R
import com.lf.yao.acitivty.bean.DownloadResult
import com.lf.yao.acitivty.bean.NotesDetailInfo
import com.lf.yao.acitivty.frgment.base.BaseActivity
import com.lf.yao.acitivty.login.LoginActivity
import com.lf.yao.acitivty.login.VipDetailActivity
import com.lf.yao.acitivty.view.DownloadUtil
import com.lf.yao.acitivty.view.SoundEffectManager
import com.lf.yao.acitivty.view.extend.toast
import com.lf.yao.databinding.ActivityScbNewDetailBinding
import com.lf.yao.other.SP
import com.lf.yao.ui.dialog.DownloadSelectionDialog
import com.zzhoujay.richtext.RichText

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import me.simple.ktx.isNotNullAndEmpty

class ScbDetailActivity2 : BaseActivity<ActivityScbNewDetailBinding>(
    ActivityScbNewDetailBinding::inflate
) {

    /**
     * Zero-based index that is read only by the download log and the success message.
     */
    var currentPosition = 0
    /**
     * Set from the "mainId" extra in onCreate and passed to both view model requests.
     */
    var mainId: String? = null

    var mNotesViewModel = NotesViewModel()

    var mDownloadResult: DownloadResult? = null

    var mNotesDetailResult: NotesDetailInfo? = null

    var resumeId: String? = null

    /**
     * Set when the activity is constructed to the camera folder under external storage; download
     * saves its file here.
     */
    var subFolder = Environment.getExternalStorageDirectory().absolutePath + "/DCIM/Camera"

    companion object {

        /**
         * Starts this screen with the id stored under the same key that onCreate reads back.
         */
        @JvmStatic
        fun launch(context: Context, mainId: String?) {
            val intent = Intent(context, ScbDetailActivity2::class.java)
            intent.putExtra("mainId", mainId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<View>(R.id.iv_back).setOnClickListener {
            SoundEffectManager.playDialogCancelClick()
            finish()
        }
        mainId = intent.getStringExtra("mainId")

        // The !! means launch must pass a non-null id, or onCreate throws here.
        mNotesViewModel.getNotesUnTokenDetail(this, mainId!!)

        // The detail is stored before it is rendered, because the download dialog later reads its
        // name and image.
        mNotesViewModel.mNotesDetailInfo.observe(this) { ent->
            mNotesDetailResult = ent

            setDetailInfo(ent!!)
        }

        // Each emitted download result opens a new selection dialog.
        mNotesViewModel.mDownloadResult.observe(this) { ent->
            this.mDownloadResult = ent

             showDownloadSelectDialog(ent!!)


        }
    }

    private fun setDetailInfo(bean: NotesDetailInfo) {

        // Only the exact value "1" changes the button label; any other value, or null, keeps the
        // label from the layout.
        if (bean.isBuy.equals("1")) {
            binding.tvBuy.text = "立即下载"

        }
        binding.tvTitle.text = bean?.mainName
        // The cache directory is set before rendering. Any exception while rendering the body is
        // caught and ignored, so the buy button below is still wired.
        RichText.initCacheDir(this)
        var handContent = bean?.handContent ?: ""
        var mainName = bean?.mainName
        resumeId = bean?.resumeId
        var mainPrice = bean?.mainPrice
        var mainId = bean?.mainId//主键id
        if (handContent.isNotNullAndEmpty()) {
            try {
                RichText.from(handContent)
                    .autoPlay(true)
                    .into(binding.mTextView01)
            } catch (e: Exception) {

            }
        }

        // Checks run in this order: with no token the user goes to login, members go on to the
        // daily-limited download, and everyone else sees the membership page. Each case ends after
        // one action.
        binding.tvBuy.setOnClickListener {

            SoundEffectManager.playClick()
            if (SP.mToken.isNullOrEmpty()){
                startActivity(Intent(this,LoginActivity::class.java))
                return@setOnClickListener
            }

            if (SP.mMember){//是会员的话
                intoCurrentDownloadActivity(bean)
                return@setOnClickListener
            }
            startActivity(Intent(this,VipDetailActivity::class.java))
        }


    }

    /**
     * Allows at most 30 download requests per calendar day, counted in a private preferences file
     * under today's date string. For example, with 29 stored for today, the request is sent and 30
     * is saved, and the next call shows the limit toast instead. The count rises when the request
     * is sent, not when it succeeds, and each new date starts from 0.
     */
    fun checkDownload() {
        val preferences = getSharedPreferences("download_count_scb", Context.MODE_PRIVATE)
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val currentDate = sdf.format(Date())
        val downloadCount = preferences.getInt(currentDate, 0)
        if (downloadCount < 30) { //限制每天30次
            //执行下载逻辑

            mNotesViewModel.downloadHand(this, mainId.toString())

            preferences.edit().putInt(currentDate, downloadCount + 1).apply()
        } else {

            toast("风控提醒,下载次数过于频繁,请明天再来")

        }
    }

    /**
     * The bean parameter is not read; the method only calls checkDownload.
     */
    private fun intoCurrentDownloadActivity(bean: NotesDetailInfo) {
        checkDownload()
    }

    /**
     * If both storage permissions are already held, the download starts at once; otherwise they
     * are requested. A permanent refusal opens the system settings page, and onActivityResult
     * checks the result when the user returns.
     */
    private fun requestPermission(url:String) {
        if (XXPermissions.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE) &&
            XXPermissions.isGranted(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            download(url)
        } else {

            XXPermissions.with(this)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        download(url)
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        if (never) {
                            toast("被永久拒绝授权，请手动授予保存相册权限")
                            XXPermissions.startPermissionActivity(
                                this@ScbDetailActivity2,
                                permissions
                            )
                        } else {
                            toast("获取保存相册权限失败")
                        }
                    }
                })
        }
    }

    private fun download(url:String) {




        val folder = subFolder
        // The file name is fixed, so every download overwrites the same file in this folder.
        val myCaptureFile = File(folder, "ceshi11.jpg")
        saveFolder = File(folder)
        // mkdir creates only the last folder level, so the parent path must already exist.
        if (!saveFolder!!.exists()) {
            saveFolder!!.mkdir()
        }

        val downloadUtil = DownloadUtil.get()
        downloadUtil.download2(
            url,
            "ceshi11.jpg",
            saveFolder!!.absolutePath,
            object : DownloadUtil.OnDownloadListener {
                override fun onDownloadSuccess() {
                    runOnUiThread {
                        Log.i("注意", "下载成功$currentPosition")
                        // currentPosition is zero-based; the message shows it counting from 1.
                        Toast.makeText(
                            this@ScbDetailActivity2,
                            "第" + (currentPosition + 1) + "张下载成功",
                            Toast.LENGTH_LONG
                        ).show()
                        Log.i("注意", myCaptureFile.absolutePath)
                        //通知相册，刷新
                        val intent1 = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                        val uri1 = Uri.fromFile(myCaptureFile)
                        intent1.data = uri1
                        sendBroadcast(intent1)
                    }
                }

                override fun onDownloading(progress: Int) {
                    Log.i("注意", "$progress%")
                    // At 100% the saved file is copied to wallpaperFile, so initFile must have set
                    // it before this point.
                    if (progress == 100) {
                        try {
                            val fins = FileInputStream(myCaptureFile)
                            writeToFile(wallpaperFile!!, fins)
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace();
                        }
                    }
                }

                // A failure is only logged and no message reaches the user.
                override fun onDownloadFailed() {
                    Log.i("注意", "下载失败")
                }
            })
    }

    private var saveFolder: File? = null

    private var wallpaperFile: File? = null

    /**
     * Points wallpaperFile at a fixed file in the external storage root and creates it empty if it
     * is missing. Errors while creating it are only printed.
     */
    private fun initFile() {
        wallpaperFile =
            File(Environment.getExternalStorageDirectory().toString() + "/wallpapaer.jpg")
        if (!wallpaperFile!!.exists()) {
            try {
                wallpaperFile!!.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**    * 写一个文件流到本地    */
    private fun writeToFile(file: File, inputStream: InputStream) {
        // Copies in 1024-byte chunks until read returns -1, then flushes and closes both streams.
        // Any IOException is printed and ends the copy.
        try {
            val fos = FileOutputStream(file)
            val buffer = ByteArray(1024)
            var len = inputStream.read(buffer)
            while (len != -1) {
                fos.write(buffer, 0, len)
                len = inputStream.read(buffer)
            }
            fos.flush()
            fos.close()
            inputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs when the user returns from the permission settings page opened by
        // requestPermission. If either storage permission is still missing, a toast says so.
        if (requestCode == XXPermissions.REQUEST_CODE) {
            if (!XXPermissions.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE) ||
                !XXPermissions.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ) {
                toast("用户没有在权限设置页授予权限")
            }
        }

    }









    /**
     * Each of the three buttons launches DownloadCurrentActivity2 with its own URL from the
     * result, plus the stored detail's name and image. Within this class mNotesDetailResult is
     * already set here, because downloads are requested only from the buy button, and
     * setDetailInfo wires that button after the detail is stored.
     */
    private fun showDownloadSelectDialog(bean: DownloadResult) {
        var dialog = DownloadSelectionDialog()
        dialog.data = bean



        dialog.tvDownload1 = {
            DownloadCurrentActivity2.launch(this,bean.data.downloadUrl1,mNotesDetailResult!!.mainName,mNotesDetailResult!!.mainImg)
        }
        dialog.tvDownload2 = {
            DownloadCurrentActivity2.launch(this,bean.data.downloadUrl2,mNotesDetailResult!!.mainName,mNotesDetailResult!!.mainImg)
        }

        dialog.tvDownload3 = {
            DownloadCurrentActivity2.launch(this,bean.data.downloadUrl3,mNotesDetailResult!!.mainName,mNotesDetailResult!!.mainImg)
        }

        dialog.show(supportFragmentManager,null)

    }

}
