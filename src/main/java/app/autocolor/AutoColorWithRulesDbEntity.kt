/*
 * Pairs one colour row with every rule row that has the same autoColorId; Room fills the list
 * through the relation.
 */
package app.autocolor

import androidx.room.Embedded
import androidx.room.Relation

data class AutoColorWithRulesDbEntity(
    @Embedded val autoColor: AutoColorDbEntity,
    @Relation(
        parentColumn = "autoColorId",
        entityColumn = "autoColorId"
    )
    val rules: List<RuleDbEntity>
)
