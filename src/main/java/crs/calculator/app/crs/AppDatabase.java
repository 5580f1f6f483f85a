/*
 * Room database over the language score and user info tables, handed out as one lazily built
 * process-wide instance through the companion's getInstance; the DAO getters are implemented by
 * the AppDatabase_Impl subclass.
 */
package crs.calculator.app.crs;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.crs.CrsUserInfo;
import app.crs.CrsUserInfoDao;
import app.crs.LanguageScore;
import app.crs.LanguageScoreDao;

@Database(
        entities = {
                LanguageScore.class,
                CrsUserInfo.class
        },
        version = 2
)
public abstract class AppDatabase extends RoomDatabase {

    public abstract CrsUserInfoDao getCrsUserInfoDao();
    public abstract LanguageScoreDao getLanguageDao();

    private static final Object lock = new Object();
    private static volatile AppDatabase instance = null;
    public static final AppDatabase.Companion companion = new AppDatabase.Companion();

    public static final class Companion {

        private Companion() {
        }

        /**
         * A version change with no migration drops and recreates the tables, so stored user data
         * is lost; queries are also allowed on the main thread.
         */
        private final AppDatabase buildDatabase(Context context) {
            RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context, AppDatabase.class, "CRS_USER.db");
            builder.fallbackToDestructiveMigration();
            builder.allowMainThreadQueries();
            AppDatabase database = builder.build();
            return database;
        }

        /**
         * Double-checked locking: the volatile read skips the lock once built, and the second
         * check inside the lock stops two threads from each building a database.
         */
        public final AppDatabase getInstance(Context context) {
            AppDatabase temp = instance;
            if(temp!=null){
                return temp;
            }
            synchronized(lock) {
                AppDatabase instance1 = instance;
                if (instance1 == null) {
                    instance1 = companion.buildDatabase(context);
                    instance = instance1;
                    return instance1;
                }
                return instance1;
            }
        }
    }
}
