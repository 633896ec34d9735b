package request

/** The long-press body under the name that the remote screen uses. */
typealias LongPressArgument = model.LongPressBody
