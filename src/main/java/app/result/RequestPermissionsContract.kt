/*
 * Requests runtime permissions and reports each as granted or not. getSynchronousResult lets
 * callers skip launching: an empty request gives an empty map and already-held permissions give
 * all true, while null means the Intent from createIntent must be launched. parseResult pairs the
 * returned names with their grant codes.
 */
package app.result

import al.Maps
import android.content.Intent
import androidx.activity.ComponentActivity
import d0.PermissionChecks
import java.io.Serializable

class RequestPermissionsContract() : ActivityResultContract<Array<String>, Map<String, Boolean>>() {

    override fun createIntent(context: ComponentActivity, input: Array<String>): Intent {
        // parseResult reads the permission names back under this same extra key.
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }

    override fun getSynchronousResult(
        context: ComponentActivity,
        input: Array<String>
    ): SynchronousResult<Map<String, Boolean>>? {
        if (input.isEmpty()) {
            return SynchronousResult(emptyMap<String, Boolean>() as Serializable)
        }

        var allGranted = true
        for (permission in input) {
            // A non-zero check result counts as not granted, and one such permission is enough to
            // stop checking.
            if (PermissionChecks.checkSelfPermission(context, permission) != 0) {
                allGranted = false
                break
            }
        }

        val isGranted = allGranted
        return if (isGranted) {
            val map: LinkedHashMap<String, Boolean> =
                LinkedHashMap<String, Boolean>(Maps.mapCapacity(input.size).coerceAtLeast(16))
            for (element in input) {
                map.put(element, true)
            }
            SynchronousResult(map)
        } else {
            null
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // Anything but RESULT_OK (-1), or no Intent, gives an empty map, as do missing extras
        // below.
        if (resultCode != -1 || intent == null) {
            return emptyMap()
        } else {
            val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
            val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
            if (grantResults == null || permissions == null) {
                return emptyMap()
            } else {
                val size = grantResults.size
                val resultList = ArrayList<Boolean>(size)
                for (i in 0 until size) {
                    resultList.add(grantResults[i] == 0)
                }

                // Code 0 becomes true, so names [CAMERA, MIC] with codes [0, -1] give
                // {CAMERA=true, MIC=false}; zip drops unmatched extras, and a repeated name keeps
                // its last value.
                return permissions.filterNotNull().zip(resultList).toMap()
            }
        }
    }

}
