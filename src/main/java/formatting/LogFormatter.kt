/*
 * Builds SimpleName@hexIdentityHash method: message, for example Player@1b6d3586 play: started;
 * the hash tells instances of one class apart.
 */
package formatting

/**
 * One log line about an object: its class and identity, the method or event, and the message.
 */
object LogFormatter {
    @JvmStatic
    fun format(owner: Any, method: String, message: String): String =
        "${owner.javaClass.simpleName}@${Integer.toHexString(System.identityHashCode(owner))} $method: $message"
}
