/*
 * Builds the home screen: an image/video banner, a list of product series, a become-agent prompt,
 * and shortcuts to classification, messages, search, specialty goods and QR scanning. initData
 * creates the lists, reads the user token once and gets the API service that every request uses.
 * initView wires the banner toggle, the video player, the banner and the series list. loadData
 * starts the agent check, both banner requests and the series request. Each request runs on the IO
 * scheduler, reports on the main thread and adds its subscription to the inherited
 * compositeDisposable. For a user who is not an agent, the agent check chains a token request, a
 * profile query and finally a request for the product used in the agent prompt.
 */
package cn.ixlevex.tea.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.ClassificationActivity;
import cn.ixlevex.tea.activity.GoodsInfoActivity;
import cn.ixlevex.tea.activity.MessageActivity;
import cn.ixlevex.tea.activity.ScanResultActivity;
import cn.ixlevex.tea.activity.SearchActivity;
import cn.ixlevex.tea.activity.SeriesActivity;
import cn.ixlevex.tea.activity.SpecialtyGoodsActivity;
import cn.ixlevex.tea.activity.community.ArticleActivity;
import cn.ixlevex.tea.adapter.HomeSeriesAdapter;
import cn.ixlevex.tea.adapter.ImageClickBannerHolder;
import cn.ixlevex.tea.base.LazyLoadFragment;
import cn.ixlevex.tea.bean.AgentGoodsInfo;
import cn.ixlevex.tea.bean.AgentProfile;
import cn.ixlevex.tea.bean.BannerBean;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.bean.QrCode;
import cn.ixlevex.tea.bean.SeriesBean;
import cn.ixlevex.tea.dao.entity.UserInfo;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.GsonUtils;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.TokenUtils;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.view.EmptyControlVideo;

import com.google.gson.JsonParseException;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.ms.banner.Banner;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import app.network.ApiClient;
import app.network.CorsRepository;
import app.network.TeaApiService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.HttpUrl;

/**
 * @desc：主页
 */

public class HomeFragment extends LazyLoadFragment {

  @BindView(R.id.banner)
  Banner mBanner;
  @BindView(R.id.rg_banner_btns)
  RadioGroup mBannerBtns;
  @BindView(R.id.video_view)
  EmptyControlVideo mVideoPlayer;
  @BindView(R.id.rv_home_series_list)
  RecyclerView mHomeSeriesContainer;
  @BindView(R.id.rl_not_agent)
  RelativeLayout mBeAgentLayout;
  @BindView(R.id.tv_agent_goods_title)
  TextView mAgentGoodsTitle;

  /**
   * The banner starts with this empty list; images that arrive later go straight to mBanner.update
   * instead of into this list.
   */
  private List<String> bannerImages;
  private HomeSeriesAdapter seriesAdapter;
  private List<SeriesBean.DataBean> seriesList;
  // 切换到图片时视频是否被暂停
  private boolean videoPaused = false;
  private TeaApiService apiService;
  private String userToken;
  /**
   * -1 means the agent product is not loaded yet; the agent button reloads it until an id is
   * stored.
   */
  private int agentGoodsId = -1;

  /**
   * Does nothing without a logged-in user. An agent id above 0 hides the become-agent layout at
   * once; 0 or below starts the token request that leads to the profile query.
   */
  private void checkAgentStatus() {
    UserInfo currentUser = UserUtil.getCurrentUser();
    if (currentUser != null) {
      int type = currentUser.getAgentId();
      if (type > 0) {
        mBeAgentLayout.setVisibility(View.GONE);
      } else {
        requestAgentToken();
      }
    }
  }

