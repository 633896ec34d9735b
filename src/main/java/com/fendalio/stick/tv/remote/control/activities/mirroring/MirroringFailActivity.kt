package com.fendalio.stick.tv.remote.control.activities.mirroring

import androidx.appcompat.app.AppCompatActivity

/** The "mirroring failed" screen; its back and "I got it" controls close it (ClickActionListener case 1). */
class MirroringFailActivity : AppCompatActivity() {
    companion object {
        /** Read by the merged handlers (ClickActionListener, ViewSupplier) before each action; 0 is the only value. */
        const val DEFAULT_STATE = 0
    }
}
