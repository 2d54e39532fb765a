package app.autocolor

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * autoColorId is null before insert so that Room generates the key.
 */
@Entity(tableName = "autocolorentity")
data class AutoColorDbEntity(
    @PrimaryKey(autoGenerate = true) val autoColorId: Int?,
    val color: Long,
)
