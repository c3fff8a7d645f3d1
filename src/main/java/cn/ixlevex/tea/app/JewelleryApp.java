/*
 * An Application subclass that runs once per process start. It opens the local database file
 * tea.db and keeps a single DaoSession in a static field. It then initializes the ad SDK with its
 * key and registers the default header and footer that every SmartRefreshLayout creates.
 */
package cn.ixlevex.tea.app;

import android.app.Application;

import cn.ixlevex.tea.dao.DaoMaster;
import cn.ixlevex.tea.dao.DaoSession;
import cn.ixlevex.tea.utils.AppKeys;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.welvaria.show.QuadsSDKManager;

/**
 * 应用入口：启动时打开本地数据库，初始化广告SDK，设置列表默认的下拉刷新头和上拉加载尾（加载尾藏在列表后面，上拉时露出）
 */
public class JewelleryApp extends Application {

    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "tea.db");
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        QuadsSDKManager.getInstance().init(this, AppKeys.quadsSdkKey);
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.FixedBehind));
    }

    /**
     * Returns null until onCreate has run. It is filled in before any activity starts, because
     * Android calls Application.onCreate first.
     */
    public static DaoSession getDaoSession() {
        return daoSession;
    }
}
