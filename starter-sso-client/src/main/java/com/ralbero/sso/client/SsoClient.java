/*
 * Holds SSO settings built by a fluent builder. custom() creates a Builder that owns one Server
 * and one Client settings object. server() returns the Server, whose setters chain and whose
 * client() moves on to the Client; the Client's setters chain and builder() returns to the Builder
 * for build(). Server and Client are inner classes, so each can reach the Builder that made it.
 * The private constructor keeps references to that same Server and Client, so the built client and
 * its builder share those settings objects.
 */
package com.ralbero.sso.client;

/**
 * SSO客户端：由 custom() 构建器的 server()(私钥、刷新和有效期)、client()(公钥、header、cookie、token缓存)两段设置构建
 */
public class SsoClient {

    private final Builder.Server server;

    private final Builder.Client client;

    private SsoClient(Builder builder) {
        this.server = builder.server;
        this.client = builder.client;
    }

    public static Builder custom() {
        return new Builder();
    }

    public static class Builder {

        /**
         * Made once per Builder, so every server() and client() call returns the same objects.
         */
        private final Server server = new Server();

        private final Client client = new Client();

        /**
         * The only way into the chain; the Builder has no client() of its own, so client settings
         * are reached through server().client().
         */
        public Server server() {
            return server;
        }

        public SsoClient build() {
            return new SsoClient(this);
        }

        /**
         * 服务端设置
         */
        public class Server {
            /**
             * Not set by default; fields stay null until their setter is called.
             */
            private String base64PrivateCertificateData;
            private Long refreshPeriod;
            private Long validPeriod;

            public Server setBase64PrivateCertificateData(String base64PrivateCertificateData) {
                this.base64PrivateCertificateData = base64PrivateCertificateData;
                return this;
            }

            public Server setRefreshPeriod(Long refreshPeriod) {
                this.refreshPeriod = refreshPeriod;
                return this;
            }

            public Server setValidPeriod(Long validPeriod) {
                this.validPeriod = validPeriod;
                return this;
            }

            /**
             * Returns the enclosing Builder's single Client, so the chain can go on with client
             * settings.
             */
            public Client client() {
                return client;
            }
        }

        /**
         * 客户端设置
         */
        public class Client {
            private String base64PublicCertificateData;
            private String headerName;
            private String cookieName;
            private Integer tokenCacheSize;

            public Client setBase64PublicCertificateData(String base64PublicCertificateData) {
                this.base64PublicCertificateData = base64PublicCertificateData;
                return this;
            }

            public Client setHeaderName(String headerName) {
                this.headerName = headerName;
                return this;
            }

            public Client setCookieName(String cookieName) {
                this.cookieName = cookieName;
                return this;
            }

            public Client setTokenCacheSize(Integer tokenCacheSize) {
                this.tokenCacheSize = tokenCacheSize;
                return this;
            }

            /**
             * Builder.this is the Builder that created this Client, which lets a chain end with
             * builder().build().
             */
            public Builder builder() {
                return Builder.this;
            }
        }
    }
}
