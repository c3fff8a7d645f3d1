/*
 * Holds the callback used to continue once a permission check completes.
 */
package app.ads.sdk.common;

/**
 * 权限检查
 */
public final class PermissionHelper {

    /**
     * 权限检查完成后继续
     */
    public interface PermissionCallback {
        void onComplete();
    }
}
