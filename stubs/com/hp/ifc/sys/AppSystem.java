/*
 * Stand-in for the application server's system settings (stubs/): the server name and port come
 * from the system properties appserver.host and appserver.port, defaulting to this machine.
 */
package com.hp.ifc.sys;

public class AppSystem
{
    public static String getServerName()
    {
        return System.getProperty("appserver.host", "localhost");
    }

    public static int getServerPort()
    {
        return Integer.getInteger("appserver.port", 30999).intValue();
    }
}
