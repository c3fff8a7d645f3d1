/*
 * App update response: status code, message and data with the APK download URL, integer version
 * code, version name, a force flag and the upgrade notes.
 */
package cn.ixlevex.tea.bean;

/** 版本更新 */
public class UpdateInfo {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String apk_url;
        private int version_code;
        private String version_name;
        /**
         * Held as an int rather than a boolean, so callers compare it against a number instead of
         * testing it as a flag.
         */
        private int is_force;
        private String upgrade_point;

        public String getApk_url() { return apk_url; }
        public int getVersion_code() { return version_code; }
        public String getVersion_name() { return version_name; }
        public int getIs_force() { return is_force; }
        public String getUpgrade_point() { return upgrade_point; }
    }
}
