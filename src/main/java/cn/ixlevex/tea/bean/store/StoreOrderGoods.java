package cn.ixlevex.tea.bean.store;

/**
 * 商家端订单商品
 */
public class StoreOrderGoods {
}
