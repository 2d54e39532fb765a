/*
 * Room row of table rules that holds one field, rule and value as strings, tied to a fenbetor row
 * by the indexed autoColorId. ON DELETE CASCADE removes the rules together with their colour.
 */
package app.autocolor

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

@Entity(tableName = "rules", foreignKeys = [ForeignKey(
    entity = AutoColorDbEntity::class,
    parentColumns = arrayOf("autoColorId"),
    childColumns = arrayOf("autoColorId"),
    onDelete = ForeignKey.CASCADE
)])
data class RuleDbEntity(
    @PrimaryKey(autoGenerate = true) @JvmField val ruleId: Int?,
    @ColumnInfo(index = true) @JvmField val autoColorId: Int,
    @JvmField val field: String,
    @JvmField val rule: String,
    @JvmField val value: String
)
