/*
 * A protocol's type number and its version string, with no logic.
 */
package com.baidao.data;

public class ProtocolInfo {
    public int protocolType;
    public String protocolVersion;
}
