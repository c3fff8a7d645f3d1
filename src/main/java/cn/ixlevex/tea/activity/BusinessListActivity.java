/*
 * Hosts a CommunityBusinessFragment in the fl_business container, passing a data_type argument of
 * 3 and marking it as visible to the user. The fragment is added only on a fresh start.
 */
package cn.ixlevex.tea.activity;

import android.os.Bundle;

import cn.ixlevex.tea.R;
import cn.ixlevex.tea.base.BaseActivity;
import cn.ixlevex.tea.fragment.community.CommunityBusinessFragment;

public class BusinessListActivity extends BaseActivity {

	// **************************** lifecycle start ****************************

	@Override
	protected int getLayoutId() {
		return R.layout.activity_business_list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// 父类初始化操作
		super.onCreate(savedInstanceState);

		// 加载fragment
		if (savedInstanceState != null) {
			// On recreation the fragment manager restores the fragment that was already added, so
			// adding it again would create a duplicate.
			return;
		}
		CommunityBusinessFragment fragment = new CommunityBusinessFragment();
		// 商品类型
		Bundle bundle = new Bundle();
		bundle.putInt("data_type", 3);
		// Arguments are set before the transaction adds the fragment.
		fragment.setArguments(bundle);
		fragment.setUserVisibleHint(true);
		getSupportFragmentManager()
				.beginTransaction()
				.add(R.id.fl_business, fragment)
				.commit();

	}

	// **************************** lifecycle end ****************************
}
