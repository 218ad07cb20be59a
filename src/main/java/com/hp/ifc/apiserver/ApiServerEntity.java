/*
 * Serves a remote API for reading and changing workflow entities. Each public method looks up the
 * caller's session by its integer id, gets the entity home for the requested entity type, and
 * works on application objects before turning their values into ApiAttributeValues through
 * ApiConvertUtils. Search methods build an AppWhere, run a find with the selection from
 * ApiSelectionUtils, and copy every recordset row into an array, while single-entity reads and
 * openNew also attach the entity's modify and delete rights through addRoleInfo. Update, insert
 * and delete set the FROM_WEB_API property on the session and, after the entity operation, call
 * auditExternalRelation, which writes history lines on related entities. AppExceptions are
 * translated with the session dictionary and rethrown as RuntimeExceptions that carry only that
 * text.
 */
package com.hp.ifc.apiserver;

import com.hp.idk.rep.WFHistoryLineSet;
import com.hp.ifc.apiserver.ps.IApiServerEntity;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.AppRoleInfo;
import com.hp.ifc.rep.views.AppViews;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.types.ApiAttributeSelection;
import com.hp.ifc.types.ApiAttributeValues;
import com.hp.ifc.types.ApiWhere;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppAttributeValues;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.AppEntity;
import com.hp.ifc.wf.AppEntityEvent;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.AppQueryResultUtil;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.itsm.common.cl.WFServiceDeskLFC;

import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Vector;

/**
 * API interface to an entity.
 */
public class ApiServerEntity implements IApiServerEntity{

    public static final String REVISION = "$Revision: 7 $";

    /**
     * Opens an existing entity by its raw numeric id, passing the long straight to the home's
     * open, whereas loadKnownOID wraps the value in an AppOID first. Both then convert all loaded
     * values and add the role flags. The attribute selection used for opening comes from
     * ApiSelectionUtils for the entity type.
     */
    public final ApiAttributeValues loadKnownID(int sessionId, long entityId, long oidValue, ApiAttributeSelection selection){
        AppAttributeSelection sel = null;
        AppEntity entity = null;
        try{
            sel = ApiSelectionUtils.getSelection(entityId);
            AppEntityHome home = AppWorkflowManager.getSession(sessionId).getEntityHome(entityId);
            // The catch branch always throws, so the conversion after the try only runs when open
            // returned without an exception.
            entity = (AppEntity) home.open(oidValue, sel);
        }catch(AppException a){
            // The message is resolved against the session's dictionary so the caller gets readable
            // text; only that text is passed on, because the AppException is not attached as the
            // cause.
            String errMsg = a.getMessage(AppWorkflowManager.getSession(sessionId).getDictionary());
            throw new RuntimeException(errMsg);
        }
        // convert to ApiAttributeValues.
        ApiAttributeValues result = ApiConvertUtils.convertValuesToApi(entity.getAllValues());
        //add role info
        addRoleInfo(entity,result);
        return result;
    }

    public final ApiAttributeValues loadKnownOID(int sessionId, long entityId, Long oid, ApiAttributeSelection selection){
        // The Long is unboxed before the try, so a null oid raises a NullPointerException directly
        // instead of the translated RuntimeException.
        AppOID oidValue = new AppOID(oid.longValue());
        AppAttributeSelection sel = null;
        AppEntity entity = null;
        try{
            sel = ApiSelectionUtils.getSelection(entityId);
            AppEntityHome home = AppWorkflowManager.getSession(sessionId).getEntityHome(entityId);
            entity = (AppEntity) home.open(oidValue, sel);
        }catch(AppException a){
            String errMsg = a.getMessage(AppWorkflowManager.getSession(sessionId).getDictionary());
            throw new RuntimeException(errMsg);
        }
        // convert to ApiAttributeValues.
        ApiAttributeValues result = ApiConvertUtils.convertValuesToApi(entity.getAllValues());
        //add role info
        addRoleInfo(entity,result);
        return result;
    }


