// Stand-in for Google Play services location (com.google.android.gms.location: LocationServices,
// FusedLocationProviderClient): the last location comes from the platform LocationManager's last
// known GPS or network fix, whichever is newer; the Task completes on the main thread.
package com.google.android.gms.location

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

object LocationServices {
    /** Takes an Activity or any other Context. */
    @JvmStatic fun getFusedLocationProviderClient(context: Context) = FusedLocationProviderClient(context)
}

class FusedLocationProviderClient internal constructor(context: Context) {
    private val manager = context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /** Null when neither provider has a fix; fails with SecurityException without the permission. */
    val lastLocation: Task<Location?>
        get() {
            val source = TaskCompletionSource<Location?>()
            val fix = try {
                listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
                    .filter { it in manager.allProviders }
                    .mapNotNull { manager.getLastKnownLocation(it) }
                    .maxByOrNull { it.time }
            } catch (e: SecurityException) {
                Handler(Looper.getMainLooper()).post { source.setException(e) }
                return source.task
            }
            Handler(Looper.getMainLooper()).post { source.setResult(fix) }
            return source.task
        }
}
