package cn.ixlevex.tea.bean;

/** 申请代理商的结果 */
public class AgentResult {
}