    /**
     * Returns the rows that match a stored view's filter. They are sorted by the view's sort keys
     * in memory after they are loaded, not by the find itself.
     */
    public final ApiAttributeValues[] findByView(int sessionId,long entityId,ApiAttributeSelection selection, long viewId){
        IAppEntitySet set = null;
        //Get the view object for the input view id
        IAppViewInfo view = AppViews.getView(new AppOID(viewId));
        //Get the compare object for the view object to sort the records
        ApiConvertUtils.ApiRecordComparator comparator = new ApiConvertUtils.ApiRecordComparator(view);
        try{
            AppSession appSession = AppWorkflowManager.getSession(sessionId);
            AppEntityHome appHome = appSession.getEntityHome(entityId);
            //Get the filter criteria for the view
            AppWhere where = view.getFilterInfo().getWhere(appSession);
            view.getSortKeys();
            AppAttributeSelection sel = ApiSelectionUtils.getFindSelection(appHome);
            //The selection may span across the attributes which need to be sorted
            //Hence add the selection with the sort keys attributes
            sel.merge(comparator.getExtraSelection());
            set = AppWorkflowManager.getSession(sessionId).getEntityHome(entityId).find(sel, where);
        }catch(AppException e){
            String err = e.getMessage(AppWorkflowManager.getSession(sessionId).getDictionary());
            throw new RuntimeException(err);
        }
        ApiAttributeValues[]result = null;
        // Rows are copied by moving to the first record and advancing until EOF, with the array
        // sized from getRecordCount. When there are no rows, result stays null rather than
        // becoming an empty array.
        AppRecordset rs = set.getRecordset();
        if (rs.getRecordCount() > 0) {
            result = new ApiAttributeValues[rs.getRecordCount()];
            rs.moveFirst();
            int j = 0;
            while (!rs.getEOF()) {
                result[j++] = ApiConvertUtils.convertValuesToApi(AppQueryResultUtil.toAttributeValues(rs, set.getAttributeSelection()));
                rs.moveNext();
            }
        }
        //Sort the records in result array based on the sorting keys in the view
        ApiSorter.sort(result,comparator);
        return result;
    }

    /**
     * Converts the API where into an AppWhere and returns every matching row of the entity type as
     * converted values. A null where leaves the AppWhere without criteria.
     */
    public final ApiAttributeValues[] find(int sessionId,long entityId,ApiAttributeSelection selection, ApiWhere w){
        AppSession session = AppWorkflowManager.getSession(sessionId);
        IAppEntitySet set = null;
        try{
            AppWhere appWhere = new AppWhere();
            // Matching defaults to case-insensitive and only changes when an ApiWhere is given,
            // whose getMatchCase then decides.
            appWhere.setMatchCase(false);
            //  where conversion
            if (w!= null) {
                appWhere.setMatchCase(w.getMatchCase());
                Vector vCriteria = w.getCriteria();
                for(int cnt = 0; cnt < vCriteria.size();cnt++){
                    AppCriterium appCrit = null;
                    // Each criterion is an Object array. Its first element is the attribute,
                    // either a Long for one attribute or a long[] for a path of attributes, and
                    // its second element is the compared value. For example, {Long 5, "abc"}
                    // becomes getSDCriterium(session, {5}, "abc").
                    Object crit[] = (Object[])(vCriteria.elementAt(cnt));
                    Object attr = crit[0];
                    Object value = crit[1];
                    // for single attribute id
                    if (attr instanceof Long) {
                        long attrId = ((Long)attr).longValue();
                        appCrit = ApiConvertUtils.getSDCriterium(session,new long[]{attrId},value);
                    }
                    // for multiple attribute id
                    else if (attr instanceof long[]) {
                        long []attrId = (long [])attr;
                        appCrit = ApiConvertUtils.getSDCriterium(session,attrId,value);
                    }
                    appWhere.putValue(1,appCrit);
                }
            }
            AppEntityHome appHome = session.getEntityHome(entityId);
            AppAttributeSelection sel = ApiSelectionUtils.getFindSelection(appHome);
            set = appHome.find(sel,appWhere);
        }catch(AppException e){
           String err = e.getMessage(AppWorkflowManager.getSession(sessionId).getDictionary());
            throw new RuntimeException(err);
        }
        ApiAttributeValues[]result = null;
        AppRecordset rs = set.getRecordset();
        // As in the other searches, an empty recordset yields null, so callers must check for null
        // before reading the array.
        if (rs.getRecordCount() > 0) {
            result = new ApiAttributeValues[rs.getRecordCount()];
            rs.moveFirst();
            int j = 0;
            while (!rs.getEOF()) {
                AppAttributeValues val = AppQueryResultUtil.toAttributeValues(rs, set.getAttributeSelection());
                result[j++] = ApiConvertUtils.convertValuesToApi(val);
                rs.moveNext();
            }
        }
        return result;
    }

