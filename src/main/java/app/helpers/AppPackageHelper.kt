/*
 * Reads values from the package manager: a meta-data string from this app's manifest with a
 * fallback default, whether a package is installed, and a package's signing signatures.
 * getSignatureMd5 chains getPackageSignatures into md5Hex and hashes only the first signature into
 * a lowercase hex string. Lookup failures are caught and turned into a default, false or null
 * rather than being thrown to the caller.
 */
package app.helpers

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object AppPackageHelper {
    const val TAG = "AppInfoHelper"


    /**
     * If the app info lookup fails, ai stays null and the method falls through to the default.
     * Either way, the result is never null or empty.
     */
    fun getMetaDataString(context: Context, key: String?): String {
        var value: String? = null
        var ai: ApplicationInfo? = null
        try {
            ai = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        if (ai != null) {
            value = ai.metaData?.getString(key)
        }

        // Missing or empty meta-data falls back to the default name
        if (value.isNullOrEmpty()) {
            value = "wab_admin"
        }
        return value
    }

    fun getPdAdminName(context: Context): String {
        return "pd_admin"
    }



    /**
     * Any exception is caught and reported as not installed. This includes the null-pointer
     * failure that packageName!! raises on a null name.
     */
    fun isPackageInstalled(context: Context, packageName: String?): Boolean {
        return try {
            val packageManager: PackageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(packageName!!, 0)
            (packageInfo != null)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Returns null for a null or empty name or for an unknown package. Otherwise it returns
     * PackageInfo.signatures as given.
     */
    fun getPackageSignatures(context: Context, packageName: String?): Array<Signature?>? {
        var signatures: Array<Signature?>? = null
        if (!packageName.isNullOrEmpty()) {
            val packageManager = context.packageManager
            var packageInfo: PackageInfo? = null
            try {
                packageInfo = packageManager.getPackageInfo(packageName!!, PackageManager.GET_SIGNATURES)
                if (packageInfo != null) {
                    signatures = packageInfo.signatures
                }
            } catch (e: PackageManager.NameNotFoundException) {
            }

        }
        return signatures
    }

    @Throws(NoSuchAlgorithmException::class)
    fun getSignatureMd5(context: Context, packageName: String?): String? {
        val sig = getPackageSignatures(context, packageName)
        // Null or empty signature arrays give null. Otherwise only element 0 is hashed.
        return if (sig != null && sig.isNotEmpty()) md5Hex(sig[0]?.toByteArray()) else null
    }

    @Throws(NoSuchAlgorithmException::class)
    fun md5Hex(bytes: ByteArray?): String {
        var result = ""
        val hash: ByteArray = try {
            MessageDigest.getInstance("MD5").digest(bytes)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            return ""
        }
        try {
            val builder = StringBuilder(2 * hash.size)
            for (b in hash) {
                // Each byte is masked to 0–255, and values below 16 get a leading zero so every
                // byte yields exactly two hex digits. For example, 0x0A becomes "0a" rather than
                // "a", so a 16-byte MD5 digest always gives 32 characters.
                if ((b.toInt() and 255) < 16) {
                    builder.append("0")
                }
                builder.append(Integer.toHexString(b.toInt() and 0xFF))
            }
            result = builder.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }
}
