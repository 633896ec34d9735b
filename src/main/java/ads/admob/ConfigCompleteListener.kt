/*
 * Forwards completion of a Boolean task to the callback without checking whether the task
 * succeeded, failed or was cancelled.
 */
package ads.admob

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/** The fetched remote values are active (or activation ended): the waiting code goes on. */
class ConfigCompleteListener(
    private val callback: RemoteConfig.OnConfigComplete,
    private val kind: Int
) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        callback.onComplete()
    }
}