    /**
     * Finds rows of the entity type entityFromId whose relation attribute relAttrOid holds the
     * object entityToOid, that is, the objects referring to a given target.
     */
    public ApiAttributeValues[] findReferences(int sessionId,long entityId, long entityToOid, long entityFromId, long relAttrOid, ApiAttributeSelection selection) {
        AppSession session = AppWorkflowManager.getSession(sessionId);
        AppEntityHome appHome = session.getEntityHome(entityFromId);
        AppWhere where = new AppWhere();
        // set criterium (oid value: relation attribute)
        AppCriterium criterium = new AppCriterium(new AppOID[] {new AppOID(relAttrOid)},new AppOID(entityToOid));
        where.putValue(1,criterium);
        IAppEntitySet set = null;
        try {
            AppAttributeSelection sel = ApiSelectionUtils.getFindSelection(appHome);
            set = appHome.find(sel, where);
        }
        catch(AppException e){
            String err = e.getMessage(AppWorkflowManager.getSession(sessionId).getDictionary());
            throw new RuntimeException(err);
        }
        ApiAttributeValues[]result = null;
        AppRecordset rs = set.getRecordset();
        if (rs.getRecordCount() > 0) {
            result = new ApiAttributeValues[rs.getRecordCount()];
            rs.moveFirst();
            int j = 0;
            while (!rs.getEOF()) {
                AppAttributeValues val = AppQueryResultUtil.toAttributeValues(rs, set.getAttributeSelection());
                result[j++] = ApiConvertUtils.convertValuesToApi(val);
                rs.moveNext();
            }
        }
        return result;
    }

    /**
     * Works like findReferences but matches through a two-attribute path: the criterium path lists
     * secondRelAttrOid before relAttrOid, and rows of entityFromId are kept where that path leads
     * to entityToOid.
     */
    public ApiAttributeValues[] findNMReferences(int sessionId,long entityId, long entityToOid, long relAttrOid, long entityFromId, long secondRelAttrOid, ApiAttributeSelection selection) {
    	AppSession session = AppWorkflowManager.getSession(sessionId);
        AppEntityHome appHome = session.getEntityHome(entityFromId);
        AppWhere where = new AppWhere();
        // set criterium (oid value: relation attribute path)
        AppCriterium criterium = new AppCriterium(new AppOID[] {new AppOID(secondRelAttrOid),new AppOID(relAttrOid)},new AppOID(entityToOid));
        where.putValue(1,criterium);
        IAppEntitySet set = null;
        try {
            AppAttributeSelection sel = ApiSelectionUtils.getFindSelection(appHome);
            set = appHome.find(sel, where);
        }
        catch(AppException e){
            String err = e.getMessage(AppWorkflowManager.getSession(sessionId).getDictionary());
            throw new RuntimeException(err);
        }
        ApiAttributeValues[]result = null;
        AppRecordset rs = set.getRecordset();
        if (rs.getRecordCount() > 0) {
            result = new ApiAttributeValues[rs.getRecordCount()];
            rs.moveFirst();
            int j = 0;
            while (!rs.getEOF()) {
                AppAttributeValues val = AppQueryResultUtil.toAttributeValues(rs, set.getAttributeSelection());
                result[j++] = ApiConvertUtils.convertValuesToApi(val);
                rs.moveNext();
            }
        }
        return result;
    }

