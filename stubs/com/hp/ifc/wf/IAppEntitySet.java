/*
 * Stand-in for the application server's record set interface (stubs/).
 */
package com.hp.ifc.wf;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.recordset.AppRecordset;

public interface IAppEntitySet
{
    public AppOID[] getIdList();

    public IAppEntity open(AppOID id, AppAttributeSelection selection);

    public AppRecordset getRecordset();

    public AppAttributeSelection getAttributeSelection();
}
