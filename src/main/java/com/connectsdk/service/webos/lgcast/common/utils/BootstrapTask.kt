/*
 * Defines a Runnable whose run() uses a fixed integer id to pick one startup job: flushing Logger,
 * handing AppTasks.serviceTask to the AppRuntime executor, or refreshing MemoryMonitor from the
 * system ActivityManager. The companion builds four shared instances and exposes them as Java
 * static fields. The service and memory jobs are fenced by ReflectionGuard. They check isCrashing
 * for a class before acting and report caught throwables against that class through
 * handleThrowable.
 */
package com.connectsdk.service.webos.lgcast.common.utils

import android.app.ActivityManager
import android.content.Context


import guard.ReflectionGuard

import runtime.AppRuntime

import tasks.AppTasks

import telemetry.TelemetryHolder

import service.ServiceHolder

import memory.MemoryMonitor

// Each shared instance runs the one job selected by its taskId.
class BootstrapTask(
    val taskId: Int
) : Runnable {

    /**
     * Only the fixed ids below are meant to be used; any id other than 0, 1 or 2 falls to the else
     * branch (RESET_TASK_ID), which has nothing to reset: no screen keeps a busy flag.
     */
    override fun run() {
        when (taskId) {
            LOGGER_TASK_ID -> Logger.flush()

            // Two nested guards apply here. TelemetryHolder is checked first, then ServiceHolder
            // is checked inside a lock on its class, so concurrent runs of this job do their check
            // and submit one at a time.
            SDK_INIT_TASK_ID -> {
                if (!ReflectionGuard.isCrashing(TelemetryHolder::class.java)) {
                    try {
                        synchronized(ServiceHolder::class.java) {
                            if (!ReflectionGuard.isCrashing(ServiceHolder::class.java)) {
                                try {
                                    // A throwable from getExecutor or execute is reported against
                                    // ServiceHolder and not rethrown.
                                    AppRuntime.getExecutor().execute(AppTasks.serviceTask)
                                } catch (e: Throwable) {
                                    ReflectionGuard.handleThrowable(e, ServiceHolder::class.java)
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        // Only throwables that escape the inner block reach this point, including
                        // one thrown by handleThrowable itself, and they are recorded against
                        // TelemetryHolder.
                        ReflectionGuard.handleThrowable(e, TelemetryHolder::class.java)
                    }
                }
            }

            ACTIVITY_TASK_ID -> {
                if (!ReflectionGuard.isCrashing(MemoryMonitor::class.java)) {
                    try {
                        // The lookup goes through the application context, so it does not depend
                        // on any activity being alive.
                        val activityManager =
                            AppRuntime.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                        MemoryMonitor.update(activityManager)
                    } catch (e: Exception) {
                        // ignored
                    } catch (e: Throwable) {
                        // Exception subtypes are already swallowed by the catch above, so only
                        // Throwables that are not Exceptions, such as Errors, reach the guard.
                        ReflectionGuard.handleThrowable(e, MemoryMonitor::class.java)
                    }
                }
            }

            else -> {
            }
        }
    }

    companion object {

        private const val LOGGER_TASK_ID = 0
        private const val SDK_INIT_TASK_ID = 1
        private const val ACTIVITY_TASK_ID = 2
        private const val RESET_TASK_ID = 3

        @JvmField
        val loggerTask = BootstrapTask(LOGGER_TASK_ID)
        @JvmField
        val sdkInitTask = BootstrapTask(SDK_INIT_TASK_ID)
        @JvmField
        val activityTask = BootstrapTask(ACTIVITY_TASK_ID)
        @JvmField
        val resetTask = BootstrapTask(RESET_TASK_ID)
    }
}
