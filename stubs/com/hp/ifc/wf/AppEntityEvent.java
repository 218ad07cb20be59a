/*
 * Stand-in for the application server's record event (stubs/): its type and attribute.
 */
package com.hp.ifc.wf;

import com.hp.ifc.types.AppOID;

public class AppEntityEvent
{
    private int type;
    private AppOID attributeID;

    public AppEntityEvent(int type, AppOID attributeID, Object value)
    {
        this.type = type;
        this.attributeID = attributeID;
    }

    public int getType()
    {
        return type;
    }

    public AppOID getAttributeID()
    {
        return attributeID;
    }
}
