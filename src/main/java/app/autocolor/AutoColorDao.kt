/*
 * Room access to auto colors stored in table fenbetor and their rules in table rules. getAll
 * returns a Flow that emits again when the tables change, while getAllFenbeTor reads once.
 * @Transaction makes Room load each parent row and its related rules as one consistent read. Rules
 * are inserted apart from their colour and need its generated id.
 */
package app.autocolor

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface AutoColorDao {

    @Transaction
    @Query("SELECT * FROM fenbetor")
    fun getAll(): Flow<List<AutoColorWithRulesDbEntity>>

    @Transaction
    @Query("SELECT * FROM fenbetor WHERE autoColorId = :autoColorId")
    suspend fun getAutoColorById(autoColorId: Int): AutoColorWithRulesDbEntity?

    @Insert
    suspend fun insertAutoColor(autoColor: AutoColorDbEntity): Long

    @Insert
    suspend fun insertRules(vararg fenbeTor: RuleDbEntity)

    /**
     * A missing id deletes nothing and raises no error.
     */
    @Query("DELETE FROM fenbetor WHERE autoColorId = :autoColorId")
    suspend fun deleteAutoColor(autoColorId: Int)

    @Update
    suspend fun updateAutoColor(autoColor: AutoColorDbEntity)

    /**
     * Every auto color with its rules, read once (the list that colours events).
     */
    @Transaction
    @Query("SELECT * FROM fenbetor")
    suspend fun getAllFenbeTor(): List<AutoColorWithRulesDbEntity>

    /**
     * Removes only the rules, so the colour row stays.
     */
    @Query("DELETE FROM rules WHERE autoColorId = :autoColorId")
    suspend fun deleteRulesByAutoColorId(autoColorId: Int)
}
