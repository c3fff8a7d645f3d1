/*
 * Shows the current user's bound bank cards in a swipeable list, lets a card be unbound through a
 * swipe menu and a confirm dialog, and lists supported banks in a bottom dialog. Every server call
 * first goes through dispatchTokenRequest, which obtains a token from CorsRepository and then
 * routes by request code to loadCards, deleteCard or loadBankSupport. Each of those subscribes on
 * a new thread, delivers on the main thread and adds its Disposable to the inherited
 * compositeDisposable. cardList is shared between the adapter and these callbacks, so every change
 * to it is followed by an adapter notification.
 */
package cn.ixlevex.tea.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.BankAdapter;
import cn.ixlevex.tea.adapter.CardsAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.BankSupport;
import cn.ixlevex.tea.bean.CardInfoBean;
import cn.ixlevex.tea.bean.CorsBean;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dialog.BottomNormalDialog;
import cn.ixlevex.tea.utils.DensityUtils;
import cn.ixlevex.tea.utils.IntentBuilder;
import cn.ixlevex.tea.utils.Logger;
import cn.ixlevex.tea.utils.ToastUtils;
import cn.ixlevex.tea.view.TitleBarNormal;

import com.github.ybq.android.spinkit.SpinKitView;
import com.jessehu.swiperecyclerview.SwipeRecyclerView;
import com.jessehu.swiperecyclerview.menu.MenuView;
import com.yanzhenjie.recyclerview.widget.BorderItemDecoration;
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

/**
 * 功能描述：银行卡管理页面。
 */
public class CardActivity extends BaseActivity {

  /**
   * Filled in by CardActivity_ViewBinding, which assigns these fields directly, so they must stay
   * non-private; after unbind they are null again.
   */
  @BindView(R.id.tb_title_bar) TitleBarNormal mTitleBar;
  @BindView(R.id.srv_card_list) SwipeRecyclerView mCardListView;
  @BindView(R.id.tv_card_add_btn) TextView mAddCardBtn;
  @BindView(R.id.spin_kit) SpinKitView mAnimationView;
  @BindView(R.id.tv_card_support) TextView mSupportCardBtn;

  /**
   * Created once in onCreate and passed to CardsAdapter; loadCards and deleteCard change this same
   * instance in place and then notify the adapter rather than replacing it.
   */
  private List<CardInfoBean> cardList;
  private CardsAdapter cardsAdapter;
  /**
   * Inflated again on each non-empty supported-bank response; only the most recent dialog view is
   * kept here.
   */
  private View bankDialogView;
  /**
   * Read from UserUtil.getCurrentToken in onCreate and sent with every card request.
   */
  private String userId;
  private TeaApiService cardApi;

  /**
   * 该方法用于获取 {@link CorsBean} 实体类，后续根据请求类型做下一步操作。
   * 请求类型：771 加载银行卡，770 删除银行卡，773 获取支持的银行。
   *
   * @param type 请求类型。
   */
  private void dispatchTokenRequest(final int type) {
    // Code 773 uses the payment host and every other code the member host; emitEmptyToken starts
    // the token request, and the callback below decides what to do with the result.
    CorsRepository.create(
            type == 773 ?
                    "https://payment.shop.example" : "https://member.shop.example",
            new CorsRepository.CorsCallback() {
              @Override
              public void onSuccess(CorsBean bean) {
                // A null bean ends the chain here, with no request, no toast and no change to the
                // spinner.
                if (bean != null) {
                  String token = bean.getToken();
                  // 加载银行卡。
                  if (type == 771) {
                    loadCards(token);
                  }
                  // 删除银行卡。
                  if (type == 770) {
                    // deletePosition is read only once the token arrives, so confirmDelete must
                    // have set it before code 770 was dispatched.
                    deleteCard(token, deletePosition);
                  }
                  // 获取支持的银行列表。
                  if (type == 773) {
                    loadBankSupport(token);
                  }
                }
              }

              @Override
              public void onError(Throwable throwable) {
                Logger.logThrowable(throwable);
                // Only the card-loading path shows a toast and hides the spinner on token failure;
                // delete and supported-bank failures are just logged.
                if (type == 771) {
                  ToastUtils.showError(context, throwable);
                  mAnimationView.getIndeterminateDrawable().stop();
                  mAnimationView.setVisibility(View.GONE);
                }
              }

              @Override
              public void onSubscribe(Disposable disposable) {
                // Held in the same compositeDisposable as the API subscriptions below.
                compositeDisposable.add(disposable);
              }
            }
    ).emitEmptyToken();
  }

