/*
 * Passes start and stop commands from the mirroring screen to the streaming module the manager
 * currently marks active. It also exposes that same active-module flow so the screen can follow
 * it.
 */
package app.meldera

import android.content.Context
import app.modules.StreamingModule
import app.modules.StreamingModuleManager
import command.StreamCommands
import control.MirroringController
import kotlinx.coroutines.flow.StateFlow
import mirror.MirrorSource
import repository.StreamRepository

/**
 * The mirroring screen's way to the streaming modules: the active one (whose fragment the screen
 * shows), and the commands that start and stop it.
 */
class StreamRepositoryProvider(private val context: Context, private val manager: StreamingModuleManager) :
    StreamRepository, MirroringController {
    /**
     * Read through to the manager on each access, so callers see the manager's own flow.
     */
    val activeModuleStateFlow: StateFlow<StreamingModule?> get() = manager.activeModuleStateFlow

    override fun send(command: StreamCommands) {
        // With no active module the command is dropped silently.
        val module = manager.activeModuleStateFlow.value ?: return
        when (command) {
            StreamCommands.Start -> module.start(context)
            StreamCommands.Stop -> module.stop(context)
        }
    }

    /** The default source is the screen, which the active module streams. */
    override fun send(source: MirrorSource) = send(StreamCommands.Start)
}
