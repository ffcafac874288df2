/*
 * Keeps one process-wide Room database named "user-database", built on the first getInstance call
 * from the application context so no Activity is held; resetInstance clears the cache so the next
 * call builds a new one.
 */
package pelnoza.com.speedtest.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public abstract HistoryDao historyDao();
    private static AppDatabase instance;

    public static AppDatabase getInstance(final  Context context){
        if( instance==null){
            RoomDatabase.Builder builder = Room.databaseBuilder(context.getApplicationContext(),
                    AppDatabase.class,
                    "user-database");
             // When the stored schema version differs and no migration exists, the tables are
             // dropped and recreated, so saved history is lost rather than the open failing.
             builder.fallbackToDestructiveMigration();
            instance=(AppDatabase) builder.build();
        }
        return instance;
    }
    public static void resetInstance() {
        instance=null;
    }
}
