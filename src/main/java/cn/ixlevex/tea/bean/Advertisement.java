package cn.ixlevex.tea.bean;

/** 广告 */
public class Advertisement {
}
