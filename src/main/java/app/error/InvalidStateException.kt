/*
 * Exception type for an invalid state; it carries only its message.
 */
package app.error

class InvalidStateException(msg : String) : Exception(msg)
