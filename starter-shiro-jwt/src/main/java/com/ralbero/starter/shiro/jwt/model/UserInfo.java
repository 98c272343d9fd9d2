/*
 * Lombok generates accessors for the account, its secret, and its permission and role name sets.
 */
package com.ralbero.starter.shiro.jwt.model;

import java.util.Set;

import lombok.Data;

/**
 * 用户信息：账号、秘钥、权限和角色
 *
 */
@Data
public class UserInfo {

    private String account;

    private String secret;

    private Set<String> permissions;

    private Set<String> roles;
}
