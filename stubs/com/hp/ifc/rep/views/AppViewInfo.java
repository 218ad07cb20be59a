/*
 * Stand-in for the application server's view (stubs/): a named filter and sort keys on one entity.
 */
package com.hp.ifc.rep.views;

import com.hp.ifc.types.AppOID;

/**
 * Holds a view's filter and sort keys as given; toString returns its name.
 */
public class AppViewInfo implements IAppViewInfo
{
    private AppOID id;
    private String name;
    private AppOID entityId;
    private AppFilterInfo filterInfo;
    private AppOrderInfo[] sortKeys;

    public AppViewInfo(long id, String name, long entityId, AppFilterInfo filterInfo, AppOrderInfo[] sortKeys)
    {
        this.id = new AppOID(id);
        this.name = name;
        this.entityId = new AppOID(entityId);
        this.filterInfo = filterInfo;
        this.sortKeys = sortKeys;
    }

    public AppOID getID()
    {
        return id;
    }

    public AppOID getEntityID()
    {
        return entityId;
    }

    public AppFilterInfo getFilterInfo()
    {
        return filterInfo;
    }

    public AppOrderInfo[] getSortKeys()
    {
        return sortKeys;
    }

    public String toString()
    {
        return name;
    }
}
