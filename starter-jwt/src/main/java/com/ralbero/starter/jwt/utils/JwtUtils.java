/*
 * Signs and reads HMAC256 JWTs that store the account in a claim named by accountAlias. By default
 * a token expires maxAliveMinute minutes after signing. checkToken verifies signature and expiry,
 * and verify turns its result into a boolean. verifySafetyPeriod allows maxIdleMinute minutes past
 * expiry, and renewalToken relies on it before it issues a fresh token for the same account.
 * Decode and verification failures are logged and returned as null rather than thrown.
 */
package com.ralbero.starter.jwt.utils;

import com.auth0.jwt.JWT;
import com.auth0.jwt.JWTVerifier;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.interfaces.DecodedJWT;
import com.google.common.base.Strings;
import com.ralbero.starter.jwt.properties.JwtProperties;
import com.ralbero.starter.utils.lang.Lang;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Jwt工具类
 *
 */
@Component
public class JwtUtils {

    private static final Logger log = LoggerFactory.getLogger(JwtUtils.class);

    private final JwtProperties jwtProperties;

    public JwtUtils(JwtProperties jwtProperties) {
        this.jwtProperties = jwtProperties;
    }

    /**
     * 销毁token
     *
     * @param token  登录成功后用户对应的token.
     * @param secret 秘钥
     * @return
     */

    public boolean destroyToken(String token, String secret) {
        if (!verify(token, secret)) {
            return true;
        }
        return true;
    }

    /**
     * 刷新(续期) token, 自动续期，安全等级
     *
     * @param token
     * @param secret
     * @return
     */
    public DecodedJWT renewalToken(String token, String secret) {
        if (Lang.isEmpty(verifySafetyPeriod(token, secret))) {
            return null;
        }
        // The new token keeps the account decoded from the old one and gets a full maxAliveMinute
        // lifetime. It is checked again so the caller receives a DecodedJWT.
        String newToken = sign(getAccount(token), secret);
        return checkToken(newToken, secret);
    }

    /**
     * 验证TOKEN的安全期
     *
     * @param token
     * @param secret
     * @return
     */
    public DecodedJWT verifySafetyPeriod(String token, String secret) {
        try {
            Algorithm algorithm = Algorithm.HMAC256(secret);
            // acceptExpiresAt takes seconds, so maxIdleMinute 60 gives 3600 s of leeway. A token
            // that expired 45 minutes ago still verifies; one that expired 61 minutes ago throws
            // and returns null.
            JWTVerifier verifier = JWT.require(algorithm)
                    .acceptExpiresAt(jwtProperties.getMaxIdleMinute() * 60)
                    .build();
            return verifier.verify(token);
        } catch (Exception exception) {
            log.error("verify token error", exception);
            return null;
        }
    }

    /**
     * 验证 token
     *
     * @param token
     * @param secret
     * @return
     */
    public boolean verify(String token, String secret) {
        DecodedJWT jwt = checkToken(token, secret);
        if (!Lang.isEmpty(jwt)) {
            return true;
        }
        return false;
    }

    /**
     * 校验 token 的签名和账号, 失败时返回 null
     *
     * @param token
     * @param secret
     * @return
     */
    public DecodedJWT checkToken(String token, String secret) {
        try {
            Algorithm algorithm = Algorithm.HMAC256(secret);
            JWTVerifier verifier = JWT.require(algorithm)
                    .withClaim(jwtProperties.getAccountAlias(), getAccount(token))
                    .build();
            return verifier.verify(token);
        } catch (Exception exception) {
            log.error("verify token error", exception);
            return null;
        }
    }

    /**
     * get account by token
     *
     * @param token
     * @return
     */
    public String getAccount(String token) {
        // A null or empty token returns null at once, so no decode error is logged.
        if (Strings.isNullOrEmpty(token)) {
            return null;
        }
        DecodedJWT jwt = decode(token);
        if (jwt != null) {
            return jwt.getClaim(jwtProperties.getAccountAlias()).asString();
        }
        return null;
    }

    /**
     * 签发 token
     *
     * @param account            用户账号
     * @param secret             秘钥
     * @param expireAfterMinutes 有效时长 minutes
     * @return
     */
    public String sign(String account, String secret, long expireAfterMinutes) {
        if (Lang.isEmpty(expireAfterMinutes)) {
            expireAfterMinutes = jwtProperties.getMaxAliveMinute();
        }
        //有效期 xx分钟
        Date expireAfter = new Date(System.currentTimeMillis() + expireAfterMinutes * 60 * 1000);
        // Example: expireAfterMinutes 30 puts the exp claim 1,800,000 ms after now. A JWT stores
        // exp in whole seconds, so the sub-second part is dropped.
        Algorithm algorithm = Algorithm.HMAC256(secret);
        return JWT.create()
                .withClaim(jwtProperties.getAccountAlias(), account)
                .withExpiresAt(expireAfter)
                .sign(algorithm);
    }

    /**
     * 签发 token
     *
     * @param account 用户账号
     * @param secret  秘钥
     * @return
     */
    public String sign(String account, String secret) {
        return sign(account, secret, jwtProperties.getMaxAliveMinute());
    }


    /**
     * 验证 token 是否仍在有效期内
     *
     * @param token
     * @return
     */
    public boolean expire(String token) {
        DecodedJWT jwt = decode(token);
        // Only the decoded exp claim is compared with the current time. A token without exp counts
        // as not live.
        if (jwt != null && jwt.getExpiresAt() != null && jwt.getExpiresAt().getTime() > System.currentTimeMillis()) {
            return true;
        }
        return false;
    }

    /**
     * 解码token
     *
     * @param token
     * @return
     */
    private DecodedJWT decode(String token) {
        try {
            // JWT.decode only parses the token's parts and does not check the signature.
            return JWT.decode(token);
        } catch (Exception e) {
            log.error("decode token error", e);
            return null;
        }
    }
}
