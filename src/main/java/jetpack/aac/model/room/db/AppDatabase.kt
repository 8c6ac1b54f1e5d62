/*
 * Declares a Room database whose only table is SearchHistoryEntity at schema version 1, and
 * exposes the search-history DAO through one shared instance.
 */
package jetpack.aac.model.room.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.blankj.utilcode.util.Utils
import jetpack.aac.model.room.dao.SearchHistoryDao
import jetpack.aac.model.room.entity.SearchHistoryEntity

/**
 *desc   : 数据库入口
 */
@Database(entities = [SearchHistoryEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    // 获取所有定义的 Dao
    abstract fun searchHistoryDao(): SearchHistoryDao

    // 定义数据库单例
    companion object {
        /**
         * Built once, on first access to the companion, from the application context that Utils
         * returns.
         */
        @JvmStatic
        val db: AppDatabase = Room.databaseBuilder(
            Utils.getApp(),
            AppDatabase::class.java, "obvitra-v2.db"
        ).build()
    }

}
