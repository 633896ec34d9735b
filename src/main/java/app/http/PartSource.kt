/*
 * Yields multipart parts one per suspending call and may throw FileNotFoundException.
 */
package app.http

import io.ktor.http.content.PartData
import java.io.FileNotFoundException

interface PartSource {
    @Throws(FileNotFoundException::class)
    suspend fun nextPart(): PartData?
}
