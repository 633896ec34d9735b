package app.value

class TypeKey(val type: bk.c_2<*>) : Value {

    val typeName = yo.a_2.a(type)

    override val value: String get() = typeName

    override fun equals(other: Any?) = when {
        this === other -> true
        other == null -> false
        TypeKey::class.java != other.javaClass -> false
        typeName != (other as TypeKey).typeName -> false
        else -> true
    }

    override fun hashCode() = typeName.hashCode()

    override fun toString() = "q:'$typeName'"

}
