/*
 * Room database holding the auth table of AuthEntity rows. Its DAO loads the first row, inserts or
 * updates a row, or clears the table. The converters store each row's AuthenticationResult as a
 * Gson JSON string and parse it back on load.
 */
package dk.taltatix.beboerapp.persistence;

import androidx.room.Dao;
import androidx.room.Database;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverter;
import androidx.room.TypeConverters;
import androidx.room.Update;

import com.google.gson.Gson;

import dk.taltatix.beboerapp.models.core.auth.AuthenticationResult;
import dk.taltatix.beboerapp.persistence.entities.AuthEntity;

/** The saved login: one row with the credentials and the last login result. */
@Database(entities = {AuthEntity.class}, version = 1, exportSchema = false)
@TypeConverters(AuthDatabase.Converters.class)
public abstract class AuthDatabase extends RoomDatabase {

    public abstract AuthEntityDao authenticationResultDao();

    @Dao
    public interface AuthEntityDao {
        /**
         * Room returns null when the table is empty; the query has no ORDER BY, so with several
         * rows which one comes back is not fixed.
         */
        @Query("SELECT * FROM auth LIMIT 1")
        AuthEntity load();

        @Query("DELETE FROM auth")
        void deleteAll();

        @Insert
        void insert(AuthEntity entity);

        @Update
        void update(AuthEntity entity);
    }

    public static class Converters {
        @TypeConverter
        public static String fromResult(AuthenticationResult result) {
            // A null result is written as the JSON text null, which toResult parses back to null.
            return new Gson().toJson(result);
        }

        @TypeConverter
        public static AuthenticationResult toResult(String json) {
            return new Gson().fromJson(json, AuthenticationResult.class);
        }
    }
}
