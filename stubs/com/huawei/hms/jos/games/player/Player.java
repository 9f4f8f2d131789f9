package com.huawei.hms.jos.games.player;

import java.util.UUID;

// Stand-in for HMS Core's player: ids derived from the HUAWEI ID, a fresh token each time.
public class Player {
    private final String displayName;
    private final String accessToken = UUID.randomUUID().toString();

    public Player(String displayName) {
        this.displayName = displayName;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getUnionId() {
        return UUID.nameUUIDFromBytes(("union:" + displayName).getBytes()).toString();
    }

    public String getOpenId() {
        return UUID.nameUUIDFromBytes(("open:" + displayName).getBytes()).toString();
    }
}
