/*
 * Shows two CommunityListFragment tabs in a ViewPager that stays in step with a RadioGroup, plus
 * an edit button that drives a select-and-delete mode on the visible tab. The edit state lives
 * only in the edit button's text: setEditMode and updateEditButton write it, and isInEditMode
 * reads it back. Selection counts and the button's clickability arrive as DeleteCountMessageEvent
 * posts on the main thread. For that, the activity stays registered on the default EventBus from
 * onCreate to onDestroy.
 */
package cn.ixlevex.tea.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.activity.community.ArticleTemplateActivity;
import cn.ixlevex.tea.adapter.NormalPageAdapter;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.bean.DeleteCountMessageEvent;
import cn.ixlevex.tea.dao.user.UserUtil;
import cn.ixlevex.tea.dao.entity.UserInfo;
import cn.ixlevex.tea.dialog.ConfirmDialog;
import cn.ixlevex.tea.fragment.community.CommunityListFragment;
import cn.ixlevex.tea.utils.IntentBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalCommunityActivity extends BaseActivity {

    @BindView(R.id.ll_title_bar) LinearLayout mTitleBar;
    @BindView(R.id.vp_community_page) ViewPager mPageContainer;
    @BindView(R.id.rg_community_tab) RadioGroup mTabContainer;
    @BindView(R.id.tv_edit_btn) TextView mEditBtn;
    @BindView(R.id.tv_speech_btn) TextView mCreateArticleBtn;

    /**
     * Kept as fields so page changes, the edit button and back can switch edit mode on both tabs
     * directly.
     */
    private CommunityListFragment tabOneFragment;
    private CommunityListFragment tabTwoFragment;

    /**
     * Last count reported by a type-1 event: zero lets the edit button leave edit mode without
     * asking, and any other value opens the delete confirmation.
     */
    private int selectedCount;

    private void initPager() {
        List<Fragment> fragmentList = new ArrayList<>();

        tabOneFragment = new CommunityListFragment();
        tabTwoFragment = new CommunityListFragment();

        Bundle tabOneArg = new Bundle();
        Bundle tabTwoArg = new Bundle();

        // The two tabs differ only by this data_type argument, 3 for the first page and 4 for the
        // second.
        tabOneArg.putInt("data_type", 3);
        tabTwoArg.putInt("data_type", 4);

        tabOneFragment.setArguments(tabOneArg);
        tabTwoFragment.setArguments(tabTwoArg);

        fragmentList.add(tabOneFragment);
        fragmentList.add(tabTwoFragment);

        NormalPageAdapter adapter = new NormalPageAdapter(getSupportFragmentManager(), fragmentList);
        mPageContainer.setAdapter(adapter);
        mPageContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any page switch ends editing on both tabs, so edit mode never carries over from
                // one page to the other.
                tabOneFragment.setEditMode(false);
                tabTwoFragment.setEditMode(false);
                setEditMode(false);
                // Assumes the RadioGroup's children are in page order, so position 1 checks the
                // second child.
                int childAt = mTabContainer.getChildAt(position).getId();
                mTabContainer.check(childAt);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mTabContainer.setOnCheckedChangeListener((group, checkedId) -> onTabChecked(group, checkedId));
    }

    private boolean isInEditMode() {
        // Any text other than the default label counts as editing, so both 取消 and a 删除(n) label
        // report true.
        return !"编辑".equals(mEditBtn.getText().toString());
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_edit_btn)
    public void editItems() {
        int currentItem = mPageContainer.getCurrentItem();
        // Entering edit mode enables it only on the current tab; the other tab stays unchanged.
        if (!isInEditMode()) {
            if (currentItem == 0) {
                tabOneFragment.setEditMode(true);
                setEditMode(true);
            } else {
                setEditMode(true);
                tabTwoFragment.setEditMode(true);
            }
        } else {
            // Clicking while editing with nothing selected acts as cancel; after selecting 2 items
            // the button reads 删除(2), and a click opens the confirmation instead.
            if (selectedCount == 0) {
                setEditMode(false);
                tabOneFragment.setEditMode(false);
                tabTwoFragment.setEditMode(false);
            } else {
                ConfirmDialog confirmDialog = ConfirmDialog.getInstance(context);
                confirmDialog.setIcon(R.mipmap.ic_sad);
                confirmDialog.setTitleText("你真的忍心删除我吗");
                if (currentItem == 0) {
                    confirmDialog.setLeftBtn("删除", v -> onConfirmDeleteFirst(confirmDialog, v));
                    confirmDialog.setRightBtn("继续保留", v -> confirmDialog.cancel());
                } else {
                    confirmDialog.setLeftBtn("删除", v -> onConfirmDeleteSecond(confirmDialog, v));
                    confirmDialog.setRightBtn("继续保留", v -> confirmDialog.cancel());
                }
                confirmDialog.show();
            }
        }
    }

    private void onConfirmDeleteFirst(ConfirmDialog confirmDialog, View v) {
        // The edit button stays unclickable until a later event whose type is not 1 restores it
        // through isEditable.
        mEditBtn.setClickable(false);
        setEditMode(false);
        tabOneFragment.setEditMode(false);
        confirmDialog.cancel();
    }

    private void onConfirmDeleteSecond(ConfirmDialog confirmDialog, View v) {
        mEditBtn.setClickable(false);
        tabTwoFragment.setEditMode(false);
        setEditMode(false);
        confirmDialog.cancel();
    }

    @OnClick(R.id.tv_speech_btn)
    public void newSpeech() {
        IntentBuilder.create(context, ArticleTemplateActivity.class).start();
    }

    private void onTabChecked(RadioGroup group, int checkedId) {
        if (R.id.rb_tab1 == checkedId) {
            // Any checked ID other than rb_tab1 maps to the second page.
            mPageContainer.setCurrentItem(0);
        } else {
            mPageContainer.setCurrentItem(1);
        }
    }

    private void setEditMode(boolean isEditMode) {
        if (!isEditMode) {
            mEditBtn.setText("编辑");
        } else {
            mEditBtn.setText("取消");
        }
    }

    private void updateEditButton(int count) {
        String text = "";
        // A zero count keeps the edit-mode label instead of returning to 编辑, so isInEditMode stays
        // true; a count of 5 gives 删除(5).
        if (count == 0) {
            text = "取消";
        } else {
            text = String.format(Locale.getDefault(), "删除(%d)", count);
        }
        mEditBtn.setText(text);
    }

    private void updateCreateButton() {
        UserInfo currentUser = UserUtil.getCurrentUser();
        if (currentUser != null) {
            long id = currentUser.getAgentId();
            // Only a positive agent ID reveals the create button; nothing here hides it, so
            // otherwise it keeps the visibility the layout gives it.
            if (id > 0) {
                mCreateArticleBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While editing, back clears both tabs' selections and resets the count instead of closing
        // the screen.
        if (isInEditMode()) {
            setEditMode(false);
            tabOneFragment.clearSelection();
            tabOneFragment.setEditMode(false);
            tabTwoFragment.clearSelection();
            tabTwoFragment.setEditMode(false);
            selectedCount = 0;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_community;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPager();
        updateCreateButton();

        // Paired with the unregister in onDestroy; without it the bus would keep referencing a
        // destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleteCountMessageEvent event) {
        // Type 1 carries a selection count; every other type only sets whether the edit button can
        // be clicked.
        if (event.getType() == 1) {
            int count = event.getCount();
            selectedCount = count;
            updateEditButton(count);
        } else {
            mEditBtn.setClickable(event.isEditable());
        }
    }
}
