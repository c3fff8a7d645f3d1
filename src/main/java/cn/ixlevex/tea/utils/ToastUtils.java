/*
 * Every method ends in show(Context, String), which makes a LENGTH_SHORT Toast; the others only
 * choose the text. Methods without a message use fixed texts, those taking only a Throwable pick
 * one of two texts by exception type, and those taking a message show it unchanged. Toast.makeText
 * needs a thread with a Looper, so call these from the main thread.
 */
package cn.ixlevex.tea.utils;

import android.content.Context;
import android.widget.Toast;

import java.io.IOException;

/**
 * Toast 工具类：所有方法都显示一条短 Toast。
 */
public class ToastUtils {

    private static final String NETWORK_ERROR = "网络连接失败，请检查网络";
    private static final String REQUEST_ERROR = "请求失败，请稍后重试";

    /**
     * The only place a Toast is built; changing the duration or style here changes every other
     * method.
     */
    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showShort(Context context, String msg) {
        show(context, msg);
    }

    public static void showMessage(Context context, String msg) {
        show(context, msg);
    }

    public static void showSmart(Context context, String msg) {
        show(context, msg);
    }

    public static void showWarning(Context context, String msg) {
        show(context, msg);
    }

    public static void showCopySuccess(Context context) {
        show(context, "复制成功");
    }

    public static void showNetworkError(Context context) {
        show(context, NETWORK_ERROR);
    }

    public static void showError(Context context) {
        show(context, REQUEST_ERROR);
    }

    public static void showDefaultError(Context context) {
        showError(context);
    }

    public static void showErrorToast(Context context) {
        showError(context);
    }

    public static void showErrorToast(Context context, Throwable throwable) {
        showError(context, throwable);
    }

    /**
     * 请求失败的提示
     */
    public static void show(Context context) {
        showError(context);
    }

    public static void showRequestError(Context context) {
        showError(context);
    }

    /**
     * IOException（连接失败、超时）提示网络错误，其它异常提示请求失败
     */
    public static void showError(Context context, Throwable throwable) {
        // instanceof also matches IOException subclasses such as SocketTimeoutException, which get
        // the network text; a null throwable is not an instance of anything, so it gets the
        // request text.
        show(context, throwable instanceof IOException ? NETWORK_ERROR : REQUEST_ERROR);
    }

    public static void showThrowable(Context context, Throwable throwable) {
        showError(context, throwable);
    }

    /**
     * 显示调用方给出的失败说明，异常只写入日志
     */
    public static void showThrowable(Context context, Throwable throwable, String msg) {
        // The throwable reaches only the log, never the toast text.
        Logger.logThrowable(throwable);
        show(context, msg);
    }

    public static void showError(Context context, Throwable throwable, String msg) {
        showThrowable(context, throwable, msg);
    }

    public static void showFailure(Context context, Throwable throwable, String msg) {
        showThrowable(context, throwable, msg);
    }

    public static void showErrorMessage(Context context, Throwable throwable, String msg) {
        showThrowable(context, throwable, msg);
    }

    public static void showErrorWithMessage(Context context, Throwable throwable, String msg) {
        showThrowable(context, throwable, msg);
    }
}
