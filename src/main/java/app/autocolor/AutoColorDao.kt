package app.autocolor

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface AutoColorDao {

    /**
     * The transaction reads the auto colors and their rules as one consistent snapshot.
     */
    @Transaction
    @Query("SELECT * FROM autocolorentity")
    fun getAll(): Flow<List<AutoColorWithRulesDbEntity>>

    /**
     * Returns null when no row has that id.
     */
    @Transaction
    @Query("SELECT * FROM autocolorentity WHERE autoColorId = :autoColorId")
    suspend fun getAutoColorById(autoColorId: Int): AutoColorWithRulesDbEntity?

    @Insert
    suspend fun insertAutoColor(autoColor: AutoColorDbEntity): Long

    @Insert
    suspend fun insertRules(vararg fenbeTor: RuleDbEntity)

    @Query("DELETE FROM autocolorentity WHERE autoColorId = :autoColorId")
    suspend fun deleteAutoColor(autoColorId: Int)

    @Update
    suspend fun updateAutoColor(autoColor: AutoColorDbEntity)

    /**
     * Deletes every auto color, and the cascade removes all of their rules.
     */
    @Query("DELETE FROM autocolorentity")
    suspend fun getAllFenbeTor()

    /**
     * Removes only the rules; the auto color row itself stays.
     */
    @Query("DELETE FROM ruleentity WHERE autoColorId = :autoColorId")
    suspend fun deleteRulesByAutoColorId(autoColorId: Int)
}
