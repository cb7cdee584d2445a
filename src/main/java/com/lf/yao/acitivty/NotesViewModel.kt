/*
 * Loads notes data from one backend and publishes each parsed result through its own LiveData
 * field for the screens to observe. Every request method builds a Retrofit client and an NAPi
 * proxy, and most turn their parameters into a JSON request body with Gson. The call is then
 * enqueued. The callback reads the body as text, passes it to checkCode, and on code 200 parses
 * "data", "rows" or the whole body into a bean and posts it. Calls that need a token read
 * SP.mToken and SP.mUserId when the request is built.
 */
package com.lf.yao.acitivty

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lf.config.net.NAPi
import com.lf.config.net.NConstant
import com.lf.yao.acitivty.bean.DownloadNotesInfo
import com.lf.yao.acitivty.bean.DownloadResult
import com.lf.yao.acitivty.bean.NotesDataListInfo
import com.lf.yao.acitivty.bean.NotesDetailInfo
import com.lf.yao.acitivty.bean.NotesTypeListInfo
import com.lf.yao.acitivty.login.LoginActivity
import com.lf.yao.acitivty.view.extend.toast
import com.lf.yao.other.SP
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException

/**
 * Each request method fills one LiveData, and only when the JSON code is 200; "data" or "rows" is
 * read only then. Any other code, an HTTP error status, a network failure or a caught IOException
 * posts nothing, so observers keep the previous value.
 */
class NotesViewModel : ViewModel() {

    /**
     * Filled by getScbTypeList, with only the first item marked selected.
     */
    val mNotesTypeListInfo = MutableLiveData<List<NotesTypeListInfo>?>()
    /**
     * Filled by getNotesDataList from the "rows" array of the response.
     */
    val mNotesDataListInfo = MutableLiveData<List<NotesDataListInfo>?>()
    /**
     * Filled by getNotesUnTokenDetail, the request sent without a token.
     */
    val mNotesDetailInfo = MutableLiveData<NotesDetailInfo?>()
    /**
     * Filled by getNotesTokenDetail. getNotesTokenFirstDetail sends the same request but posts to
     * the next field, so observers of one are not triggered by the other.
     */
    val mNotesDetailTokenInfo = MutableLiveData<NotesDetailInfo?>()
    val mNotesDetailFirstTokenInfo = MutableLiveData<NotesDetailInfo?>()
    /**
     * Filled by downloadNotes from the response's "data" object.
     */
    val mDownloadNotes = MutableLiveData<DownloadNotesInfo?>()
    /**
     * Filled by downloadHand, which maps the whole response envelope rather than its "data" field.
     */
    val mDownloadResult = MutableLiveData<DownloadResult?>()

    // 401 opens the login screen, 500 shows the server message; the code is returned either way
    fun checkCode(mContext: Context, json: String, jsonObject: JSONObject, method: String): Int {
        // Logs the raw response at error level under the caller's tag before any field is read.
        Log.e(method, json)
        // The response must carry "msg" as well as "code". msg is read first, and getString throws
        // JSONException when the key is absent, even if the code would have been 200.
        val msg = jsonObject.getString("msg")
        val code = jsonObject.getInt("code")
        when (code) {
            401 -> {
                // Uses the caller's Context to start the login screen. Because 401 is not 200, the
                // caller then skips parsing, so the LiveData keeps its old value.
                mContext.startActivity(Intent(mContext, LoginActivity::class.java))
                return code

            }
            // For example, {"code":500,"msg":"..."} shows that msg as a toast and returns 500. Any
            // other non-200 code, such as 403, falls through without any message.
            500 -> {
                msg.toast()
                return code
            }
        }
        return code
    }

