/*
 * Wraps a ready byte array as Ktor outgoing request content and reports its size as the content
 * length.
 */
package app.http

import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.content.OutgoingContent

class ByteArrayContent(
    val bytes: ByteArray,
    override val contentType: ContentType?,
    override val headers: Headers
) : OutgoingContent.ByteArrayContent() {
    override val contentLength: Long? get() = bytes.size.toLong()
    override fun bytes(): ByteArray = bytes
}
