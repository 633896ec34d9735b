/*
 * Default is the only case, and as an object it has a single instance.
 */
package mirror

/** What is mirrored: Default is the phone's screen. */
sealed class MirrorSource {
    object Default : MirrorSource()
}
