/*
 * Keys a Value by class. typeName comes from Koin's getFullName, is computed once, and drives
 * value, equality and hashing, so TypeKeys for the same class are equal.
 */
package app.value

import kotlin.reflect.KClass
import org.koin.ext.getFullName

class TypeKey(val type: KClass<*>) : Value {

    val typeName = type.getFullName()

    override val value: String get() = typeName

    override fun equals(other: Any?) = when {
        this === other -> true
        other == null -> false
        // An exact class match is required, so a subclass instance never equals a TypeKey.
        TypeKey::class.java != other.javaClass -> false
        typeName != (other as TypeKey).typeName -> false
        else -> true
    }

    override fun hashCode() = typeName.hashCode()

    override fun toString() = "q:'$typeName'"

}