    /**
     * Runs the entity home method with the given name, passing the find selection and the converted where.
     */
    public final ApiAttributeValues[] getList(int sessionId,long entityId,String methodName, ApiWhere w){
        // Converts the where in the same way as find. The difference is that the home method that
        // produces the entity set is picked by name at run time.
        print("getSpecialists");
        AppSession session = AppWorkflowManager.getSession(sessionId);
        IAppEntitySet set = null;
        try{
            AppWhere appWhere = new AppWhere();
            appWhere.setMatchCase(false);
            //  where conversion
            if (w!= null) {
                appWhere.setMatchCase(w.getMatchCase());
                Vector vCriteria = w.getCriteria();
                for(int cnt = 0; cnt < vCriteria.size();cnt++){
                    AppCriterium appCrit = null;
                    Object crit[] = (Object[])(vCriteria.elementAt(cnt));
                    Object attr = crit[0];
                    Object value = crit[1];
                    // for single attribute id
                    if (attr instanceof Long) {
                        long attrId = ((Long)attr).longValue();
                        appCrit = ApiConvertUtils.getSDCriterium(session,new long[]{attrId},value);
                    }
                    // for multiple attribute id
                    else if (attr instanceof long[]) {
                        long []attrId = (long [])attr;
                        appCrit = ApiConvertUtils.getSDCriterium(session,attrId,value);
                    }
                    appWhere.putValue(1,appCrit);
                }
            }

            AppEntityHome appHome = session.getEntityHome(entityId);
            AppAttributeSelection sel = ApiSelectionUtils.getFindSelection(appHome);
            // Class.getMethod only finds public methods whose parameters are exactly
            // AppAttributeSelection and AppWhere. An unknown name raises NoSuchMethodException,
            // which the general catch below wraps in a RuntimeException.
            Method method = appHome.getClass().getMethod(methodName,new Class[] {AppAttributeSelection.class, AppWhere.class});
            // An AppException thrown by the invoked method arrives wrapped in an
            // InvocationTargetException, so it reaches the general catch rather than the
            // dictionary-translated branch. That branch handles AppExceptions from the criteria
            // conversion and the setup calls.
            set = (IAppEntitySet)method.invoke(appHome,new Object[] {sel,appWhere});
        }catch(AppException e){
            String err = e.getMessage(AppWorkflowManager.getSession(sessionId).getDictionary());
            // Besides rethrowing, a stack trace is printed only when the translated message
            // contains the word "session".
            if (err.indexOf("session") != -1) {
                e.printStackTrace();
            }
            throw new RuntimeException(err);
        }
        catch(Exception ex){
        	// Unlike the AppException branch, this catch keeps the original exception as the cause
        	// of the RuntimeException.
        	ex.printStackTrace();
        	throw new RuntimeException(ex);
        }
        ApiAttributeValues[]result = null;
        AppRecordset rs = set.getRecordset();
        if (rs.getRecordCount() > 0) {
            result = new ApiAttributeValues[rs.getRecordCount()];
            rs.moveFirst();
            int j = 0;
            while (!rs.getEOF()) {
                AppAttributeValues val = AppQueryResultUtil.toAttributeValues(rs, set.getAttributeSelection());
                result[j++] = ApiConvertUtils.convertValuesToApi(val);
                rs.moveNext();
            }
        }
        return result;
    }

