// Stand-in for the payment wrapper's Alipay order (see PayManager): no payment app receives it.
package lib.common.core.pay.alipay;

public class AlipayRequest {
    public void setOrderInfo(String orderInfo) {
    }
}
