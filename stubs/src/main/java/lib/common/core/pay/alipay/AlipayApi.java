// Stand-in for the payment wrapper's Alipay way (see PayManager).
package lib.common.core.pay.alipay;

public class AlipayApi {
}
