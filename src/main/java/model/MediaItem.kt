/*
 * model.MediaItem is the same type as app.model.MediaItem, not a copy of it.
 */
package model

typealias MediaItem = app.model.MediaItem
