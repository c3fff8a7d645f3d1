/*
 * Lists the shop's bank cards in a swipe list and lets the user delete a card or open the add
 * page. onCreate sets up the API service and token, builds the list with a single delete swipe
 * action, and loads the cards. onResume loads them again, so the first start sends two requests
 * and returning from the add page refreshes the list. The adapter wraps the same cards list that
 * loadCards and deleteCard change in place. Opening a swipe menu recolors that row with its bank's
 * color, and a confirmed delete removes the matching row only after the server reports success.
 */
package cn.ixlevex.tea.activity.store;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.store.StoreCardsAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.CommonResult;
import cn.ixlevex.tea.bean.store.StoreCardInfo;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dialog.BottomNormalDialog;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.utils.TokenUtils;
import cn.ixlevex.tea.view.TitleBarNormal;

import com.github.ybq.android.spinkit.SpinKitView;
import com.jessehu.swiperecyclerview.SwipeRecyclerView;
import com.jessehu.swiperecyclerview.menu.MenuView;
import com.jessehu.swiperecyclerview.menu.MenuItem;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import app.network.ApiClient;
import app.network.TeaApiService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺银行卡管理
 */
public class StoreCardActivity extends BaseActivity {
  // 整个页面的标题栏
  @BindView(R.id.tb_title_bar) TitleBarNormal mTitleBar;
  // 卡片列表页面
  @BindView(R.id.srv_card_list) SwipeRecyclerView mCardListView;
  // 添加新卡片按钮
  @BindView(R.id.tv_card_add_btn) TextView mAddCardBtn;
  //动画
  @BindView(R.id.spin_kit) SpinKitView mAnimationView;

  // 适配器
  private StoreCardsAdapter adapter;
  // 当前卡片列表
  private List<StoreCardInfo.DataBean> cards;
  // 记录侧滑删除时,当前选中的卡片位置
  private int deletePosition = -1;
  // 记录侧滑时,颜色变化的位置
  private int selectedPosition;
  /**
   * Set in onCreate; every request goes through it with the authorization header and the token
   * below.
   */
  private TeaApiService api;
  private String token;

  /**
   * 页面装载,读取当前卡片列表
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Created before setupList so the adapter is built over this same list instance.
    cards = new ArrayList<>();
    token = UserUtil.getToken();
    api = ApiClient.getInstance().getService();
    setupTitle();
    // setupList has to run before loadCards, because the reply handler calls
    // adapter.notifyDataSetChanged.
    setupList();
    loadCards();
  }

  /**
   * 页面返回,重新读取卡片列表
   */
  @Override
  protected void onResume() {
    super.onResume();
    loadCards();
  }

  /**
   * 加载当前的卡片列表
   */
  private void loadCards() {
    Observable<StoreCardInfo> observable =
        api.getStoreCardInfo(TokenUtils.getAuthorization(), token);
    Observer<StoreCardInfo> observer = new Observer<StoreCardInfo>() {
      @Override
      public void onNext(StoreCardInfo storeCardInfo) {
        // The spinner is hidden on the first reply whatever its code; later reloads find it
        // already gone.
        mAnimationView.getIndeterminateDrawable().stop();
        mAnimationView.setVisibility(View.GONE);
        // Code 1 means success; with any other code the list keeps its current contents and the
        // server's message is shown.
        if (storeCardInfo.getCode() == 1) {
          List<StoreCardInfo.DataBean> data = storeCardInfo.getData();
          // The contents are replaced in place so the adapter's reference stays valid; the whole
          // list is reported as changed because the count may differ.
          cards.clear();
          cards.addAll(data);
          adapter.notifyDataSetChanged();
        } else {
          ToastUtils.show(context, storeCardInfo.getMsg());
        }
      }

      @Override
      public void onError(Throwable e) {
        Logger.error(e);
        mAnimationView.getIndeterminateDrawable().stop();
        mAnimationView.setVisibility(View.GONE);
      }

      @Override
      public void onSubscribe(Disposable disposable) {
        // Each subscription is added to compositeDisposable from the base activity.
        compositeDisposable.add(disposable);
      }

      @Override
      public void onComplete() {
      }
    };
    // The request runs on an IO thread; the callbacks run on the main thread, where it is fine to
    // touch the views and the cards list.
    observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
  }

  /**
   * 页面标题的设置
   */
  private void setupTitle() {
    mTitleBar.setTitle("管理银行卡");
  }

