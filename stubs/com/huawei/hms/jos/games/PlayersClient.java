package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.standin.HmsCore;
import com.huawei.hms.support.api.client.Status;

// Stand-in for HMS Core's players client: the player of the HUAWEI ID signed in on the device.
public class PlayersClient {
    public Task<Player> getGamePlayer() {
        if (HmsCore.account == null) {
            return new Task<>(null, new ApiException(new Status(HmsCore.SIGN_IN_REQUIRED, null)));
        }
        return new Task<>(new Player(), null);
    }
}
