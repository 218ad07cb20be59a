/*
 * Stand-in for the application server's record (stubs/): a private copy of the stored values,
 * read as the selection it was opened with asks; saveEdit writes the copy back.
 */
package com.hp.ifc.wf;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppCacheManager;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppAttributeValues;
import com.hp.ifc.util.marshal.AppSequenceAttributeValues;
import com.hp.ifc.util.marshal.IAppIterator;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

public class AppEntity implements IAppEntity
{
    private AppEntityHome home;
    private AppOID oid;
    private HashMap values;
    protected AppAttributeSelection selection;
    private Hashtable aggregated = new Hashtable();

    protected AppEntity(AppEntityHome home, AppOID oid, HashMap values, AppAttributeSelection selection)
    {
        this.home = home;
        this.oid = oid;
        this.values = values;
        this.selection = selection;
    }

    public AppOID getID()
    {
        return oid;
    }

    public AppEntityHome getHome()
    {
        return home;
    }

    public AppEntityInfo getEntityInfo()
    {
        return home.getEntityInfo();
    }

    public AppAttributeValues getAllValues()
    {
        return home.getValues(oid, values, selection);
    }

    public Object getValue(long id)
    {
        return getValue(new AppOID(id));
    }

    /** The stored value: a reference is its AppOID. */
    public Object getValue(AppOID id)
    {
        return values.get(id);
    }

    public AppOID getSubOID(long id)
    {
        return (AppOID)getValue(id);
    }

    public IAppEntitySet getValueAsSet(long id)
    {
        return home.getSet(AppObjectModel.getAttributeInfo(new AppOID(id)), oid, new AppAttributeSelection());
    }

    public void beginEdit()
    {
    }

    public void beginEdit(boolean lock)
    {
    }

    public void setValue(long id, Object value, boolean notify)
    {
        values.put(new AppOID(id), value);
    }

    /** Nested values of an aggregation are written into the aggregated record on save. */
    public void setValueSet(AppSequenceAttributeValues set)
    {
        for(IAppIterator i = set.begin(); !i.atEnd(); i.advance())
        {
            if(i.value() instanceof AppAttributeValues)
            {
                aggregated.put(i.key(), i.value());
            }
            else
            {
                values.put(i.key(), i.value());
            }
        }
    }

    public void saveEdit()
    {
        AppEntityInfo info = getEntityInfo();
        AppAttributeInfo[] attrs = info.getAttributes();

        for(int i = 0; i < attrs.length; i++)
        {
            Object value = values.get(attrs[i].getID());

            if(info.isRequired(attrs[i]) && (value == null || "".equals(value)) && !aggregated.containsKey(attrs[i].getID()))
            {
                throw new AppException("Required attribute " + attrs[i].getText() + " is empty");
            }
        }
        for(Iterator i = aggregated.keySet().iterator(); i.hasNext();)
        {
            AppOID id = (AppOID)i.next();
            AppEntityHome aggHome = home.getSession().getEntityHome(AppObjectModel.getAttributeInfo(id).getEntityToInfo().getID());
            AppOID aggOID = (AppOID)values.get(id);
            AppEntity agg = (AppEntity)(aggOID == null ? aggHome.openNew(null, new AppAttributeSelection()) : aggHome.open(aggOID, new AppAttributeSelection()));

            agg.setValueSet((AppSequenceAttributeValues)aggregated.get(id));
            agg.saveEdit();
            values.put(id, agg.getID());
        }
        aggregated.clear();
        info.putRecord(oid, new HashMap(values));
        AppCacheManager.recordChanged(info, oid);
    }

    public void destroy()
    {
        if(!getProperties().deleteAllowed())
        {
            throw new AppException("The role may not delete records of entity " + getEntityInfo().getID());
        }
        getEntityInfo().removeRecord(oid);
        AppCacheManager.recordChanged(getEntityInfo(), oid);
    }

    public Properties getProperties()
    {
        return new Properties();
    }

    /** What the session's role allows on this record. */
    public class Properties
    {
        public boolean modifyAllowed()
        {
            return home.getSession().getRoleInfo().modifyAllowed(getEntityInfo());
        }

        public boolean deleteAllowed()
        {
            return home.getSession().getRoleInfo().deleteAllowed(getEntityInfo());
        }
    }
}
