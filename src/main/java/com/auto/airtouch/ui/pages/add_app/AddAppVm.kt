/*
 * Keeps the imported packages as a semicolon-terminated string in ActMgr.importedPkg and publishes
 * two lists derived from it: installed or imported apps not yet imported, and one action list per
 * imported package. Loads run in viewModelScope on Dispatchers.IO and publish with postValue.
 * Importing a package, removing an action and removing a package each end by calling
 * getAllActions, so actionList reflects the store after the change.
 */
package com.auto.airtouch.ui.pages.add_app

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.auto.airtouch.App
import com.auto.airtouch.bean.ActionBean
import com.auto.airtouch.bean.AppBean
import com.auto.airtouch.manager.ActMgr
import com.auto.airtouch.manager.ActionDaoHolder
import com.auto.airtouch.util.AppUtils
import com.auto.airtouch.util.EventTracker

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddAppVm : ViewModel() {
    val apps = MutableLiveData<List<AppBean>>()

    private val _actionList = MutableLiveData<List<List<ActionBean>>>()
    val actionList: LiveData<List<List<ActionBean>>> = _actionList

    /**
     * 加载所有导入过的APP的动作列表
     */
    fun getAllActions() = viewModelScope.launch(Dispatchers.IO) {
        val allActions = arrayListOf<List<ActionBean>>()
        // A trailing ";" leaves an empty last element, e.g. "a;b;" splits to ["a","b",""], which
        // the next check skips.
        val allPkg = ActMgr.importedPkg.split(";")
        for (pkg in allPkg) {
            if (pkg == "NULL" || pkg == "") continue
            ArrayList<ActionBean>().run {
                addAll(ActionDaoHolder.actionDao.getByPkg(pkg))
                if (size < ActMgr.ACT_LIST.size) {
                    // Adds a placeholder when this app has fewer actions than ActMgr.ACT_LIST, so
                    // an app with no stored actions still gets a row in the list.
                    add(ActionBean(null, -1, -1, pkg))
                }
                allActions.add(this)
            }
        }
        _actionList.postValue(allActions)
    }

    /**
     * 将列表中尚未导入的包名加入导入列表
     */
    fun importPackages(importedList: List<String>) {
        for (uniqueName in importedList) {
            if (!ActMgr.importedPkg.contains(uniqueName + ";")) {
                ActMgr.importedPkg += uniqueName + ";"
            }
        }
        // getAllActions starts its own IO coroutine, while this loop runs on the caller's thread.
        getAllActions()
    }

    /**
     * 加载所有的APP
     */
    fun getAllApps(onFinish: () -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        val allApps = arrayListOf<AppBean>()
        allApps.addAll(AppUtils.getImportedApps())
        allApps.addAll(AppUtils.getInstalledApps(App.instance.applicationContext))
        // Membership is tested as pkg + ";", matching how entries are appended above.
        apps.postValue(allApps.filter {
            !ActMgr.importedPkg.contains(it.pkg + ";")
        })
        // Runs on the IO thread right after postValue, so observers may not have received the list
        // yet.
        onFinish()
    }

    /**
     * 移除指定APP的指定动作，但不改变PKG列表，即PKG列表依然有这个APP，但动作列表里没有
     */
    fun removeImportedAct(removeId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            ActionDaoHolder.actionDao.delete(removeId)
            getAllActions()
        }
    }

    /**
     * 移除指定的APP,将pkg移除,将所有pkg下的动作移除
     */
    fun removeImportedPkg(removePkg: String) = viewModelScope.launch(Dispatchers.IO) {
        if (ActMgr.importedPkg.contains(removePkg + ";")) {
            ActMgr.importedPkg = ActMgr.importedPkg.replace(removePkg + ";", "")
            ActionDaoHolder.actionDao.delete(removePkg)
            // The event is sent only when no actions remain for the package after the delete and
            // it is listed in openPkg.
            if (ActionDaoHolder.actionDao.countByPkg(removePkg) == 0 && ActMgr.openPkg.contains(removePkg + ";")) {
                EventTracker.track("OPEN_PKG", "$removePkg;")
            }
        }
        getAllActions()
    }
}
