/*
 * Stand-in for the application server's object broker (stubs/): hands out the server objects
 * that run in this process.
 */
package com.hp.ifc.sys;

import com.hp.ifc.bus.AppServerSession;
import com.hp.ifc.rep.AppException;

public class AppORB
{
    private static final AppServerSession serverSession = new AppServerSession();

    public static Object proxyOf(Class type)
    {
        if(type.isInstance(serverSession))
        {
            return serverSession;
        }
        throw new AppException("No server object for " + type.getName());
    }
}
