/*
 * Maps the streaming manager's active module to a two-flag Status for the mirroring button, always
 * following whichever module is active now.
 */
package app.meldera

import app.modules.StreamingModuleManager
import app.state.StreamModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/** The mirroring status that the screen's button shows, from the active module's stream status. */
class StatusRepositoryProvider(manager: StreamingModuleManager) {
    data class Status(val isProcessing: Boolean, val isMirroring: Boolean)

    /**
     * flatMapLatest drops the old module's status flow when the active module changes. Starting
     * gives (true, false) and Active gives (false, true); any other status, or no module, gives
     * (false, false).
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val mirrorStatus: Flow<Status> = manager.activeModuleStateFlow.flatMapLatest { module ->
        module?.status?.map { Status(it is StreamModel.Status.Starting, it is StreamModel.Status.Active) }
            ?: flowOf(Status(isProcessing = false, isMirroring = false))
    }
}