    /**
     * Opens a new entity from a template and returns its initial values together with role flags.
     * This method does not save the entity.
     */
    public final  ApiAttributeValues openNew(int sessionId, long entityId, ApiAttributeSelection selection, Long templateOid){
        AppEntity entity = null;
        ApiAttributeValues result = null;
        AppSession session = AppWorkflowManager.getSession(sessionId);
        // The FROM_WEB_API flag is set before the home creates the entity, and this method does
        // not clear it afterwards, so it remains on the session for later calls.
        session.setProperty("FROM_WEB_API",Boolean.TRUE);
        try {
            AppOID template = null;
            // Without a template OID, the role's default template for the entity type is used;
            // otherwise the given OID is used as it is.
            if(templateOid == null)
                template = session.getRoleInfo().getDefaultTemplate(AppObjectModel.getEntityInfo(new AppOID(entityId)));
            else
                template = new AppOID(templateOid.longValue());
            entity = (AppEntity) session.getEntityHome(entityId).openNew(template,ApiSelectionUtils.getSelection(entityId));
            result = ApiConvertUtils.convertValuesToApi(entity.getAllValues());

        } catch(AppException e) {
            String err = e.getMessage(AppWorkflowManager.getSession(sessionId).getDictionary());
            throw new RuntimeException(err);
        }
        // add role attribute info
        addRoleInfo(entity,result);
        return result;
    }

    /**
     * Opens the existing entity, enters edit mode, applies the converted API values, saves, and
     * then audits related entities with event type 1.
     */
    public final  void update(int sessionId, long entityId,  Long entityOid, ApiAttributeSelection selection, ApiAttributeValues values){
        AppOID oid = new AppOID(entityOid.longValue());
        AppEntity entity = null;
        AppSession session = AppWorkflowManager.getSession(sessionId);
        try {
            session.setProperty("FROM_WEB_API",Boolean.TRUE);
            entity = (AppEntity) session.getEntityHome(entityId).open(oid,ApiSelectionUtils.getSelection(entityId));
            entity.beginEdit();
            entity.setValueSet(ApiConvertUtils.convertValuesToApp(values));
            entity.saveEdit();
            // Auditing runs only after saveEdit returns, so an exception from the save skips it.
            // Every attribute of the entity type is passed on, and auditExternalRelation picks out
            // the relation attributes.
            auditExternalRelation(session,entity,entity.getEntityInfo().getAttributes(),1);

        } catch(AppException e) {
            String err = e.getMessage(session.getDictionary());
            throw new RuntimeException(err);
        }
    }

    /**
     * Creates an entity with the caller-chosen OID, optionally based on a template, fills it with
     * the given values and saves it, then audits related entities with event type 1.
     */
    public final  void insert(int sessionId, long entityId,  Long entityOid, ApiAttributeSelection selection, ApiAttributeValues values){
        AppOID oid = new AppOID(entityOid.longValue());
        AppEntity entity = null;
        AppSession session = AppWorkflowManager.getSession(sessionId);
        try {
            session.setProperty("FROM_WEB_API",Boolean.TRUE);
            //  check if the template attribute exist in values object
            //  if it does, implies that we have to use the template for adding the new entity as created copy
            Long templateId = new Long(25L);
            Long attrValue = (Long)values.get(templateId);
            AppOID template = null;

            if (attrValue != null) {
                template = new AppOID(attrValue.longValue());
                values.getValues().remove(templateId);
                values.getSequence().removeValue(templateId);
            }
            // A null template is passed when key 25 was absent. Unlike update, no beginEdit call
            // precedes setValueSet here.
            entity = (AppEntity) session.getEntityHome(entityId).openNew(template,oid,ApiSelectionUtils.getSelection(entityId),false);
            entity.setValueSet(ApiConvertUtils.convertValuesToApp(values));
            entity.saveEdit();
            auditExternalRelation(session,entity,entity.getEntityInfo().getAttributes(),1);

        } catch(AppException e) {
            String err = e.getMessage(session.getDictionary());
            throw new RuntimeException(err);
        }
    }


