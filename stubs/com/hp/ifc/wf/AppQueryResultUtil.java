/*
 * Stand-in for the application server's query result helper (stubs/): the recordset's rows
 * already hold the values of the set's selection.
 */
package com.hp.ifc.wf;

import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppAttributeValues;
import com.hp.ifc.util.marshal.recordset.AppRecordset;

public class AppQueryResultUtil
{
    public static AppAttributeValues toAttributeValues(AppRecordset recordset, AppAttributeSelection selection)
    {
        return recordset.getRow();
    }
}
