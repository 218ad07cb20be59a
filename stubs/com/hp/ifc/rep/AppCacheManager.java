/*
 * Stand-in for the application server's cache manager (stubs/): after a record of a cached
 * entity, or of an entity that has listeners, is saved or deleted, it calls that entity's
 * listeners and raises the server version.
 */
package com.hp.ifc.rep;

import com.hp.ifc.types.AppOID;

import java.util.Hashtable;
import java.util.Vector;

public class AppCacheManager
{
    private static Hashtable listeners = new Hashtable();
    private static int version = 1;

    public static synchronized void addListener(IAppCacheUpdateListener listener, AppOID entityId)
    {
        Vector list = (Vector)listeners.get(entityId);

        if(list == null)
        {
            listeners.put(entityId, list = new Vector());
        }
        list.addElement(listener);
    }

    /** The stand-in's cache holds one language. */
    public static synchronized Integer getServerVersion(long languageID)
    {
        return new Integer(version);
    }

    public static void recordChanged(AppEntityInfo entity, AppOID oid)
    {
        Vector list;

        synchronized(AppCacheManager.class)
        {
            list = (Vector)listeners.get(entity.getID());
            if(list == null && !entity.isCached())
            {
                return;
            }
            version++;
        }
        for(int i = 0; list != null && i < list.size(); i++)
        {
            ((IAppCacheUpdateListener)list.elementAt(i)).cacheUpdate(entity.getID(), oid);
        }
    }
}
