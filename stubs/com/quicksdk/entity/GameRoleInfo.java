// Stand-in for QuickSDK (billing and sign-in): the service is not rebuilt.
package com.quicksdk.entity;

public class GameRoleInfo {
    private String serverID;
    private String serverName;
    private String gameRoleID;
    private String gameRoleName;
    private String gameUserLevel;
    private String vipLevel;
    private String gameBalance;
    private String partyName;
    private String roleCreateTime;

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setGameRoleID(String gameRoleID) {
        this.gameRoleID = gameRoleID;
    }

    public void setGameRoleName(String gameRoleName) {
        this.gameRoleName = gameRoleName;
    }

    public void setGameUserLevel(String gameUserLevel) {
        this.gameUserLevel = gameUserLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setGameBalance(String gameBalance) {
        this.gameBalance = gameBalance;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    @Override
    public String toString() {
        return "role{gameRoleID=" + gameRoleID + ", gameRoleName=" + gameRoleName + ", gameUserLevel="
                + gameUserLevel + ", vipLevel=" + vipLevel + ", gameBalance=" + gameBalance + ", serverID="
                + serverID + ", serverName=" + serverName + ", partyName=" + partyName
                + ", roleCreateTime=" + roleCreateTime + "}";
    }
}
