package app.autocolor

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Deleting an auto color row removes its rules through the cascade.
 */
@Entity(tableName = "ruleentity", foreignKeys = [ForeignKey(
    entity = AutoColorDbEntity::class,
    parentColumns = arrayOf("autoColorId"),
    childColumns = arrayOf("autoColorId"),
    onDelete = ForeignKey.CASCADE
)])
data class RuleDbEntity(
    @PrimaryKey(autoGenerate = true) val ruleId: Int?,
    @ColumnInfo(index = true) val autoColorId: Int,
    val field: String,
    val rule: String,
    val value: String
)
