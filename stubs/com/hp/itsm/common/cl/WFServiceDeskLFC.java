/*
 * Stand-in for the application server's record of an entity that keeps history lines (stubs/).
 */
package com.hp.itsm.common.cl;

import com.hp.idk.rep.WFHistoryLineSet;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.AppEntity;
import com.hp.ifc.wf.AppEntityHome;

import java.util.HashMap;

public class WFServiceDeskLFC extends AppEntity
{
    public WFServiceDeskLFC(AppEntityHome home, AppOID oid, HashMap values, AppAttributeSelection selection)
    {
        super(home, oid, values, selection);
    }

    /** Null unless the record was opened with its history-line attribute. */
    public WFHistoryLineSet getHistoryLines()
    {
        AppOID historyLines = getEntityInfo().getHistoryLineAttributeID();

        for(int i = 0; i < selection.getSize(); i++)
        {
            if(selection.getAttributeId(i).equals(historyLines))
            {
                return new WFHistoryLineSet(this);
            }
        }
        return null;
    }
}
