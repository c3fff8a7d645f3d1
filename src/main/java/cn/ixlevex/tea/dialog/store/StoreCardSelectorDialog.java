/*
 * Shows a shared bottom sheet listing StoreCardInfo entries in a vertical list, using the same
 * layout and list id as the bank dialog. A tap reports the entry's bank name and its position to
 * an OnResultListener. Callers take the dialog from getInstance, set a listener, fill it with
 * setData and show it. dataList is one object refilled in place and read by position on taps. The
 * host activity's ON_STOP cancels the dialog and clears the static slot.
 */
package cn.ixlevex.tea.dialog.store;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.adapter.store.StoreCardAdapter;
import cn.ixlevex.tea.bean.store.StoreCardInfo;
import cn.ixlevex.tea.utils.Logger;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class StoreCardSelectorDialog extends BottomSheetDialog implements LifecycleObserver {

    /**
     * The shared dialog. activityDestroy nulls it so getInstance makes a new one afterwards.
     */
    private static StoreCardSelectorDialog instance;
    private Context context;
    private View contentView;
    @BindView(R.id.rv_bank_list)
    RecyclerView mClassifyListView;

    private StoreCardAdapter adapter;
    private List<StoreCardInfo.DataBean> dataList;

    /**
     * dataList must exist before initList hands it to the adapter, and the context must be a
     * ComponentActivity for the lifecycle cast.
     */
    private StoreCardSelectorDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        dataList = new ArrayList<>();
        ((ComponentActivity) context).getLifecycle().addObserver(this);
        // Reuses dialog_store_bank_add, so the list is bound from rv_bank_list just as in the bank
        // dialog.
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_store_bank_add, null, false);
        ButterKnife.bind(this, contentView);
        initList();
    }

    public static StoreCardSelectorDialog getInstance(Context context) {
        if (instance == null) {
            instance = new StoreCardSelectorDialog(context);
        }
        return instance;
    }

    private void initList() {
        mClassifyListView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new StoreCardAdapter(context, dataList);
        mClassifyListView.setAdapter(adapter);
        adapter.setListener((view, position) -> {
            dispatchResult(view, position);
        });
    }

    /**
     * Reads the card at the tapped position and reports its bank's name, which needs getBank() to
     * be set on that entry. Without a listener the tap does nothing.
     */
    private void dispatchResult(View view, int position) {
        if (listener != null) {
            listener.onResult(dataList.get(position).getBank().getName(), position);
        }
    }

    /**
     * Runs at ON_STOP. It cancels and forgets the shared dialog so a later getInstance rebuilds
     * it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void activityDestroy() {
        Logger.logInfo("activity onStop");
        if (instance != null) {
            instance.cancel();
            instance = null;
        }
    }

    private StoreCardSelectorDialog.OnResultListener listener;

    public void setListener(StoreCardSelectorDialog.OnResultListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the contents of the list object given to the adapter rather than the object itself,
     * then redraws. An empty list clears the rows.
     */
    public void setData(List<StoreCardInfo.DataBean> list) {
        dataList.clear();
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public interface OnResultListener {
        /**
         * classifyName carries the card's bank name, and position carries the index in dataList.
         */
        void onResult(String classifyName, int position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        // Clears the bottom-sheet container background when it is present.
        View parent = getDelegate().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (parent != null) {
            parent.setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
        }
        //noinspection ConstantConditions
        Window window = getWindow();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override
    public void show() {
        // Redraws the rows after showing, so data set before show is displayed.
        super.show();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

}