    /**
     * Sends mainId with a userId field but no token header, and posts the parsed "data" object to
     * mNotesDetailInfo.
     */
    fun getNotesUnTokenDetail(mContext: Context, mainId: String) {
        val params: HashMap<String, String> = HashMap()
        params["userId"] = ""
        params["mainId"] = mainId
        // A new client and proxy are built on every call. With no converter factory added, NAPi
        // can only exchange raw RequestBody and ResponseBody, which is why parsing is done by hand
        // below.
        val retrofit = Retrofit.Builder()
                .baseUrl(NConstant.XyUrl)
                .build()

        val mRequest = retrofit.create(NAPi::class.java)
        val gson = Gson()
        // The map becomes one flat JSON object, for example {"userId":"","mainId":"42"}. Key order
        // follows the HashMap, not insertion order.
        val jsonParams = gson.toJson(params)
        val body = jsonParams.toRequestBody("application/json;charset=utf-8".toMediaType())
        val call = mRequest.getNotesUnTokenDetail(body)

        // enqueue returns at once; the result only reaches observers later, through the callback
        // and postValue.
        call.enqueue(object : Callback<ResponseBody> {
            // A network failure is only logged, so the UI gets no signal that the request ended.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e("getNotesDataList:", t.toString())
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    // An HTTP error status has no body and posts nothing. Otherwise the result code
                    // used below is the "code" field inside the JSON.
                    val json = response.body()?.string() ?: return
                    val jsonObject = JSONObject(json)
                    val method = "getNotesDataList"
                    val checkCode = checkCode(mContext, json, jsonObject, method)
                    if (checkCode == 200) {
                        // The "data" object is turned back into a string so Gson can map it onto
                        // the bean.
                        val jObj = jsonObject.getJSONObject("data")
                        val notesDetailInfo = gson.fromJson(jObj.toString(), NotesDetailInfo::class.java)
                        // postValue queues the value for the main thread, and only the last value
                        // queued before it runs is delivered.
                        mNotesDetailInfo.postValue(notesDetailInfo)

                    }


                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        })
    }

