/*
 * Aliases let this package name the app.model types without importing them.
 */
package app.media

typealias MediaItem = app.model.MediaItem
typealias FolderItem = app.model.FolderItem
