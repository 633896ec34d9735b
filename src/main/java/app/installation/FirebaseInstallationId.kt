/*
 * Pairs an installation ID with its auth token; either may be null.
 */
package app.installation

data class FirebaseInstallationId(
    val fid: String?,
    val authToken: String?
)
