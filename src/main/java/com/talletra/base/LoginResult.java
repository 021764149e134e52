/*
 * Plain mutable holder handed to onLoginSuccess with the signed-in user's id and token.
 */
package com.talletra.base;

/** 登录结果 */
public class LoginResult {
    public String userId;
    public String token;
}
