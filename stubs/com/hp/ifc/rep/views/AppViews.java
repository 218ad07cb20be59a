/*
 * Stand-in for the application server's views (stubs/), as the object model holds them.
 */
package com.hp.ifc.rep.views;

import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;

import java.util.Iterator;
import java.util.Vector;

public class AppViews
{
    public static IAppViewInfo getView(AppOID id)
    {
        return (IAppViewInfo)AppObjectModel.getViews().get(id);
    }

    public static IAppViewInfo[] getEntityViews(AppOID entityId)
    {
        Vector found = new Vector();

        for(Iterator i = AppObjectModel.getViews().values().iterator(); i.hasNext();)
        {
            AppViewInfo view = (AppViewInfo)i.next();

            if(view.getEntityID().equals(entityId))
            {
                found.addElement(view);
            }
        }
        return (IAppViewInfo[])found.toArray(new IAppViewInfo[found.size()]);
    }
}
