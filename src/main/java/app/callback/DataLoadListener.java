package app.callback;

/**
 * 规格标签选中状态变化回调
 */
public interface DataLoadListener {

    /**
     * @param groupId       规格组 id
     * @param groupName     规格组名
     * @param value         标签值
     * @param selected      是否选中
     * @param position      标签在组内的位置
     * @param groupPosition 规格组在列表中的位置
     */
    void onDataLoaded(int groupId, String groupName, String value, boolean selected, int position, int groupPosition);
}
