/*
 * Keeps the add-act page's data: acts holds every act id and selectActs those already stored for
 * one package, both refreshed by loadActs on an IO coroutine. addAct applies the VIP gate before
 * saveAct inserts a row, counts a use for non-VIPs and signals the page; removeAct deletes
 * matching rows and reloads. PicAction builds the reward and VIP choices the page offers when the
 * gate blocks.
 */
package com.auto.airtouch.ui.pages.add_act

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.auto.airtouch.bean.ActionBean
import com.auto.airtouch.manager.ActMgr
import com.auto.airtouch.manager.ActionDaoHolder
import com.auto.airtouch.manager.ConfigManager
import com.auto.airtouch.manager.TacticManager
import com.auto.airtouch.manager.UserMgr
import com.auto.airtouch.ui.pages.main.RewardAction
import com.auto.airtouch.ui.pages.main.VipNavigationAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The acts that can be added to a package, and those the package already holds.
 */
class AddActVm : ViewModel() {
    val actList = arrayListOf<Int>()
    val selectedActList = arrayListOf<Int>()
    val selectedActList_New = arrayListOf<Int>()

    /**
     * Mutable holders exposed only as read-only LiveData through getActs and getSelectActs.
     */
    private val acts = MutableLiveData<List<Int>>()
    private val selectActs = MutableLiveData<List<Int>>()

    fun getActs(): LiveData<List<Int>> = acts

    fun getSelectActs(): LiveData<List<Int>> = selectActs

    /**
     * 加载全部动作及该包名已添加的动作
     */
    fun loadActs(pkg: String) = viewModelScope.launch(Dispatchers.IO) {
        // postValue is needed because this runs on an IO thread; observers get both values later
        // on the main thread.
        acts.postValue(ActMgr.ACT_LIST)
        selectActs.postValue(ActionDaoHolder.actionDao.getByPkg(pkg).map { it.act })
    }

    /**
     * 添加动作；非会员且免费次数用完时（会员开关打开）改为调用onNeedVip
     */
    fun addAct(context: Context, act: Int, pkg: String, addedFlag: MutableState<Boolean>, onNeedVip: () -> Unit) {
        // The gate applies only when vipSwitch is on; VIPs always pass, and otherwise 5 uses
        // against 3 free plus 2 awarded blocks.
        if (ConfigManager.vipSwitch && !UserMgr.isVip() && !UserMgr.isFree()) {
            onNeedVip()
            return
        }
        saveAct(act, pkg, addedFlag)
    }

    /**
     * 存入动作（尚无操作），非会员计一次使用，完成后显示已添加提示
     */
    fun saveAct(act: Int, pkg: String, addedFlag: MutableState<Boolean>) = viewModelScope.launch(Dispatchers.IO) {
        // exe -1 stores the act with no operation yet, and a null id lets Room assign the key.
        ActionDaoHolder.actionDao.insert(ActionBean(null, act, -1, pkg))
        // Counted after the insert, so an insert that throws counts nothing.
        if (!UserMgr.isVip()) TacticManager.usedCounts++
        loadActs(pkg)
        // loadActs starts its own coroutine and is not awaited, so addedFlag may flip before the
        // lists refresh.
        withContext(Dispatchers.Main) { addedFlag.value = true }
    }

    /**
     * 移除该包名下的这个动作
     */
    fun removeAct(act: Int, pkg: String) = viewModelScope.launch(Dispatchers.IO) {
        // Every row of the package with this act is removed, so an act added twice goes away in
        // one call.
        ActionDaoHolder.actionDao.getByPkg(pkg).filter { it.act == act }.forEach {
            ActionDaoHolder.actionDao.delete(it.id)
        }
        loadActs(pkg)
    }

    /**
     * In WatchAd a null pkg skips saveAct, while the second lambda still clears dismissFlag.
     */
    object PicAction {
        /** 看广告：奖励后添加动作并关闭弹窗 */
        fun WatchAd(context: Context, act: Int, vm: AddActVm, pkg: String?, tipFlag: MutableState<Boolean>, dismissFlag: MutableState<Boolean>) =
            RewardAction(context, { pkg?.let { vm.saveAct(act, it, tipFlag) } }, { dismissFlag.value = false })

        /** 开通会员：打开会员页并关闭弹窗 */
        fun BuyVip(context: Context, dismissFlag: MutableState<Boolean>) =
            VipNavigationAction(context) { dismissFlag.value = false }
    }
}