  /**
   * 该方法用于加载该用户的所有已绑定的银行卡信息。
   */
  private void loadCards(String randomToken) {
    // The token goes with userId; the result replaces the whole card list.
    Observable<List<CardInfoBean>> obsCardsList = cardApi.getBankCards(randomToken, userId);
    Observer<List<CardInfoBean>> obsCardsObserver = new Observer<List<CardInfoBean>>() {
      @Override
      public void onSubscribe(Disposable d) {
        compositeDisposable.add(d);
      }

      @Override
      public void onNext(List<CardInfoBean> cardInfoBeans) {
        mAnimationView.getIndeterminateDrawable().stop();
        mAnimationView.setVisibility(View.GONE);
        // Cleared and refilled in place, then a full data change is signalled, because the new
        // list may differ in any row.
        cardList.clear();
        cardList.addAll(cardInfoBeans);
        cardsAdapter.notifyDataSetChanged();
        // Four or more cards hides the add button: 4 cards gives GONE, 3 gives VISIBLE.
        if (cardList.size() >= 4) {
          mAddCardBtn.setVisibility(View.GONE);
        } else {
          mAddCardBtn.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onError(Throwable e) {
        Logger.logThrowable(e);
        ToastUtils.showError(context, e);
        mAnimationView.getIndeterminateDrawable().stop();
        mAnimationView.setVisibility(View.GONE);
      }

      @Override
      public void onComplete() {
        // DO NOTHING.
      }
    };
    // The request runs on a fresh thread, while onNext and onError run on the main thread, which
    // is why they may touch views.
    obsCardsList
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(obsCardsObserver);
  }

  /**
   * 该方法用于请求支持的银行列表，并在弹框中展示。
   */
  private void loadBankSupport(String randomToken) {
    Observable<List<BankSupport>> obsCardsList = cardApi.getSupportivePayments(
            randomToken, userId);
    Observer<List<BankSupport>> obsCardsObserver = new Observer<List<BankSupport>>() {
      @Override
      public void onSubscribe(Disposable d) {
        compositeDisposable.add(d);
      }

      @Override
      public void onNext(List<BankSupport> bankSupports) {
        // An empty result shows nothing at all: no dialog and no message.
        if (!bankSupports.isEmpty()) {
          List<String> socodeList = new ArrayList<>();
          for (BankSupport each : bankSupports) {
            // Only each bank's name reaches BankAdapter.
            socodeList.add(each.getName());
          }
          BottomNormalDialog dialog = BottomNormalDialog.getInstance(context);
          bankDialogView = LayoutInflater.from(context).inflate(
                  R.layout.layout_dialog_cards, null, false);
          // The dialog body gets a fixed 240dp height, converted to pixels for the current screen
          // density.
          bankDialogView.setLayoutParams(
                  new LinearLayout.LayoutParams(
                          ViewGroup.LayoutParams.MATCH_PARENT,
                          DensityUtils.dp2px(context, 240.0F)
                  )
          );
          RecyclerView rvCardList = bankDialogView.findViewById(R.id.rv_cards_list);
          // Two-column grid with 16dp white borders between cells.
          rvCardList.setLayoutManager(new GridLayoutManager(context, 2));
          rvCardList.addItemDecoration(
                  new BorderItemDecoration(
                          Color.WHITE,
                          DensityUtils.dp2px(context, 16.0F),
                          DensityUtils.dp2px(context, 16.0F)
                  )
          );
          BankAdapter bankAdapter = new BankAdapter(context, socodeList);
          rvCardList.setAdapter(bankAdapter);
          dialog.setDialogContent(bankDialogView);
          dialog.show();
        }
      }

      @Override
      public void onError(Throwable e) {
        Logger.logThrowable(e);
      }

      @Override
      public void onComplete() {
        // DO NOTHING.
      }
    };
    obsCardsList
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(obsCardsObserver);
  }

  /**
   * 该方法用于初始化银行卡表单控件。
   */
  private void initCardList() {
    // Must run after cardList exists, because the adapter built below is given that list.
    mCardListView.setLayoutManager(new LinearLayoutManager(context));
    DefaultItemDecoration itemDecoration = new DefaultItemDecoration(
            Color.WHITE, Color.WHITE, 20);
    mCardListView.addItemDecoration(itemDecoration);
    // A single swipe action, unbind, is built and attached to every card row.
    List<com.jessehu.swiperecyclerview.menu.MenuItem> menuItemList = new ArrayList<>();
    com.jessehu.swiperecyclerview.menu.MenuItem swipeMenuItem = new com.jessehu.swiperecyclerview.menu.MenuItem();
    swipeMenuItem.setText("解除绑定");
    swipeMenuItem.setBackground(getResources().getDrawable(R.drawable.bg_delete));
    swipeMenuItem.setTextColor(Color.parseColor("#FBDE86"));
    swipeMenuItem.setWidth(DensityUtils.dp2px(context, 84.0F));
    swipeMenuItem.setTextSize(14);
    menuItemList.add(swipeMenuItem);
    cardsAdapter = new CardsAdapter(context, cardList);
    cardsAdapter.setMenuItems(menuItemList);
    mCardListView.setAdapter(cardsAdapter);
    // Any menu click opens the confirm dialog; with only one menu item, menuPosition is always
    // that item.
    cardsAdapter.setOnMenuItemClickListener((view, adapterPosition, menuPosition) ->
            showDeleteDialog(view, adapterPosition, menuPosition));
    mCardListView.setOnMenuStatusListener(new SwipeRecyclerView.OnMenuStatusListener() {
      @Override
      public void onMenuStartOpen(View itemView, List<MenuView> menuView, int position) {
        // DO NOTHING.
      }

      @Override
      public void onMenuOpened(View itemView, List<MenuView> menuView, int position) {
        // The row background is swapped between the open and closed drawables so that the row
        // matches the state of its swipe menu.
        itemView.setBackground(getResources().getDrawable(R.drawable.bg_card_bank_open));
      }

      @Override
      public void onMenuClosed(View itemView, List<MenuView> menuView, int position) {
        itemView.setBackground(getResources().getDrawable(R.drawable.bg_card_bank));
      }

      @Override
      public void onMenuStartClose(View itemView, List<MenuView> menuView, int position) {
        // DO NOTHING.
      }
    });
  }

  /**
   * 该方法用于初始化银行卡表单标题。
   */
  private void initTitleBar() {
    mTitleBar.setTitle("银行卡");
  }

  /**
   * 在已绑定的银行卡列表里，点击解绑后的提示。
   */
  private void showDeleteDialog(View itemView, int adapterPosition, int menuPosition) {
    // 弹出解绑二次确认弹框。
    BottomNormalDialog dialog = BottomNormalDialog.getInstance(context);
    // A new dialog view is inflated on each call, so the listeners below capture only this click's
    // position.
    View deleteDialogView = LayoutInflater.from(context).inflate(
            R.layout.layout_dialog_card_delete, null, false);
    TextView cancelBtn = deleteDialogView.findViewById(R.id.btn_cancel);
    TextView confirmBtn = deleteDialogView.findViewById(R.id.btn_confirm);
    cancelBtn.setOnClickListener(v -> dialog.cancel());
    // The adapter position captured at click time is handed on to confirmDelete.
    confirmBtn.setOnClickListener(v -> confirmDelete(adapterPosition, dialog, v));
    dialog.setDialogContent(deleteDialogView);
    dialog.show();
  }

  /**
   * Carries the row position from confirmDelete across the asynchronous token request to
   * deleteCard; a single int, so only one pending delete is tracked.
   */
  private int deletePosition;

  private void confirmDelete(int adapterPosition, BottomNormalDialog dialog, View view) {
    // 记录待删除的位置，关闭菜单后请求删除。
    deletePosition = adapterPosition;
    dialog.cancel();
    // The open swipe menu is closed before the delete request goes out.
    mCardListView.closeMenu();
    dispatchTokenRequest(770);
  }

  /**
   * 该方法用于向服务端发送删除指定银行卡的请求。
   *
   * @param adapterPosition 银行卡在列表中的位置。
   */
  private void deleteCard(String randomToken, int adapterPosition) {
    // The card id is looked up by position when the token arrives, so that position must still
    // point at the same entry in cardList.
    final int bankCardId = cardList.get(adapterPosition).getId();
    Observable<Boolean> obsCardsList = cardApi.deleteBankCard(randomToken, userId, bankCardId);
    Observer<Boolean> obsCardsObserver = new Observer<Boolean>() {
      @Override
      public void onSubscribe(Disposable d) {
        compositeDisposable.add(d);
      }

      @Override
      public void onNext(Boolean aBoolean) {
        // A false result leaves the list unchanged and shows no message.
        if (aBoolean) {
          // Only one row is removed and notified: deleting position 1 of 4 leaves 3 cards and
          // shows the add button again.
          cardList.remove(adapterPosition);
          cardsAdapter.notifyItemRemoved(adapterPosition);
          if (cardList.size() >= 4) {
            mAddCardBtn.setVisibility(View.GONE);
          } else {
            mAddCardBtn.setVisibility(View.VISIBLE);
          }
        }
      }

      @Override
      public void onError(Throwable e) {
        Logger.logThrowable(e);
        ToastUtils.showError(context, e);
      }

      @Override
      public void onComplete() {
        // DO NOTHING.
      }
    };
    obsCardsList
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(obsCardsObserver);
  }

  @Override
  protected int getLayoutId() {
    // Layout for this screen, holding the views bound by CardActivity_ViewBinding.
    return R.layout.activity_card;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Order matters: the list, user id and API service must exist before initCardList builds the
    // adapter and the first request runs.
    cardList = new ArrayList<>();
    userId = UserUtil.getCurrentToken();
    cardApi = ApiClient.getInstance().getApiService();
    initTitleBar();
    initCardList();
    dispatchTokenRequest(771);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reloads the cards on each return to this screen, for example after CardBindActivity has
    // added one.
    dispatchTokenRequest(771);
  }

  @OnClick(R.id.tv_card_add_btn)
  public void toAddCard() {
    // The list picks up a newly bound card through the reload in onResume.
    IntentBuilder.create(context, CardBindActivity.class).start();
  }

  @OnClick(R.id.tv_card_support)
  public void showSupportBank() {
    // The supported-bank dialog appears only after the token and the bank list arrive, and only
    // when that list is not empty.
    dispatchTokenRequest(773);
  }
}
