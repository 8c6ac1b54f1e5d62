/*
 * Room queries for the search_history table. Rows are read newest first by timeMillis, an insert
 * that clashes with an existing key overwrites that row, and clear empties the table.
 */
package jetpack.aac.model.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import jetpack.aac.model.room.entity.SearchHistoryEntity

/**
 * The search history: newest first; saving a community again replaces its row.
 */
@Dao
interface SearchHistoryDao {
    @Query("SELECT * FROM search_history ORDER BY timeMillis DESC")
    suspend fun query(): List<SearchHistoryEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: SearchHistoryEntity)

    @Query("DELETE FROM search_history")
    suspend fun clear()
}
