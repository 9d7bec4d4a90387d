/*
 * Maps each server constant to the numeric id sent with requests.
 */
package com.dx168.efsmobile.utils;

public enum Server {
    HZCJ(131),
    VARIANT(10091452),
    _104(104);

    public int serverId;

    Server(int serverId) {
        this.serverId = serverId;
    }
}
