/*
 * Installs and uninstalls APK packages in two ways: by starting the system installer or
 * uninstaller screen with an intent, or with no screen by piping a package-manager command into a
 * su shell. The silent pair builds a pm command line, single-quoting its argument through
 * shellQuote, and hands it to runRootCommand. runRootCommand returns true unless the shell's error
 * output contains "Failure". isRooted only looks for a su binary in two system directories, and
 * the class comment asks callers to check it before the silent methods.
 */
package cn.ixlevex.tea.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/**
 * apk静默安装具体实现，安装前必须先判断手机已经ROOT
 */
public class ApkInstaller {

    private final static String TAG = "TAG";

    /**
     * Used to resolve the FileProvider URI and to start activities; both intents carry
     * FLAG_ACTIVITY_NEW_TASK, so a non-Activity Context can start them.
     */
    private Context context;

    public ApkInstaller(Context context) {
        this.context = context;
    }

    /**
     * 执行具体的静默安装逻辑，需要手机ROOT。
     *
     * @param cmd 执行的命令
     * @return 是否执行成功
     */
    private boolean runRootCommand(String cmd) {
        Process process = null;
        DataOutputStream os = null;
        BufferedReader reader = null;
        try {
            // Starts a su process; the command is written to its standard input instead of being
            // passed as an argument, so the root shell runs it as an input line.
            process = Runtime.getRuntime().exec("su");
            os = new DataOutputStream(process.getOutputStream());
            os.write(cmd.getBytes(Charset.forName("utf-8")));
            os.flush();
            // exit ends the shell after the command, so waitFor can return; without it su would
            // keep waiting for more input and the call would block.
            os.writeBytes("exit\n");
            os.flush();
            process.waitFor();
            // The result is judged from stderr alone, read after the process has ended, with its
            // lines joined without separators.
            reader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
            String lineStr;
            String message = "";
            while ((lineStr = reader.readLine()) != null) {
                message += lineStr;
            }
            Log.d(TAG, "install msg is " + message);
            // 命令执行失败信息中含有Failure字段
            if (!message.contains("Failure")) {
                return true;
            }
        } catch (Exception e) {
            // Any exception, such as exec failing because su cannot be started, ends here and the
            // method falls through to return false.
            Log.e(TAG, e.getMessage(), e);
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
        return false;
    }

    /**
     * 为shell命令参数加单引号，避免参数中的特殊字符被shell解释
     */
    private static String shellQuote(String arg) {
        // Each ' becomes '\'' (close quote, escaped quote, reopen), so a'b turns into 'a'\''b';
        // String.valueOf turns a null argument into the text null.
        return "'" + String.valueOf(arg).replace("'", "'\\''") + "'";
    }

    /**
     * 判断手机是否已经ROOT
     *
     * @return 手机是否已经ROOT
     */
    public boolean isRooted() {
        boolean rooted = false;
        try {
            // Reports rooted when su exists in either of these two directories; a su binary
            // anywhere else is not detected.
            if ((!new File("/system/bin/su").exists()) && (!new File("/system/xbin/su").exists())) {
                rooted = false;
            } else {
                rooted = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rooted;
    }

    /**
     * apk安装方法
     *
     * @param filePath 安装包路径
     */
    public void installApk(String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // 判断版本大于等于7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File file = new File(filePath);
            // 即是在清单文件中配置的authorities
            uri = FileProvider.getUriForFile(context, "cn.ixlevex.tea.FileProvider", file);
            // 给目标应用一个临时授权
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Below API 24 a plain file URI built from the path is passed directly, and no read
            // grant is added.
            uri = Uri.fromFile(new File(filePath));
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * apk卸载方法
     *
     * @param packageName 需要删除的包名
     */
    public void uninstallApk(String packageName) {
        // ACTION_DELETE reads the target package from this package: URI, and the system screen
        // asks the user to confirm.
        Uri packageURI = Uri.parse("package:" + packageName);
        Intent intent = new Intent(Intent.ACTION_DELETE, packageURI);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 静默安装
     *
     * @param filePath apk安装包路径
     * @return 安装是否成功
     */
    public boolean silentInstall(String filePath) {
        // -r lets pm replace an installed package with the same name; the trailing newline makes
        // the root shell run the line before the exit that runRootCommand writes.
        return runRootCommand("pm install -r " + shellQuote(filePath) + "\n");
    }

    /**
     * 静默卸载
     *
     * @param packageName 需要删除的包名
     * @return 删除是否成功
     */
    public boolean silentUninstall(String packageName) {
        return runRootCommand("pm uninstall " + shellQuote(packageName) + "\n");
    }
}
