/*
 * Runs the add-app and add-exe pages inside MainActivity, with com.tencent.mm imported and two of
 * its acts stored without an action. Flow waits for the first start's default import, installs
 * apps in the shadow PackageManager and reads the DAO. The tests check what the pages show, and
 * that importedPkg, openPkg and the stored rows change together. Both lists are package names each
 * ended by ';', and in every case here openPkg starts with NULL;.
 */
package com.auto.airtouch.ui.pages.add_app

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.auto.airtouch.bean.ActionBean
import com.auto.airtouch.manager.ActMgr
import com.auto.airtouch.manager.ActionDaoHolder
import com.auto.airtouch.room.ActionDao
import com.auto.airtouch.ui.pages.add_exe.AddExeVm
import com.auto.airtouch.ui.pages.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testutil.idleUntil
import testutil.AppStartTest

/** Helpers shared with the add-act test: an installed app and the stored actions. */
internal object Flow {
    val app: Application get() = ApplicationProvider.getApplicationContext()

    /**
     * Runs block on the ActionDao from Dispatchers.IO and blocks for its result, so tests can
     * query the database from the main thread.
     */
    fun <T> db(block: ActionDao.() -> T): T = runBlocking(Dispatchers.IO) { ActionDaoHolder.actionDao.block() }

    fun install(pkg: String, label: String) {
        val pm = shadowOf(app.packageManager)
        // A PackageInfo with a label, so that the app list can show the app's name.
        pm.installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        })
        val main = ComponentName(pkg, "$pkg.Main")
        pm.addActivityIfNotPresent(main)
        // A launcher activity makes the app show up in launcher-intent queries and lets the enter
        // button start it.
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    /** Waits for the first start's default actions, then imports pkg with the given acts (exe none). */
    fun setUp(pkg: String, vararg acts: Int) {
        val end = System.currentTimeMillis() + 10000
        // Polls for up to 10 s until openPkg equals NULL;, the state after the first start's
        // import. On timeout it carries on anyway.
        while (ActMgr.openPkg != "NULL;" && System.currentTimeMillis() < end) Thread.sleep(20)
        install(pkg, "微信")
        ActMgr.isShowTips = false
        // This overwrites importedPkg, so pkg becomes the only imported app.
        ActMgr.importedPkg = "$pkg;"
        // An exe of -1 marks an act that has no action chosen yet.
        acts.forEach { act -> db { insert(ActionBean(null, act, -1, pkg)) } }
    }
}

@RunWith(RobolectricTestRunner::class)
class AddAppFlowTest : AppStartTest() {
    @get:Rule val rule = createEmptyComposeRule()
    private val pkg = "com.tencent.mm"
    private lateinit var scenario: ActivityScenario<MainActivity>

    /** The action card's menu dots; the test host's tall font squeezes them to no height, so they are clicked by action. */
    private fun openMenu(act: Int) = rule.onNode(hasClickAction() and hasParent(hasText(ActMgr.getActName(act))))
        .performSemanticsAction(SemanticsActions.OnClick)

