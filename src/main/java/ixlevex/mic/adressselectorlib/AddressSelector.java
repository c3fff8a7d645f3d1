// Stand-in for the address selector library (not served): written from the app's callers.
package ixlevex.mic.adressselectorlib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the address-selector library's view: a row of tabs, one a level (province, city,
 * district ...), above the list of the current level's entries. Picking an entry writes its name on
 * the tab, opens the next tab and reports the entry with the tab index; tapping an open tab goes
 * back to it and reports it, and the caller then sets that level's list.
 */
public class AddressSelector extends LinearLayout {
    private final LinearLayout tabs;
    private final ListView list;
    private List<? extends AddressItem> cities = new ArrayList<>();
    private int tabIndex;
    private OnAddressSelectedListener itemListener;
    private OnTabSelectedListener tabListener;

    public AddressSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        addView(tabs = new LinearLayout(context));
        addView(list = new ListView(context), new LayoutParams(-1, -1));
        list.setOnItemClickListener((parent, view, position, id) -> {
            AddressItem item = cities.get(position);
            int index = tabIndex;
            if (index + 1 < tabs.getChildCount()) selectTab(index + 1);
            ((TextView) tabs.getChildAt(index)).setText(item.getCityName());
            if (itemListener != null) itemListener.onAddressSelected(this, item, index);
        });
    }

    /** 设置层级数，例如省、市、区为 3。 */
    public void setTabAmount(int tabAmount) {
        tabs.removeAllViews();
        for (int i = 0; i < tabAmount; i++) {
            Tab tab = new Tab(i);
            TextView tabView = new TextView(getContext());
            tabView.setPadding(30, 30, 30, 30);
            tabView.setOnClickListener(v -> {
                if (tab.index == tabIndex) {
                    if (tabListener != null) tabListener.onTabReselected(this, tab);
                } else {
                    selectTab(tab.index);
                    if (tabListener != null) tabListener.onTabSelected(this, tab);
                }
            });
            tabs.addView(tabView);
        }
        selectTab(0);
    }

    /** Shows the tab at index as the one to choose; the tabs after it are closed. */
    private void selectTab(int index) {
        tabIndex = index;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tabView = (TextView) tabs.getChildAt(i);
            tabView.setVisibility(i <= index ? VISIBLE : GONE);
            tabView.setTextColor(i == index ? Color.RED : Color.BLACK);
        }
        ((TextView) tabs.getChildAt(index)).setText("请选择");
    }

    /** 设置当前层级的条目；null 时保持原列表。 */
    public void setCities(List<? extends AddressItem> cities) {
        if (cities == null) return;
        this.cities = cities;
        List<String> names = new ArrayList<>();
        for (AddressItem city : cities) names.add(city.getCityName());
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
    }

    public void setOnItemClickListener(OnAddressSelectedListener listener) {
        itemListener = listener;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        tabListener = listener;
    }

    public static class Tab {
        private final int index;

        Tab(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(AddressSelector selector, Tab tab);

        void onTabReselected(AddressSelector selector, Tab tab);
    }
}
