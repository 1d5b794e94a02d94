/*
 * Holds an installation identifier and its auth token, both nullable, with a custom string form.
 */
package app.installation

data class InstallationId(
    val fid: String?,
    val authToken: String?
) {
    override fun toString(): String = "FirebaseInstallationId(fid=$fid, authToken=$authToken)"
}
