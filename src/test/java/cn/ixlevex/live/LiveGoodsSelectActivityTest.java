/*
 * Robolectric test for the goods picker. It starts with live info for store 1 and an empty
 * picked-goods array, waits for three goods to load, taps the second item and commits. The screen
 * must then finish with result code 881 and return the picked array mapping key 1 to 102.
 */
package cn.ixlevex.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import cn.ixlevex.live.activity.LiveGoodsSelectActivity;
import cn.ixlevex.live.bean.LiveInfoSimple;
import cn.ixlevex.live.bean.SparseGoodsIdArray;
import cn.ixlevex.tea.AppTestBase;
import cn.ixlevex.tea.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** 直播选品：店铺的商品列表，选中后提交给直播间（结果码 881）。 */
public class LiveGoodsSelectActivityTest extends AppTestBase {

    @Test
    public void pickedGoodsAreSentAndReturned() {
        signIn();
        LiveInfoSimple info = new LiveInfoSimple();
        info.setId(2);
        info.setStoreId(1);
        info.setName("正山小种品鉴回放");
        Bundle bundle = new Bundle();
        // The screen starts with nothing picked, and traversal of the passed array is turned off.
        bundle.putSerializable("array_goods_id", new SparseGoodsIdArray());
        bundle.putBoolean("TRAVERSE_ARRAY_GOODS_ID", false);
        bundle.putParcelable("LIVE_INFO", info);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveGoodsSelectActivity.class).putExtras(bundle);
        LiveGoodsSelectActivity a = Robolectric.buildActivity(LiveGoodsSelectActivity.class, intent).setup().get();
        RecyclerView list = a.findViewById(R.id.rv_goods_list);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // RecyclerView creates no view holders until it is measured and laid out, so it is given a
        // 1080 by 4000 frame first.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Adapter position 1 is the second of the three loaded goods.
        click(list.findViewHolderForAdapterPosition(1).itemView);
        click(a.findViewById(R.id.tv_commit_btn));
        waitFor(a::isFinishing);
        assertEquals(881, shadowOf(a).getResultCode());
        SparseGoodsIdArray picked = (SparseGoodsIdArray) shadowOf(a).getResultIntent().getSerializableExtra("array_goods_id");
        // The returned array must map key 1 to goods id 102.
        assertEquals(102, picked.get(1));
    }
}
