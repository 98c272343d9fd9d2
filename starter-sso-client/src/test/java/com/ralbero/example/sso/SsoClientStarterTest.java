/*
 * Starts the app with sso.client properties and reads the built SsoClient's private fields by
 * reflection. It checks that each property set here lands on the matching Server or Client field.
 * refresh-period and cookie-name are not set, yet come out as 300 and "_token".
 */
package com.ralbero.example.sso;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.util.ReflectionTestUtils.getField;

import com.ralbero.sso.client.SsoClient;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest(properties = {"sso.client.base64-private-certificate-data=cHJpdg==", "sso.client.valid-period=900",
        "sso.client.base64-public-certificate-data=cHVi", "sso.client.header-name=X-Sso", "sso.client.token-cache-size=64"})
class SsoClientStarterTest {

    @Autowired
    SsoClient ssoClient;

    @Test
    void ssoClientIsBuiltFromTheSettings() {
        Object server = getField(ssoClient, "server"), client = getField(ssoClient, "client");
        assertEquals("cHJpdg==", getField(server, "base64PrivateCertificateData"));
        // Compared as 900L because the field is a Long; 64 below boxes to an Integer to match
        // tokenCacheSize.
        assertEquals(900L, getField(server, "validPeriod"));
        assertEquals(300L, getField(server, "refreshPeriod"));
        assertEquals("cHVi", getField(client, "base64PublicCertificateData"));
        assertEquals("X-Sso", getField(client, "headerName"));
        assertEquals("_token", getField(client, "cookieName"));
        assertEquals(64, getField(client, "tokenCacheSize"));
    }

    @SpringBootApplication
    static class SsoClientApplication {
    }
}
