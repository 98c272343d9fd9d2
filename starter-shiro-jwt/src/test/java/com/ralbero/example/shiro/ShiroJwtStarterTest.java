package com.ralbero.example.shiro;

import static org.junit.jupiter.api.Assertions.*;

import com.ralbero.global.common.response.BaseResponse;
import com.ralbero.starter.jwt.utils.JwtUtils;
import com.ralbero.starter.shiro.biz.ShiroUserBiz;
import com.ralbero.starter.shiro.jwt.biz.UserAuthBiz;
import com.ralbero.starter.shiro.jwt.model.UserInfo;

import java.util.Set;

import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.apache.shiro.authz.annotation.RequiresRoles;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Import;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        "spring.shiro.url-excludes=/open/**", "spring.shiro.url-patterns=/api/**",
        "spring.jwt.url-patterns=/api/**", "spring.jwt.enable-auto-refresh-token=true"})
class ShiroJwtStarterTest {

    // JSON that BaseResponse.error("401", "认证失败") from shiroUserBiz is expected to turn into.
    static final String FAILED = "{\"resultCode\":\"401\",\"resultMsg\":\"认证失败\"}";

    @Autowired
    TestRestTemplate rest;

    @Autowired
    JwtUtils jwt;

    @Test
    void realmAuthenticatesEachRequestByTheUsersSecret() {
        assertEquals("hello", call("/api/hello", jwt.sign("tom", "s1")).getBody());
        // Rejected: no header, a non-JWT string, the wrong secret, bob (userAuthBiz returns null
        // for him), and a token that expired a second ago. The /open/x request succeeds without a
        // token because it is excluded.
        assertEquals(FAILED, call("/api/hello", null).getBody());
        assertEquals(FAILED, call("/api/hello", "not-a-jwt").getBody());
        assertEquals(FAILED, call("/api/hello", jwt.sign("tom", "other")).getBody());
        assertEquals(FAILED, call("/api/hello", jwt.sign("bob", "s1")).getBody());
        assertEquals(FAILED, call("/api/hello", jwt.sign("tom", "s1", -1)).getBody());
        assertEquals("open", call("/open/x", null).getBody());
    }

    @Test
    void rolesAndPermissionsComeFromUserInfo() {
        String tom = jwt.sign("tom", "s1"), ann = jwt.sign("ann", "s2");
        assertEquals("admin", call("/api/admin", tom).getBody());
        assertEquals("read", call("/api/read", tom).getBody());
        // ann has null roles and permissions, so the @RequiresRoles and @RequiresPermissions
        // checks fail; the test expects a 500 status here, not the FAILED body.
        assertEquals(500, call("/api/admin", ann).getStatusCodeValue());
        assertEquals(500, call("/api/read", ann).getStatusCodeValue());
    }

    @Test
    void expiredPrincipalGetsANewToken() throws Exception {
        // A token with the default expiry is still valid, so no renewed token is sent back.
        assertNull(call("/api/hello", jwt.sign("tom", "s1")).getHeaders().getFirst("jwt-token"));
        // a token passes verification until the end of its expiry second, while its principal has expired
        ResponseEntity<String> response;
        int tries = 0;
        do {
            // Waits until the clock is within the first 100 ms of a second, so a token signed with
            // expiry 0 still verifies for the rest of that second; the do-while tries at most 5
            // times.
            while (System.currentTimeMillis() % 1000 > 100) {
                Thread.sleep(5);
            }
            response = call("/api/hello", jwt.sign("tom", "s1", 0));
        } while (!"hello".equals(response.getBody()) && ++tries < 5);
        // The renewed header token must verify with tom's secret "s1" and still carry the account
        // "tom".
        String renewed = response.getHeaders().getFirst("jwt-token");
        assertTrue(jwt.verify(renewed, "s1"));
        assertEquals("tom", jwt.getAccount(renewed));
    }

    // The header is added only for a non-null token, so null stands for a request with no token at
    // all.
    private ResponseEntity<String> call(String url, String token) {
        HttpHeaders headers = new HttpHeaders();
        if (token != null) {
            headers.set("jwt-token", token);
        }
        return rest.exchange(url, HttpMethod.GET, new HttpEntity<>(headers), String.class);
    }

    @SpringBootApplication
    @Import(ShiroJwtController.class)
    static class ShiroJwtApplication {

        @Bean
        UserAuthBiz userAuthBiz() {
            // tom gets role admin and permission doc:read, ann gets neither, and any other account
            // gets null; note that user takes roles before permissions.
            return account -> "tom".equals(account) ? user("tom", "s1", Set.of("admin"), Set.of("doc:read"))
                    : "ann".equals(account) ? user("ann", "s2", null, null) : null;
        }

        @Bean
        ShiroUserBiz shiroUserBiz() {
            // Body written back whenever authentication fails, compared as FAILED above.
            return () -> BaseResponse.error("401", "认证失败");
        }

        static UserInfo user(String account, String secret, Set<String> roles, Set<String> permissions) {
            UserInfo user = new UserInfo();
            user.setAccount(account);
            user.setSecret(secret);
            user.setRoles(roles);
            user.setPermissions(permissions);
            return user;
        }
    }

    @RestController
    static class ShiroJwtController {

        @GetMapping("/api/hello")
        String hello() {
            return "hello";
        }

        @RequiresRoles("admin")
        @GetMapping("/api/admin")
        String admin() {
            return "admin";
        }

        @RequiresPermissions("doc:read")
        @GetMapping("/api/read")
        String read() {
            return "read";
        }

        @GetMapping("/open/x")
        String open() {
            return "open";
        }
    }
}
