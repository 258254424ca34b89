// Stand-in for the Huawei HMS SDK, which no registry here serves.
package com.huawei.hms.jos.games;

public class AppPlayerInfo {
    public String area;
    public String rank;
    public String role;
    public String sociaty;
    public String playerId;
}
