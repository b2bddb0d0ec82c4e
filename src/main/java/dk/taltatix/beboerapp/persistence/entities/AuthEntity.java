/*
 * One row of the auth table: the login credentials, whether they are remembered, and the last
 * AuthenticationResult, which AuthDatabase's converter stores as JSON.
 */
package dk.taltatix.beboerapp.persistence.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import dk.taltatix.beboerapp.models.core.auth.AuthenticationResult;

@Entity(tableName = "auth")
public class AuthEntity {
    /**
     * An id of 0 lets Room assign the next id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    @NonNull
    public String username;
    @NonNull
    public String password;
    @NonNull
    public String accessCode;
    @NonNull
    public String pid;
    public boolean rememberCredentials;
    public AuthenticationResult loginData;

    public AuthEntity() {
        this("", "", "", "", false, null);
    }

    @Ignore
    public AuthEntity(@NonNull String username, @NonNull String password, @NonNull String accessCode,
                      @NonNull String pid, boolean rememberCredentials, AuthenticationResult loginData) {
        this.username = username;
        this.password = password;
        this.accessCode = accessCode;
        this.pid = pid;
        this.rememberCredentials = rememberCredentials;
        this.loginData = loginData;
    }
}
