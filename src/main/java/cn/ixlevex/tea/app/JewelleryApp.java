package cn.ixlevex.tea.app;

import android.app.Application;

import cn.ixlevex.tea.dao.DaoMaster;
import cn.ixlevex.tea.dao.DaoSession;
import cn.ixlevex.tea.utils.AppKeys;
import com.welvaria.show.QuadsSDKManager;

/**
 * 应用入口：启动时打开本地数据库，初始化广告SDK
 */
public class JewelleryApp extends Application {

    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "tea.db");
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        QuadsSDKManager.getInstance().init(this, AppKeys.quadsSdkKey);
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }
}
