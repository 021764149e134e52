/*
 * Holds the game's fixed channel, app credentials, artwork names and server host values, and
 * serves them through the BaseConfig getters. Each getter returns one of these constants. The
 * account, user-action and update servers are all derived from the private Hosts value.
 */
package com.talletra;

import com.zero.base.BaseConfig;

/** 游戏配置 */
public class GameConfig implements BaseConfig {

    public static final String showPrivacyPolicy = "true";

    /** 渠道号 */
    public static final String channel = "t4_na_an_en";

    public static final String appId = "";
    public static final String appKey = "";
    public static final String bg_name = ""; //背景图
    public static final String logo_name = "";  //logo图
    public static final String splash_name = "";    //闪屏

    /**
     * Private base host. Its value goes unchanged to the account and user-action servers, and the
     * update server appends a port to it.
     */
    private static final String Hosts = "login.game.example";
    public static final String Hosts_backGroundServer = "login.game.example";
    public static final String Hosts_accountServer = Hosts;
    public static final String Hosts_userActionServer = Hosts;
    /**
     * Concatenation gives "login.game.example:8085": the host followed by port 8085.
     */
    public static final String Hosts_updateServer = Hosts + ":8085";
    public static final String ironSourceAppKey = "";
    public static final String game_secret = "";

    @Override
    public String getBgName() {
        return bg_name;
    }

    @Override
    public String getLogoName() {
        return logo_name;
    }

    @Override
    public String getSplashName() {
        return splash_name;
    }

    @Override
    public String getChannel() {
        return channel;
    }

    @Override
    public String getAppid() {
        return appId;
    }

    @Override
    public String getAppkey() {
        return appKey;
    }

    /**
     * Returns a literal string directly rather than any field declared above.
     */
    @Override
    public String getAdAppKey() {
        return "";
    }

    @Override
    public String getBackGroundServer() {
        return Hosts_backGroundServer;
    }

    @Override
    public String getAccountServer() {
        return Hosts_accountServer;
    }

    @Override
    public String getUserActionServer() {
        return Hosts_userActionServer;
    }

    @Override
    public String getUpdateServer() {
        return Hosts_updateServer;
    }

}
