/*
 * Declares the value-level writer for primitives, enums by index, null and not-null marks, and
 * serializable values. beginStructure and beginCollection open a ValueEncoder for elements,
 * encodeInline returns a writer for a wrapped value, and NullableEncodingHelper writes a
 * possibly-null value through this interface.
 */
package app.codec

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.modules.SerializersModule

interface ValueWriter {
  fun encodeNullableElement(descriptor: SerialDescriptor, index: Int)
  fun encodeEnum(index: Int)
  fun encodeString(value: String)

  fun getSerializersModule(): SerializersModule

  fun beginStructure(descriptor: SerialDescriptor): ValueEncoder

  fun encodeDouble(value: Double)

  fun encodeByte(value: Byte)

  fun beginCollection(descriptor: SerialDescriptor): ValueEncoder

  fun <T> encodeSerializableValue(serializer: SerializationStrategy<T>, value: T)

  fun encodeLong(value: Long)

  fun encodeInline(descriptor: SerialDescriptor): ValueWriter

  fun encodeNull()

  fun encodeShort(value: Short)

  fun encodeBoolean(value: Boolean)

  fun encodeFloat(value: Float)

  fun encodeChar(value: Char)

  fun encodeNotNullMark()

  object NullableEncodingHelper {
    @JvmStatic
    fun encodeNullableSerializable(
      encoder: ValueWriter,
      serializer: KSerializer<Any?>, value: Any?
    ) {
      // A nullable descriptor means the serializer itself handles null, so the value goes straight
      // through with no marker.
      if (serializer.descriptor.isNullable) {
        encoder.encodeSerializableValue(serializer, value)
      } else {
        // Otherwise a null value is written as a bare null, while a non-null value is preceded by
        // the not-null mark so a reader can tell the two cases apart.
        if (value == null) {
          encoder.encodeNull()
        } else {
          encoder.encodeNotNullMark()
          encoder.encodeSerializableValue(serializer, value)
        }
      }
    }

  }
}
