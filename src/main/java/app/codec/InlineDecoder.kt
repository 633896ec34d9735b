/*
 * Declares a reader for one standalone value, covering primitives, chars, enums by index and
 * nullable serializable values, with decodeNotNullMark telling whether a non-null value follows.
 * beginStructure opens a ValueDecoder for element-by-element reading, and decodeInline yields
 * another InlineDecoder for a wrapped value.
 */
package app.codec

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.modules.SerializersModule

interface InlineDecoder {
    fun decodeString(): String

    fun decodeBoolean(): Boolean

    fun decodeByte(): Byte

    fun <T : Any> decodeNullableSerializableValue(deserializer: DeserializationStrategy<T>): T

    fun getSerializersModule(): SerializersModule

    fun beginStructure(descriptor: SerialDescriptor): ValueDecoder

    fun decodeEnum(): Int

    fun decodeNothing()

    fun decodeElementIndex(descriptor: SerialDescriptor): Int

    fun decodeLong(): Long

    fun decodeShort(): Short

    fun decodeFloat(): Float

    fun decodeDouble(): Double

    fun decodeInline(descriptor: SerialDescriptor): InlineDecoder

    fun decodeNotNullMark(): Boolean

    fun decodeChar(): Char


}
