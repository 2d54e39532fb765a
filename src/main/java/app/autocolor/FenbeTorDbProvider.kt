/*
 * Thin layer over the DAO that exposes the streamed list and inserts colours and rules, narrowing
 * Room's Long row id to Int.
 */
package app.autocolor

import kotlinx.coroutines.flow.Flow

class FenbeTorDbProvider(
    val dao: AutoColorDao
) {
    val allFenbeTor: Flow<List<AutoColorWithRulesDbEntity>> = dao.getAll()

    suspend fun insertAutoColor(newAutoColor: AutoColorDbEntity): Int {
        return dao.insertAutoColor(newAutoColor).toInt()
    }

    suspend fun insertRules(rules: List<RuleDbEntity>) {
        dao.insertRules(*rules.toTypedArray())
    }
}
