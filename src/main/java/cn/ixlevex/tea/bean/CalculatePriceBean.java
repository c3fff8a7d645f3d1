package cn.ixlevex.tea.bean;

/** 价格计算结果 */
public class CalculatePriceBean {
}
