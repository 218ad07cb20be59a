/*
 * Stand-in for the application server's field of a view (stubs/): an attribute path.
 */
package com.hp.ifc.rep.views;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;

public class AppFieldInfo
{
    private AppOID[] attributes;

    AppFieldInfo(AppOID[] attributes)
    {
        this.attributes = attributes;
    }

    public AppOID[] getAttribute()
    {
        return attributes;
    }

    /** The info of the last attribute on the path. */
    public AppAttributeInfo getAttributeInfo()
    {
        return AppObjectModel.getAttributeInfo(attributes[attributes.length - 1]);
    }
}
