/*
 * One entry point for all commands; implementations decide how each command is carried out.
 */
package repository

import command.StreamCommands

/** Takes the stream commands: Start starts the active streaming module, Stop stops it. */
interface StreamRepository {
    fun send(command: StreamCommands)
}
