// Stand-in for the payment wrapper's result callback (see PayManager).
package lib.common.core.pay.callback;

public interface PayCallback {
    void onSuccess();

    void onFailure();

    void cancel();
}
