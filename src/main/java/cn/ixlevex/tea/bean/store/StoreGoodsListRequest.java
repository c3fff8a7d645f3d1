/*
 * Request body for listing store goods by page, size and status. storeId is an Integer, so it
 * stays null unless set, while the int fields default to 0.
 */
package cn.ixlevex.tea.bean.store;

/** 店铺商品列表的请求体 */
public class StoreGoodsListRequest {
    private int page;
    private int size;
    private int status;
    private Integer storeId;

    public void setPage(int page) { this.page = page; }
    public void setSize(int size) { this.size = size; }
    public void setStatus(int status) { this.status = status; }
    public void setStoreId(Integer storeId) { this.storeId = storeId; }
}
