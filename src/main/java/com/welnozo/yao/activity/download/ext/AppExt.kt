package com.welnozo.yao.activity.download.ext

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.webkit.MimeTypeMap

import androidx.core.content.FileProvider

import java.io.File

const val doc = "docx"
const val ppt = "ppt"

const val jpg = "jpg"

/**
 * 打开非图片文件
 */
fun openFile(ctx: Context, file: File) {
 var intent = Intent("android.intent.action.GET_CONTENT")

 val uri = getUriFromFile(ctx, file)

 Log.d("uri:", uri.toString())
 intent.setDataAndType(uri, "file/*")
 intent.action = "android.intent.action.VIEW"
 // FLAG_ACTIVITY_NEW_TASK lets a Context that is not an Activity start the viewer; without it,
 // startActivity from such a Context throws.
 intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
 // The type follows the file's extension, e.g. a Word document for docx.
 intent.setDataAndType(uri, MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension) ?: "*/*")
 intent.addCategory(Intent.CATEGORY_DEFAULT)
 // The read grant lets the receiving app open the content URI that FileProvider returns on API 24
 // and above.
 intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
 try {
  // If no installed app handles the type, ActivityNotFoundException is caught and printed, so the
  // call does nothing visible.
  ctx.startActivity(intent)
 } catch (e: Exception) {
  e.printStackTrace()
 }
}

/**
 * 打开图片
 */
fun openFileJpg(ctx: Context, file: File) {
 var intent = Intent("android.intent.action.GET_CONTENT")

 val uri = getUriFromFile(ctx, file)


 Log.d("uri:", uri.toString())
 intent.setDataAndType(uri, "file/*")
 intent.action = "android.intent.action.VIEW"
 intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
 // The image is always announced as JPEG, whatever the file's real extension.
 intent.setDataAndType(uri, "image/jpeg")
 intent.addCategory(Intent.CATEGORY_DEFAULT)
 intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
 try {
  ctx.startActivity(intent)
 } catch (e: Exception) {
  e.printStackTrace()
 }
}

fun openFile(ctx: Context, file: File, type: String) {
 var docIntent = Intent("android.intent.action.GET_CONTENT")

 val uri = getUriFromFile(ctx, file)

 Log.d("uri:", uri.toString())
 docIntent.setDataAndType(uri, "file/*")
}

/**
 * Android 7.0 适配  FileProvider
 */
fun getUriFromFile(ctx: Context, file: File): Uri {
 val uri: Uri
 // From API 24, passing a file URI to another app throws FileUriExposedException. getUriForFile
 // throws IllegalArgumentException if the file is outside the paths configured for this authority.
 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
  uri = FileProvider.getUriForFile(ctx,
   "com.xiaoywlscb.app.fileProvider", file)
 } else {
  uri = Uri.fromFile(file)
 }
 return uri
}
