/*
 * Stand-in for the application server's record event (stubs/): its type.
 */
package com.hp.ifc.wf;

import com.hp.ifc.types.AppOID;

public class AppEntityEvent
{
    private int type;

    public AppEntityEvent(int type, AppOID attributeID, Object value)
    {
        this.type = type;
    }

    public int getType()
    {
        return type;
    }
}
