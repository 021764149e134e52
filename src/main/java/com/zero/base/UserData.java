/*
 * Keeps the current character as one static instance that the game sets after choosing a role and
 * may reset to null. Each instance is immutable, built once with the role id, level and name, the
 * server id and name, the VIP level, the party and the diamond balance.
 */
package com.zero.base;

/** 当前角色, 由游戏设置; 未设置时为 null */
public class UserData {
    /**
     * Static and not synchronised: the last setIns wins, and getIns returns null until the first
     * call.
     */
    private static UserData ins;

    /**
     * Kept as a long. PlatformStateTest expects it reported to the SDK as text, so 1001 becomes
     * "1001".
     */
    private final long roleId;
    private final int roleLevel;
    private final String roleName;
    private final String serverName;
    private final int vipLevel;
    /**
     * Numeric server id, separate from the display name in serverName, for example id 1 with the
     * name S1.
     */
    private final int serverId;
    private final String party;
    private final long currentDiamond;

    public UserData(long roleId, int roleLevel, String roleName, String serverName, int vipLevel,
                    int serverId, String party, long currentDiamond) {
        this.roleId = roleId;
        this.roleLevel = roleLevel;
        this.roleName = roleName;
        this.serverName = serverName;
        this.vipLevel = vipLevel;
        this.serverId = serverId;
        this.party = party;
        this.currentDiamond = currentDiamond;
    }

    public static UserData getIns() {
        return ins;
    }

    public static void setIns(UserData userData) {
        ins = userData;
    }

    public long getRoleId() {
        return roleId;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerName() {
        return serverName;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public int getServerId() {
        return serverId;
    }

    public String getParty() {
        return party;
    }

    public long getCurrentDiamond() {
        return currentDiamond;
    }
}
