package cn.ixlevex.tea.bean;

/** 订单佣金配置 */
public class OrderProperties {
}
