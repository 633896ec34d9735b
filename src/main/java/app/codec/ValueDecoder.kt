/*
 * Declares the element reader that InlineDecoder.beginStructure returns. Each decode...Element
 * call reads one field, named by the structure's descriptor and its element index.
 * decodeCollectionSize gives a collection's length, endStructure closes the structure after its
 * elements are read, and decodeInlineElement hands one element to an InlineDecoder for value-level
 * reading.
 */
package app.codec

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.modules.SerializersModule

interface ValueDecoder {
    /**
     * The nullable variant may return null, and previousValue carries any value already held for
     * that element; decodeSerializableElement instead declares a non-null result.
     */
    fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?
    ): T?


    fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String

    fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean

    fun getSerializersModule(): SerializersModule

    fun endStructure(descriptor: SerialDescriptor)

    fun decodeCollectionSize(descriptor: SerialDescriptor): Int

    fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short

    fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int

    fun reset()

    fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double

    fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char

    fun decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: KSerializer<Any>,
        previousValue: Any?
    ): Any

    fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long

    fun decodeInlineElement(serialDescriptor: SerialDescriptor, i: Int): InlineDecoder

    fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float

    fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte
}
