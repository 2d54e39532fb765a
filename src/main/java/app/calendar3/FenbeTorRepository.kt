/*
 * Converts AutoColor models to and from database rows for a color and its rules. Deletes, reads
 * and updates go through the provider's dao. Inserts go through the provider itself, whose
 * returned id links the new rules.
 */
package app.calendar3

import app.autocolor.AutoColorDbEntity
import app.autocolor.FenbeTorDbProvider
import app.autocolor.RuleDbEntity
import app.autocolor.toAutoColorModel
import app.calendar4.AutoColor

class FenbeTorRepository(val dao: FenbeTorDbProvider) {
    suspend fun deleteAutoColor(autoColor: AutoColor) {
        // A null id makes this a no-op.
        autoColor.id?.let {
            dao.dao.deleteAutoColor(it)
            dao.dao.deleteRulesByAutoColorId(it)
        }
    }

    suspend fun getAutoColorById(id: Int): AutoColor? {
        return dao.dao.getAutoColorById(autoColorId = id)?.toAutoColorModel()
    }

    suspend fun insertAutoColor(autoColor: AutoColor) {
        // The rules take this returned id, not autoColor.id, so they point at the row the insert
        // wrote.
        val insertedColorId: Int = dao.insertAutoColor(
            AutoColorDbEntity(
                color = autoColor.color,
                autoColorId = autoColor.id
            )
        )

        val rules = autoColor.settings.map {
            RuleDbEntity(
                ruleId = null,
                field = it.field.name,
                rule = it.rule.name,
                value = it.value,
                autoColorId = insertedColorId
            )
        }

        dao.insertRules(rules)
    }

    suspend fun updateAutoColor(
        autoColor: AutoColor
    ) {
        // Rules are replaced wholesale: the old ones are deleted, the color row is updated, then
        // the current settings are inserted. A null id does nothing.
        autoColor.id?.let { id ->
            dao.dao.deleteRulesByAutoColorId(autoColorId = id)

            dao.dao.updateAutoColor(
                AutoColorDbEntity(
                    color = autoColor.color,
                    autoColorId = id
                )
            )

            val rules = autoColor.settings.map {
                RuleDbEntity(
                    ruleId = null,
                    field = it.field.name,
                    rule = it.rule.name,
                    value = it.value,
                    autoColorId = id
                )
            }

            dao.insertRules(rules)
        }
    }
}
