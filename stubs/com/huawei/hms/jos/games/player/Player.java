package com.huawei.hms.jos.games.player;

// Stand-in for HMS Core's player: the game player of the HUAWEI ID signed in on the device.
public class Player {
}
