/*
 * Feeds a wheel picker from a list of express beans and shows each bean's name; positions map
 * straight to list indexes.
 */
package cn.ixlevex.tea.adapter;

import cn.ixlevex.tea.bean.LogisticsInfo2;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

public class LogisticsExpressProvider implements WheelAdapter {
    List<LogisticsInfo2.ExpressBean> mExpresses;

    public LogisticsExpressProvider(List<LogisticsInfo2.ExpressBean> expresses) {
        mExpresses = expresses;
    }

    @Override
    public int getItemsCount() {
        return mExpresses.size();
    }

    @Override
    public Object getItem(int position) {
        // A position out of range returns an empty string instead of throwing
        // IndexOutOfBoundsException.
        if (position >= 0 && position < getItemsCount()) {
            return mExpresses.get(position).getName();
        } else {
            return "";
        }
    }

    @Override
    public int indexOf(Object o) {
        for (int i = 0; i < getItemsCount(); i++) {
            // Matches names against o.toString(): with names A and B, indexOf("B") returns 1, and
            // no match returns -1.
            if (mExpresses.get(i).getName().equals(o.toString())) {
                return i;
            }
        }
        return -1;
    }
}
