package org.tk.floatball;

/** Icon loader slot of AppListAdapter; the adapter loads icons itself (IconDownloadTask). */
class ThumbnailLoader {
}