  /**
   * 处理卡片列表和侧面按钮
   */
  private void setupList() {
    // 列表的样式设置
    mCardListView.setLayoutManager(new LinearLayoutManager(context));
    // The 15dp argument is converted to pixels for the device's density before it is passed to the
    // decoration.
    DefaultItemDecoration itemDecoration =
        new DefaultItemDecoration(-1, -1,
            DensityUtils.dp2px(context, 15));
    mCardListView.addItemDecoration(itemDecoration);

    //添加删除按钮
    List<MenuItem> menuItems = new ArrayList<>();
    // There is only one swipe action, so the menu click handler treats every click as a delete.
    MenuItem deleteItem = new MenuItem();
    deleteItem.setText("删除");
    deleteItem.setBackground(
        getResources().getDrawable(R.drawable.bg_delete2));
    deleteItem.setTextColor(Color.parseColor("#B2B0AA"));
    deleteItem.setWidth(DensityUtils.dp2px(context, 84));
    deleteItem.setTextSize(14);
    menuItems.add(deleteItem);
    // 设置适配器
    adapter = new StoreCardsAdapter(context, cards);
    adapter.setMenuItems(menuItems);
    mCardListView.setAdapter(adapter);
    // 设置点击事件
    adapter.setOnMenuItemClickListener((view, position, extra) -> showDeleteDialog(view, position,
        extra));
    mCardListView.setOnMenuStatusListener(new SwipeRecyclerView.OnMenuStatusListener() {
      @Override
      public void onMenuOpened(View itemView, List<MenuView> items, int position) {
        // Saved so that onMenuClosed colors the row using this card rather than its own position
        // argument.
        selectedPosition = position;
        //侧滑打开变色
        Drawable d = ContextCompat.getDrawable(context, R.drawable.bg_card_bank_open).mutate();
        // Requires bg_card_bank_open to be a layer list whose card_top layer is a
        // GradientDrawable; otherwise the cast throws.
        GradientDrawable dd = (GradientDrawable)((LayerDrawable)d).findDrawableByLayerId(R.id.card_top);
        // The bank color is stored without the leading '#'; for example "1A2B3C" becomes
        // "#1A2B3C". parseColor throws on a malformed value.
        dd.setColor(Color.parseColor("#" +cards.get(selectedPosition).getBank().getColor()));
        itemView.setBackground(d);
      }

      @Override
      public void onMenuClosed(View itemView, List<MenuView> items, int position) {
        //侧滑关闭
        GradientDrawable dd = (GradientDrawable)getResources().getDrawable(R.drawable.bg_card_bank).mutate();
        // Colors the row with the card saved when the menu opened.
        dd.setColor(Color.parseColor("#" + cards.get(selectedPosition).getBank().getColor()));
        itemView.setBackground(dd);
      }

      @Override
      public void onMenuStartOpen(View itemView, List<MenuView> items, int position) {
      }

      @Override
      public void onMenuStartClose(View itemView, List<MenuView> items, int position) {
      }
    });
  }

  /**
   * 跳转到添加银行卡页面
   */
  @OnClick(R.id.tv_card_add_btn)
  public void toAddCard() {
     // onResume reloads the list when the user comes back from the add page.
     IntentBuilder.create(context, StoreCardAddActivity.class).start();
  }

  /**
   * 弹出删除银行卡的确认框
   */
  private void showDeleteDialog(View view, int position, int extra) {
    BottomNormalDialog dialog = BottomNormalDialog.getInstance(context);
    View dialogView = LayoutInflater.from(context)
        .inflate(R.layout.layout_dialog_card_delete, null, false);
    TextView cancel = dialogView.findViewById(R.id.btn_cancel);
    TextView confirm = dialogView.findViewById(R.id.btn_confirm);
    // Cancel only closes the dialog; nothing is sent.
    cancel.setOnClickListener(v -> dialog.cancel());
    // The position is captured when the dialog opens and is used only if the user confirms.
    confirm.setOnClickListener(v -> confirmDelete(position, dialog, v));
    dialog.setDialogContent(dialogView);
    dialog.show();
  }

  /**
   * 确定删除时的动作
   */
  private void confirmDelete(int position, BottomNormalDialog dialog, View v) {
    // The reply removes the card by the id that was sent; this field only records the last
    // confirmed position.
    this.deletePosition = position;
    // The dialog and the swipe menu close before the request is sent; the card id is read right
    // away, so the request names that card.
    dialog.cancel();
    mCardListView.closeMenu();
    // cards.get throws if position is no longer inside the list.
    deleteCard(cards.get(position).getId());
  }

  /**
   * 删除一张银行卡
   */
  private void deleteCard(int bankId) {
    Observable<CommonResult> observable =
        api.deleteStoreBank(TokenUtils.getAuthorization(), token, bankId);
    Observer<CommonResult> observer = new Observer<CommonResult>() {
      @Override
      public void onNext(CommonResult commonResult) {
        if (commonResult.getCode() == 1) {
          ToastUtils.show(context, "删除成功");
          // The row to remove is found by id, not by the saved position, so a reload that changes
          // the order between request and reply still removes the right card; if the id is not
          // found, nothing is removed.
          for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).getId() == bankId) {
              cards.remove(i);
              // Only the removed row is reported, so the adapter animates that single removal.
              adapter.notifyItemRemoved(i);
              break;
            }
          }
        } else {
          ToastUtils.show(context, commonResult.getMsg());
        }
      }

      @Override
      public void onError(Throwable e) {
        // A failed request is only logged: the list stays as it was and no message is shown.
        Logger.error(e);
      }

      @Override
      public void onSubscribe(Disposable disposable) {
        compositeDisposable.add(disposable);
      }

      @Override
      public void onComplete() {
      }
    };
    observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_store_card;
  }
}
