/*
 * One fenbetor row: a Long colour and an id Room generates when null.
 */
package app.autocolor

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "fenbetor")
data class AutoColorDbEntity(
    @PrimaryKey(autoGenerate = true) @JvmField val autoColorId: Int?,
    @JvmField val color: Long,
)
