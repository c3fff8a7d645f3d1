/*
 * Sets up shared state for every activity. context and a new CompositeDisposable are created
 * before any layout work, then the layout and view binding are optionally applied, and the
 * subscriptions are disposed when the activity is destroyed.
 */
package cn.ixlevex.tea.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 所有页面的基类：onCreate 里设置 getLayoutId() 的布局并绑定 ButterKnife，子类在 super.onCreate 之后即可使用
 * 绑定的控件、context 和 compositeDisposable。页面销毁时取消所有订阅。
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * 当前页面本身
     */
    protected Context context;

    /**
     * 页面内的网络订阅，onDestroy 时统一取消
     */
    protected CompositeDisposable compositeDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        compositeDisposable = new CompositeDisposable();
        // context and compositeDisposable are assigned before this check, so a subclass that
        // returns false still has both.
        if (shouldSetContentView()) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }
    }

    /**
     * @return 页面布局
     */
    protected abstract int getLayoutId();

    /**
     * 返回 false 时基类不设置布局也不绑定控件，由子类自己 setContentView
     */
    protected boolean shouldSetContentView() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops pending callbacks from reaching a finished page.
        // A disposed CompositeDisposable also disposes anything added to it later.
        compositeDisposable.dispose();
        super.onDestroy();
    }
}