    private fun waitFor(text: String) = rule.waitUntil(5000) {
        rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    /** Opens the action's menu item and waits for add_exe to have loaded that action. */
    private fun openExe(act: Int, item: String) {
        openMenu(act)
        rule.onNodeWithText(item).performClick()
        rule.waitUntil(5000) {
            rule.onAllNodes(hasText("进入微信")).fetchSemanticsNodes().isEmpty() &&
                rule.onAllNodes(hasText(ActMgr.getActName(act))).fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Before
    fun start() {
        // Two acts without an action, which the add-app page shows with two +添加操作 slots.
        Flow.setUp(pkg, ActMgr.ACT_PUCKER, ActMgr.ACT_ROLL)
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    private fun openAddApp() {
        rule.onNodeWithText("添加应用").performClick()
        waitFor("进入微信")
    }

    @After
    fun close() = scenario.close()

    @Test
    fun homeActionListSetUpOpensAddExeWhoseChoiceIsStored() {
        rule.onNodeWithText("动作列表").performClick()
        // The host's small screen leaves the dialog's buttons no height, so this one is clicked by action.
        rule.onNodeWithText("去设置").performSemanticsAction(SemanticsActions.OnClick)
        waitFor(ActMgr.getActName(ActMgr.ACT_HAND4))
        // Choosing an action on add_exe stores it and returns to the home page.
        rule.onNodeWithText(ActMgr.getExeName(ActMgr.EXE_GLIDE_DOWN)).performClick()
        waitFor("动作列表")
        assertEquals(ActMgr.EXE_GLIDE_DOWN, Flow.db { getByPkg("NULL") }.first().exe)
        // Editing the home NULL set adds nothing to openPkg.
        assertEquals("NULL;", ActMgr.openPkg)
    }

    @Test
    fun importedAppShowsItsActionsAndAnEmptySlotAndEnterLaunchesIt() {
        openAddApp()
        rule.onNodeWithText(ActMgr.getActName(ActMgr.ACT_PUCKER)).assertExists()
        rule.onNodeWithText(ActMgr.getActName(ActMgr.ACT_ROLL)).assertExists()
        rule.onNodeWithText("点击添加").assertExists()
        // Both stored acts lack an action, so each shows +添加操作.
        rule.onAllNodes(hasText("+添加操作")).assertCountEquals(2)
        rule.onNodeWithText("进入微信").performClick()
        assertEquals(pkg, shadowOf(Flow.app).nextStartedActivity.component?.packageName)
    }

    @Test
    fun appPickedFromTheListIsImported() {
        openAddApp()
        // Installed after the page opened; the picker still lists them once it is opened.
        Flow.install("com.example.notes", "便签")
        Flow.install("com.ss.android.ugc.aweme", "抖音")
        rule.onNodeWithText("+添加应用").performClick()
        waitFor("便签")
        // The imported app is not offered again, an installed candidate app once.
        rule.onAllNodes(hasText("微信")).assertCountEquals(1)
        rule.onAllNodes(hasText("抖音")).assertCountEquals(1)
        rule.onNodeWithText("便签").performClick()
        rule.onNodeWithText("确定").performClick()
        waitFor("进入便签")
        // The picked app is appended, and pkg stays first.
        assertEquals("$pkg;com.example.notes;", ActMgr.importedPkg)
    }

    @Test
    fun aNameThatBeginsAnotherIsImportedOpenedAndDeletedOnItsOwn() {
        // lite's name begins with aweme's; the ';' after each entry keeps aweme; from matching
        // inside aweme.lite;.
        val lite = "com.ss.android.ugc.aweme.lite"
        val aweme = "com.ss.android.ugc.aweme"
        val vm = AddAppVm()
        // Stores a blink act for p and gives it the back action through AddExeVm, which adds p to
        // openPkg.
        fun operate(p: String) {
            Flow.db { insert(ActionBean(null, ActMgr.ACT_BLINK, -1, p)) }
            AddExeVm().updateAction(Flow.db { getByPkg(p) }.single().apply { exe = ActMgr.EXE_BACK })
            idleUntil { ActMgr.openPkg.contains("$p;") }
        }
        // removeImportedPkg returns a Job; joining it lets the assertions see the finished delete.
        fun delete(p: String) = runBlocking { vm.removeImportedPkg(p).join() }
        vm.importPackages(listOf(lite))
        vm.importPackages(listOf(aweme))
        assertEquals("$pkg;$lite;$aweme;", ActMgr.importedPkg)
        operate(lite)
        // aweme is not in openPkg yet, so only importedPkg loses it, and lite's opened entry
        // stays.
        delete(aweme) // not opened yet
        assertEquals("$pkg;$lite;", ActMgr.importedPkg)
        assertEquals("NULL;$lite;", ActMgr.openPkg)
        vm.importPackages(listOf(aweme))
        operate(aweme)
        assertEquals("NULL;$lite;$aweme;", ActMgr.openPkg)
        // Now that aweme has been opened too, it leaves both lists while lite stays in both.
        delete(aweme)
        assertEquals("$pkg;$lite;", ActMgr.importedPkg)
        assertEquals("NULL;$lite;", ActMgr.openPkg)
    }

    @Test
    fun deleteRemovesTheAppItsActionsAndItsOpenedEntry() {
        openAddApp()
        ActMgr.openPkg = "NULL;$pkg;"
        // The card's other clickable node next to the 微信 label, found by excluding 进入微信, is the
        // delete control.
        rule.onNode(hasClickAction() and hasAnySibling(hasText("微信")) and !hasText("进入微信")).performClick()
        rule.waitUntil(5000) { rule.onAllNodes(hasText("进入微信")).fetchSemanticsNodes().isEmpty() }
        assertEquals("", ActMgr.importedPkg)
        assertEquals("NULL;", ActMgr.openPkg)
        assertEquals(0, Flow.db { countByPkg(pkg) })
        // The home NULL rows survive deleting an app.
        assertEquals(6, Flow.db { countByPkg("NULL") })
    }

    @Test
    fun menuEditGoesToAddExeWhereAChoiceIsStoredOnceAndGoesBack() {
        openAddApp()
        // Starting from NULL; shows that the first action choice adds pkg to openPkg.
        ActMgr.openPkg = "NULL;"
        openExe(ActMgr.ACT_ROLL, "添加动作")
        val exe = ActMgr.getExeName(ActMgr.EXE_GLIDE_LEFT)
        rule.onNodeWithText(exe).performClick()
        waitFor("进入微信")
        waitFor(exe)
        val stored = Flow.db { getByPkg(pkg) }.associate { it.act to it.exe }
        // Only the chosen act got an action; pucker keeps -1.
        assertEquals(mapOf(ActMgr.ACT_PUCKER to -1, ActMgr.ACT_ROLL to ActMgr.EXE_GLIDE_LEFT), stored)
        assertEquals("NULL;$pkg;", ActMgr.openPkg)

        // A second choice for the same app leaves the opened list as it is.
        openExe(ActMgr.ACT_ROLL, "修改动作")
        rule.onNodeWithText(ActMgr.getExeName(ActMgr.EXE_STAR)).performClick()
        waitFor(ActMgr.getExeName(ActMgr.EXE_STAR))
        assertEquals("NULL;$pkg;", ActMgr.openPkg)
    }

    @Test
    fun menuDeleteAsksAndConfirmRemovesThatActionOnly() {
        openAddApp()
        openMenu(ActMgr.ACT_PUCKER)
        rule.onNodeWithText("删除").performClick()
        rule.onNodeWithText("取消").performClick()
        // Cancel closes the confirm dialog without deleting anything.
        rule.onNodeWithText("删除表情/手势").assertDoesNotExist()
        assertEquals(2, Flow.db { countByPkg(pkg) })

        openMenu(ActMgr.ACT_PUCKER)
        rule.onNodeWithText("删除").performClick()
        rule.onNodeWithText("确认").performClick()
        rule.waitUntil(5000) { rule.onAllNodes(hasText(ActMgr.getActName(ActMgr.ACT_PUCKER))).fetchSemanticsNodes().isEmpty() }
        // Confirm deletes only pucker's row and leaves the add-app page open.
        assertEquals(listOf(ActMgr.ACT_ROLL), Flow.db { getByPkg(pkg) }.map { it.act })
        rule.onNodeWithText("进入微信").assertExists()
    }
}
