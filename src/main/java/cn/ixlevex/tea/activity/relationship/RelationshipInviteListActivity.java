/*
 * Hosts the invite list fragment under an "Invite" title bar.
 */
package cn.ixlevex.tea.activity.relationship;

import android.os.Bundle;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.fragment.relationship.RelationshipInviteListFragment;
import cn.ixlevex.tea.view.TitleBarNormal;

/**
 * 邀请关系：可邀请的用户列表（RelationshipInviteListFragment，默认类型 1），点击用户进入关系选择。
 */
public class RelationshipInviteListActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relationship_invite_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TitleBarNormal) findViewById(R.id.tb_title_bar)).setTitle("邀请");
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the existing one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_invite_list, new RelationshipInviteListFragment())
                    .commit();
        }
    }
}
