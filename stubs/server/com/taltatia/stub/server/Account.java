// Stands in for the app's backend server (AppConfig's API domain, HttpApi2's base); see StubServer.
package com.taltatia.stub.server;

/**
 * An account of the stand-in server. Gson sends the fields the app's UserInfo reads; name and
 * password (accounts made by registration) stay on the server.
 */
public final class Account {

    public long vip;// VIP expiry in epoch seconds; 0, and nothing here raises it
    public int quan;
    public String face;// shown by the app as its device ID
    public String token;

    transient String name;
    transient String password;
}
