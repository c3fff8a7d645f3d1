/*
 * Pickup store list whose entries implement IPickerViewData, so a picker from the contrarywind
 * library can show them directly.
 */
package cn.ixlevex.tea.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/** 自提门店 */
public class StoreList {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean implements IPickerViewData {
        private String name;
        private String address;
        private String detailedAddress;

        public String getName() { return name; }
        public String getAddress() { return address; }
        public String getDetailedAddress() { return detailedAddress; }
        /**
         * The picker shows only the store name; the two address fields are not part of the shown
         * text.
         */
        @Override public String getPickerViewText() { return name; }
    }
}
