// Stands in for the app's backend server (AppConfig's API domain, HttpApi2's base); see StubServer.
package com.taltatia.stub.server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The account endpoints. Accounts live in memory, keyed by the device UID or token the app sends
 * as header user-id; a new one is unpaid (vip 0, quan 0).
 */
final class AccountApi {

    static final Map<String, Account> ACCOUNTS = new ConcurrentHashMap<>();
    private static final Map<String, Account> NAMES = new ConcurrentHashMap<>();
    // The form token handed out for each login page (ivt), checked when the form is sent.
    private static final Map<String, String> PAGE_TOKENS = new ConcurrentHashMap<>();
    // The account of the WeChat user each sign-in code stands for; a new code is a new user.
    private static final Map<String, Account> WECHAT = new ConcurrentHashMap<>();
    private static final AtomicInteger FACES = new AtomicInteger(100000);

    private static Account newAccount(String token) {
        Account account = new Account();
        account.token = token;
        account.face = String.valueOf(FACES.incrementAndGet());
        return account;
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String field(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : "";
    }

    /** Form pod {uid,time}: the account of that uid, made at its first sync. */
    static void syncLoginInfo(Call call) throws IOException {
        JsonObject pod = call.pod();
        String uid = pod == null ? "" : field(pod, "uid");
        if (uid.isEmpty()) {
            call.refuse("参数错误");
            return;
        }
        call.ok(ACCOUNTS.computeIfAbsent(uid, AccountApi::newAccount));
    }

    static void getAccountInfo(Call call) throws IOException {
        Account account = ACCOUNTS.get(call.header("user-id"));
        if (account == null) {
            call.refuse("账号不存在");
            return;
        }
        call.ok(account);
    }

    /** Logout: nothing is kept per session, so it only answers. */
    static void loginAccount(Call call) throws IOException {
        call.ok(null);
    }

    /** A request to delete the caller's account, left to customer service. */
    static void toZhu(Call call) throws IOException {
        if (!ACCOUNTS.containsKey(call.header("user-id"))) {
            call.refuse("账号不存在");
            return;
        }
        call.ok(null);
    }

    /** Form code (a WeChat sign-in code): the account of that WeChat user, made at its first sign-in. */
    static void wechatLogin(Call call) throws IOException {
        String code = call.form("code");
        if (code.isEmpty()) {
            call.refuse("参数错误");
            return;
        }
        call.ok(wechatAccount(code));
    }

    /** Form code: the caller moves to the account of that WeChat user. */
    static void changeLogin(Call call) throws IOException {
        Account caller = ACCOUNTS.get(call.header("user-id"));
        if (caller == null) {
            call.refuse("账号不存在");
            return;
        }
        String code = call.form("code");
        if (code.isEmpty()) {
            call.refuse("参数错误");
            return;
        }
        Account account = wechatAccount(code);
        if (account == caller) {
            call.refuse("已是当前微信账号");
            return;
        }
        call.ok(account);
    }

    private static Account wechatAccount(String code) {
        return WECHAT.computeIfAbsent(code, c -> {
            Account account = newAccount(newToken());
            ACCOUNTS.put(account.token, account);
            return account;
        });
    }

    /** Form ivt: a fresh token for that login page. */
    static void getLoginToken(Call call) throws IOException {
        String ivt = call.form("ivt");
        if (ivt.isEmpty()) {
            call.refuse("参数错误");
            return;
        }
        String token = newToken();
        PAGE_TOKENS.put(ivt, token);
        call.ok(token);
    }

    /** Form pod {account,password,time,ivt,token,uuid}; type 0 logs in, 1 registers. */
    static void registerLoginAccount(Call call) throws IOException {
        JsonObject pod = call.pod();
        if (pod == null) {
            call.refuse("参数错误");
            return;
        }
        String token = field(pod, "token");
        if (token.isEmpty() || !token.equals(PAGE_TOKENS.get(field(pod, "ivt")))) {
            call.refuse("页面已过期，请刷新后重试");
            return;
        }
        String name = field(pod, "account");
        String password = field(pod, "password");
        if ("1".equals(call.form("type"))) {
            if (NAMES.containsKey(name)) {
                call.refuse("该账号已被注册");
                return;
            }
            Account account = newAccount(newToken());
            account.name = name;
            account.password = password;
            NAMES.put(name, account);
            ACCOUNTS.put(account.token, account);
            call.ok(account);
        } else {
            Account account = NAMES.get(name);
            if (account == null || !account.password.equals(password)) {
                call.refuse("账号或密码错误");
                return;
            }
            call.ok(account);
        }
    }
}
