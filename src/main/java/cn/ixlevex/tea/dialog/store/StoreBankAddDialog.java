/*
 * Shows a single shared bottom sheet that lists bank entries in a vertical RecyclerView and
 * reports a tap as the entry's name and position to an OnResultListener. Callers get it from
 * getInstance, set the listener, push rows with setData, then show. The dialog keeps one dataList
 * object that setData refills in place and that dispatchResult reads by position. An ON_STOP of
 * the host activity cancels the dialog and clears the static slot.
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
import cn.ixlevex.tea.adapter.store.StoreBankAdapter;
import cn.ixlevex.tea.bean.store.StoreBankInfo;
import cn.ixlevex.tea.utils.Logger;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class StoreBankAddDialog extends BottomSheetDialog implements LifecycleObserver {

    /**
     * The shared instance. activityDestroy resets it so the next getInstance creates a new dialog.
     */
    private static StoreBankAddDialog instance;
    private Context context;
    private View contentView;
    @BindView(R.id.rv_bank_list)
    RecyclerView mClassifyListView;

    private StoreBankAdapter adapter;
    private List<StoreBankInfo.DataBean> dataList;

    /**
     * dataList is created before initList because the adapter is built with it. The context must
     * be a ComponentActivity for the lifecycle cast.
     */
    private StoreBankAddDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        dataList = new ArrayList<>();
        ((ComponentActivity) context).getLifecycle().addObserver(this);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_store_bank_add, null, false);
        ButterKnife.bind(this, contentView);
        initList();
    }

    public static StoreBankAddDialog getInstance(Context context) {
        if (instance == null) {
            instance = new StoreBankAddDialog(context);
        }
        return instance;
    }

    private void initList() {
        mClassifyListView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new StoreBankAdapter(context, dataList);
        mClassifyListView.setAdapter(adapter);
        // Adapter clicks go through dispatchResult, which maps the position back to dataList.
        adapter.setListener((view, position) -> {
            dispatchResult(view, position);
        });
    }

    /**
     * Reads dataList at the adapter position, so the list must not be changed between the tap and
     * this lookup. With no listener set, the tap is ignored.
     */
    private void dispatchResult(View view, int position) {
        if (listener != null) {
            listener.onResult(dataList.get(position).getName(), position);
        }
    }

    /**
     * Runs on ON_STOP. It cancels the shared dialog and nulls the static slot, so the next
     * getInstance builds one against the current activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void activityDestroy() {
        Logger.logInfo("activity onStop");
        if (instance != null) {
            instance.cancel();
            instance = null;
        }
    }

    private OnResultListener listener;

    public void setListener(OnResultListener listener) {
        this.listener = listener;
    }

    /**
     * Clears and refills the same list object given to the adapter in initList, then asks it to
     * redraw. Passing an empty list shows no rows.
     */
    public void setData(List<StoreBankInfo.DataBean> list) {
        dataList.clear();
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public interface OnResultListener {
        /**
         * classifyName receives the bank entry's getName value, and position receives the index
         * the tap came from.
         */
        void onResult(String classifyName, int position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        // Makes the bottom-sheet container transparent so only the layout's own background shows.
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
        // Refreshes the adapter after showing, so rows set while the sheet was hidden are drawn.
        // adapter is set in the constructor, so the check only guards an unset adapter.
        super.show();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

}
