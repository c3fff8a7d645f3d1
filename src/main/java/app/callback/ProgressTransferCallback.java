/*
 * Install-package download callback adding file-save start, save progress and completion with the
 * saved path.
 */
package app.callback;

/**
 * 下载安装包的回调：下载进度之外还有保存文件的进度
 */
public interface ProgressTransferCallback extends TransferCallback {

    /**
     * 开始保存文件
     */
    void onPrepare();

    void onTransfer(long total, long current, float percent);

    /**
     * 保存完成
     *
     * @param message 文件路径
     */
    void onMessage(String message);
}
