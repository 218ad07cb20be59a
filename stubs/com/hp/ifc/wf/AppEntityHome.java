/*
 * Stand-in for the application server's entity home (stubs/): opens, creates and finds the
 * records of one entity in the object model's store.
 */
package com.hp.ifc.wf;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.SampleRepository;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppAttributeValues;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.itsm.common.cl.WFServiceDeskLFC;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class AppEntityHome
{
    private AppSession session;
    private AppEntityInfo info;

    AppEntityHome(AppSession session, AppEntityInfo info)
    {
        this.session = session;
        this.info = info;
    }

    public AppSession getSession()
    {
        return session;
    }

    public AppOID getEntityID()
    {
        return info.getID();
    }

    public AppEntityInfo getEntityInfo()
    {
        return info;
    }

    public AppAttributeSelection getCachedSelection()
    {
        return info.getCachedSelection();
    }

    public IAppEntity open(long oid, AppAttributeSelection selection)
    {
        return open(new AppOID(oid), selection);
    }

    public IAppEntity open(AppOID oid, AppAttributeSelection selection)
    {
        Map record = info.getRecord(oid);

        if(record == null)
        {
            throw new AppException("No record " + oid + " of entity " + info.getID());
        }
        return create(oid, new HashMap(record), selection);
    }

    public IAppEntity openNew(AppOID template, AppAttributeSelection selection)
    {
        return openNew(template, AppObjectModel.newOID(), selection, false);
    }

    /** A new record under the given OID, filled from the template's values. */
    public IAppEntity openNew(AppOID template, AppOID oid, AppAttributeSelection selection, boolean lock)
    {
        HashMap values = new HashMap();

        if(template != null)
        {
            Map record = AppObjectModel.getEntityInfo(new AppOID(SampleRepository.TEMPLATE)).getRecord(template);

            if(record == null)
            {
                throw new AppException("No template " + template);
            }
            values.putAll((Map)record.get(new AppOID(SampleRepository.TEMPLATE_VALUES)));
        }
        return create(oid, values, selection);
    }

    public IAppEntitySet find(AppAttributeSelection selection, AppWhere where)
    {
        Vector found = new Vector();
        AppOID[] ids = info.getRecordIDs();

        for(int i = 0; i < ids.length; i++)
        {
            if(where.matches(info.getRecord(ids[i])))
            {
                found.addElement(ids[i]);
            }
        }
        return new AppEntitySet(this, found, selection);
    }

    /**
     * The values of a record as the selection asks: a reference with a sub selection gives the
     * referred record's values, a set attribute the records that refer back.
     */
    AppAttributeValues getValues(AppOID oid, Map record, AppAttributeSelection selection)
    {
        AppAttributeValues values = new AppAttributeValues();

        for(int i = 0; i < selection.getSize(); i++)
        {
            AppOID id = selection.getAttributeId(i);
            AppAttributeInfo attr = AppObjectModel.getAttributeInfo(id);
            AppAttributeSelection sub = selection.getSubSelection(i);
            Object value = record.get(id);

            if(attr == null || attr.getEntityInfo() != info)
            {
                continue;
            }
            if(attr.getInverseID() != null)
            {
                value = getSet(attr, oid, sub == null ? new AppAttributeSelection() : sub);
            }
            else if(value instanceof AppOID && sub != null && attr.getEntityToInfo() != null)
            {
                AppEntityHome home = session.getEntityHome(attr.getEntityToInfo().getID());
                Map referred = home.info.getRecord((AppOID)value);

                value = referred == null ? null : home.getValues((AppOID)value, referred, sub);
            }
            values.setValue(id, value);
        }
        return values;
    }

    /** The records of the set attribute's entity that refer back to the record. */
    IAppEntitySet getSet(AppAttributeInfo attr, AppOID oid, AppAttributeSelection selection)
    {
        AppWhere where = new AppWhere();

        where.putValue(1, new AppCriterium(new AppOID[] {attr.getInverseID()}, oid));
        return session.getEntityHome(attr.getEntityToInfo().getID()).find(selection, where);
    }

    private AppEntity create(AppOID oid, HashMap values, AppAttributeSelection selection)
    {
        if(info.getHistoryLineAttributeID() != null)
        {
            return new WFServiceDeskLFC(this, oid, values, selection);
        }
        return new AppEntity(this, oid, values, selection);
    }
}
