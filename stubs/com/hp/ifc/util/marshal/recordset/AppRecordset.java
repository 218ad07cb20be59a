/*
 * Stand-in for the application server's recordset (stubs/): rows of values with a cursor.
 */
package com.hp.ifc.util.marshal.recordset;

import com.hp.ifc.util.marshal.AppAttributeValues;

import java.util.Vector;

public class AppRecordset
{
    private Vector rows;
    private int cursor = 0;

    public AppRecordset(Vector rows)
    {
        this.rows = rows;
    }

    public int getRecordCount()
    {
        return rows.size();
    }

    public void moveFirst()
    {
        cursor = 0;
    }

    public void moveNext()
    {
        cursor++;
    }

    public boolean getEOF()
    {
        return cursor >= rows.size();
    }

    public AppAttributeValues getRow()
    {
        return (AppAttributeValues)rows.elementAt(cursor);
    }
}
