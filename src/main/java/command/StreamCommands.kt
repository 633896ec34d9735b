package command

/** What the mirroring screen asks of the stream. */
sealed class StreamCommands {
    object Start : StreamCommands()
    object Stop : StreamCommands()
}
