package cn.ixlevex.tea.bean;

/** 特产推广商品 id */
public class SpecialtyGoodsIds {
}
