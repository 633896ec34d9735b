/*
 * Wraps a String as a Value whose equality, hash and text all come from the string.
 */
package app.value

class StringValue(override val value: String) : Value {

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is StringValue -> false
        else -> value == other.value
    }

    override fun hashCode() = value.hashCode()

    override fun toString() = value

}
