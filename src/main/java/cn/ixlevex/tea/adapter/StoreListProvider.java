/*
 * Feeds a wheel picker with store beans and returns each bean itself as the item.
 */
package cn.ixlevex.tea.adapter;

import cn.ixlevex.tea.bean.StoreList;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

/**
 * Wheel items are the store beans themselves; the wheel shows each one's getPickerViewText(), its name.
 */
public class StoreListProvider implements WheelAdapter {
    List<StoreList.DataBean> mStores;

    public StoreListProvider(List<StoreList.DataBean> stores) {
        mStores = stores;
    }

    @Override
    public int getItemsCount() {
        return mStores.size();
    }

    @Override
    public Object getItem(int position) {
        // A position out of range returns an empty string instead of throwing.
        if (position >= 0 && position < getItemsCount()) {
            return mStores.get(position);
        } else {
            return "";
        }
    }

    @Override
    public int indexOf(Object o) {
        // Lookup uses the bean's equals through List.indexOf; no match returns -1.
        return mStores.indexOf(o);
    }
}
