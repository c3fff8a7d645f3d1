/*
 * Runs a host's live broadcast: it starts a camera preview and a stream push through
 * lsMediaCapture, starts the push three seconds later, and reacts to the library's numeric events
 * in handleMessage. Each backend call first gets a token through fetchCorsToken, whose request
 * code picks which call follows: live info, start, stop or mini-program code. A LiveMessageSocket
 * feeds chat lines and visitor counts into the message list. Bottom sheets show the goods and a
 * share card, and the share card is built only after both the live info and the code bytes have
 * arrived. onDestroy picks its teardown steps from liveStreaming, videoPreviewStarted and
 * initSuccess, and broadcasts LiveStreamingStopFinished.
 */
package cn.ixlevex.live.activity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.media.AudioManager
import android.media.effect.Effect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.ixlevex.live.adapter.LiveGoodsAdapter
import cn.ixlevex.live.adapter.LiveMsgAdapter
import cn.ixlevex.live.bean.LiveGoods
import cn.ixlevex.live.bean.LiveInfo
import cn.ixlevex.live.bean.LiveInfoSimple
import cn.ixlevex.live.bean.LiveMsg
import cn.ixlevex.live.bean.LiveSocketMsg
import cn.ixlevex.live.bean.LiveStopInfo
import cn.ixlevex.live.bean.SparseGoodsIdArray
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration
import cn.ixlevex.live.dialog.LiveFinishDialog
import cn.ixlevex.tea.R
import cn.ixlevex.tea.base.BaseActivity
import cn.ixlevex.tea.bean.CorsBean
import cn.ixlevex.tea.bean.store.UserStoreInfo
import cn.ixlevex.tea.dao.user.UserUtil
import cn.ixlevex.tea.utils.ApiObservable
import cn.ixlevex.tea.utils.DensityUtils
import cn.ixlevex.tea.utils.GsonUtils
import cn.ixlevex.tea.utils.ImageLoader
import cn.ixlevex.tea.utils.IntentBuilder
import cn.ixlevex.tea.utils.Logger
import cn.ixlevex.tea.utils.StringUtils
import cn.ixlevex.tea.utils.TokenUtils
import cn.ixlevex.tea.utils.ToastUtils

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.makeramen.roundedimageview.RoundedImageView
import com.netease.LSMediaCapture.Statistics
import com.netease.LSMediaCapture.lsLogUtil
import com.netease.LSMediaCapture.lsMediaCapture
import com.netease.LSMediaCapture.lsMessageHandler
import com.netease.vcloud.video.render.NeteaseView
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

import live.room.ShareHelper
import live.room.LiveMessageSocket
import app.network.ApiClient
import app.network.CorsRepository
import app.network.TeaApiService

import com.annimon.stream.Stream
import com.annimon.stream.function.Consumer

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayList
import java.util.Locale

import okhttp3.ResponseBody

import q.rorbin.badgeview.Badge

/**
 * Serves as the capture library's message handler through handleMessage. It is also a
 * BroadcastCallback, so the MsgReceiver built with this activity for AudioMix broadcasts ends up
 * in onBroadcastReceived.
 */
class LiveStreamingActivity : BaseActivity(), lsMessageHandler, BroadcastCallback {

    private val TAG = "LiveStreamingActivity"
    private var isStopRequested: Boolean = false

    /**
     * No layout id is given here because onCreate calls setContentView(R.layout.activity_live)
     * itself.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun shouldSetContentView(): Boolean {
        return false
    }

    /**
     * 判断字符串是否是JSON.
     *
     * @param string 原始字符串
     * @return true为JSON，false为不是
     */
    private fun isJsonObject(string: String?): Boolean {
        // Null or empty input returns false before any parsing.
        if (TextUtils.isEmpty(string)) {
            return false
        }
        val element: JsonElement
        try {
            // A syntax error gives false, and so does valid JSON that is not an object. For
            // example "[1]" parses but returns false, because only element.isJsonObject counts.
            element = JsonParser().parse(string)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            return false
        }
        return element.isJsonObject
    }

    /**
     * Time of the last audio and video error toasts. handleMessage codes 5 and 6 use them to show
     * at most one toast of each kind per 10 seconds.
     */
    private var lastVideoErrorTime: Long = 0
    private var lastAudioErrorTime: Long = 0
    /**
     * Set by initAndStartLiveStream and by event 24, and cleared by event 25 and onDestroy. It
     * gates encoder pause and resume, the stop-error toast and the teardown path.
     */
    private var liveStreaming: Boolean = false
    /**
     * Holds the result of initLiveStream. When both the streaming and preview checks fail,
     * onDestroy uses it to decide whether it still broadcasts and uninitialises.
     */
    private var initSuccess: Boolean = false
    private lateinit var audioMixVolumeReceiver: AudioMixVolumeMsgReceiver
    private lateinit var msgReceiver: MsgReceiver
    /**
     * First set in copyMixAudioAssets to the path of the last copied asset, then overwritten by
     * every AudioMix broadcast.
     */
    private lateinit var mixAudioFilePath: String
    /**
     * Null until copyMixAudioAssets runs. It then holds the external files dir, or filesDir when
     * that is unavailable, and isInsideAudioDir rejects every path while it is null.
     */
    private var audioDir: File? = null
    private var audioManager: AudioManager? = null

    private var mHandler: Handler? = null
    private var beautyEffect: Effect? = null
    private var beautyEnabled = false
    /**
     * Passed to startVideoPreview, and also gates the beauty and filter settings in
     * initLiveCapture.
     */
    private var videoEnabled = false

    private var isMuted = false
    private var liveCapture: lsMediaCapture? = null
    private var pushUrl: String? = null
    private var isPortrait = false
    /**
     * When true, initLiveCapture installs a ZeroingAudioCallback as the raw audio callback.
     */
    private var audioRawDataEnabled = false
    /**
     * Cleared when handleMessage receives event 44 or 45.
     */
    private var videoPreviewing = false
    /**
     * Set once initLiveCapture has run. onDestroy uses it to decide whether to stop and destroy
     * the preview.
     */
    private var videoPreviewStarted = false

