package cn.ixlevex.tea.bean;

/** 加购推荐 */
public class OrderSelectedBean {
}
