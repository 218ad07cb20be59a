/*
 * Stand-in for the application server's entity info (stubs/). It also holds the entity's
 * records: record OID to a map of attribute OID to value, references held as AppOID.
 */
package com.hp.ifc.rep;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Keeps the entity's records in memory in insertion order, so getRecordIDs lists them in the order
 * they were put. Only the record methods are synchronized; SampleRepository sets the metadata
 * fields directly.
 */
public class AppEntityInfo
{
    private AppOID id;
    Vector attributes = new Vector();
    Vector required = new Vector();
    AppOID showAttribute;
    AppOID primaryKey;
    AppOID orderingAttribute;
    AppOID historyLineAttribute;
    boolean code;
    AppAttributeSelection cachedSelection;
    private Map records = new LinkedHashMap();

    AppEntityInfo(long id)
    {
        this.id = new AppOID(id);
    }

    public AppOID getID()
    {
        return id;
    }

    public AppAttributeInfo[] getAttributes()
    {
        return (AppAttributeInfo[])attributes.toArray(new AppAttributeInfo[attributes.size()]);
    }

    public AppOID getDefaultShowAttributeID()
    {
        return showAttribute;
    }

    public AppOID getPrimaryKeyID()
    {
        return primaryKey;
    }

    public AppOID getOrderingAttributeID()
    {
        return orderingAttribute;
    }

    public AppOID getHistoryLineAttributeID()
    {
        return historyLineAttribute;
    }

    public boolean isCode()
    {
        return code;
    }

    public boolean isCached()
    {
        return cachedSelection != null;
    }

    public AppAttributeSelection getCachedSelection()
    {
        return cachedSelection;
    }

    public boolean isRequired(AppAttributeInfo attribute)
    {
        return required.contains(attribute);
    }

    public synchronized Map getRecord(AppOID oid)
    {
        return (Map)records.get(oid);
    }

    public synchronized AppOID[] getRecordIDs()
    {
        return (AppOID[])records.keySet().toArray(new AppOID[0]);
    }

    public synchronized void putRecord(AppOID oid, Map values)
    {
        records.put(oid, values);
    }

    public synchronized void removeRecord(AppOID oid)
    {
        records.remove(oid);
    }
}
