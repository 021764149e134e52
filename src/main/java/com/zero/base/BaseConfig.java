/*
 * Read-only game settings: asset names, channel, app and ad keys, and the addresses of the
 * background, account, user action and update servers.
 */
package com.zero.base;

/** 游戏配置, 由基础框架读取 */
public interface BaseConfig {

    String getBgName();

    String getLogoName();

    String getSplashName();

    String getChannel();

    String getAppid();

    String getAppkey();

    String getAdAppKey();

    String getBackGroundServer();

    String getAccountServer();

    String getUserActionServer();

    String getUpdateServer();
}
