/*
 * Declares the element writer that ValueWriter.beginStructure and beginCollection return. Each
 * encode...Element call writes one field, identified by descriptor and index, and endStructure
 * closes the structure. beginStructure here opens a nested ValueWriter, so writers and encoders
 * alternate as structures nest inside one another.
 */
package app.codec

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor

interface ValueEncoder {
    fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean)

    /**
     * Takes index and value before the descriptor, unlike most element writers here;
     * encodeStringElement uses the same order, so callers must not swap arguments by habit.
     */
    fun encodeIntElement(index: Int, value: Int, descriptor: SerialDescriptor)


    fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float)


    fun encodeShortElement(descriptor: SerialDescriptor, index: Int, value: Short)

    fun endStructure(descriptor: SerialDescriptor)

    fun encodeByteElement(descriptor: SerialDescriptor, index: Int, value: Byte)

    fun encodeCharElement(descriptor: SerialDescriptor, index: Int, value: Char)

    fun encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: KSerializer<Any?>,
        value: Any?
    )

    fun <T : Any> encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T?
    )

    /**
     * Opens a nested writer for the element at index, described by descriptor.
     */
    fun beginStructure(descriptor: SerialDescriptor, index: Int): ValueWriter


    fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long)

    /**
     * Lets the caller ask whether elements still holding their default values should be written
     * for this descriptor.
     */
    fun shouldEncodeElementDefault(serialDescriptor: SerialDescriptor): Boolean

    fun encodeStringElement(index: Int, value: String, descriptor: SerialDescriptor)

    fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double)
}