    /**
     * Opens the entity, destroys it, and then audits related entities with event type 128. The
     * audit reads the relation values from the entity object after destroy has run.
     */
    public final  void delete(int sessionId, long entityId,  Long entityOid){
        AppOID oid = new AppOID(entityOid.longValue());
        AppEntity entity = null;
        AppSession session = AppWorkflowManager.getSession(sessionId);
        try {
            session.setProperty("FROM_WEB_API",Boolean.TRUE);
            entity = (AppEntity) session.getEntityHome(entityId).open(oid,ApiSelectionUtils.getSelection(entityId));
            entity.destroy();
            auditExternalRelation(session,entity,entity.getEntityInfo().getAttributes(),128);
        } catch(AppException e) {
            String err = e.getMessage(session.getDictionary());
            throw new RuntimeException(err);
        }
    }

    /**
     * This is used to audit any entity to entity relation attribution with a external entity
     * @param session       - AppSession object
     * @param entity        - Entity that is added as a relation attribute to the external entity
     * @param attr          - Attribution of the above entity
     * @param type          - Type of event
     */
    public void auditExternalRelation(AppSession session, AppEntity entity, AppAttributeInfo attr[], int type){
        // For each attribute of the changed entity that points to another entity type, that target
        // type is handed on for auditing. Attributes without a target entity are skipped.
        for(int j = 0;j < attr.length;j++){
            if(attr[j].getEntityToInfo()!=null)
                auditExternalRelationEntity(session,entity,attr[j],attr[j].getEntityToInfo().getID(),type);
        }
    }
    /**
     * This is used to audit the external entity to which the above added entity is a relation attribute
     * @param session       - AppSession object
     * @param entity        - Relation attribute
     * @param info          - Relation attribute
     * @param toOid         - External Entity which has there above entity as the relation attribute
     * @param type          - Type of event
     */
    public void auditExternalRelationEntity(AppSession session, AppEntity entity,AppAttributeInfo info, AppOID toOid,int type){
        // Searches the target type for attributes that point back to the changed entity's type.
        // Where the changed entity holds a value for the relation attribute, a history entry is
        // written on the referenced object. The whole body sits inside a catch of Exception that
        // simply returns, so an exception raised here does not reach update, insert or delete
        // after their save.
        try{
            AppEntityInfo einfo = AppObjectModel.getEntityInfo(toOid);
            AppAttributeInfo attr[] =  einfo.getAttributes();
            //Find the relation attributions in external Entity and audit the original entity
            for(int i = 0;i < attr.length; i++){
                if(attr[i].getEntityToInfo()!=null && attr[i].getEntityToInfo().getID().longValue() == entity.getEntityInfo().getID().longValue()
                        && entity.getValue(info.getID())!=null){
                    //Get the relation to attribute and find the relation to entity
                    IAppEntity audEntity = null;
                    // The relation value may be a loaded entity or only an identifier. In the
                    // identifier case, its string form is turned into an AppOID and opened through
                    // the home of the back-reference attribute's owning type, with an empty
                    // selection.
                    if(!(entity.getValue(info.getID()) instanceof IAppEntity)){
                        AppAttributeSelection oidAtt = new AppAttributeSelection();
                        AppEntityHome oidHome = session.getEntityHome(attr[i].getEntityInfo().getID());
                        audEntity = (IAppEntity)oidHome.open(new AppOID(entity.getValue(info.getID()).toString()),oidAtt);
                    }
                    else{
                        audEntity = (IAppEntity)entity.getValue(info.getID());
                    }
                    //Check if the entity is already audited then exit
                    if(!WFHistoryLineSet.audit(audEntity,new AppEntityEvent(1,attr[i].getID(),null)))
                        return;

                    // History lines are written only for WFServiceDeskLFC objects. When their
                    // history lines are not loaded, the object is reopened with just the
                    // history-line attribute selected in order to obtain them.
                    if(audEntity instanceof WFServiceDeskLFC){
                        WFHistoryLineSet histSet = ((WFServiceDeskLFC)audEntity).getHistoryLines();
                        if(histSet == null){
                            IAppEntity ref = (IAppEntity)audEntity.getHome().open(audEntity.getID(),new AppAttributeSelection(audEntity.getHome().getEntityInfo().getHistoryLineAttributeID()));
                            histSet = ((WFServiceDeskLFC)ref).getHistoryLines();
                        }
                        // some external entities only audit specific relation attribute pairs
                        if(attr[i].getEntityToInfo().getID().longValue()== 801767433L){
                            if(info.getID().longValue() == 801767438L && attr[i].getID().longValue()== 801767442L){
                                histSet.auditRelationWithExternalEntity(new AppEntityEvent(type,attr[i].getID(),null),entity,attr[i],false);

                            }else if(info.getID().longValue() == 801767440L && attr[i].getID().longValue() == 801767444L){
                                histSet.auditRelationWithExternalEntity(new AppEntityEvent(type,attr[i].getID(),null),entity,attr[i],false);
                            }
                        }else if(attr[i].getEntityToInfo().getID().longValue() == 281484155814189L){
                            if(info.getID().longValue() == 281484155814206L && attr[i].getID().longValue() == 281484158894399L){
                                histSet.auditRelationWithExternalEntity(new AppEntityEvent(type,attr[i].getID(),null),entity,attr[i],false);

                            }else if(info.getID().longValue() == 281484155814192L && attr[i].getID().longValue() == 281484158894405L){
                                histSet.auditRelationWithExternalEntity(new AppEntityEvent(type,attr[i].getID(),null),entity,attr[i],false);
                            }
                        }else if(entity.getEntityInfo().getID().longValue() == 1137770499L){
                            if(info.getID().longValue() == 1137770502L){
                                histSet.auditRelationWithExternalEntity(new AppEntityEvent(type,attr[i].getID(),null),entity,attr[i],false);

                            }else if(info.getID().longValue() == 1137770506L){
                                // This pairing is the only one that passes true as the last
                                // argument of auditRelationWithExternalEntity; all the others pass
                                // false.
                                histSet.auditRelationWithExternalEntity(new AppEntityEvent(type,attr[i].getID(),null),entity,attr[i],true);
                            }

                        }else{
                            histSet.auditRelationWithExternalEntity(new AppEntityEvent(type,attr[i].getID(),null),entity,attr[i],false);
                        }

                    }
                }
            }

        }catch(Exception e){
            return ;
        }

    }


