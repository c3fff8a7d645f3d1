/*
 * Parsed by Gson from GoodsDesc's commissionRate string; a missing level reads as 0, and
 * calculationOfCommission uses firstLevel.
 */
package cn.ixlevex.tea.bean;

/** 分销比例（一、二、三级） */
public class GoodsRate {
    private float firstLevel;
    private float secondLevel;
    private float thirdLevel;

    public float getFirstLevel() { return firstLevel; }
    public float getSecondLevel() { return secondLevel; }
    public float getThirdLevel() { return thirdLevel; }
}
