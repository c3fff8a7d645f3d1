/*
 * Hosts a single PersonalInvitationFragment in the fl_invitation_page container.
 */
package cn.ixlevex.tea.activity;

import android.os.Bundle;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.base.LazyLoadFragment;
import cn.ixlevex.tea.fragment.PersonalInvitationFragment;

public class PersonalInvitationActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_invitation;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the existing one, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            showInvitationFragment();
        }
    }


    private void showInvitationFragment() {
        LazyLoadFragment fragment = new PersonalInvitationFragment();
        // Sets the visible hint directly, since no pager on this screen sets it.
        fragment.setUserVisibleHint(true);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_invitation_page, fragment).commit();
    }


}
