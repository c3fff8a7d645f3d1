package cn.ixlevex.tea.bean;

/** 消息列表的一行 */
public class MessageBean {
}