    private lateinit var socketUtil: LiveMessageSocket
    private lateinit var msgAdapter: LiveMsgAdapter
    private var goodsRecyclerView: RecyclerView? = null
    /**
     * Built in initGoodsListDialog. onBackPressed reads it, so initViews must have run before any
     * back press.
     */
    private lateinit var goodsListDialog: BottomSheetDialog
    /**
     * When true, a fetchLiveInfo result opens LiveFinishActivity with the statistics, or with
     * zeros when statistics is null.
     */
    private var shouldFinishOnStop: Boolean = false
    private var shareDialog: BottomSheetDialog? = null
    /**
     * Backs msgAdapter. The socket callback adds to it only inside runOnUiThread, so the adapter
     * always sees changes on the main thread.
     */
    private val msgList: MutableList<LiveMsg> = ArrayList()
    /**
     * Backs goodsAdapter. fetchLiveInfo clears and refills it in place, so the adapter keeps the
     * same list object.
     */
    private val goodsList: MutableList<LiveGoods> = ArrayList()
    /**
     * -1 means no store is known. It is set from fetchUserStoreInfo, or from the first commodity
     * when still -1, and while it is -1 the add button only shows a toast.
     */
    private var storeId: Int = -1
    /**
     * While true, fetchLiveInfo adds every loaded goods id to goodsIdArray. It turns false once a
     * picked array comes back, and it is passed to LiveGoodsSelectActivity.
     */
    private var traverseGoodsEnabled: Boolean = true

    private var liveId: Int = 0
    /**
     * Filled in initLiveCapture and used by initLiveStream. onPause and onResume read its stream
     * type to choose between the video and audio encode calls.
     */
    private val streamingPara: lsMediaCapture.LiveStreamingPara = lsMediaCapture.LiveStreamingPara()
    /**
     * One intent is reused for every stop broadcast. Its LiveStreamingStopFinished extra is
     * overwritten with 1 or 2 depending on the path taken.
     */
    private val stopIntent: Intent = Intent("LiveStreamingStopFinished")
    /**
     * saveBitmap writes to sdcardDir + testFileName, so each screenshot overwrites the previous
     * one.
     */
    private val sdcardDir: String = "/sdcard/"
    private val testFileName: String = "test.jpg"
    private var toast: Toast? = null
    /**
     * Starts empty and collects ids from fetchLiveInfo. onActivityResult replaces it with the
     * selection screen's result, which may be null.
     */
    private var goodsIdArray: SparseGoodsIdArray? = SparseGoodsIdArray()
    private var goodsAdapter: LiveGoodsAdapter? = null
    private var badgeView: Badge? = null
    private var liveName: String? = null
    private var liveCover: String? = null
    private var liveInfoSimple: LiveInfoSimple? = null
    /**
     * Mini-program code image bytes. Together with liveName, this decides which response triggers
     * showShareDialog.
     */
    private var qrCode: ByteArray? = null
    private var token: String? = null
    private var apiService: TeaApiService? = null
    /**
     * Stays null if LiveFinishDialog.getInstance returns null. In that case back finishes the
     * activity at once and the close icon does nothing.
     */
    private var finishDialog: LiveFinishDialog? = null

    /**
     * Share errors and successes are shown as toasts, and start and cancel are ignored.
     */
    private val shareListener: UMShareListener = object : UMShareListener {
        override fun onError(shareMedia: SHARE_MEDIA, throwable: Throwable) {
            ToastUtils.showError(context, throwable)
        }
        override fun onResult(shareMedia: SHARE_MEDIA) {
            ToastUtils.show(context, "分享成功")
        }
        override fun onCancel(shareMedia: SHARE_MEDIA) {}
        override fun onStart(shareMedia: SHARE_MEDIA) {}
    }

