/*
 * Loads one ActionBean by id and saves edits to it, running each database call on the IO
 * dispatcher and publishing the bean through the action LiveData. Creating the view model also
 * sets the AppSettings.isShowAddActPage flag.
 */
package com.auto.airtouch.ui.pages.add_exe

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.auto.airtouch.bean.ActionBean
import com.auto.airtouch.manager.ActMgr
import com.auto.airtouch.manager.ActionDaoHolder
import com.auto.airtouch.manager.AppSettings
import com.auto.airtouch.util.EventTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddExeVm : ViewModel() {
    val action = MutableLiveData<ActionBean?>()

    init {
        AppSettings.isShowAddActPage = true
    }

    fun findAction(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val bean = ActionDaoHolder.actionDao.findById(id)
            // postValue is used because this runs on a background thread, where setting the value
            // directly is not allowed.
            action.postValue(bean)
        }
    }

    fun updateAction(actionBean: ActionBean) {
        viewModelScope.launch(Dispatchers.IO) {
            ActionDaoHolder.actionDao.update(actionBean)
            // The bean that was just written is published as is, without reading it back from the
            // database.
            action.postValue(actionBean)
            val packageName = actionBean.packageName
            // Record each package only once in the opened-package list
            if (!ActMgr.openPkg.contains(packageName + ";")) {
                // The tracked value uses the same "packageName;" form that the check above
                // searches for.
                EventTracker.track("OPEN_PKG", "$packageName;")
            }
        }
    }
}