    /**
     * Get the list of Views available for the given entity
     *
     * @param sessionId The session ID.
     * @param entityId The entity ID for which we want to query the views information.
     * @return Hashtable containing the available Views information for the specified entity
     */
    public final Hashtable getViews(int sessionId, long entityId) {
        // The returned table maps each view id, as a Long, to the view's toString text. Key 0
        // additionally holds the role's default view id as a Long, so callers must read that entry
        // as an id and not as a name.
        IAppViewInfo[] viewObjs = AppViews.getEntityViews(new AppOID(entityId));
        // Store View Name against View ID
        Hashtable viewDetails = new Hashtable(viewObjs.length);

        AppEntityInfo entityInfo = AppObjectModel.getEntityInfo(new AppOID(entityId));
        AppSession session = AppWorkflowManager.getSession(sessionId);
        AppRoleInfo roleInfo = session.getRoleInfo();
        AppOID defaultViewOID = roleInfo.getDefaultView(entityInfo);
        AppOID viewOID = null;
        String viewName = null;

        for (int i = 0; i < viewObjs.length; i++) {
            viewName = viewObjs[i].toString();
            viewOID = viewObjs[i].getID();
            viewDetails.put(new Long(viewOID.longValue()), viewName);
        }

        // When the role defines no default view for the entity type, key 0 is simply absent.
        if (defaultViewOID != null) {
            // the default view is stored under key 0
            viewDetails.put(new Long(0L), new Long(defaultViewOID.longValue()));
        }

        return viewDetails;
    }


