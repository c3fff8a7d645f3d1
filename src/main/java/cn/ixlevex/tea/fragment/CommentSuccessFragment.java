/*
 * Shows a fixed success screen and embeds GuessFragment as a child fragment in fl_guess when the
 * view is set up. The guard in showGuessFragment keeps it from adding a second copy if the child
 * manager already holds one in that container. The data hooks, the view-created override and the
 * click handler for tv_all_comment_btn do no work of their own.
 */
package cn.ixlevex.tea.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.LazyLoadFragment;

/**
 * Static success screen: its layout and the guess-you-like strip; its hooks hold no data or loading.
 */
public class CommentSuccessFragment extends LazyLoadFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment_success;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View view) {
        // Runs on each view setup; the guard inside prevents duplicate children.
        showGuessFragment();
    }

    @Override
    protected void loadData() {

    }

    /**
     * Called through the debounced click listener set in CommentSuccessFragment_ViewBinding; the
     * body is empty, so taps have no effect.
     */
    @OnClick(R.id.tv_all_comment_btn)
    public void allComment() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void showGuessFragment() {
        // An existing fragment in fl_guess, such as one the child manager restored, is kept rather
        // than stacked over.
        if (getChildFragmentManager().findFragmentById(R.id.fl_guess) != null) {
            return;
        }
        LazyLoadFragment guessFragment = new GuessFragment();
        // The child is marked visible before it is added.
        guessFragment.setUserVisibleHint(true);
        // The child fragment manager ties the embedded fragment's lifecycle to this fragment.
        getChildFragmentManager().beginTransaction().add(R.id.fl_guess, guessFragment).commit();
    }
}
