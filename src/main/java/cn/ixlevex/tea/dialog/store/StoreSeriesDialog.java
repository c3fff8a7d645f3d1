/*
 * A bottom sheet that lists product series and reports the chosen series name and its position to
 * a listener. The first getInstance call builds one static instance, which observes the host
 * activity's lifecycle and is cancelled and cleared when that activity stops. The constructor sets
 * up the RecyclerView and adapter over seriesList. setSeries refills that list and notifies the
 * adapter, and show notifies it again.
 */
package cn.ixlevex.tea.dialog.store;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.store.StoreSeriesAdapter;
import cn.ixlevex.tea.bean.SeriesBean;
import cn.ixlevex.tea.utils.Logger;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：上传商品选择系列弹窗
 */
public class StoreSeriesDialog extends BottomSheetDialog implements LifecycleObserver {

  private static StoreSeriesDialog instance;
  private View contentView;
  private Context context;

  @BindView(R.id.tv_dialog_cancel) TextView mCancelBtn;
  @BindView(R.id.rv_classify_list) RecyclerView mClassifyListView;

  private OnSeriesSelectListener listener;
  private StoreSeriesAdapter adapter;
  private List<SeriesBean.DataBean> seriesList;

  /**
   * The context must be a ComponentActivity, because it is cast to one to register the observer.
   * seriesList is created before initRecyclerView, so the adapter receives a non-null list.
   */
  private StoreSeriesDialog(@NonNull Context context) {
    super(context);
    this.context = context;
    this.seriesList = new ArrayList<>();
    ((ComponentActivity) context).getLifecycle().addObserver(this);
    contentView = LayoutInflater.from(context).inflate(R.layout.dialog_store_classify, null, false);
    ButterKnife.bind(this, contentView);
    initRecyclerView();
  }

  /**
   * An existing instance is returned unchanged, whatever context is passed.
   */
  public static StoreSeriesDialog getInstance(Context context) {
    if (instance == null)
      instance = new StoreSeriesDialog(context);
    return instance;
  }

  private void initRecyclerView() {
    mClassifyListView.setLayoutManager(new LinearLayoutManager(context));
    adapter = new StoreSeriesAdapter(context, seriesList);
    mClassifyListView.setAdapter(adapter);
    adapter.setListener(this::onItemClick);
  }

  /**
   * position indexes seriesList, so it must match the row order of that list. For example,
   * position 2 reports the third entry's name together with 2.
   */
  private void onItemClick(View view, int position) {
    if (listener != null)
      listener.onResult(seriesList.get(position).getName(), position);
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  public void activityDestroy() {
    Logger.logInfo("activity onStop");
    if (instance != null) {
      instance.cancel();
      instance = null;
    }
  }

  @OnClick(R.id.tv_dialog_cancel)
  public void cancelClick() {
    cancel();
  }

  public void setListener(OnSeriesSelectListener listener) {
    this.listener = listener;
  }

  /**
   * series must be non-null. The list is emptied and refilled in place rather than reassigned, so
   * the list object handed to the adapter in initRecyclerView stays the one in use.
   */
  public void setSeries(List<SeriesBean.DataBean> series) {
    seriesList.clear();
    seriesList.addAll(series);
    adapter.notifyDataSetChanged();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(contentView);
    // design_bottom_sheet is the Material bottom sheet container. Making it transparent lets the
    // layout's own background show; if the container is absent, the default background stays.
    View parentView = getDelegate().findViewById(R.id.design_bottom_sheet);
    if (parentView != null)
      parentView.setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));

    Window window = getWindow();
    WindowManager.LayoutParams lp = getWindow().getAttributes();
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    window.setAttributes(lp);
  }

  @Override
  public void show() {
    super.show();

    // Refreshes the rows after showing, so series set while the sheet was hidden are displayed.
    if (adapter != null)
      adapter.notifyDataSetChanged();
  }

  public interface OnSeriesSelectListener {
    /**
     * 选择商品系列后的回调
     *
     * @param series 所选系列名称
     * @param position 所选系列的 position
     */
    void onResult(String series, int position);
  }
}
