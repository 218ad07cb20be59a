/*
 * Stand-in for the application server's record set (stubs/): records of one entity, read with
 * one selection.
 */
package com.hp.ifc.wf;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.recordset.AppRecordset;

import java.util.Vector;

public class AppEntitySet implements IAppEntitySet
{
    private AppEntityHome home;
    private Vector ids;
    private AppAttributeSelection selection;

    AppEntitySet(AppEntityHome home, Vector ids, AppAttributeSelection selection)
    {
        this.home = home;
        this.ids = ids;
        this.selection = selection;
    }

    public AppOID[] getIdList()
    {
        return (AppOID[])ids.toArray(new AppOID[ids.size()]);
    }

    public IAppEntity open(AppOID id, AppAttributeSelection selection)
    {
        return home.open(id, selection);
    }

    public AppRecordset getRecordset()
    {
        Vector rows = new Vector();

        for(int i = 0; i < ids.size(); i++)
        {
            AppOID id = (AppOID)ids.elementAt(i);

            rows.addElement(home.getValues(id, home.getEntityInfo().getRecord(id), selection));
        }
        return new AppRecordset(rows);
    }

    public AppAttributeSelection getAttributeSelection()
    {
        return selection;
    }
}
