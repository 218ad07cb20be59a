/*
 * Stand-in for the application server's role info (stubs/): default templates and views by
 * entity, the attributes that may not be modified, the entities whose records may not be
 * modified or deleted.
 */
package com.hp.ifc.rep;

import com.hp.ifc.types.AppOID;

import java.util.Hashtable;
import java.util.Vector;

public class AppRoleInfo
{
    Hashtable defaultTemplates = new Hashtable();
    Hashtable defaultViews = new Hashtable();
    Vector readOnlyAttributes = new Vector();
    Vector readOnlyEntities = new Vector();
    Vector undeletableEntities = new Vector();

    public AppOID getDefaultTemplate(AppEntityInfo entity)
    {
        return (AppOID)defaultTemplates.get(entity.getID());
    }

    public AppOID getDefaultView(AppEntityInfo entity)
    {
        return (AppOID)defaultViews.get(entity.getID());
    }

    public boolean modifyAllowed(AppEntityInfo entity)
    {
        return !readOnlyEntities.contains(entity.getID());
    }

    public boolean modifyAllowed(AppEntityInfo entity, AppAttributeInfo attribute)
    {
        return modifyAllowed(entity) && !readOnlyAttributes.contains(attribute.getID());
    }

    public boolean deleteAllowed(AppEntityInfo entity)
    {
        return !undeletableEntities.contains(entity.getID());
    }
}
