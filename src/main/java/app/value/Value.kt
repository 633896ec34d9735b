package app.value

/** A name that tells apart definitions of one type in the container. */
typealias Value = org.koin.core.qualifier.Qualifier