    /**
     * Reuses a single Toast, so a new message replaces the text of the one on screen. Off the main
     * thread the update is posted through runOnUiThread, which lets any thread call this.
     */
    private fun showToast(text: String?) {
        if (toast == null) {
            toast = Toast.makeText(applicationContext, text, Toast.LENGTH_LONG)
        }
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            runOnUiThread(Runnable {
                toast?.setText(text)
                toast?.show()
            })
        } else {
            toast?.setText(text)
            toast?.show()
        }
    }

    /**
     * Reads the push URL and live id from the intent extras, builds the capture object with this
     * activity as its message handler, starts the preview, and registers the two audio receivers.
     * initHandler must run before the final postDelayed; otherwise mHandler is null and the stream
     * never starts.
     */
    private fun initLiveCapture() {
        // Stream type, format, record path, QoS, camera, quality and filter all come from a new
        // ConfigActivity.PublishParam.
        val param = ConfigActivity.PublishParam()
        pushUrl = intent.getStringExtra("url_live_push")
        liveId = intent.getIntExtra("info_live_id", 0)
        // A missing extra leaves liveId at 0, which shows as "ID：0". The socket and every live API
        // call later use this same id.
        findViewById<TextView>(R.id.tv_live_id).text = String.format(Locale.getDefault(), "ID：%d", liveId)
        initHandler()
        val para = lsMediaCapture.LsMediaCapturePara()
        para.setContext(this)
        para.setMessageHandler(this)
        para.logLevel = lsLogUtil.LogLevel.INFO
        para.uploadLog = false
        liveCapture = lsMediaCapture(para)
        streamingPara.setStreamType(param.streamType)
        streamingPara.setFormatType(param.formatType)
        streamingPara.setRecordPath(param.recordPath)
        streamingPara.setQosOn(param.qosEnable)
        val frontCam: Boolean = param.frontCamera
        val is720p: Boolean = param.isScale_16x9
        // An audio-only stream gets no camera preview.
        if (param.streamType != lsMediaCapture.StreamType.AUDIO) {
            val videoQuality = param.videoQuality
            liveCapture?.startVideoPreview(findViewById<NeteaseView>(R.id.videoView), frontCam, videoEnabled, videoQuality, is720p)
        }
        videoPreviewStarted = true
        // Beauty level 5, filter strength 0.5 and the filter type apply only when video is
        // enabled.
        if (videoEnabled) {
            liveCapture?.setBeautyLevel(5)
            liveCapture?.setFilterStrength(0.5f)
            liveCapture?.setFilterType(param.filterType)
        }
        if (audioRawDataEnabled) {
            liveCapture?.setAudioRawDataCB(ZeroingAudioCallback())
        }
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Runs before the receivers are registered, so audioDir is already set when the first
        // AudioMix broadcast calls onBroadcastReceived.
        copyMixAudioAssets()
        msgReceiver = MsgReceiver(this)
        var filter: IntentFilter = IntentFilter()
        filter.addAction("AudioMix")
        registerReceiver(msgReceiver, filter)
        // Scales a 0–10 mix volume to the music stream's range with integer division. For example,
        // AudioMixVolumeMSG 7 with a maximum of 15 gives 7*15/10 = 10.
        audioMixVolumeReceiver = AudioMixVolumeMsgReceiver(object : BroadcastCallback {
            override fun onBroadcastReceived(context: Context, intent: Intent) {
                val audioMixVolume = intent.getIntExtra("AudioMixVolumeMSG", 0)
                val currentVolume: Int = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
                val maxVolume: Int = audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                audioManager!!.setStreamVolume(AudioManager.STREAM_MUSIC, audioMixVolume * maxVolume / 10, AudioManager.FLAG_SHOW_UI)
            }
        })
        filter = IntentFilter()
        filter.addAction("AudioMixVolume")
        registerReceiver(audioMixVolumeReceiver, filter)
        // The push starts 3000 ms after setup. onDestroy's removeCallbacksAndMessages(null) drops
        // this Runnable, so leaving within three seconds never starts the stream.
        mHandler?.postDelayed({
            initAndStartLiveStream()
        }, 3000L)
    }

    /**
     * initialize and start live stream
     *
     * @return is success ?
     */
    private fun initAndStartLiveStream(): Boolean {
        // Starts streaming only when initLiveStream succeeds with streamingPara and pushUrl.
        // liveStreaming is set right away rather than waiting for event 24, which sets it again.
        var start = false
        initSuccess = liveCapture!!.initLiveStream(streamingPara, pushUrl)
        if (liveCapture != null && initSuccess) {
            liveCapture!!.startLiveStreaming()
            start = true
            liveStreaming = true
        }
        return start
    }

    /**
     * mHandler runs on the main looper, so every Runnable posted through it, such as the delayed
     * start and finish, runs on the UI thread.
     */
    private fun initHandler() {
        mHandler = MainHandler(Looper.getMainLooper())
    }

    /**
     * Tells the backend the live has started. The returned string is only logged, a failure shows
     * a toast, and the subscription goes into compositeDisposable.
     */
    private fun startLive(corsToken: String?) {
        val observable: Observable<String> = apiService!!.liveStart(corsToken, token)
        ApiObservable<String>(observable).subscribe(object : Observer<String> {
            override fun onSubscribe(d: Disposable) {
                compositeDisposable.add(d)
            }

            override fun onNext(liveStartInfo: String) {
                Logger.logInfo("live start data: $liveStartInfo")
            }

            override fun onError(e: Throwable) {
                Logger.logThrowable(e)
                ToastUtils.showFailure(context, e, "开始直播失败")
            }

            override fun onComplete() {}
        })
    }

    /**
     * Stops only the push. Stopping the preview and uninitialising stay in onDestroy.
     */
    private fun stopLiveStreaming() {
        liveCapture?.stopLiveStreaming()
    }

    /**
     * Asks the backend to end the live and opens LiveFinishActivity with messages, orders,
     * visitors and money from the reply. This activity does not finish itself here.
     */
    private fun stopLive(corsToken: String?) {
        val observable: Observable<LiveStopInfo> = apiService!!.liveStop(corsToken, token)
        ApiObservable<LiveStopInfo>(observable).subscribe(object : Observer<LiveStopInfo> {
            override fun onSubscribe(d: Disposable) {
                compositeDisposable.add(d)
            }

            override fun onNext(liveStopInfo: LiveStopInfo) {
                val statistics: LiveStopInfo.StatisticsBean = liveStopInfo.statistics
                val numberOrder: Float = statistics.numberOrder
                val numberMessage: Int = statistics.numberMessage
                val numberVisitors: Int = statistics.numberVisitors
                val orderMoney: Float = statistics.orderMoney
                IntentBuilder.create(context, LiveFinishActivity::class.java)
                        .putExtra("count_live_msg", numberMessage)
                        .putExtra("count_live_order", numberOrder)
                        .putExtra("count_live_visitor", numberVisitors)
                        .putExtra("count_live_money", orderMoney)
                        .start()
            }

            override fun onError(e: Throwable) {
                Logger.logThrowable(e)
                ToastUtils.showFailure(context, e, "结束直播失败")
            }

            override fun onComplete() {}
        })
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. Neither stream is closed here; the caller
     * closes both.
     */
    @Throws(IOException::class)
    private fun copyStream(ins: InputStream, out: OutputStream) {
        val array = ByteArray(1024)
        var len: Int = ins.read(array)
        while (len != -1) {
            out.write(array, 0, len)
            len = ins.read(array)
        }
    }

    /**
     * Result code 881 returns the picked goods: they replace the ids, the goods reload and the room
     * is told that the goods changed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 0x0371) {
            // Turning traversal off stops the reload below from adding fetched ids onto the array
            // just picked.
            traverseGoodsEnabled = false
            goodsIdArray = data!!.extras!!.getSerializable("array_goods_id") as SparseGoodsIdArray?
            fetchCorsToken(3337)
            // Sent right after the reload is requested, not after it finishes, so the room may be
            // told before the new goods arrive here.
            socketUtil.sendMessage("{\"socketType\" : 1}")
        }
    }

    /**
     * Forwards configuration changes to the capture object.
     */
    override fun onConfigurationChanged(config: Configuration) {
        super.onConfigurationChanged(config)
        liveCapture?.onConfigurationChanged()
    }

    /**
     * Closes the open dialog first, checking the finish, share and goods dialogs in that order.
     * With none open, it shows the finish confirmation, or finishes directly when that dialog is
     * null.
     */
    override fun onBackPressed() {
        // 结束直播提示
        if (finishDialog != null && finishDialog!!.isShowing) {
            finishDialog!!.cancel()
            return
        }
        if (shareDialog != null && shareDialog!!.isShowing) {
            shareDialog!!.cancel()
            return
        }
        if (goodsListDialog.isShowing) {
            goodsListDialog.cancel()
            return
        }
        if (finishDialog != null) {
            finishDialog!!.show()
        } else {
            finish()
        }
    }

    /**
     * Gets a token, then routes by request code: 3337 loads live info, 3329 starts the live, 3330
     * stops it and 3341 fetches the mini-program code. Any other code, or a null bean, does
     * nothing.
     */
    private fun fetchCorsToken(requestCode: Int) {
        CorsRepository.create("https://media.example", object : CorsRepository.CorsCallback {
            override fun onSuccess(corsBean: CorsBean?) {
                if (corsBean != null) {
                    val corsToken: String? = corsBean.token
                    if (requestCode == 3337) {
                        fetchLiveInfo(corsToken)
                    }
                    if (requestCode == 3329) {
                        startLive(corsToken)
                    }
                    if (requestCode == 3330) {
                        stopLive(corsToken)
                    }
                    if (requestCode == 3341) {
                        fetchMiniProgramCode(corsToken)
                    }
                }
            }

            // Errors are logged and shown as a toast, and the request is not retried.
            override fun onError(e: Throwable) {
                Logger.logThrowable(e)
                ToastUtils.showError(context, e)
            }

            override fun onSubscribe(d: Disposable) {
                compositeDisposable.add(d)
            }
        }).emitEmptyToken()
    }

    /**
     * Observed on the main thread because onNext updates views, the adapter and the badge. It
     * fills goodsList, liveInfoSimple, the visitor count and the share dialog.
     */
    private fun fetchLiveInfo(corsToken: String?) {
        val listObservable: Observable<LiveInfo> = apiService!!.getLiveInfo(corsToken, token, liveId)
        val observer = object : Observer<LiveInfo> {
            override fun onSubscribe(d: Disposable) {
                compositeDisposable.add(d)
            }

            override fun onNext(liveInfo: LiveInfo) {
                val infoList: MutableList<LiveInfo.CommodityInfoListBean>? = liveInfo.commodityInfoList
                // A null or empty commodity list leaves goodsList, the adapter and the badge
                // untouched, so goods loaded earlier stay shown.
                if (infoList != null && !infoList.isEmpty()) {
                    goodsList.clear()
                    // Only the first commodity's store is used, and only when fetchUserStoreInfo
                    // has not already set storeId. The two responses may arrive in either order.
                    if (storeId == -1) {
                        storeId = infoList[0].storeId
                    }
                    Stream.of<LiveInfo.CommodityInfoListBean>(infoList).forEach(object : Consumer<LiveInfo.CommodityInfoListBean> {
                        override fun accept(commodityInfoListBean: LiveInfo.CommodityInfoListBean) {
                            val vo: LiveInfo.CommodityInfoListBean.VoBean? = commodityInfoListBean.vo
                            // A commodity with a null vo adds no goods and no id.
                            if (vo != null) {
                                val goods = LiveGoods()
                                goods.goodsId = vo.id
                                val imgUrls: MutableList<LiveInfo.CommodityInfoListBean.VoBean.OuterLinksBean>? = vo.outerLinks
                                if (imgUrls != null && !imgUrls.isEmpty()) {
                                    // The first outer link's imgUrl becomes the goods image.
                                    goods.goodsImg = imgUrls[0].imgUrl
                                }
                                goods.sellingPrice = vo.sellingPrice
                                goods.agentPrice = vo.brokerage
                                goods.productName = vo.productName
                                goods.productContent = vo.productContent
                                goods.productStock = vo.productStock
                                goods.storeId = commodityInfoListBean.storeId
                                val typeList: MutableList<LiveInfo.CommodityInfoListBean.VoBean.ProductAttributesBean>? = vo.productAttributes
                                if (typeList != null) {
                                    for (bean in typeList) {
                                        val s: String = bean.name ?: ""
                                        // For the 克重 group, a unit "g" is appended to the
                                        // untrimmed name when the trimmed name lacks it. For
                                        // example " 100" becomes " 100g", while "100g" is left as
                                        // is. The bean is changed in place.
                                        if ("克重" == bean.productAttributeGroupName) {
                                            if (!TextUtils.isEmpty(s)) {
                                                val trim = s.trim()
                                                if (!trim.isEmpty()) {
                                                    if (!trim.endsWith("g")) {
                                                        bean.name = "${s}g"
                                                    }
                                                }
                                            }
                                        }
                                        // For the 尺寸 group, "mm" is appended the same way. For
                                        // example "20" becomes "20mm".
                                        if ("尺寸" == bean.productAttributeGroupName) {
                                            if (!TextUtils.isEmpty(s)) {
                                                val trim = s.trim()
                                                if (!trim.isEmpty()) {
                                                    if (!trim.endsWith("mm")) {
                                                        bean.name = "${s}mm"
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // The filter runs after the suffixes were added, so the 克重
                                    // check sees names such as "100g". The first attribute left
                                    // becomes attrs as "group:name", for example "尺寸:20mm".
                                    val filteredList = Stream.of<LiveInfo.CommodityInfoListBean.VoBean.ProductAttributesBean>(typeList).filter(ProductAttributeFilter).toList()
                                    if (filteredList.isNotEmpty()) {
                                        val bean = filteredList[0]
                                        val productAttributeGroupName = bean.productAttributeGroupName
                                        val name = bean.name
                                        goods.attrs = String.format(Locale.getDefault(), "%s:%s", productAttributeGroupName, name)
                                    }
                                }
                                goodsList.add(goods)
                                // Each id is stored as both key and value, on every reload while
                                // traversal stays on.
                                if (traverseGoodsEnabled && goodsIdArray != null) {
                                    goodsIdArray!!.append(vo.id, vo.id)
                                }
                            }
                        }
                    })
                    if (goodsAdapter != null) {
                        goodsAdapter!!.notifyDataSetChanged()
                    }
                    // The list can be empty here only if every commodity had a null vo. The badge
                    // is then hidden; otherwise it shows the goods count.
                    if (goodsList.isEmpty()) {
                        badgeView?.hide(false)
                    } else {
                        badgeView?.setBadgeNumber(goodsList.size)
                    }
                }
                // Name, cover and start time are stored even when the commodity list was empty.
                liveName = liveInfo.name
                liveCover = liveInfo.cover
                val time: String? = liveInfo.startDateEstimate
                // Created lazily here or in fetchUserStoreInfo, whichever response comes first, so
                // storeId and the live fields end up on one object.
                if (liveInfoSimple == null) {
                    liveInfoSimple = LiveInfoSimple()
                }
                liveInfoSimple?.cover = liveCover
                liveInfoSimple?.name = liveName
                liveInfoSimple?.id = liveId
                liveInfoSimple?.time = time
                // The share dialog needs both the live info and qrCode. Whichever of this call and
                // fetchMiniProgramCode finishes second builds it, and each later reload builds a
                // new one because qrCode stays set.
                if (qrCode != null) {
                    val user = UserUtil.getCurrentUser()
                    showShareDialog(liveName, liveCover, user.username, user.avatar, qrCode)
                }
                // update UI
                val statistics: LiveInfo.StatisticsBean? = liveInfo.statistics
                // Shows the visitor count from live info; socket messages without a
                // broadcastRecord also update this label.
                if (statistics != null) {
                    val numberVisitors: Int = statistics.numberVisitors
                    val view = findViewById<TextView>(R.id.tv_live_user_count)
                    view.text = String.format(Locale.getDefault(), "观看：%d人", numberVisitors)
                }
                // Opens the finish screen from the live-info statistics, falling back to zero
                // counts when statistics is null.
                if (shouldFinishOnStop) {
                    if (statistics != null) {
                        val numberOrder = statistics.numberOrder
                        val numberMessage: Int = statistics.numberMessage
                        val numberVisitors: Int = statistics.numberVisitors
                        val orderMoney = statistics.orderMoney
                        IntentBuilder.create(context, LiveFinishActivity::class.java)
                                .putExtra("count_live_msg", numberMessage)
                                .putExtra("count_live_order", numberOrder)
                                .putExtra("count_live_visitor", numberVisitors)
                                .putExtra("count_live_money", orderMoney)
                                .start()
                    } else {
                        IntentBuilder.create(context, LiveFinishActivity::class.java)
                                .putExtra("count_live_msg", 0)
                                .putExtra("count_live_order", 0)
                                .putExtra("count_live_visitor", 0)
                                .putExtra("count_live_money", 0)
                                .start()
                    }
                }
            }

            override fun onError(e: Throwable) {
                Logger.logThrowable(e)
                ToastUtils.showError(context, e)
            }

            override fun onComplete() {}
        }
        listObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer)
    }

    /**
     * Reads the whole response body into qrCode. A read failure keeps the earlier value, and the
     * dialog is still built whenever liveName is known.
     */
    private fun fetchMiniProgramCode(corsToken: String?) {
        val listObservable: Observable<ResponseBody> = apiService!!.getMiniProgramCode(corsToken, token, liveId, 500)
        ApiObservable<ResponseBody>(listObservable).subscribe(object : Observer<ResponseBody> {
            override fun onSubscribe(d: Disposable) {
                compositeDisposable.add(d)
            }

            override fun onNext(body: ResponseBody) {
                try {
                    qrCode = body.bytes()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                // A null liveName means live info has not arrived yet, so fetchLiveInfo will build
                // the dialog instead.
                if (liveName != null) {
                    val user = UserUtil.getCurrentUser()
                    showShareDialog(liveName, liveCover, user.username, user.avatar, qrCode)
                }
            }

            // Failures are only logged. With no qrCode, the share dialog is never built and the
            // share icon does nothing.
            override fun onError(e: Throwable) {
                Logger.logThrowable(e)
            }

            override fun onComplete() {}
        })
    }

    /**
     * Called for event 37. Writes the bitmap as PNG, where the quality value of 100 has no effect,
     * and always closes the stream.
     */
    private fun saveBitmap(bitmap: Bitmap) {
        val screenshotPath = sdcardDir + testFileName
        var fileOutputStream: FileOutputStream? = null
        try {
            fileOutputStream = FileOutputStream(String.format(screenshotPath))
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
            showToast("截图已保存到SD下的" + testFileName)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                fileOutputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Sends TokenUtils.getToken() as the first argument instead of a fetchCorsToken token, along
     * with the current user id.
     */
    private fun fetchUserStoreInfo() {
        val treeId: String? = TokenUtils.getToken()
        val user = UserUtil.getCurrentUser()
        val listObservable: Observable<UserStoreInfo> = apiService!!.getUserStoreInfo(treeId, token, user.userId)
        ApiObservable<UserStoreInfo>(listObservable).subscribe(object : Observer<UserStoreInfo> {
            override fun onSubscribe(d: Disposable) {
                compositeDisposable.add(d)
            }

            override fun onNext(userStoreInfo: UserStoreInfo) {
                // Code 1 stores store_id on both storeId and liveInfoSimple. Any other code shows
                // the server's msg as a toast.
                if (userStoreInfo.code == 1) {
                    storeId = userStoreInfo.data.store_id
                    if (liveInfoSimple == null) {
                        liveInfoSimple = LiveInfoSimple()
                    }
                    liveInfoSimple!!.storeId = storeId
                } else {
                    ToastUtils.show(context, userStoreInfo.msg)
                }
            }

            override fun onError(e: Throwable) {
                Logger.logThrowable(e)
            }

            override fun onComplete() {}
        })
    }

    /**
     * Copies every file under assets/mixAudio into audioDir, skipping files that already exist, so
     * existing copies are never refreshed.
     */
    private fun copyMixAudioAssets() {
        val assetManager = assets
        val files: Array<String>? = try {
            assetManager.list("mixAudio")
        } catch (e: IOException) {
            Log.e("tag", "Failed to get asset file list.", e)
            null
        }
        // Falls back to internal filesDir when getExternalFilesDir(null) returns null.
        audioDir = getExternalFilesDir(null)
        if (audioDir == null) {
            audioDir = filesDir
        }
        for (filename in files!!) {
            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null
            try {
                inputStream = assetManager.open("mixAudio/$filename")
                val outFile = File(audioDir, filename)
                mixAudioFilePath = outFile.toString()
                // mixAudioFilePath is set before this check, so it ends as the last listed file's
                // path even when that file was already there.
                if (!outFile.exists()) {
                    outputStream = FileOutputStream(outFile)
                    copyStream(inputStream, outputStream)
                    inputStream.close()
                    outputStream.flush()
                    outputStream.close()
                }
            } catch (e: IOException) {
                Log.e("tag", "Failed to copy MP3 file", e)
            } finally {
                try {
                    inputStream?.close()
                } catch (e: IOException) {
                    Log.e("tag", "Failed to close MP3 file", e)
                }
                try {
                    outputStream?.close()
                } catch (e: IOException) {
                    Log.e("tag", "Failed to close MP3 file", e)
                }
            }
        }
    }

    /**
     * Handles numeric events from the capture library. Codes 0–2, 8 and 12 show a toast and finish
     * after 3 seconds. Codes 44, 45 and 35 are forwarded as Messages to mHandler, whose
     * handleMessage only calls super. Any code not listed is ignored.
     */
    override fun handleMessage(msg: Int, objectValue: Any?) {
        Log.e("handleMessage", "msg : $msg")
        when (msg) {
            0, 1, 2 -> {
                showToast("初始化直播出错，正在退出当前界面")
                mHandler?.postDelayed({finish()}, 3000L)
            }

            9 -> showToast("MSG_URL_NOT_AUTH  直播地址不合法")
            41 -> showToast("MSG_URL_FORMAT_NOT_RIGHT")
            30 -> showToast("相机切换成功")
            3 -> showToast("开始直播出错：$objectValue")
            // A stop error shows a toast only while liveStreaming is true.
            4 -> {
                if (liveStreaming) {
                    showToast("MSG_STOP_LIVESTREAMING_ERROR  停止直播出错")
                }
            }

            // Audio errors are throttled to 10 s. For example, errors at 0 s and 4 s give one
            // toast, and the next toast needs an error at 10 s or later; video code 6 works the
            // same way.
            5 -> if (liveStreaming && System.currentTimeMillis() - lastAudioErrorTime >= 10 * 1000) {
                showToast("音频处理出错")
                lastAudioErrorTime = System.currentTimeMillis()
            }

            6 -> if (liveStreaming && System.currentTimeMillis() - lastVideoErrorTime >= 10 * 1000) {
                showToast("视频处理出错")
                lastVideoErrorTime = System.currentTimeMillis()
            }

            7 -> {
                Log.i(TAG, "test: in handleMessage, MSG_START_PREVIEW_ERROR")
                showToast("无法打开相机，可能没有相关的权限或者自定义分辨率不支持")
            }

            8 -> {
                Log.i(TAG, "test: in handleMessage, MSG_RTMP_URL_ERROR")
                showToast("MSG_RTMP_URL_ERROR，推流已停止,正在退出当前界面")
                mHandler?.postDelayed({finish()}, 3000L)
            }

            12 -> {
                showToast("无法开启；录音，可能没有相关的权限")
                Log.i(TAG, "test: in handleMessage, MSG_AUDIO_RECORD_ERROR")
                mHandler?.postDelayed({finish()}, 3000L)
            }

            13 -> Log.i(TAG, "test: in handleMessage, " + "MSG_AUDIO_SAMPLE_RATE_NOT_SUPPORT_ERROR")
            14 -> Log.i(TAG, "test: in handleMessage, " + "MSG_AUDIO_PARAMETER_NOT_SUPPORT_BY_HARDWARE_ERROR")
            15 -> Log.i(TAG, "test: in handleMessage, " + "MSG_NEW_AUDIORECORD_INSTANCE_ERROR")
            16 -> Log.i(TAG, "test: in handleMessage, " + "MSG_AUDIO_START_RECORDING_ERROR")
            17 -> {
                showToast("MSG_QOS_TO_STOP_LIVESTREAMING")
                Log.i(TAG, "test: in handleMessage, MSG_QOS_TO_STOP_LIVESTREAMING")
            }

            28 -> Log.i(TAG, "test: in handleMessage: MSG_STOP_AUDIO_CAPTURE_FINISHED")
            26 -> Log.i(TAG, "test: in handleMessage: MSG_STOP_VIDEO_CAPTURE_FINISHED")
            36 -> showToast("MSG_BAD_NETWORK_DETECT")
            // Events 44 and 45 pass objectValue on in a Message and clear videoPreviewing.
            44 -> {
                val handlerMsg = Message.obtain(mHandler, 44)
                handlerMsg.obj = objectValue
                mHandler?.sendMessage(handlerMsg)
                videoPreviewing = false
            }

            45 -> {
                val handlerMsg = Message.obtain(mHandler, 45)
                handlerMsg.obj = objectValue
                mHandler?.sendMessage(handlerMsg)
                videoPreviewing = false
            }

            24 -> {
                Log.i(TAG, "test: MSG_START_LIVESTREAMING_FINISHED")
                showToast("直播开始")
                liveStreaming = true
            }

            // Stop finished clears liveStreaming and broadcasts LiveStreamingStopFinished with 1.
            25 -> {
                Log.i(TAG, "test: MSG_STOP_LIVESTREAMING_FINISHED")
                showToast("停止直播已完成")
                liveStreaming = false
                stopIntent.putExtra("LiveStreamingStopFinished", 1)
                sendBroadcast(stopIntent)
            }

            23 -> Log.i(TAG, "test: MSG_START_PREVIEW_FINISHED")

            34 -> showToast("不支持闪光灯")
            // objectValue is cast to Bitmap and saved through saveBitmap.
            37 -> saveBitmap(objectValue as Bitmap)

            // Packs the Statistics into the keys FR, VBR, ABR, TBR and networkLevel, plus
            // resolution as "W x H", for example "1280 x 720".
            35 -> {
                val statisticsMsg = Message.obtain(mHandler, 35)
                val stat = objectValue as Statistics
                val bundle = Bundle()
                bundle.putInt("FR", stat.videoEncodeFrameRate)
                bundle.putInt("VBR", stat.videoRealSendBitRate)
                bundle.putInt("ABR", stat.audioRealSendBitRate)
                bundle.putInt("TBR", stat.totalRealSendBitRate)
                bundle.putInt("networkLevel", stat.networkLevel)
                bundle.putString("resolution", stat.videoEncodeWidth.toString() + " x " + stat.videoEncodeHeight)
                statisticsMsg.data = bundle
                mHandler?.sendMessage(statisticsMsg)
            }
        }
    }

    /**
     * Resumes the encoder that matches the stream type, and only while streaming.
     */
    override fun onResume() {
        super.onResume()
        if (liveCapture != null && liveStreaming) {
            if (streamingPara.streamType != lsMediaCapture.StreamType.AUDIO) {
                liveCapture!!.resumeVideoEncode()
            } else {
                liveCapture!!.resumeAudioEncode()
            }
        }
    }

    /**
     * Sends the encoder to background only while streaming and before a stop was confirmed in the
     * finish dialog. super.onPause runs last.
     */
    override fun onPause() {
        if (liveCapture != null && !isStopRequested && liveStreaming) {
            if (streamingPara.streamType != lsMediaCapture.StreamType.AUDIO) {
                liveCapture!!.backgroundVideoEncode()
            } else {
                liveCapture!!.backgroundAudioEncode()
            }
        }
        super.onPause()
    }

    /**
     * Closes the socket and clears the handler first, which cancels pending start and finish
     * posts, then unregisters both receivers. Teardown then depends on state. While streaming it
     * stops the push and preview, calls uninit(false) and broadcasts 2. With only a preview it
     * calls uninit(true) and broadcasts 1. When init failed it broadcasts 1 and calls
     * uninit(true).
     */
    override fun onDestroy() {
        Log.i(TAG, "activity onDestroy")
        socketUtil.close()
        if (mHandler != null) {
            mHandler!!.removeCallbacksAndMessages(null)
        }
        unregisterReceiver(msgReceiver)
        unregisterReceiver(audioMixVolumeReceiver)
        if (liveCapture != null && liveStreaming) {
            stopLiveStreaming()
            if (videoPreviewStarted) {
                liveCapture?.stopVideoPreview()
                liveCapture?.destroyVideoPreview()
            }
            liveCapture?.uninitLsMediaCapture(false)
            liveCapture = null
            stopIntent.putExtra("LiveStreamingStopFinished", 2)
            sendBroadcast(stopIntent)
        } else if (liveCapture != null && videoPreviewStarted) {
            liveCapture?.stopVideoPreview()
            liveCapture?.destroyVideoPreview()
            liveCapture?.uninitLsMediaCapture(true)
            liveCapture = null
            stopIntent.putExtra("LiveStreamingStopFinished", 1)
            sendBroadcast(stopIntent)
        } else if (!initSuccess) {
            stopIntent.putExtra("LiveStreamingStopFinished", 1)
            sendBroadcast(stopIntent)
            liveCapture?.uninitLsMediaCapture(true)
        }
        if (liveStreaming) {
            liveStreaming = false
        }
        super.onDestroy()
    }

    /**
     * AudioMixMSG 1 starts, 2 resumes, 3 pauses and 4 stops music; any other value does nothing.
     * The path is rebuilt under audioDir from AudioMixFilePathMSG on every broadcast, but only
     * command 1 reads it.
     */
    override fun onBroadcastReceived(context: Context, intent: Intent) {
        val param = intent.getIntExtra("AudioMixMSG", 0)
        mixAudioFilePath = audioDir.toString() + "/" + intent.getStringExtra("AudioMixFilePathMSG")
        if (param == 1) {
            // Playback starts only when the path resolves inside audioDir. For example, the name
            // "../x.mp3" resolves to audioDir's parent and is ignored.
            if (mixAudioFilePath.isEmpty() || !isInsideAudioDir(mixAudioFilePath)) {
                return
            }
            liveCapture?.startPlayMusic(mixAudioFilePath, false)
        } else if (param == 2) {
            liveCapture?.resumePlayMusic()
        } else if (param == 3) {
            liveCapture?.pausePlayMusic()
        } else if (param == 4) {
            liveCapture?.stopPlayMusic()
        }
    }

    /**
     * Compares canonical paths, with a trailing separator, so a sibling folder whose name merely
     * starts with audioDir's name does not match. Returns false when audioDir is null or
     * canonicalisation throws.
     */
    private fun isInsideAudioDir(path: String): Boolean {
        val base = audioDir ?: return false
        return try {
            val basePath = base.canonicalPath
            File(path).canonicalPath.startsWith(basePath + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Sizes the goods sheet to two thirds of the screen height, for example 1920 px to 1280 px. It
     * uses that as the peek height so the sheet opens at full content height. The
     * design_bottom_sheet background is made transparent so the layout's own background shows.
     */
    private fun initGoodsListDialog() {
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        val screenHeight = metrics.heightPixels
        goodsListDialog = BottomSheetDialog(context)
        val innerView = View.inflate(context, R.layout.dialog_goods_list, null)
        goodsRecyclerView = innerView.findViewById(R.id.rv_live_goods_list)
        val height = screenHeight * 2 / 3
        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height)
        innerView.layoutParams = lp
        goodsListDialog.setContentView(innerView)
        val bottomSheetInternal: View = goodsListDialog.delegate.findViewById<View>(R.id.design_bottom_sheet)!!
        bottomSheetInternal.setBackgroundColor(resources.getColor(android.R.color.transparent))
        val parent: View = innerView.parent as View
        val behavior = BottomSheetBehavior.from(parent)
        behavior.peekHeight = height
    }

    /**
     * Needs goodsRecyclerView from initGoodsListDialog, which initViews calls first. It adds 5 dp
     * spacing and hides the adapter's buttons.
     */
    private fun initGoodsRecyclerView() {
        goodsRecyclerView!!.layoutManager = LinearLayoutManager(context)
        val rightSpan = DensityUtils.dp2px(context, 5f)
        val itemDecoration = DefaultItemDecoration(0, rightSpan, rightSpan)
        goodsRecyclerView!!.addItemDecoration(itemDecoration)
        goodsAdapter = LiveGoodsAdapter(context, goodsList)
        goodsAdapter!!.setButtonsVisible(false)
        goodsRecyclerView!!.adapter = goodsAdapter
    }

    /**
     * Loads the user's avatar and name into the dialog when it exists. Confirming sets
     * isStopRequested, so onPause skips backgrounding, and requests token 3330, which leads to
     * stopLive; cancel does nothing.
     */
    private fun initFinishDialog() {
        finishDialog = LiveFinishDialog.getInstance(context)
        if (finishDialog != null) {
            val user = UserUtil.getCurrentUser()
            finishDialog!!.loadAvatar(user.avatar)
        }
        if (finishDialog != null) {
            val user = UserUtil.getCurrentUser()
            finishDialog!!.setUsername(user.username)
        }
        if (finishDialog != null) {
            finishDialog!!.setListener(object : LiveFinishDialog.OnFinishClickListener {
                override fun onConfirm() {
                    isStopRequested = true
                    fetchCorsToken(3330)
                }

                override fun onCancel() {}
            })
        }
    }

    /**
     * Seeds the list with one system notice. stackFromEnd makes the list fill from the bottom like
     * a chat.
     */
    private fun initMsgList() {
        val introMsg = LiveMsg()
        introMsg.systemMsg = true
        introMsg.msg = "欢迎使用直播服务，本直播服务禁止包含色情，违法，侵权等性质内容，对于发布违规直播的用户，我方将采取禁言或封号等管理措施"
        msgList.add(introMsg)
        val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        manager.stackFromEnd = true
        val recyclerView = findViewById<RecyclerView>(R.id.rv_live_msg_list)
        recyclerView.layoutManager = manager
        recyclerView.addItemDecoration(DefaultItemDecoration(0))
        msgAdapter = LiveMsgAdapter(context, msgList)
        findViewById<RecyclerView>(R.id.rv_live_msg_list).adapter = msgAdapter
    }

    /**
     * Builds a new share sheet on each call, replacing the previous one. Dragging it hidden or
     * collapsed dismisses it and resets the state to expanded, so the next show opens fully.
     * ShareHelper gets the view, dialog, listener and compositeDisposable.
     */
    private fun showShareDialog(title: String?, coverUrl: String?,
                                username: String?, avatarUrl: String?,
                                bytes: ByteArray?) {
        shareDialog = BottomSheetDialog(context)
        val innerView = View.inflate(context, R.layout.dialog_live_share, null)
        val rivAvatar = innerView.findViewById<RoundedImageView>(R.id.riv_avatar)
        ImageLoader.loadImage(context, avatarUrl, ImageLoader.avatarOptions(), rivAvatar)
        val tvUsername = innerView.findViewById<TextView>(R.id.tv_username)
        tvUsername.text = username
        val ivQrcode = innerView.findViewById<ImageView>(R.id.iv_qrcode)
        ImageLoader.loadImageBytes(context, bytes, ImageLoader.defaultImageOptions(), ivQrcode)
        val tvLiveTitle = innerView.findViewById<TextView>(R.id.tv_live_title)
        tvLiveTitle.text = title
        val ivLiveImg = innerView.findViewById<ImageView>(R.id.iv_live_img)
        ImageLoader.loadImage(context, coverUrl, ImageLoader.defaultImageOptions(), ivLiveImg)
        shareDialog?.setContentView(innerView)
        val bottomSheetInternal: View = shareDialog?.delegate!!.findViewById<View>(R.id.design_bottom_sheet)!!
        bottomSheetInternal.setBackgroundColor(resources.getColor(android.R.color.transparent))
        val behavior = BottomSheetBehavior.from(bottomSheetInternal)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    shareDialog?.dismiss()
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        ShareHelper.shareImageUrl(
            context, coverUrl, liveId, title, innerView, this,
            shareDialog, shareListener, compositeDisposable)
    }

    /**
     * The goods dialog must be built before its recycler view. The click listeners read
     * finishDialog and shareDialog at click time, so dialogs created later still open.
     */
    private fun initViews() {
        initGoodsListDialog()
        initGoodsRecyclerView()
        initMsgList()
        initFinishDialog()
        findViewById<ImageView>(R.id.iv_live_close).setOnClickListener(View.OnClickListener {
            if (finishDialog != null) {
                finishDialog!!.show()
            }
        })
        findViewById<TextView>(R.id.tv_live_username).text = UserUtil.getCurrentUser().username
        ImageLoader.loadImage(context, UserUtil.getCurrentUser().avatar, ImageLoader.avatarOptions(), findViewById<ImageView>(R.id.riv_live_user_avatar))
        val ivSwitch = findViewById<ImageView>(R.id.iv_live_camera)
        ivSwitch.setOnClickListener(View.OnClickListener {
            if (liveCapture != null) {
                liveCapture!!.switchCamera()
            }
        })
        findViewById<ImageView>(R.id.iv_live_bag).setOnClickListener(View.OnClickListener {
            goodsListDialog.show()
        })
        findViewById<ImageView>(R.id.iv_live_share).setOnClickListener(View.OnClickListener {
            if (shareDialog != null) {
                shareDialog!!.show()
            }
        })
        val ivAdd = findViewById<ImageView>(R.id.iv_live_add)
        ivAdd.setOnClickListener(View.OnClickListener {
            // storeId becomes != -1 only on paths that also create liveInfoSimple, so the !! below
            // holds; a live id of 0 blocks opening the selection screen.
            if (storeId != -1) {
                if (liveInfoSimple!!.id != 0) {
                    val bundle = Bundle()
                    bundle.putSerializable("array_goods_id", goodsIdArray)
                    bundle.putBoolean("TRAVERSE_ARRAY_GOODS_ID", traverseGoodsEnabled)
                    bundle.putParcelable("LIVE_INFO", liveInfoSimple)
                    // The picked goods come back through onActivityResult, which matches the
                    // result code and ignores this request code.
                    IntentBuilder.create(context, LiveGoodsSelectActivity::class.java)
                            .putExtras(bundle)
                            .startForResult(991)
                }
            } else {
                ToastUtils.show(context, "您没有店铺，无法添加商品")
            }
        })
    }

    /**
     * Each socket message is parsed with Gson. Without a broadcastRecord, it only updates the
     * visitor count. Otherwise it becomes a chat line whose tip depends on messageType, and views
     * are touched only through runOnUiThread.
     */
    private fun initSocket() {
        socketUtil = LiveMessageSocket(liveId, token)
        socketUtil.setMessageListener(object : LiveMessageSocket.MessageListener {
            override fun onMessage(content: String?) {
                Logger.logError(content)
                val msg: LiveSocketMsg = GsonUtils.getGson().fromJson<LiveSocketMsg>(content, LiveSocketMsg::class.java)
                if (msg.broadcastRecord == null) {
                    val count: Int = msg.numberVisitors
                    runOnUiThread(Runnable {
                        val v = findViewById<TextView>(R.id.tv_live_user_count)
                        v.text = String.format(Locale.getDefault(), "观看：%d人", count)
                    })
                    return
                }
                val liveMsg = LiveMsg()
                // BAG_JOIN and ORDER get a colored tip, for example ORDER shows 已购买 in #DB2424.
                // Every other type has an empty tip.
                when (msg.messageType) {
                    "WATCH" -> liveMsg.tip = ""
                    "BAG_JOIN" -> {
                        liveMsg.tip = "已加购"
                        liveMsg.tipColor = Color.parseColor("#C8921E")
                    }
                    "CHAT" -> liveMsg.tip = ""
                    "ORDER" -> {
                        liveMsg.tip = "已购买"
                        liveMsg.tipColor = Color.parseColor("#DB2424")
                    }
                    else -> liveMsg.tip = ""
                }
                val msgContent = msg.content
                // Content that is a JSON object, for example {"a":1}, or that
                // StringUtils.isInvalidText rejects, is dropped and never shown.
                if (!isJsonObject(msgContent) && !StringUtils.isInvalidText(msgContent)) {
                    liveMsg.msg = msgContent
                    val userInfo = msg.userInfo
                    liveMsg.username = userInfo.name
                    // 更新 UI
                    runOnUiThread(Runnable{
                        // Inserts at the old size and scrolls to the new last item, so the newest
                        // message stays visible.
                        val beforeSize = msgList.size
                        msgList.add(liveMsg)
                        msgAdapter.notifyItemRangeInserted(beforeSize, 1)
                        findViewById<RecyclerView>(R.id.rv_live_msg_list)
                            .smoothScrollToPosition(msgList.size - 1)
                    })
                }
            }
        })
        socketUtil.connect()
    }

    /**
     * apiService and token are set before any call uses them, and initLiveCapture sets liveId
     * before initSocket and the live info request read it. The four backend requests run
     * concurrently and may finish in any order.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        apiService = ApiClient.getInstance().apiService
        token = UserUtil.getCurrentToken()
        initViews()
        initLiveCapture()
        initSocket()
        fetchUserStoreInfo()
        fetchCorsToken(3337)
        fetchCorsToken(3341)
        fetchCorsToken(3329)
    }

}
