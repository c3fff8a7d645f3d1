package app.ad.report;

/**
 * 设备风控检查结果，errorKind 为检查的种类
 */
public interface TaskListener {
    void onSuccess(int errorKind);

    void onError(int errorCode, String errorMsg, int errorKind);

    /**
     * RiskResultCallback 用的名字
     */
    default void onError2(int errorCode, String errorMsg, int errorKind) {
        onError(errorCode, errorMsg, errorKind);
    }
}
