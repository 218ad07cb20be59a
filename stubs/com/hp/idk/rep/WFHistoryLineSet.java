/*
 * Stand-in for the application server's history lines of a record (stubs/): each line is a
 * record of the history-line entity that refers back to the record.
 */
package com.hp.idk.rep;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.SampleRepository;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.AppEntity;
import com.hp.ifc.wf.AppEntityEvent;
import com.hp.ifc.wf.IAppEntity;

public class WFHistoryLineSet
{
    private IAppEntity owner;

    public WFHistoryLineSet(IAppEntity owner)
    {
        this.owner = owner;
    }

    /** Whether the record's entity keeps history lines. */
    public static boolean audit(IAppEntity entity, AppEntityEvent event)
    {
        return entity.getHome().getEntityInfo().getHistoryLineAttributeID() != null;
    }

    /** Adds a history line naming the event, the attribute and the related record. */
    public void auditRelationWithExternalEntity(AppEntityEvent event, AppEntity related, AppAttributeInfo attribute, boolean details)
    {
        AppAttributeInfo lines = AppObjectModel.getAttributeInfo(owner.getHome().getEntityInfo().getHistoryLineAttributeID());
        IAppEntity line = owner.getHome().getSession().getEntityHome(lines.getEntityToInfo().getID()).openNew(null, new AppAttributeSelection());

        line.setValue(lines.getInverseID().longValue(), owner.getID(), false);
        line.setValue(SampleRepository.HISTORY_EVENT, new Integer(event.getType()), false);
        line.setValue(SampleRepository.HISTORY_ATTRIBUTE, attribute.getID(), false);
        line.setValue(SampleRepository.HISTORY_RECORD, related.getID(), false);
        line.saveEdit();
    }
}
