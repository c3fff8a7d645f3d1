/*
 * A non-agent page that shows the current user's avatar and nickname plus a featured agent
 * product. initView fills the header from the local user, and loadData does nothing. In this
 * class, product details are fetched when the join button is pressed while goodsId is still -1.
 * After a successful fetch, goodsId holds the product id. The next press then starts
 * GoodsInfoActivity with that id and an agent flag.
 */
package cn.ixlevex.tea.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.GoodsInfoActivity;
import cn.ixlevex.tea.base.LazyLoadFragment;
import cn.ixlevex.tea.bean.AgentGoodsInfo;
import cn.ixlevex.tea.dao.entity.UserInfo;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.utils.ImageLoader;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.ToastUtils;

import app.network.ApiClient;

import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Locale;

/**
 * 描述：非经纪人时的经纪人页面
 */
public class AgentNotFragment extends LazyLoadFragment {

  @BindView(R.id.riv_agent_head_portrait)
  RoundedImageView mAgentAvatarView;
  @BindView(R.id.tv_agent_name)
  TextView mAgentNameTv;
  @BindView(R.id.riv_goods_img)
  RoundedImageView mGoodsImgView;
  @BindView(R.id.tv_goods_title)
  TextView mGoodsTitleTv;
  @BindView(R.id.tv_goods_price)
  TextView mPriceTv;
  @BindView(R.id.tv_goods_attr)
  TextView mGoodsAttrTv;
  @BindView(R.id.tv_goods_agent_price)
  TextView mAgentPriceTv;

  /**
   * -1 means no product has been loaded yet. The join button checks it to choose between fetching
   * the product and opening the detail screen.
   */
  private int goodsId = -1;

  @Override
  protected void initData() {

  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_agent_not;
  }

  @Override
  protected void initView(View view) {
    UserInfo user = UserUtil.getCurrentUser();
    if (user != null) {
      ImageLoader.loadImage(context, user.getAvatar(), ImageLoader.avatarOptions(), mAgentAvatarView);
      mAgentNameTv.setText(user.getNickname());
    }
  }

  @Override
  protected void loadData() {

  }

  public void loadGoodsInfo() {
    Observable<AgentGoodsInfo> observable = ApiClient.getInstance()
        .getApiService()
        .getAgentGoods();

    Observer<AgentGoodsInfo> observer = new Observer<AgentGoodsInfo>() {
      @Override
      public void onSubscribe(Disposable d) {
        compositeDisposable.add(d);
      }

      @Override
      public void onNext(AgentGoodsInfo agentGoodsInfo) {
        // A code of 0 counts as success. The data must hold at least two entries: the first gives
        // the id, title and price, and the second gives the image list.
        if (agentGoodsInfo != null) {
          if (agentGoodsInfo.getCode() == 0) {
            AgentGoodsInfo.DataBean info = agentGoodsInfo.getData().get(0);
            AgentGoodsInfo.DataBean img = agentGoodsInfo.getData().get(1);
            goodsId = info.getId();
            mGoodsTitleTv.setText(info.getProductName());

            List<String> imgList = img.getImg();
            // Only the first image is shown. A null or empty list leaves the image view unchanged.
            if (imgList != null && !imgList.isEmpty())
              ImageLoader.loadImage(context, imgList.get(0), ImageLoader.defaultImageOptions(), mGoodsImgView);

            float price = info.getSellingPrice();
            // Whole prices drop the decimals: 128.0 shows as 售价:¥128, while 128.5 shows as
            // 售价:¥128.50.
            if (price % 1.0f == 0)
              mPriceTv.setText(String.format(Locale.getDefault(), "售价:¥%.0f", price));
            else
              mPriceTv.setText(String.format(Locale.getDefault(), "售价:¥%.2f", price));
            mAgentPriceTv.setVisibility(View.GONE);
            mGoodsAttrTv.setText("克重:7g");
          } else
            ToastUtils.show(context, "获取经纪人商品失败");
        }
      }

      @Override
      public void onError(Throwable e) {
        // Errors and non-zero codes show the same toast. In both cases goodsId stays -1, so the
        // next press retries the fetch.
        Logger.logThrowable(e);
        ToastUtils.show(context, "获取经纪人商品失败");
      }

      @Override
      public void onComplete() {

      }
    };

    observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }

  @OnClick(R.id.tv_join_agent_buy_btn)
  public void toBeAgent() {
    // The first press loads the product; a later press opens the detail page once goodsId has been
    // set.
    if (goodsId == -1) {
      loadGoodsInfo();
    } else
      IntentBuilder.create(context, GoodsInfoActivity.class)
          .putExtra("is_agent_goods", Boolean.TRUE)
          .putExtra("goods_id", goodsId)
          .start();
  }
}
