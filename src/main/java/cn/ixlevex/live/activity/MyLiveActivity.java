/*
 * Screen that places a MyLiveListFragment in the fl_my_live container on first creation and
 * finishes when the back view is clicked.
 */
package cn.ixlevex.live.activity;

import android.os.Bundle;

import butterknife.OnClick;

import cn.ixlevex.live.fragment.MyLiveListFragment;
import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.base.LazyLoadFragment;

public class MyLiveActivity extends BaseActivity {

    /**
     * Wired through the companion binding class, which debounces the click before calling here.
     */
    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation; after recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            LazyLoadFragment liveListFragment = new MyLiveListFragment();
            // Set before adding, as nothing else in this activity sets the fragment's visibility
            // hint.
            liveListFragment.setUserVisibleHint(true);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fl_my_live, liveListFragment)
                    .commit();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_live;
    }
}
