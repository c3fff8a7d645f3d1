/*
 * Read-only order preview holding one nested envelope whose money is a primitive float, so it
 * reads 0 when absent.
 */
package cn.ixlevex.tea.bean;

/** 订单预览（可用红包） */
public class OrderPreview {
    private EnvelopeBean envelope;

    public EnvelopeBean getEnvelope() { return envelope; }

    public static class EnvelopeBean {
        private float money;

        public float getMoney() { return money; }
    }
}
