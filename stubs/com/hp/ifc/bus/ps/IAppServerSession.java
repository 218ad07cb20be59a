/*
 * Stand-in for the application server's session service (stubs/).
 */
package com.hp.ifc.bus.ps;

public interface IAppServerSession
{
    public void ping();

    public void logout(int sessionID);
}
