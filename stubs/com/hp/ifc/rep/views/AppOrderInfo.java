/*
 * Stand-in for the application server's sort key (stubs/): an attribute path and 1 or -1.
 */
package com.hp.ifc.rep.views;

import com.hp.ifc.types.AppOID;

public class AppOrderInfo
{
    private AppFieldInfo fieldInfo;
    private int sortOrder;

    public AppOrderInfo(AppOID[] attributes, int sortOrder)
    {
        this.fieldInfo = new AppFieldInfo(attributes);
        this.sortOrder = sortOrder;
    }

    public AppFieldInfo getFieldInfo()
    {
        return fieldInfo;
    }

    public int getSortOrder()
    {
        return sortOrder;
    }
}
