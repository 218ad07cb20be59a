/*
 * Stand-in for the application server's object model (stubs/): entity, attribute and view
 * info by id, null when unknown. The sample repository is loaded when this class is first used.
 */
package com.hp.ifc.rep;

import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.types.AppOID;

import java.util.Hashtable;

public class AppObjectModel
{
    private static Hashtable entities = new Hashtable();
    private static Hashtable attributes = new Hashtable();
    private static Hashtable views = new Hashtable();
    private static long lastOID = 100000L;

    static
    {
        SampleRepository.load();
    }

    public static AppEntityInfo getEntityInfo(AppOID id)
    {
        return (AppEntityInfo)entities.get(id);
    }

    public static AppAttributeInfo getAttributeInfo(AppOID id)
    {
        return (AppAttributeInfo)attributes.get(id);
    }

    public static Hashtable getViews()
    {
        return views;
    }

    public static synchronized AppOID newOID()
    {
        return new AppOID(++lastOID);
    }

    static void add(AppEntityInfo entity)
    {
        entities.put(entity.getID(), entity);
    }

    static void add(AppAttributeInfo attribute)
    {
        attributes.put(attribute.getID(), attribute);
    }
}
