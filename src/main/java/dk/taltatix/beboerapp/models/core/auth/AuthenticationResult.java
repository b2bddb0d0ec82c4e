/*
 * A read-only login answer holding tokens, expiry, name and scope, each behind a getter and with
 * no setters. Its one constructor rebuilds an instance from a stored AuthEntity by copying each
 * field of that entity's loginData.
 */
package dk.taltatix.beboerapp.models.core.auth;

import dk.taltatix.beboerapp.persistence.entities.AuthEntity;

/** The answer to a login. expiresAt is in epoch milliseconds. */
public class AuthenticationResult {
    private String jwt;
    private String token;
    private long expiresAt;
    private String fullName;
    private String scope;
    private String formattedScope;
    private boolean isPrimaryTenant;

    /**
     * Copies field by field from entity.loginData; a null entity or a null loginData throws
     * NullPointerException.
     */
    public AuthenticationResult(AuthEntity entity) {
        AuthenticationResult stored = entity.loginData;
        jwt = stored.jwt;
        token = stored.token;
        expiresAt = stored.expiresAt;
        fullName = stored.fullName;
        scope = stored.scope;
        formattedScope = stored.formattedScope;
        isPrimaryTenant = stored.isPrimaryTenant;
    }

    public String getJwt() { return jwt; }

    public String getToken() { return token; }

    public long getExpiresAt() { return expiresAt; }

    public String getFullName() { return fullName; }

    public String getScope() { return scope; }

    public String getFormattedScope() { return formattedScope; }

    public boolean isPrimaryTenant() { return isPrimaryTenant; }
}
