package mediation.gdt

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Start-once flag of GdtCustomInitLoader.
 */
object InitState {
    val flag = AtomicBoolean(false)
}
