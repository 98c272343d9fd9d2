package com.ralbero.example.jwt;

import static org.junit.jupiter.api.Assertions.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.*;

import com.auth0.jwt.JWT;
import com.auth0.jwt.interfaces.DecodedJWT;
import com.jayway.jsonpath.JsonPath;
import com.ralbero.starter.jwt.utils.JwtUtils;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * /open/x is excluded and needs no token. The account claim is named uid, and tokens live 5
 * minutes.
 */
@SpringBootTest(properties = {"spring.jwt.enabled=true", "spring.jwt.url-patterns=/hello,/open/*,/admin/*", "spring.jwt.url-excludes=/open/*,/open",
        "spring.jwt.account-alias=uid", "spring.jwt.max-alive-minute=5"})
@AutoConfigureMockMvc
class JwtStarterTest {

    @Autowired
    MockMvc mvc;

    @Autowired
    JwtUtils jwt;

    @Test
    void createTokenSignsAccountWithExpiryAndValidatesBody() throws Exception {
        long now = System.currentTimeMillis();
        String body = create("{\"account\":\"tom\",\"secret\":\"s1\"}").andExpect(jsonPath("$.resultCode").value("200"))
                .andReturn().getResponse().getContentAsString();
        DecodedJWT token = JWT.decode(JsonPath.read(body, "$.data"));
        assertEquals("tom", token.getClaim("uid").asString());
        // Expiry should be now plus 5 minutes, with 2 s allowed for the request.
        assertEquals(now + 5 * 60_000, token.getExpiresAt().getTime(), 2000);
        assertTrue(jwt.verify(token.getToken(), "s1"));
        // A missing secret or a blank account must fail validation with 400.
        create("{\"account\":\"tom\"}").andExpect(status().isBadRequest());
        create("{\"secret\":\"s1\",\"account\":\"\"}").andExpect(status().isBadRequest());
    }

    @Test
    void filterForbidsMissingOrExpiredTokenAndPassesValidOrExcluded() throws Exception {
        forbidden(get("/hello"));
        // -1 minute signs a token that is already expired.
        forbidden(get("/hello").header("jwt-token", jwt.sign("tom", "s1", -1)));
        forbidden(get("/hello").param("jwt-token", "not-a-jwt"));
        mvc.perform(get("/hello").header("jwt-token", jwt.sign("tom", "s1"))).andExpect(content().string("hello"));
        mvc.perform(get("/hello").param("jwt-token", jwt.sign("tom", "s1"))).andExpect(content().string("hello"));
        mvc.perform(get("/open/x")).andExpect(content().string("open"));
        // /admin/open falls under the patterns but under no exclude, so it needs a token.
        forbidden(get("/admin/open"));
    }

    @Test
    void jwtUtilsOnFreshExpiredAndForeignTokens() {
        String fresh = jwt.sign("tom", "s1"), expired = jwt.sign("tom", "s1", -1), foreign = jwt.sign("tom", "other");
        // stale expired 61 minutes ago, beyond the idle window. expired is only 1 minute past,
        // which is within it.
        String stale = jwt.sign("tom", "s1", -61);
        assertTrue(jwt.verify(fresh, "s1"));
        assertFalse(jwt.verify(expired, "s1"));
        assertFalse(jwt.verify(foreign, "s1"));
        assertNotNull(jwt.verifySafetyPeriod(fresh, "s1"));
        // A token that has expired but is still inside the idle window passes the safety-period
        // check.
        assertNotNull(jwt.verifySafetyPeriod(expired, "s1"));
        assertNull(jwt.verifySafetyPeriod(stale, "s1"));
        assertNull(jwt.verifySafetyPeriod(foreign, "s1"));
        DecodedJWT renewed = jwt.renewalToken(expired, "s1");
        assertEquals("tom", renewed.getClaim("uid").asString());
        assertTrue(jwt.verify(renewed.getToken(), "s1"));
        assertNotNull(jwt.renewalToken(fresh, "s1"));
        assertNull(jwt.renewalToken(stale, "s1"));
        assertNull(jwt.renewalToken(foreign, "s1"));
        assertTrue(jwt.destroyToken(fresh, "s1") && jwt.destroyToken(expired, "s1") && jwt.destroyToken(foreign, "s1"));
        assertTrue(jwt.expire(fresh));
        assertTrue(jwt.expire(foreign));
        assertFalse(jwt.expire(expired));
        assertFalse(jwt.expire("not-a-jwt"));
    }

    private org.springframework.test.web.servlet.ResultActions create(String json) throws Exception {
        return mvc.perform(post("/auth/jwt/createToken").contentType(MediaType.APPLICATION_JSON).content(json));
    }

    private void forbidden(MockHttpServletRequestBuilder request) throws Exception {
        mvc.perform(request).andExpect(jsonPath("$.resultCode").value("403")).andExpect(content().string(org.hamcrest.Matchers.not("hello")));
    }

    @SpringBootApplication
    @RestController
    static class JwtApplication {

        @GetMapping("/hello")
        String hello() {
            return "hello";
        }

        @GetMapping("/open/x")
        String open() {
            return "open";
        }
    }
}
