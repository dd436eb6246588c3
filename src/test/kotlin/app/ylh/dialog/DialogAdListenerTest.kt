package app.ylh.dialog

import ads.model.AdConfig
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.config.AdSdk
import app.config.ConfigManager
import com.qq.e.comm.util.AdError
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import stub.StubServer
import testutil.idleUntil
import testutil.reportedRows

@RunWith(AndroidJUnit4::class)
class DialogAdListenerTest {
    @Test fun clickAndExposureAreForwardedWithTheirReportsAndErrorsClose() {
        StubServer.start()
        ConfigManager.instance.sConfig = AdConfig.Data().apply { state = 1 }
        AdSdk.fumiId = "dialog-listener"
        val adapter = YlhSelfDialogAdapter()
        val listener = DialogAdListener(adapter)
        listener.onADClicked()
        listener.onADExposed()
        listener.onADError(AdError(5004, "no fill"))
        listener.onADStatusChanged()
        assertEquals(listOf("click", "show", "closed"), adapter.events)
        idleUntil { reportedRows("dialog-listener").size == 2 }
        assertEquals(setOf("2/2", "2/1"), reportedRows("dialog-listener").map { it["type"].asString + "/" + it["status"].asString }.toSet())
    }
}
