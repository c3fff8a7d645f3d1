/*
 * Builds shared fragment state in lifecycle order. onAttach stores the host, and onCreate creates
 * the subscription container. onCreateView inflates and binds the layout, then runs initData
 * followed by initView. onDestroy disposes the container.
 */
package cn.ixlevex.tea.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Fragment 基类：onCreateView 加载 getLayoutId() 的布局、绑定 ButterKnife，再依次调用 initData() 和
 * initView(View)。title 供分页标签使用。
 */
public abstract class BaseFragment extends Fragment {

    /**
     * 宿主 Activity，onAttach 时赋值
     */
    protected Context context;

    /**
     * onCreate 时创建，onDestroy 时取消其中所有订阅
     */
    protected CompositeDisposable compositeDisposable;

    /**
     * Set and read from outside this class to label paging tabs.
     */
    private String title;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // Both initData and initView run on every view creation, including when the view is
        // rebuilt while the same fragment instance lives on.
        initData();
        initView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        // This is tied to onDestroy, not onDestroyView, so subscriptions survive a view rebuild
        // and are cancelled only when the fragment itself goes away.
        compositeDisposable.dispose();
        super.onDestroy();
    }

    /**
     * The layout resource inflated in onCreateView.
     */
    protected abstract int getLayoutId();

    /**
     * 在 initData() 之后调用，控件已绑定
     */
    protected abstract void initView(View view);

    protected abstract void initData();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
