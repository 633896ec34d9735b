/*
 * Exception type for an invalid value; it carries only its message.
 */
package app.error

class InvalidValueException(s: String) : Exception(s)
