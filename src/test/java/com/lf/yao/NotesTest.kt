/*
 * Checks the note features against BackendStandIn: the category grids, paged lists, note detail
 * with its gated download button and the daily download limit. It also covers file download with
 * open and share, search, and how error answers are handled. Each test opens a screen through
 * Robolectric and polls with waitFor until the network answers reach the views. Results are read
 * from bindings, started-activity queues, toasts and the per-day SharedPreferences counters. pull
 * drives SmartRefreshLayout, and texts forces a full layout so that every row can be read. Tests
 * that need answers the backend never gives start a local HttpServer, point NConstant.XyUrl at it
 * and stop it in finally.
 */
package com.lf.yao

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.widget.doBeforeTextChanged
import androidx.recyclerview.widget.*
import com.google.gson.JsonParser
import com.lf.config.net.NConstant
import com.lf.yao.TestSupport.idle
import com.lf.yao.TestSupport.later
import com.lf.yao.TestSupport.waitFor
import com.lf.yao.acitivty.*
import com.lf.yao.acitivty.adapter.NotesHomeAdapter
import com.lf.yao.acitivty.frgment.SCBHomeFragment
import com.lf.yao.acitivty.login.*
import com.lf.yao.other.SP
import com.lf.yao.ui.dialog.DownloadSelectionDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.*
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import standin.BackendStandIn

