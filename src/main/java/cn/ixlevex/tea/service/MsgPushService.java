package cn.ixlevex.tea.service;

import com.igexin.sdk.PushService;

/**
 * 个推推送相关
 */
public class MsgPushService extends PushService {

}
