/*
 * Looks up an installed package's version code through the package manager of the context held by
 * HelpShopAppUtil and returns it inside a PlunInstallModel, with one lazily created shared
 * instance serving callers.
 */
package com.brirera.helper;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.brirera.acsqzc.model.PlunInstallModel;
import com.brirera.acsqzc.util.HelpShopAppUtil;

import java.io.ObjectStreamException;

/**
 * 应用版本获取工具类
 */
public class AppVersionHelper {

    public static AppVersionHelper instance;

    /**
     * Creates the instance on the first call, checking again under the class lock so two racing
     * first calls don't both construct it; later calls return the same object.
     */
    public static AppVersionHelper getInstance() {
        if (instance == null) {
            synchronized (AppVersionHelper.class) {
                if (instance == null)
                    instance = new AppVersionHelper();
            }
        }
        return instance;
    }

    public static String TAG = "InstallUtils";

    /**
     * 通过包名获取应用程序的本地版本号，出错时版本为"0"
     */
    public PlunInstallModel getPackageVersionInfo(String packageName) {
        PlunInstallModel installModel = new PlunInstallModel();
        try {
            if (HelpShopAppUtil.getContext() == null) {
                // With no context the model comes back with its version never set, unlike the
                // error path below, which sets "0".
                return installModel;
            }
            PackageManager pm = HelpShopAppUtil.getContext().getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            String appLabel = pm.getApplicationLabel(applicationInfo).toString();
            // The version code is stored only when the app label is non-empty.
            if (!TextUtils.isEmpty(appLabel)) {
                String versionCode = packageInfo.versionCode + "";// 版本号
                installModel.setVersion(versionCode);
            }
        } catch (Exception e) {
            // A package that is not installed makes getPackageInfo throw NameNotFoundException,
            // which lands here and yields version "0".
            installModel.setVersion("0");
            e.printStackTrace();
        }
        return installModel;
    }


    public final Object readResolve() throws ObjectStreamException {
        return instance;
    }

}
