/*
 * Groups the result of a temporary role credential request: the assumed role user, the credentials
 * and a request id, each with a getter and a setter. Two static nested classes hold the role user
 * fields and the credential fields. Callers reach the key id, the secret, the security token and
 * the expiration through getCredentials(), which returns null until setCredentials has been
 * called.
 */
package com.quanevik.qzbt.bean;

import java.io.Serializable;

public class AliTokenBean implements Serializable {

    private AssumedRoleUserBean assumedRoleUser;
    private CredentialsBean credentials;
    private String requestId;

    public AssumedRoleUserBean getAssumedRoleUser() {
        return assumedRoleUser;
    }

    public CredentialsBean getCredentials() {
        return credentials;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setAssumedRoleUser(AssumedRoleUserBean assumedRoleUser) {
        this.assumedRoleUser = assumedRoleUser;
    }

    public void setCredentials(CredentialsBean credentials) {
        this.credentials = credentials;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Holds the role's ARN and the assumed role id. It is static, so it can be created without an
     * outer AliTokenBean instance.
     */
    public static class AssumedRoleUserBean {

        private String arn;
        private String assumedRoleId;

        public String getArn() {
            return arn;
        }

        public String getAssumedRoleId() {
            return assumedRoleId;
        }

        public void setArn(String arn) {
            this.arn = arn;
        }

        public void setAssumedRoleId(String assumedRoleId) {
            this.assumedRoleId = assumedRoleId;
        }
    }

    /**
     * Holds the temporary key pair with its security token and expiration. The expiration is kept
     * as a raw string and is not parsed here, so callers must interpret it themselves.
     */
    public static class CredentialsBean {

        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;
        private String expiration;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getExpiration() {
            return expiration;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public void setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
        }

        public void setAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
        }

        public void setExpiration(String expiration) {
            this.expiration = expiration;
        }

        public void setSecurityToken(String securityToken) {
            this.securityToken = securityToken;
        }
    }
}
