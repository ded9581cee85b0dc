/*
 * Lists the running processes that share this app's uid and marks the one whose name matches the
 * app's default process name. The companion also exposes a shared SessionSerializer and the
 * preference key under which the session id is stored.
 */
package app.sessions

import android.app.ActivityManager
import android.content.Context
import preferences.PreferenceKey

abstract class ProcessInfoProvider {

  companion object {

    @JvmField
    val sessionSerializer = SessionSerializer()

    @JvmField
    val sessionIdKey = PreferenceKey("session_id")

    @JvmStatic
    fun getSameUidProcesses(context: Context): List<AppProcessDetails> {
      val packageUid = context.applicationInfo.uid
      val packageProcessName = context.applicationInfo.processName

      val activityManager =
          context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
      // A missing ActivityManager or a null process list gives an empty result instead of an
      // error.
      val runningAppProcesses = activityManager?.runningAppProcesses ?: emptyList()

      val sameUidProcesses = runningAppProcesses
        .filterNotNull()
        .filter { it.uid == packageUid }
        .map {
          AppProcessDetails(
            processName = it.processName,
            pid = it.pid,
            importance = it.importance,
            isDefaultProcess = it.processName == packageProcessName,
          )
        }

      return sameUidProcesses
    }
  }
}
