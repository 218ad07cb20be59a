package com.hp.ifc.apiserver;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.AppEntityHome;

/**
 * Utility class containing functions needed by some
 * of the api methods to build the attribute selections
 * used when returning values to external clients.
 */
public class ApiSelectionUtils
{
	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Returns selection used to get values for a handle.
	 * A copy of the view selection is merged with the cached attributes
	 * and with the minimum selections of all entities in the
	 * selection tree that have a primary key.
	 * 
	 * @param home object
	 * @return attribute selection
	 */
	static public final AppAttributeSelection getFindSelection(AppEntityHome home)
	{
		// A copy of the view selection is merged into, so the stored one stays as it is. Minimum selections are added
		// after the cached attributes so that sub selections brought in by the cache also receive them.
		AppAttributeSelection selection = (AppAttributeSelection) ApiViewAttributeSelections.getViewSelection(home.getSession().getID(), home.getEntityID()).clone();
		
		selection.merge(getCachedAttributes(home));
		mergeMinimumSelections(selection, home.getEntityInfo());
		
		return selection;
	}

	/**
	 * Returns the cached attributes if any.
	 * 
	 * @param home object
	 * @return cached selection or null
	 */
	static public final AppAttributeSelection getCachedAttributes(AppEntityHome home)
	{
		AppAttributeSelection selection = null;

		// Null for entities that are not cached.
		if(home.getEntityInfo().isCached())
		{
			selection = home.getCachedSelection();
		}

		return selection;
	}

	/**
	 * Returns the minimum selection. This consists of two fixed
	 * attributes and the default show attribute of the entity, if any.
	 * 
	 * @param entityId
	 * @return attribute selection
	 */
	static private final AppAttributeSelection getMinimumSelection(AppOID entityId)
	{
		AppAttributeSelection selection = new AppAttributeSelection();
		AppOID showId = AppObjectModel.getEntityInfo(entityId).getDefaultShowAttributeID();

		// These two fixed ids are added for every entity, with or without a show attribute.
		selection.putValue(21L);
		selection.putValue(28L);

		if(showId != null)
		{
			selection.putValue(showId);
		}

		return selection;
	}

	/**
	 * Builds an AppAttributeSelection containing all attributes of the entity.
	 * Aggregated entity-to-one attributes get a sub selection with all attributes
	 * of the target entity.
	 * 
	 * @param entityID is in the internal representation.
	 * @return AppAttributeSelection containing all the attributes.
	 */
	public static final AppAttributeSelection getSelection(long entityID)
	{
		AppAttributeSelection selection = new AppAttributeSelection();
        AppEntityInfo entityInfo = AppObjectModel.getEntityInfo(new AppOID(entityID));
		AppAttributeInfo[] attrInfo = entityInfo.getAttributes();

		for (int i=0; i<attrInfo.length; i++){
        	// Only aggregations of this system type go one level deeper. Their sub selection lists
        	// the target's attributes flat, with no further nesting.
        	if ((attrInfo[i].getSystemType() == 372965377L) && attrInfo[i].isAggregation()){
            	/* Aggregation */
                AppEntityInfo aggEntityInfo = attrInfo[i].getEntityToInfo();
                AppAttributeInfo[] aggAttrInfo = aggEntityInfo.getAttributes();
                AppAttributeSelection aggSubSelection = new AppAttributeSelection();

                for (int m=0; m<aggAttrInfo.length; m++){
                	aggSubSelection.putValue(aggAttrInfo[m].getID());
                }

                selection.putValue(attrInfo[i].getID(), aggSubSelection);
			}else{
    	    	selection.putValue(attrInfo[i].getID());
            }
        }

		return selection;
	}

	/**
	 * Run through the selection tree and merge in the minimum
	 * selection for every entity that has a primary key.
	 */
	private static void mergeMinimumSelections(AppAttributeSelection selection, AppEntityInfo entityInfo)
	{
		// add minimumselection
		if(entityInfo.getPrimaryKeyID() != null)
		{
			// This merge runs before the loop, so the loop also counts the added attributes; they
			// carry no sub selections.
			selection.merge(getMinimumSelection(entityInfo.getID()));
		}

		for(int i = 0;i < selection.getSize();i++)
		{
			if(selection.containsSubSelection(i))
			{
				AppAttributeInfo attrInfo = AppObjectModel.getAttributeInfo(selection.getAttributeId(i));

				// Only sub selections under attributes of this system type are visited. Other
				// branches get no minimum selection.
				if(attrInfo.getSystemType() == 372965377L)
				{
					AppEntityInfo attrEntityInfo = attrInfo.getEntityToInfo();
	
					mergeMinimumSelections(selection.getSubSelection(i), attrEntityInfo);
				}
			}
		}
	}
}
