/*
 * Converts Android process data into ProcessDetails...ProcessInfo records, all built through the
 * same builder. getCurrentProcess lists running processes sharing the app's uid and picks the one
 * matching the current pid. When there is no match, it builds a record from the process name
 * instead. No state is kept between calls.
 */
package app.crash

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import app.identity.ProcessDetails

object ProcessInfoHelper {

    /**
     * 构建一个"进程信息"实例。
     */
    fun create(
        processName: String,
        processId: Int,
        importance: Int,
    ): ProcessDetails.Session.Event.App.ProcessInfo {
        // Marks the record non-default whatever the name is.
        return build(processName = processName, pid = processId, importance = importance, isDefaultProcess = false)
    }

    /**
     * Omitted pid and importance become 0.
     */
    fun build(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
        isDefaultProcess: Boolean = false,
    ): ProcessDetails.Session.Event.App.ProcessInfo {
        return ProcessDetails.Session.Event.App.ProcessInfo.builder()
            .setProcessName(processName)
            .setPid(pid)
            .setImportance(importance)
            .setDefaultProcess(isDefaultProcess)
            .build()
    }

    /**
     * 枚举所有同 uid 进程。
     */
    fun getSameUidProcesses(context: Context): List<ProcessDetails.Session.Event.App.ProcessInfo> {
        // 注意，进程列表可能为 NULL
        val myUid = context.applicationInfo.uid
        // A process whose name equals this application-level name is flagged as the default one.
        val myProcessName = context.applicationInfo.processName
        // A missing service or a null process list gives an empty list, so the result may be
        // empty.
        val appProcessInfos =
            (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
                ?.runningAppProcesses ?: emptyList()

        val adapted = appProcessInfos.filterNotNull()
            .filter { it.uid == myUid }
            .map { process ->
                ProcessDetails.Session.Event.App.ProcessInfo.builder()
                    .setProcessName(process.processName)
                    .setPid(process.pid)
                    .setImportance(process.importance)
                    .setDefaultProcess(process.processName == myProcessName)
                    .build()
            }

        return adapted
    }

    /**
     * 获取当前进程的信息。
     *
     * 如果在同 uid 进程列表中找不到当前进程，就退化为按进程名构建。
     */
    fun getCurrentProcess(context: Context): ProcessDetails.Session.Event.App.ProcessInfo {
        val sameUidProcesses = getSameUidProcesses(context)
        val myProcessId = Process.myPid()
        return sameUidProcesses.firstOrNull { it.pid == myProcessId }
            ?: run {
                val myName = getProcessName()
                // This fallback record has importance 0 and is never flagged default, even when it
                // is the main process.
                return build(processName = myName, pid = myProcessId)
            }
    }

    /**
     * 获取当前进程名。如果找不到就给 `""`。
     */
    fun getProcessName(): String {
        return when {
            // API 34 and up use Process.myProcessName, 28 to 33 use Application.getProcessName,
            // and older versions give an empty string.
            Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU -> Process.myProcessName()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Application.getProcessName() ?: ""
            else -> ""
        }
    }
}
