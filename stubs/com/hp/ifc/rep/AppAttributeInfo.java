/*
 * Stand-in for the application server's attribute info (stubs/). System type 372965377 is a
 * reference to one record of getEntityToInfo(), 372965381 an OID value; a set attribute lists
 * the records of getEntityToInfo() whose inverse attribute refers back.
 */
package com.hp.ifc.rep;

import com.hp.ifc.types.AppOID;

public class AppAttributeInfo
{
    private AppOID id;
    private AppEntityInfo entity;
    private String text;
    private Class javaType;
    long systemType;
    AppEntityInfo entityTo;
    boolean aggregation;
    AppOID inverse;

    AppAttributeInfo(AppEntityInfo entity, long id, String text, Class javaType)
    {
        this.entity = entity;
        this.id = new AppOID(id);
        this.text = text;
        this.javaType = javaType;
    }

    public AppOID getID()
    {
        return id;
    }

    public AppEntityInfo getEntityInfo()
    {
        return entity;
    }

    public String getText()
    {
        return text;
    }

    public Class getJavaType()
    {
        return javaType;
    }

    public long getSystemType()
    {
        return systemType;
    }

    public AppEntityInfo getEntityToInfo()
    {
        return entityTo;
    }

    public boolean isAggregation()
    {
        return aggregation;
    }

    /** The attribute of getEntityToInfo() that refers back, for a set attribute; else null. */
    public AppOID getInverseID()
    {
        return inverse;
    }
}
