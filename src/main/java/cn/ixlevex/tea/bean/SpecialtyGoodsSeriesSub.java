package cn.ixlevex.tea.bean;

/** 特产子系列 */
public class SpecialtyGoodsSeriesSub {
}
