package app.model

/** One row of the picker's folder list: a folder name (or "All") and how many items it holds. */
data class FolderItem(val name: String, val count: Int)
