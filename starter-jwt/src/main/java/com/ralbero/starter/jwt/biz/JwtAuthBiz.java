package com.ralbero.starter.jwt.biz;

import com.ralbero.starter.jwt.model.JwtPrincipal;
import com.ralbero.starter.jwt.model.JwtToken;
import com.ralbero.starter.jwt.model.JwtUserInfo;

/**
 * Jwt业务接口，约定返回token，注销token，验证token等接口;
 *
 */
public interface JwtAuthBiz {

    /**
     * 生成token
     *
     * @param userInfo
     * @return
     */
    JwtPrincipal createToken(JwtUserInfo userInfo);

    /**
     * 验证token
     *
     * @param token
     * @return
     */
    boolean verify(JwtToken token);

    /**
     * 刷新token
     *
     * @param token
     * @return
     */
    JwtPrincipal renewalToken(JwtToken token);

    /**
     * 删除token
     *
     * @param token
     * @return
     */
    boolean destroyToken(JwtToken token);

    /**
     * get account by token
     *
     * @param token
     * @return
     */
    String getAccount(String token);

    /**
     * is expire
     *
     * @param token
     * @return
     */
    boolean expire(String token);
}
