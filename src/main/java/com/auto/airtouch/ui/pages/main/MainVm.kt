package com.auto.airtouch.ui.pages.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.auto.airtouch.bean.ActionBean
import com.auto.airtouch.bean.AppBean
import com.auto.airtouch.manager.ActionDaoHolder
import com.auto.airtouch.util.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The home page's data: the actions stored under the selected key ("NULL" holds the default
 * actions) and the imported apps that are installed.
 */
class MainVm : ViewModel() {
    val actions = MutableLiveData<List<ActionBean>>(emptyList())
    val apps = MutableLiveData<List<AppBean>>(emptyList())

    var cameraPermissionRequested = false
        private set

    private var selectedKey = "NULL"

    fun setCameraPermissionRequested(requested: Boolean) {
        cameraPermissionRequested = requested
    }

    fun setSelectedKey(key: String) {
        selectedKey = key
    }

    fun reload() {
        val key = selectedKey
        viewModelScope.launch(Dispatchers.IO) {
            actions.postValue(ActionDaoHolder.actionDao.getByPkg(key))
            apps.postValue(AppUtils.getImportedApps())
        }
    }
}
