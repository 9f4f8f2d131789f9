package com.huawei.hms.jos.games.buoy;

import com.huawei.hms.standin.HmsCore;

// Stand-in for HMS Core's floating buoy: its state is HmsCore.buoyShown.
public class BuoyClient {
    public void showFloatWindow() {
        HmsCore.buoyShown = true;
    }

    public void hideFloatWindow() {
        HmsCore.buoyShown = false;
    }
}
