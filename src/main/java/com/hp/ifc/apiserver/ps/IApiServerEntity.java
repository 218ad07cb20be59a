/*
 * Declares the entity calls of the API server. Every call takes the session id a login returned
 * and the id of the entity it works on. Each call then loads, finds, opens, inserts, updates or
 * deletes records carried as ApiAttributeValues, or reads an entity's views, labels, read-only
 * attribute ids or required attribute ids.
 */
package com.hp.ifc.apiserver.ps;

import com.hp.ifc.types.ApiAttributeSelection;
import com.hp.ifc.types.ApiAttributeValues;
import com.hp.ifc.types.ApiWhere;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Entity calls of the API server.
 */
public interface IApiServerEntity
{
    public static final String REVISION = "$Revision: 1 $";

    public ApiAttributeValues loadKnownID(int sessionId, long entityId, long oidValue, ApiAttributeSelection selection);

    public ApiAttributeValues loadKnownOID(int sessionId, long entityId, Long oid, ApiAttributeSelection selection);

    public ApiAttributeValues[] findByView(int sessionId, long entityId, ApiAttributeSelection selection, long viewId);

    public ApiAttributeValues[] find(int sessionId, long entityId, ApiAttributeSelection selection, ApiWhere w);

    /**
     * entityId and entityToOid name the record being pointed at; entityFromId is the entity whose
     * records point at it through the attribute relAttrOid.
     */
    public ApiAttributeValues[] findReferences(int sessionId, long entityId, long entityToOid, long entityFromId, long relAttrOid, ApiAttributeSelection selection);

    public ApiAttributeValues[] findNMReferences(int sessionId, long entityId, long entityToOid, long relAttrOid, long entityFromId, long secondRelAttrOid, ApiAttributeSelection selection);

    /**
     * methodName is the name of a method to run on the entity's home, with w as its criteria.
     */
    public ApiAttributeValues[] getList(int sessionId, long entityId, String methodName, ApiWhere w);

    public ApiAttributeValues openNew(int sessionId, long entityId, ApiAttributeSelection selection, Long templateOid);

    public void update(int sessionId, long entityId, Long entityOid, ApiAttributeSelection selection, ApiAttributeValues values);

    public void insert(int sessionId, long entityId, Long entityOid, ApiAttributeSelection selection, ApiAttributeValues values);

    public void delete(int sessionId, long entityId, Long entityOid);

    public Hashtable getViews(int sessionId, long entityId);

    public Hashtable getLabels(int sessionId, long entityId);

    public Vector getReadOnlyAttributes(int sessionId, long entityId);

    public Vector getRequiredAttributes(int sessionId, long entityId);
}
