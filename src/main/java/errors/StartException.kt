package errors

/** Thrown by a second start of the dependency container. */
typealias StartException = org.koin.core.error.KoinAppAlreadyStartedException
