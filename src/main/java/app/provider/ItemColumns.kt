/*
 * Holds the item table's column names as properties of an instance, which callers get from the
 * companion's create factory.
 */
package app.provider

import android.provider.BaseColumns

/** Column names of the item table. */
open class ItemColumns : BaseColumns {
    val idColumn = BaseColumns._ID
    /**
     * Private, so unlike the other names it cannot be read from outside the class.
     */
    private val countColumn = "_count"
    val aidColumn = "aid"
    val picColumn = "pic"
    val isWatchColumn = "isWatch"
    val finishTimestampColumn = "finishTimestamp"
    val sourceFromColumn = "sourceFrom"

    companion object {
        fun create(): ItemColumns {
            return ItemColumns()
        }
    }
}