    /**
     * Get the model labels for the specified entity.
     *
     * @param sessionId The session ID.
     * @param entityId The entity ID for which we want to query the labels.
     * @return Hashtable containing the labels for the Entity Attributes
     */
    public final Hashtable getLabels(int sessionId, long entityId) {
        AppWorkflowManager.getSession(sessionId);
        // Each attribute id of the entity type, as a Long, maps to its getText value. The labels
        // come from the object model alone; the session lookup above is not used to build them.
        AppAttributeInfo[] attributeList = AppObjectModel.getEntityInfo(new AppOID(entityId)).getAttributes();
        Hashtable labels = new Hashtable(attributeList.length);
        for (int i = 0; i < attributeList.length; i++) {
            String labelName = attributeList[i].getText();
            AppOID attrId = attributeList[i].getID();
            labels.put(new Long(attrId.longValue()), labelName);
        }
        return labels;

    }

    /**
     * Get the array list of attributes which are
     *    read-only in the specified entity.
     *
     * @param sessionId The session ID.
     * @param entityId The entity ID for which we want to get the readonly attributes.
     * @return Vector containing the IDs for the Read-only attributes.
     */
    public Vector getReadOnlyAttributes(int sessionId, long entityId) {
        AppEntityInfo entityInfo = AppObjectModel.getEntityInfo(new AppOID(entityId));
        AppAttributeInfo[] attributeList = entityInfo.getAttributes();
        AppSession session = AppWorkflowManager.getSession(sessionId);
        //get role info
        AppRoleInfo roleInfo = session.getRoleInfo();
        Vector readOnlyList = new Vector(attributeList.length);
        for (int i = 0; i < attributeList.length; i++) {
            // An attribute counts as read-only when the session's role does not allow modifying it
            // on this entity type, so the list can differ between roles.
            if (!roleInfo.modifyAllowed(entityInfo, attributeList[i])) {
                // read only.
                readOnlyList.addElement(new Long(attributeList[i].getID().longValue()));
            }
        }
        return readOnlyList;

    }

    /**
     * Get the vector list of attributes which are required in the specified entity.
     *
     * @param sessionId The session ID.
     * @param entityId The entity ID for which we want to get the required attributes.
     * @return Vector containing the IDs for the required attributes.
     */
    public Vector getRequiredAttributes(int sessionId, long entityId) {
        AppEntityInfo entityInfo = AppObjectModel.getEntityInfo(new AppOID(entityId));
        AppAttributeInfo[] attributeList = entityInfo.getAttributes();
        Vector requiredList = new Vector(attributeList.length);
        for (int i = 0; i < attributeList.length; i++) {
            // Whether an attribute is required comes from the entity model alone, so unlike
            // getReadOnlyAttributes the result does not depend on the session.
            if (entityInfo.isRequired(attributeList[i])) {
                // required.
                requiredList.addElement(new Long(attributeList[i].getID().longValue()));
            }
        }
        return requiredList;

    }

    /**
     * Add role info to the attribute values.
     *
     * @param entity
     * @param values
     */
    private void addRoleInfo(AppEntity entity, ApiAttributeValues values){
        // The rights are taken from this entity's own properties at the moment it was opened or
        // created.
        Boolean modifyAllowed = new Boolean(entity.getProperties().modifyAllowed());
        Boolean deleteAllowed = new Boolean(entity.getProperties().deleteAllowed());
        // Storing without tracking the sequence adds the two flags under the vaModifyAllowed and
        // vaDeleteAllowed keys without placing them in the values' ordered sequence of attributes.
        values.putWithoutTrackingSequence(ApiAttributeValues.vaModifyAllowed, modifyAllowed);
        values.putWithoutTrackingSequence(ApiAttributeValues.vaDeleteAllowed, deleteAllowed);
    }


    /**
     * Debug output hook; does nothing.
     *
     * @param print
     */
    private void print(String print){
    }

}