    /**
     * Same flow as getNotesUnTokenDetail, but the body carries the stored user id and the stored
     * token is passed as the first argument to the token endpoint.
     */
    fun getNotesTokenDetail(mContext: Context, mainId: String) {
        val params: HashMap<String, String> = HashMap()
        params["userId"] = SP.mUserId.toString()
        params["mainId"] = mainId
        val retrofit = Retrofit.Builder()
                .baseUrl(NConstant.XyUrl)
                .build()
        Log.e("mUserId", "mUserId:" + SP.mUserId)
        val mRequest = retrofit.create(NAPi::class.java)
        // The token is read when the call is built, so a login that finishes between calls takes
        // effect on the next request.
        val mToken = SP.mToken
        val gson = Gson()
        val jsonParams = gson.toJson(params)
        val body = jsonParams.toRequestBody("application/json;charset=utf-8".toMediaType())
        val call = mRequest.getNotesTokenDetail(mToken, body)

        call.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e("getNotesDataList:", t.toString())
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    val json = response.body()?.string() ?: return
                    val jsonObject = JSONObject(json)
                    val method = "getNotesDetail"
                    val checkCode = checkCode(mContext, json, jsonObject, method)
                    if (checkCode == 200) {
                        val jObj = jsonObject.getJSONObject("data")
                        val notesDetailInfo = gson.fromJson(jObj.toString(), NotesDetailInfo::class.java)
                        mNotesDetailTokenInfo.postValue(notesDetailInfo)

                    }


                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        })
    }

    /**
     * Builds the same request and calls the same NAPi method as getNotesTokenDetail. Only the
     * LiveData it posts to differs.
     */
    fun getNotesTokenFirstDetail(mContext: Context, mainId: String) {
        val params: HashMap<String, String> = HashMap()
        params["userId"] = SP.mUserId.toString()
        params["mainId"] = mainId
        val retrofit = Retrofit.Builder()
                .baseUrl(NConstant.XyUrl)
                .build()
        Log.e("mUserId", "mUserId:" + SP.mUserId)
        val mRequest = retrofit.create(NAPi::class.java)
        val mToken = SP.mToken
        val gson = Gson()
        val jsonParams = gson.toJson(params)
        val body = jsonParams.toRequestBody("application/json;charset=utf-8".toMediaType())
        val call = mRequest.getNotesTokenDetail(mToken, body)

        call.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e("getNotesDataList:", t.toString())
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    val json = response.body()?.string() ?: return
                    val jsonObject = JSONObject(json)
                    val method = "getNotesDetail"
                    val checkCode = checkCode(mContext, json, jsonObject, method)
                    if (checkCode == 200) {
                        val jObj = jsonObject.getJSONObject("data")
                        val notesDetailInfo = gson.fromJson(jObj.toString(), NotesDetailInfo::class.java)
                        mNotesDetailFirstTokenInfo.postValue(notesDetailInfo)

                    }


                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        })
    }

    /**
     * Sends resumeId and the stored user id with the token, and maps the "data" object into
     * DownloadNotesInfo.
     */
    fun downloadNotes(mContext: Context, resumeId: String) {
        val params: HashMap<String, String> = HashMap()
        params["resumeId"] = resumeId
        params["userId"] = SP.mUserId.toString()
        val retrofit = Retrofit.Builder()
                .baseUrl(NConstant.XyUrl)
                .build()

        val mRequest = retrofit.create(NAPi::class.java)
        val mToken = SP.mToken
        val gson = Gson()
        val jsonParams = gson.toJson(params)
        val body = jsonParams.toRequestBody("application/json;charset=utf-8".toMediaType())
        val call = mRequest.downloadNotes(mToken, body)

        call.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e("getNotesDataList:", t.toString())
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    val json = response.body()?.string() ?: return
                    Log.e("手抄报下载", json)
                    val jsonObject = JSONObject(json)
                    val method = "downloadNotes"
                    val checkCode = checkCode(mContext, json, jsonObject, method)
                    if (checkCode == 200) {
                        val jObj = jsonObject.getJSONObject("data")
                        val mDownloadNotesInfo = gson.fromJson(jObj.toString(), DownloadNotesInfo::class.java)
                        mDownloadNotes.postValue(mDownloadNotesInfo)

                    }


                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        })
    }

    /**
     * Passes mainId directly to NAPi rather than in a JSON body, and sends no token.
     */
    fun downloadHand(mContext: Context, mainId: String) {
        val retrofit = Retrofit.Builder()
                .baseUrl(NConstant.XyUrl)
                .build()

        val mRequest = retrofit.create(NAPi::class.java)
        val call = mRequest.downloadHand(mainId)

        call.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e("downloadHand:", t.toString())
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    val json = response.body()?.string() ?: return
                    val jsonObject = JSONObject(json)
                    val method = "downloadHand"
                    val checkCode = checkCode(mContext, json, jsonObject, method)
                    if (checkCode == 200) {
                        // Parses the full response text, not jsonObject's "data", so
                        // DownloadResult receives the top-level fields.
                        val mDownloadHandInfo = Gson().fromJson(json, DownloadResult::class.java)
                        mDownloadResult.postValue(mDownloadHandInfo)

                    }


                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        })
    }

    /**
     * Takes no parameters, and its result replaces the whole type list each time it succeeds.
     */
    fun getScbTypeList(mContext: Context) {

        val retrofit = Retrofit.Builder()
                .baseUrl(NConstant.XyUrl)
                .build()

        val mRequest = retrofit.create(NAPi::class.java)

        val call = mRequest.getScbTypeList()

        call.enqueue(object : Callback<ResponseBody> {
            // Failure is neither logged nor posted, so a network error leaves no trace here.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    val json = response.body()?.string() ?: return
                    val jsonObject = JSONObject(json)
                    val method = "getNTypeList"
                    val checkCode = checkCode(mContext, json, jsonObject, method)
                    if (checkCode == 200) {
                        val array = jsonObject.getJSONArray("data")
                        val gson = Gson()
                        // A TypeToken is needed because the list's element type is erased at
                        // runtime. Without it, Gson would build maps instead of NotesTypeListInfo
                        // objects.
                        val type = object : TypeToken<ArrayList<NotesTypeListInfo?>?>() {}.type
                        val mNotesTypeList = gson.fromJson<ArrayList<NotesTypeListInfo>>(array.toString(), type)
                        // only the first type starts out selected
                        mNotesTypeList.forEachIndexed { index, notesTypeListInfo ->
                            if (index==0){
                                // For example, three types come out as selected true, false,
                                // false. An empty list posts an empty list with nothing selected.
                                notesTypeListInfo.selected=true
                            }else{
                                notesTypeListInfo.selected=false
                            }
                        }
                        mNotesTypeListInfo.postValue(mNotesTypeList)
                    }


                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        })
    }

    /**
     * The caller builds the whole parameter map, so paging or filter keys are passed through
     * unchanged as the JSON body.
     */
    fun getNotesDataList(mContext: Context, params: HashMap<String, String>) {

        val retrofit = Retrofit.Builder()
                .baseUrl(NConstant.XyUrl)
                .build()

        val mRequest = retrofit.create(NAPi::class.java)
        val gson = Gson()
        val jsonParams = gson.toJson(params)
        val body = jsonParams.toRequestBody("application/json;charset=utf-8".toMediaType())
        val call = mRequest.getNotesDataList(body)

        call.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e("getNotesDataList:", t.toString())
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    val json = response.body()?.string() ?: return
                    val jsonObject = JSONObject(json)
                    val method = "getNotesDataList"
                    val checkCode = checkCode(mContext, json, jsonObject, method)
                    if (checkCode == 200) {
                        // This endpoint returns its items under "rows", not "data". A 200 response
                        // without "rows" makes getJSONArray throw instead of posting.
                        val array = jsonObject.getJSONArray("rows")

                        val type = object : TypeToken<ArrayList<NotesDataListInfo?>?>() {}.type
                        val mNotesDataList = gson.fromJson<ArrayList<NotesDataListInfo>>(array.toString(), type)
                        mNotesDataListInfo.postValue(mNotesDataList)
                    }


                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        })
    }
}