/** Categories, note detail, file download and note search, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class NotesTest {
    /**
     * JUnit builds a new instance per test, so this holds the current test's application.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The base URL the note files are served from; download() and the expected intent extras build
     * on it.
     */
    private val files = BackendStandIn.URL + "files/"
    /**
     * The title of note 1001, the first row of category 1; downloaded files are saved under this
     * name.
     */
    private val title = "春节手抄报 红灯笼"

    @Before
    fun backend() = TestSupport.backend()

    @Test
    fun categoriesTabGroupsServerTypesAndOpensATypesNotes() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The third navigation item opens the categories tab, SCBHomeFragment.
        home.findViewById<RecyclerView>(R.id.rv_home_navigation).getChildAt(2).performClick()
        idle()
        val b = home.supportFragmentManager.fragments.filterIsInstance<SCBHomeFragment>().single().binding
        val grids = listOf(b.mRecyclerView01, b.mRecyclerView02, b.mRecyclerView03, b.mRecyclerView04,
            b.mRecyclerView05, b.mRecyclerView06, b.mRecyclerView07, b.mRecyclerView08)
        waitFor("type list") { grids[0].adapter != null }
        // Expected names are read from the served data file, so the check follows whatever types
        // it holds.
        val types = JsonParser.parseString(File("stubs/server/data.json").readText()).asJsonObject["types"].asJsonArray
        // Grid i lists, in file order, the types whose parentId is the i-th id here. The first
        // grid has 3 columns and the others 2.
        listOf(77, 78, 79, 109, 110, 111, 112, 113).forEachIndexed { i, parent ->
            val names = types.map { it.asJsonObject }.filter { it["parentId"].asInt == parent }.map { it["typeName"].asString }
            assertEquals(names, texts(grids[i], R.id.tv_status_text))
            assertEquals(if (i == 0) 3 else 2, (grids[i].layoutManager as StaggeredGridLayoutManager).spanCount)
        }
        // Tapping the first type opens ListScbActivity for it, with title and typeId taken from
        // that type; its first page holds 10 notes in 2 columns.
        grids[0].getChildAt(0).findViewById<View>(R.id.tv_status_text).performClick()
        val list = open(ListScbActivity::class.java, started(home, ListScbActivity::class.java))
        assertEquals("春节" to "1", list.binding.tvTitle.text.toString() to list.typeId)
        val rows = list.binding.mRecyclerView
        waitFor("notes of 春节") { rows.adapter != null }
        assertEquals(10, rows.adapter!!.itemCount)
        assertEquals(2, (rows.layoutManager as GridLayoutManager).spanCount)
        assertEquals(title, texts(rows, R.id.tvTitle)[0])
        // Tapping row 0's clItem opens ScbDetailActivity2 with mainId 1001.
        rows.getChildAt(0).findViewById<View>(R.id.clItem).performClick()
        assertEquals("1001", started(list, ScbDetailActivity2::class.java).getStringExtra("mainId"))
    }

    @Test
    fun listLoadMoreAppendsRefreshReplacesAndAnEmptyPageChangesNothing() {
        val list = open(ListScbActivity::class.java,
            Intent(app, ListScbActivity::class.java).putExtra("typeId", "1").putExtra("title", "春节"))
        // Reads the adapter's own data, or null before an adapter exists, so the waits can compare
        // sizes.
        val names = { (list.binding.mRecyclerView.adapter as NotesHomeAdapter?)?.datas?.map { it.mainName } }
        // Category 1 has 11 notes. Page 1 brings 10 and load-more appends the 11th.
        waitFor("page 1") { names()?.size == 10 }
        val page1 = names()!!
        val refresh = list.binding.mRefreshLayout
        pull(refresh, more = true)
        waitFor("page 2 appended") { names()!!.size == 11 }
        assertEquals(page1, names()!!.take(10))
        pull(refresh, more = true)
        // Page 3 comes back empty; this shows in the view model's LiveData while the list stays at
        // 11. Refresh then replaces everything with page 1.
        waitFor("empty page 3") { list.mNotesViewModel.mNotesDataListInfo.value!!.isEmpty() }
        assertEquals(11, names()!!.size)
        pull(refresh, more = false)
        waitFor("page 1 again") { names()!!.size == 10 }
        assertEquals(page1, names())
    }

    @Test
    fun noteDetailShowsRichTextAndItsButtonLeadsToLoginVipOrTheDownloadChoice() {
        val d = detail("1001")
        val buy = d.binding.tvBuy
        assertEquals(title, d.binding.tvTitle.text.toString())
        assertTrue(d.binding.mTextView01.text.startsWith("红灯笼主题，A4 横版。"))
        assertEquals("下载文件", buy.text.toString())
        // Each tap is gated in turn: without a token it opens LoginActivity, and with a token but
        // no membership it opens VipDetailActivity.
        buy.performClick()
        started(d, LoginActivity::class.java)
        SP.mToken = "token"
        buy.performClick()
        started(d, VipDetailActivity::class.java)
        SP.mMember = true
        buy.performClick()
        // A member gets DownloadSelectionDialog after a request, hence the wait; idle then lets it
        // lay out its options.
        waitFor("download choice") { choice(d) != null }
        idle()
        val c = choice(d)!!.binding
        // The first two options are shown and the third is gone, and the second option's text fits
        // on one line.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE),
            listOf(c.tvDownload1, c.tvDownload2, c.tvDownload3).map { it.visibility })
        assertEquals(1, c.tvDownload2.lineCount)
        // Opening the choice counted one use under today's key in download_count_scb.
        assertEquals(1, count(d, "download_count_scb"))
        c.tvDownload2.performClick()
        val i = started(d, DownloadCurrentActivity2::class.java)
        // The second option opens DownloadCurrentActivity2 with the file URL, the note title and
        // the cover image.
        assertEquals(listOf(files + "note.docx", title, files + "scb1.png"),
            listOf("url", "title", "headUrl").map { i.getStringExtra(it) })
    }

    @Test
    fun aMemberDownloadsThirtyNotesADayThenGetsTheRiskToast() {
        // commit() writes 29 at once, before the screen reads the count. The next opening of the
        // choice is the 30th and is allowed; a further tap shows the limit toast and the count
        // stays 30.
        app.getSharedPreferences("download_count_scb", 0).edit().putInt(today(), 29).commit()
        SP.mToken = "token"
        SP.mMember = true
        val d = detail("1002")
        d.binding.tvBuy.performClick()
        waitFor("30th download") { choice(d) != null }
        assertEquals(30, count(d, "download_count_scb"))
        d.binding.tvBuy.performClick()
        assertEquals("风控提醒,下载次数过于频繁,请明天再来", ShadowToast.getTextOfLatestToast())
        assertEquals(30, count(d, "download_count_scb"))
    }

    @Test
    fun fileDownloadsWithProgressAsksBeforeRedownloadingThenOpensAndShares() {
        val c = download("note.docx")
        val b = c.binding
        // Records tvStart's text before each change, so the passing in-progress label is caught
        // even though waitFor sees only the end state.
        val shown = mutableListOf<String>()
        b.tvStart.doBeforeTextChanged { _, _, _, _ -> shown += b.tvStart.text.toString() }
        b.tvStart.performClick()
        waitFor("download") { b.tvStart.text.toString() == "下载成功" }
        assertTrue(shown.contains("正在下载中..."))
        assertEquals(100, b.downloadProgress.progress)
        assertEquals("下载成功", ShadowToast.getTextOfLatestToast())
        // The served note.docx is 914 bytes and lands in the app's external docx folder, named
        // after the note title.
        assertEquals(914L, File(c.getExternalFilesDir("docx"), "$title.docx").length())
        // download_count, distinct from download_count_scb, counts downloads per day.
        assertEquals(1, count(c, "download_count"))
        // Tapping again on a downloaded file asks first; confirming downloads it again and raises
        // the count to 2.
        b.tvStart.performClick()
        val ask = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("是否重新下载？", shadowOf(ask).message.toString())
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("second download") { count(c, "download_count") == 2 }
        // Files are offered through the app's FileProvider URI. The name goes through Uri.encode
        // because the title holds a space and non-ASCII characters.
        val uri = "content://com.xiaoywlscb.app.fileProvider/docx/" + Uri.encode("$title.docx")
        b.tvOpen.performClick()
        val view = shadowOf(c).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to uri, view.action to view.data.toString())
        assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document", view.type)
        // Sharing wraps an ACTION_SEND carrying the same URI as EXTRA_STREAM inside a chooser.
        b.tvShare.performClick()
        val chooser = shadowOf(c).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(Intent.ACTION_SEND to uri, send.action to send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString())
    }

    @Test
    fun openBeforeDownloadingFetchesAnImageIntoTheJpgFolderThenOpensIt() {
        val c = download("note.jpg")
        // Opening before any download first downloads, then opens. The .jpg extension selects the
        // jpg folder and image/jpeg, and nothing is written to docx.
        c.binding.tvOpen.performClick()
        waitFor("open after download") { shadowOf(c).peekNextStartedActivity() != null }
        val view = shadowOf(c).nextStartedActivity
        assertEquals("content://com.xiaoywlscb.app.fileProvider/jpg/" + Uri.encode("$title.jpg"), view.data.toString())
        assertEquals(Intent.ACTION_VIEW to "image/jpeg", view.action to view.type)
        assertEquals(949L, File(c.getExternalFilesDir("jpg"), "$title.jpg").length())
        assertFalse(File(c.getExternalFilesDir("docx"), "$title.docx").exists())
    }

    @Test
    fun aFailedDownloadSaysSoOnTheMainThread() {
        // The request for missing.jpg fails, so the button ends on its failure text.
        val c = download("missing.jpg")
        val start = c.binding.tvStart
        val offMain = mutableListOf<Boolean>()
        // Records, for every change of the button text, whether it ran off the main looper.
        // distinct() must then be exactly [false], so at least one change happened and none
        // happened off the main thread.
        start.doBeforeTextChanged { _, _, _, _ -> offMain += Looper.myLooper() != Looper.getMainLooper() }
        start.performClick()
        waitFor("failure") { start.text.toString() == "下载失败，重新下载" }
        assertEquals(listOf(false), offMain.distinct())
    }

    @Test
    fun searchListsMatchesTenAPageRefreshesAndShowsTheEmptyView() {
        val s = Robolectric.buildActivity(SearchSCBActivity::class.java).setup().get()
        val b = s.binding
        val count = { b.mRecyclerView.adapter?.itemCount }
        // This query matches 17 notes. There are 10 on page 1, 7 more after load-more, and refresh
        // brings back the 10 of page 1.
        b.etSousuo.setText("手抄报")
        b.tvSousuo.performClick()
        waitFor("page 1") { count() == 10 }
        assertEquals(2, (b.mRecyclerView.layoutManager as GridLayoutManager).spanCount)
        pull(b.mRefreshLayout, more = true)
        waitFor("page 2 appended") { count() == 17 }
        pull(b.mRefreshLayout, more = false)
        waitFor("page 1 again") { count() == 10 }
        b.etSousuo.setText("福字")
        // IME_ACTION_SEARCH searches just as the button does; this query has a single match.
        b.etSousuo.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor("search action") { count() == 1 }
        assertEquals("春节手抄报 福字", texts(b.mRecyclerView, R.id.tvTitle).single())
        // A query without matches hides the list, shows llZwsj and shows a toast.
        b.etSousuo.setText("无此手抄报")
        b.tvSousuo.performClick()
        waitFor("empty view") { b.llZwsj.visibility == View.VISIBLE }
        assertEquals(View.GONE, b.mRecyclerView.visibility)
        assertEquals("没有数据,换个关键次试一试", ShadowToast.getTextOfLatestToast())
    }

    /** A server answering what the stand-in never does: a bought note, and 401 to a search. */
    @Test
    fun aBoughtNoteSaysDownloadNowAndASearchAnswered401OpensLogin() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The detail path answers isBuy "1", and the list path answers code 401 inside a 200 body.
        answer(server, "data/white/one", """{"code":200,"msg":"","data":{"mainId":"1","mainName":"已购","isBuy":"1","handContent":"<p>已购</p>"}}""")
        answer(server, "data/white/list", """{"code":401,"msg":"登录已过期，请重新登录"}""")
        server.start()
        try {
            NConstant.XyUrl = "http://127.0.0.1:${server.address.port}/"
            // A bought note's button gets a different label from the unbought one.
            assertEquals("立即下载", detail("1").binding.tvBuy.text.toString())
            val s = Robolectric.buildActivity(SearchSCBActivity::class.java).setup().get()
            s.binding.etSousuo.setText("手抄报")
            s.binding.tvSousuo.performClick()
            // The 401 code in the body opens LoginActivity, and no adapter is ever set.
            waitFor("login") { shadowOf(s).peekNextStartedActivity() != null }
            started(s, LoginActivity::class.java)
            assertNull(s.binding.mRecyclerView.adapter)
        } finally {
            server.stop(0)
        }
    }

    /** Error answers as a server gives them: a code without "data" or "rows", or an HTTP error with no body. */
    @Test
    fun errorCodesWithoutDataAndHttpErrorsChangeNothing() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val expired = """{"code":401,"msg":"登录已过期，请重新登录"}"""
        // Three paths answer code 401, and the type list answers code 500 with a message.
        listOf("data/white/one", "data/white/list", "user/download/data").forEach { answer(server, it, expired) }
        answer(server, "data/white/typelist", """{"code":500,"msg":"服务繁忙"}""")
        server.start()
        try {
            NConstant.XyUrl = "http://127.0.0.1:${server.address.port}/"
            val s = Robolectric.buildActivity(SearchSCBActivity::class.java).setup().get()
            // A fresh NotesViewModel is called directly with the search screen as context. The
            // type-list call gets the 500 answer, and each of the other five must open
            // LoginActivity.
            val vm = NotesViewModel()
            vm.getNotesUnTokenDetail(s, "1")
            vm.getNotesTokenDetail(s, "1")
            vm.getNotesTokenFirstDetail(s, "1")
            vm.downloadNotes(s, "1")
            vm.getNotesDataList(s, hashMapOf())
            vm.getScbTypeList(s)
            val logins = mutableListOf<String?>()
            // nextStartedActivity pops one intent per poll, so each started screen is gathered
            // once until there are five and the 500 message has been shown.
            waitFor("five logins and the server's message") {
                shadowOf(s).nextStartedActivity?.let { logins += it.component?.className }
                logins.size == 5 && ShadowToast.getTextOfLatestToast() == "服务繁忙"
            }
            assertEquals(List(5) { LoginActivity::class.java.name }, logins)
            NConstant.XyUrl = BackendStandIn.URL + "gone/" // every path there answers 404
            // Two more calls and a search now get 404s. After settle, all seven LiveData fields
            // are still null and no adapter exists, so no error answer set a value.
            vm.downloadHand(s, "1001")
            vm.getNotesUnTokenDetail(s, "1001")
            s.binding.etSousuo.setText("手抄报")
            s.binding.tvSousuo.performClick()
            TestSupport.settle()
            assertEquals(List(7) { null }, with(vm) { listOf(mNotesTypeListInfo, mNotesDataListInfo, mNotesDetailInfo,
                mNotesDetailTokenInfo, mNotesDetailFirstTokenInfo, mDownloadNotes, mDownloadResult).map { it.value } })
            assertNull(s.binding.mRecyclerView.adapter)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun searchLoadMoreBeforeAnySearchLoadsPage1AndAFailedPageIsAskedForAgain() {
        val b = Robolectric.buildActivity(SearchSCBActivity::class.java).setup().get().binding
        val count = { b.mRecyclerView.adapter?.itemCount }
        // Load-more before any search loads page 1 of all notes.
        pull(b.mRefreshLayout, more = true)
        waitFor("page 1 of every note") { count() == 10 }
        NConstant.XyUrl = "http://127.0.0.1:1/" // nothing answers there
        pull(b.mRefreshLayout, more = true)
        // Advancing 100 ms per poll lets the failed load-more finish and the layout return to
        // RefreshState.None.
        waitFor("the failed load-more to end") { later(100); b.mRefreshLayout.state == RefreshState.None }
        NConstant.XyUrl = BackendStandIn.URL
        // With the backend reachable again, load-more asks for page 2 once more rather than
        // skipping it, reaching 17.
        pull(b.mRefreshLayout, more = true)
        waitFor("page 2 appended") { count() == 17 }
    }

    @Test
    fun categoriesComeBackOnceEachAfterVisitingTheLastTab() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val nav = home.findViewById<RecyclerView>(R.id.rv_home_navigation)
        // One tab at a time: the pager keeps the pages next to the shown one and lets the others' views go.
        val tabs = { list: List<Int> -> list.forEach { nav.getChildAt(it).performClick(); idle() } }
        // Visiting tab 1 and then tab 2 shows the categories page; first keeps the loaded value.
        tabs(listOf(1, 2))
        val tab = home.supportFragmentManager.fragments.filterIsInstance<SCBHomeFragment>().single()
        waitFor("type list") { tab.binding.mRecyclerView01.adapter != null }
        val first = tab.viewModel.mNotesTypeListInfo.value
        // Going on to tab 4 drops the categories page's view, so its LiveData loses every
        // observer.
        tabs(listOf(3, 4))
        assertFalse(tab.viewModel.mNotesTypeListInfo.hasObservers())
        // Coming back through tab 3 to 2 rebuilds the view, which asks for the types again, giving
        // a new value. The first grid must still list each name once.
        tabs(listOf(3, 2))
        waitFor("type list again") { tab.viewModel.mNotesTypeListInfo.value !== first }
        idle()
        assertEquals(listOf("春节", "元宵节"), texts(tab.binding.mRecyclerView01, R.id.tv_status_text))
    }

    /**
     * Serves a fixed body with HTTP 200 under /api/hand/ plus path, so codes such as 401 and 500
     * arrive inside the JSON, not as HTTP statuses.
     */
    private fun answer(server: HttpServer, path: String, json: String) =
        server.createContext("/api/hand/$path") { ex ->
            val bytes = json.toByteArray()
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }

    private fun <T : Activity> open(cls: Class<T>, intent: Intent): T = Robolectric.buildActivity(cls, intent).setup().get()

    /**
     * Pops the next started intent and fails unless it targets cls; repeated calls move through
     * the queue.
     */
    private fun started(from: Activity, cls: Class<*>): Intent =
        shadowOf(from).nextStartedActivity.also { assertEquals(cls.name, it.component?.className) }

    /**
     * A filled title means the detail request has answered.
     */
    private fun detail(mainId: String) =
        open(ScbDetailActivity2::class.java, Intent(app, ScbDetailActivity2::class.java).putExtra("mainId", mainId))
            .also { d -> waitFor("detail") { d.binding.tvTitle.text.isNotEmpty() } }

    private fun download(file: String) = open(DownloadCurrentActivity2::class.java,
        Intent(app, DownloadCurrentActivity2::class.java).putExtra("url", files + file)
            .putExtra("title", title).putExtra("headUrl", files + "scb1.png"))

    private fun choice(d: ScbDetailActivity2) =
        d.supportFragmentManager.fragments.filterIsInstance<DownloadSelectionDialog>().firstOrNull()

    /**
     * The per-day counters are keyed by this date string; count reads the value under it, or 0
     * when absent.
     */
    private fun today() = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

    private fun count(a: Activity, prefs: String) = a.getSharedPreferences(prefs, 0).getInt(today(), 0)

    /** Pulls down to refresh or up to load more once the last pull has settled, letting the animation run. */
    private fun pull(layout: SmartRefreshLayout, more: Boolean) {
        later(2000)
        assertTrue(if (more) layout.autoLoadMore() else layout.autoRefresh())
        later(2000)
    }

    /** Lays the whole list out and reads each row's text. */
    private fun texts(list: RecyclerView, id: Int): List<String> {
        // A 1080 px width with up to 9999 px of height lets every row be laid out as a child, so
        // getChildAt reaches rows beyond a normal screen height.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(9999, MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }
    }
}