  private void requestAgentToken() {
    // Only a non-null result passes its token on to queryAgentProfile; a failure is only logged
    // and ends the chain.
    CorsRepository.create("https://member.teastore.example", new CorsRepository.CorsCallback() {
      @Override
      public void onSuccess(CorsBean corsBean) {
        if (corsBean != null) {
          String token = corsBean.getToken();
          queryAgentProfile(token);
        }
      }

      @Override
      public void onError(Throwable throwable) {
        Logger.logThrowable(throwable);
      }

      @Override
      public void onSubscribe(Disposable disposable) {
        compositeDisposable.add(disposable);
      }
    }).execute();
  }

  /**
   * Sends both the token from requestAgentToken and the stored user token. onNext saves the
   * returned agent id and invitation code on the current user. onComplete follows onNext and reads
   * that saved id back to decide between hiding the prompt and loading the agent product.
   */
  private void queryAgentProfile(String corsToken) {
    Observable<AgentProfile> observable = apiService
        .getAgentProfile(corsToken, userToken);
    observable
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<AgentProfile>() {
          @Override
          public void onSubscribe(Disposable d) {
            compositeDisposable.add(d);
          }

          @Override
          public void onNext(AgentProfile agentProfile) {
            if (agentProfile != null) {
              // The series are loaded only if none are shown yet, because loadData also requests
              // them and that response may still be pending.
              if (seriesList.isEmpty()) {
                loadSeries();
              }
              UserInfo currentUser = UserUtil.getCurrentUser();
              if (currentUser != null) {
                currentUser.setAgentId(agentProfile.getId());
                currentUser.setInvitationCode(agentProfile.getInvitationCode());
                UserUtil.updateUser(currentUser);
              }
            }
          }

          @Override
          public void onError(Throwable e) {
            Logger.logThrowable(e);
            // When the profile query fails and no series are shown, syncAgentInfo is called, and
            // it loads the series on both its success and error paths.
            if (seriesList.isEmpty()) {
              syncAgentInfo();
            }
            UserInfo currentUser = UserUtil.getCurrentUser();
            if (currentUser != null) {
              // An id of 0 or more hides the prompt; -1 keeps the prompt and fetches the agent
              // product for its title and button.
              if (currentUser.getAgentId() > -1) {
                mBeAgentLayout.setVisibility(View.GONE);
              } else {
                loadAgentGoods();
              }
            }
          }

          @Override
          public void onComplete() {
            UserInfo currentUser = UserUtil.getCurrentUser();
            if (currentUser != null) {
              if (currentUser.getAgentId() > -1) {
                mBeAgentLayout.setVisibility(View.GONE);
              } else {
                loadAgentGoods();
              }
            }
          }
        });
  }

  private void loadBanners() {
    // Sends two banner requests that differ only in the last argument. Both responses go to the
    // one observer below, which decides what to update from the type of the first item in each
    // response.
    Observable<BannerBean> bannerImage = apiService
        .getBanners(TokenUtils.getAppToken(), userToken, 1);
    Observable<BannerBean> bannerVideo = apiService
        .getBanners(TokenUtils.getAppToken(), userToken, 2);
    Observer<BannerBean> observer = new Observer<BannerBean>() {
      @Override
      public void onSubscribe(Disposable d) {
        compositeDisposable.add(d);
      }

      @Override
      public void onNext(BannerBean bannerBean) {
        // Only code 200 is handled; any other code, or null or empty data, leaves the banner and
        // the player unchanged.
        if (bannerBean.getCode() == 200) {
          List<BannerBean.BannerImgBean> bannerImgList = bannerBean.getData();
          if (bannerImgList != null) {
            if (!bannerImgList.isEmpty()) {
              // The first item's type decides for the whole list. With type 1, every item's
              // picture goes to the banner; for example, three items replace the pages with three
              // pictures. Any other type uses the first item's picture as the video URL and
              // ignores the rest.
              if (bannerImgList.get(0).getType() == 1) {
                List<String> pics = new ArrayList<>();
                for (BannerBean.BannerImgBean bannerImg : bannerImgList) {
                  pics.add(bannerImg.getBanner_pic());
                }
                mBanner.update(pics);
              } else {
                // 轮播类型为视频类型
                String url = bannerImgList.get(0).getBanner_pic();
                mVideoPlayer.setUp(url, false, null);
              }
            }
          }
        }
      }

      @Override
      public void onError(Throwable e) {
        Logger.logThrowable(e);
        ToastUtils.showNetworkError(HomeFragment.this.context);
      }

      @Override
      public void onComplete() {

      }
    };
    bannerImage
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
    bannerVideo
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  /**
   * Replaces the contents of seriesList in place and refreshes the adapter; a null data list keeps
   * the current rows. Errors are only logged.
   */
  private void loadSeries() {
    Observable<SeriesBean> observable = apiService.getSeries();
    observable
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<SeriesBean>() {
          @Override
          public void onSubscribe(Disposable d) {
            compositeDisposable.add(d);
          }

          @Override
          public void onNext(SeriesBean seriesBean) {
            List<SeriesBean.DataBean> dataBeans = seriesBean
                .getData();
            if (dataBeans != null) {
              seriesList.clear();
              seriesList.addAll(dataBeans);
              seriesAdapter.notifyDataSetChanged();
            }
          }

          @Override
          public void onError(Throwable e) {
            Logger.logThrowable(e);
          }

          @Override
          public void onComplete() {

          }
        });
  }

  /**
   * Passes null as the first argument, along with the user token. A non-null id, or any error,
   * leads to loadSeries, so the series are requested either way; a null id does not.
   */
  private void syncAgentInfo() {
    Observable<Integer> observable = apiService
        .syncAgent(null, userToken);
    observable
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Integer>() {
          @Override
          public void onSubscribe(Disposable d) {
            compositeDisposable.add(d);
          }

          @Override
          public void onNext(Integer id) {
            if (id != null) {
              loadSeries();
            }
          }

          @Override
          public void onError(Throwable e) {
            Logger.logThrowable(e);
            loadSeries();
          }

          @Override
          public void onComplete() {

          }
        });
  }


  private void initBanner() {
    // Pages turn every 3000 ms. The pages start as the empty bannerImages list until a banner
    // response calls update.
    mBanner.setDelayTime(3000);
    mBanner.setIndicatorGravity(5);
    mBanner.setBannerStyle(1);
    mBanner.setAutoPlay(true).setPages(bannerImages, new ImageClickBannerHolder()).start();
  }

  private void initSeriesList() {
    mHomeSeriesContainer.setLayoutManager(new LinearLayoutManager(context));
    DefaultItemDecoration decoration = new DefaultItemDecoration(
        getResources().getColor(R.color.color_EEE5DC), -1, DensityUtils.dp2px(context, 10.0F));
    mHomeSeriesContainer.addItemDecoration(decoration);
    seriesAdapter = new HomeSeriesAdapter(context, seriesList);
    mHomeSeriesContainer.setAdapter(seriesAdapter);
    // index refers to seriesList, the list the adapter draws, so the name and id passed to
    // SeriesActivity come from the tapped row.
    seriesAdapter.setOnItemClickListener((view, index) -> onSeriesClick(view, index));
  }

  private void initVideoPlayer() {
    mVideoPlayer.setNeedShowWifiTip(true);
    mVideoPlayer.setLooping(true);
  }

  private void onSeriesClick(View view, int index) {
    IntentBuilder.create(context, SeriesActivity.class)
        .putExtra("series_name", seriesList.get(index).getName())
        .putExtra("series_id", seriesList.get(index).getId())
        .start();
  }

  /**
   * videoPaused records that the video was left by switching to images. Trace: image to video
   * calls startPlayLogic and clears the flag; video to image pauses the player and sets the flag;
   * image to video again calls onVideoResume. Any other checked id does nothing.
   */
  private void onBannerTypeChecked(RadioGroup group, int checkedId) {
    switch (checkedId) {
      case R.id.rb_select_banner:
        mVideoPlayer.onVideoPause();
        mBanner.setVisibility(View.VISIBLE);
        mVideoPlayer.setVisibility(View.GONE);
        videoPaused = true;
        break;
      case R.id.rb_select_video:
        mBanner.setVisibility(View.GONE);
        mVideoPlayer.setVisibility(View.VISIBLE);
        if (videoPaused)
          mVideoPlayer.onVideoResume();
        else
          mVideoPlayer.startPlayLogic();
        videoPaused = false;
        break;
      default:
        break;
    }
  }

  // ================================================ init ============================================================

  // 图片、视频Banner切换按钮
  private void initBannerToggle() {
    mBannerBtns.setOnCheckedChangeListener((group, checkedId) -> onBannerTypeChecked(group, checkedId));
  }

  // ================================================ network ============================================================
  public void loadAgentGoods() {
    // This method is public and is also called from the agent button while no product is stored.
    // Only the first returned product is used: its id goes into agentGoodsId and the title becomes
    // "去购买" followed by its name. A code other than 0, or a failed request, shows a toast. Null
    // info or empty data changes nothing.
    Observable<AgentGoodsInfo> observable = apiService
        .getAgentGoods();
    observable
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<AgentGoodsInfo>() {
          @Override
          public void onSubscribe(Disposable d) {
            compositeDisposable.add(d);
          }

          @Override
          public void onNext(AgentGoodsInfo info) {
            if (info != null) {
              if (info.getCode() == 0) {
                List<AgentGoodsInfo.DataBean> data = info.getData();
                if (data != null && !data.isEmpty()) {
                  AgentGoodsInfo.DataBean dataBean = data.get(0);
                  agentGoodsId = dataBean.getId();
                  mAgentGoodsTitle.setText(
                      String.format(Locale.getDefault(),
                          "去购买%s", dataBean.getProductName()));
                }
              } else {
                ToastUtils.show(context, "获取经纪人商品失败");
              }
            }
          }

          @Override
          public void onError(Throwable e) {
            Logger.logThrowable(e);
            ToastUtils.show(context, "获取经纪人商品失败");
          }

          @Override
          public void onComplete() {

          }
        });
  }

  // ================================================ override ============================================================

  @Override
  protected void initData() {
    // initView hands these lists to the banner and the series adapter, so they must exist before
    // initView runs. userToken is read only here and reused by every request below.
    bannerImages = new ArrayList<>();
    seriesList = new ArrayList<>();
    userToken = UserUtil.getCurrentToken();
    apiService = ApiClient.getInstance().getApiService();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_home;
  }

  @Override
  protected void initView(View view) {
    initBannerToggle();
    initVideoPlayer();
    initBanner();
    initSeriesList();
  }

  @Override
  protected void loadData() {
    // The three requests are independent, and their responses may arrive in any order. This is why
    // the agent flow checks seriesList.isEmpty before loading the series.
    checkAgentStatus();
    loadBanners();
    loadSeries();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // parseActivityResult returns null for results that did not come from the scanner; those go to
    // the superclass. Null contents mean nothing was scanned.
    IntentResult intentResult = IntentIntegrator
        .parseActivityResult(requestCode, resultCode, data);
    if (intentResult != null) {
      String content = intentResult.getContents();
      if (content != null) {
        // Content with type and target_id is parsed as JSON. A "product" type opens the product
        // page, and any other type opens the scan result page. For example,
        // {"type":"product","target_id":"12"} opens goods_id 12. A non-numeric id or malformed
        // JSON is only logged.
        if (content.contains("type") && content.contains("target_id")) {
          try {
            QrCode qrCode = GsonUtils.getGson().fromJson(content, QrCode.class);
            String type = qrCode.getType();
            String targetId = qrCode.getTarget_id();
            if ("product".equals(type)) {
              IntentBuilder.create(context, GoodsInfoActivity.class)
                  .putExtra("goods_id", Integer.valueOf(targetId))
                  .start();
            } else {
              IntentBuilder.create(context, ScanResultActivity.class)
                  .putExtra("scan_result", Integer.valueOf(targetId))
                  .start();
            }
          } catch (NumberFormatException | JsonParseException e) {
            Logger.logThrowable(e);
          }
        } else if (content.startsWith("http://shop.teamall.example")) {
          // 如果是官网二维码
          try {
            // The id query parameter picks the target: a product page when the content contains
            // the commodity_details fragment, otherwise an article. The caught
            // IllegalArgumentException covers both an unparseable URL and a non-numeric id,
            // because NumberFormatException is its subclass. A missing id does nothing.
            HttpUrl url = HttpUrl.get(content);
            String targetId = url.queryParameter("id");
            if (targetId != null) {
              if (content.contains("#/commodity_details")) {
                // 官网商品
                IntentBuilder.create(context, GoodsInfoActivity.class)
                    .putExtra("goods_id", Integer.valueOf(targetId))
                    .start();
              } else {
                // 跳转到文章对应的界面
                IntentBuilder.create(context, ArticleActivity.class)
                    .putExtra("article_id", Integer.valueOf(targetId))
                    .start();
              }
            }
          } catch (IllegalArgumentException e) {
            Logger.logThrowable(e);
          }
        }
      }
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }


  @Override
  public void onPause() {
    super.onPause();
    // Only a visible player is paused here and resumed in onResume, so a video hidden behind the
    // image banner stays paused.
    if (mVideoPlayer != null && mVideoPlayer.getVisibility() == View.VISIBLE) {
      mVideoPlayer.onVideoPause();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (mVideoPlayer != null && mVideoPlayer.getVisibility() == View.VISIBLE) {
      mVideoPlayer.onVideoResume();
    }
  }

  @OnClick({R.id.iv_classification, R.id.iv_message, R.id.tv_agent_look,
      R.id.iv_scan, R.id.iv_search})
  public void setOthers(View view) {
    switch (view.getId()) {
      case R.id.iv_classification:
        IntentBuilder.create(context, ClassificationActivity.class).start();
        break;
      case R.id.iv_message:
        IntentBuilder.create(context, MessageActivity.class).start();
        break;
      case R.id.iv_scan:
        // The scan is started from this fragment, so the scanner's result comes back to
        // onActivityResult above.
        IntentIntegrator intentIntegrator = IntentIntegrator.forSupportFragment(this);
        intentIntegrator.setPrompt("请将二维码/条码放入框内");
        intentIntegrator.setBeepEnabled(true);
        intentIntegrator.setBarcodeImageEnabled(true);
        intentIntegrator.setOrientationLocked(true);
        intentIntegrator.initiateScan();
        break;
      case R.id.iv_search:
        IntentBuilder.create(context, SearchActivity.class).start();
        break;
      case R.id.tv_agent_look:
        // A value of -1 means no agent product is stored yet, so the tap retries the request
        // instead of navigating. Once an id is stored, the product page opens marked as agent
        // goods.
        if (agentGoodsId == -1) {
          loadAgentGoods();
        } else {
          IntentBuilder.create(context, GoodsInfoActivity.class)
              .putExtra("is_agent_goods", true)
              .putExtra("goods_id", agentGoodsId)
              .start();
        }
        break;
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // The null check covers calls made before the views are bound. Only a visible player follows
    // the page's visibility, pausing when it is hidden and resuming when it is shown.
    if (mVideoPlayer != null && mVideoPlayer.getVisibility() == View.VISIBLE) {
      if (isVisibleToUser) {
        mVideoPlayer.onVideoResume();
      } else {
        mVideoPlayer.onVideoPause();
      }
    }
  }

  @OnClick(R.id.ll_special)
  public void toSpecialty() {
    IntentBuilder.create(context, SpecialtyGoodsActivity.class).start();
  }
}
