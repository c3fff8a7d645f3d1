package cn.ixlevex.tea.bean;

/** 银行卡短信验证码的返回 */
public class CardSms {
}
