/*
 * Result of a device risk check, tagged with which check ran.
 */
package app.ad.report;

/**
 * 设备风控检查结果，errorKind 为检查的种类
 */
public interface TaskListener {
    void onSuccess(int errorKind);

    void onError(int errorCode, String errorMsg, int errorKind);
}
