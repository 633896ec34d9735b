package app.http

import app.httpcore.ContentType
import app.httpcore.Headers

class ByteArrayContent(
    val bytes: ByteArray,
    override val contentType: ContentType?,
    override val headers: Headers?
) : OutgoingContent.ByteArrayContent() {
    /**
     * Length always equals the array size; bytes() returns that same array.
     */
    override val contentLength: Long? get() = bytes.size.toLong()
    override fun bytes(): ByteArray = bytes
}
