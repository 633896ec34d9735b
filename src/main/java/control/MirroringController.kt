package control

import mirror.MirrorSource

/** Starts mirroring a source. */
interface MirroringController {
    fun send(source: MirrorSource)
}
