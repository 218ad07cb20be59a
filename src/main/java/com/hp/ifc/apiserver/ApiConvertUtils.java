/*
 * Converts between the App side, which keys attribute ids by AppOID, and the Api side, which uses
 * plain long or Long ids. It handles attribute selection trees, attribute value maps, and Api
 * where parameters, which become AppCriterium objects. Selections and values are converted
 * recursively, so nested sub selections and nested value maps keep their shape.
 * ApiRecordComparator sorts Api value records by a view's sort keys. Its constructor precomputes,
 * for each key, an attribute path, the leaf attribute info and a direction, plus one merged
 * selection that covers every value compare reads.
 */
package com.hp.ifc.apiserver;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.views.AppConditionInfo;
import com.hp.ifc.rep.views.AppOrderInfo;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.types.ApiAttributeSelection;
import com.hp.ifc.types.ApiAttributeValues;
import com.hp.ifc.types.ApiWhere;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppAttributeValues;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppSequenceAttributeValues;
import com.hp.ifc.util.marshal.AppVector;
import com.hp.ifc.util.marshal.IAppIterator;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntitySet;

import java.util.Vector;

/**
 * Utility class for converting between App and Api types.
 */
public class ApiConvertUtils
{
	public static final String REVISION = "$Revision: 2 $";

	/**
	 * Converts attribute selection to api types.
	 * 
	 * @param selection
	 * @return selection
	 */
	static public final ApiAttributeSelection convertSelectionToApi(AppAttributeSelection selection)
	{
		// Walks the selection by index, so the Api selection keeps the same attribute order. For
		// example {A, B{C}} becomes A, then B with a sub selection holding C.
		ApiAttributeSelection api = new ApiAttributeSelection();

		for(int i = 0;i < selection.getSize();i++)
		{
			AppOID id = selection.getAttributeId(i);

			if(selection.containsSubSelection(i))
			{
				// Recursion converts the sub selection into a nested ApiAttributeSelection of the
				// same shape.
				api.putValue(id.longValue(), convertSelectionToApi(selection.getSubSelection(i))); 
			}
			else
			{
				api.putValue(id.longValue());
			}
		}
		
		return api;
	}

	/**
	 * Converts attribute selection to app types.
	 * 
	 * @param api
	 * @return selection
	 */
	static public final AppAttributeSelection convertSelectionToApp(ApiAttributeSelection api)
	{
		AppAttributeSelection selection = new AppAttributeSelection();

		for(int i = 0;i < api.getSize();i++)
		{
			// Ids come back as Long and are unboxed for putValue; sub selections are converted
			// back recursively, mirroring convertSelectionToApi.
			Long id = api.getAttributeId(i);

			if(api.containsSubSelection(i))
			{
				selection.putValue(id.longValue(), convertSelectionToApp(api.getSubSelection(i))); 
			}
			else
			{
				selection.putValue(id.longValue());
			}
		}
		
		return selection;
	}

	/**
	 * Converts values to api type.
	 * 
	 * @param values
	 * @return attribute values
	 */
	static public final ApiAttributeValues convertValuesToApi(AppAttributeValues values)
	{
		ApiAttributeValues attrValues = new ApiAttributeValues();

		// Visits every entry of the App value map; keys are expected to be AppOID instances.
		for(IAppIterator i = values.begin();!i.atEnd();i.advance())
		{
			AppOID key = (AppOID)i.key();
			Long longKey = new Long(key.longValue());
			Object value = i.value();

			// Attribute 899743748 with a null value is reported as Boolean.FALSE rather than null;
			// a null under any other key is copied through as is.
			if(longKey.longValue() == 899743748L && value == null)
			{
				value = Boolean.FALSE;
			}
			
			// Nested value maps are converted recursively and AppOID values become Long ids.
			// Entity set values are dropped, so their key is absent from the result.
			if(value instanceof AppAttributeValues)
			{
				attrValues.putWithoutTrackingSequence(longKey, convertValuesToApi((AppAttributeValues)value));
			}
			else if(value instanceof AppOID)
			{
				attrValues.putWithoutTrackingSequence(longKey, new Long(((AppOID)value).longValue()));
			}
			else if(value instanceof IAppEntitySet)
			{
				// do not add entity set values
			}
			else
			{
				// add standard value
				attrValues.putWithoutTrackingSequence(longKey, value);
			}
		}

		return attrValues;
	}

	/**
	 * Converts values to app type.
	 * 
	 * @param values
	 * @return attribute values
	 */
	static public final AppSequenceAttributeValues convertValuesToApp(ApiAttributeValues values)
	{
		// The App result is filled in the order given by the Api sequence, not by map iteration.
		AppSequenceAttributeValues appValues = new AppSequenceAttributeValues();
		AppVector sequence = values.getSequence();

		// Precondition: the sequence must have as many entries as the value map has keys,
		// otherwise a RuntimeException is thrown before anything is converted.
		if(sequence.getSize() != values.getValues().size())
		{
			// this should never happen - it is a program error
			throw new RuntimeException("Program error : sequence does not cover all attributes. Please report.");
		}

		for(int i = 0;i < sequence.getSize();i++)
		{
			Long id = (Long)sequence.getValue(i);
			Object value = values.get(id);
			// The attribute info is looked up for every id; it is used only to decide whether a
			// Long must become an AppOID.
			AppAttributeInfo attrInfo = AppObjectModel.getAttributeInfo(new AppOID(id.longValue()));

			// OID values of entity-to attributes may be given as longs
			if((value instanceof Long) && 
            ((attrInfo.getSystemType() == 372965377L) || (attrInfo.getSystemType() == 372965381L)))
			{
				// Example: a Long 42 for an attribute whose system type is 372965377 or 372965381
				// becomes AppOID(42); a Long for any other attribute stays a Long.
				value = new AppOID(((Long)value).longValue());
			}
				
			if(value instanceof ApiAttributeValues)
			{
				// Nested ApiAttributeValues become nested AppSequenceAttributeValues, again
				// ordered by their own sequence.
				appValues.setValue(new AppOID(id.longValue()), convertValuesToApp((ApiAttributeValues)value));
			}
			else
			{
				appValues.setValue(new AppOID(id.longValue()), value);
			}
		}

		return appValues;
	}

	/**
	 * Converts the where parameter to a snapshot criterium for
	 * the SD classes.
	 * 
	 * @param session the session used to build the criterium
	 * @param selectAttributes the attribute path
	 * @param where the selection criterium
	 * @return criteria for the attributes and values
	 */
	static public final AppCriterium getSDCriterium(final AppSession session, long[] selectAttributes, Object where)
	{
		AppCriterium crit = null;

		// The attribute path is converted once to AppOIDs and shared by every branch below.
		AppOID[] attrs = new AppOID[selectAttributes.length];

		for(int i = 0;i < selectAttributes.length;i++)
		{
			attrs[i] = new AppOID(selectAttributes[i]);
		}

		if(where instanceof ApiWhere.Range)
		{
			ApiWhere.Range range = (ApiWhere.Range)where;

			AppConditionInfo conditionInfo = null;

			// The condition code depends on which bounds are set: both gives 6, only from gives 4,
			// only to gives 5. For example from=10, to=null uses code 4 with a null to value. With
			// neither bound the method returns null, meaning no criterium.
			if(range.getFromValue() != null && range.getToValue() != null)
			{
				// range
				conditionInfo = new AppConditionInfo(attrs, 6, range.getFromValue(), range.getToValue());
			}
			else if(range.getFromValue() != null && range.getToValue() == null)
			{
				// only from
				conditionInfo = new AppConditionInfo(attrs, 4, range.getFromValue(), range.getToValue());
			}
			else if(range.getFromValue() == null && range.getToValue() != null)
			{
				// only to
				conditionInfo = new AppConditionInfo(attrs, 5, range.getFromValue(), range.getToValue());
			}
			else
			{
				// no range
				return null;
			}

			// toCriterium gets null as its first argument and the caller's session.
			crit = conditionInfo.toCriterium(null, session);
		}
		else if(where instanceof ApiWhere.Contain)
		{
			ApiWhere.Contain contain = (ApiWhere.Contain)where;

			// the contains statement in an API where parameter
			// is translated to a string contains condition
			String s = contain.getValue();

			// Code 8 is used with the contain string as the first value and null as the second.
			AppConditionInfo conditionInfo = new AppConditionInfo(attrs, 8, s, null);
			crit = conditionInfo.toCriterium(null, session);
		}
		else
		{
			// other values are matched directly
			crit = new AppCriterium(attrs, where);
		}

		return crit;
	}

    /**
	 * Compares two selections for sorting in the API.
	 * All sort keys of the view are used.
	 *
	 **/
	public static class ApiRecordComparator implements IApiComparator
	{
		/**
		 * Every per-key field below is filled in sort key order, so index i in each refers to the
		 * same sort key.
		 */
		private IAppViewInfo viewInfo;
        private Vector attributeList = new Vector();
        private Vector attributeTrees = new Vector();
        private AppAttributeSelection extraSelection = new AppAttributeSelection();
        private Vector ascendingList = new Vector();

        /**
         * Returns the comparator's own selection object, not a copy, so changes the caller makes
         * are seen here too.
         */
        public AppAttributeSelection getExtraSelection()
        {
            return (extraSelection);
        }

		public ApiRecordComparator(IAppViewInfo viewInfo)
		{
			this.viewInfo = viewInfo;

			// For each of the sort keys, get the the field and the sort order.
			AppOrderInfo[] orderInfos = viewInfo.getSortKeys();

			for(int i=0; i < orderInfos.length; i++)
			{
				Vector attrs = new Vector();
                // The key's attribute path is stored as Longs so it can be used directly with
                // ApiAttributeValues.get.
                AppOID[] attr = orderInfos[i].getFieldInfo().getAttribute();

				for(int j=0; j < attr.length; j++)							
				{
					attrs.addElement(new Long(attr[j].longValue()));
				}

				AppAttributeInfo attrInfo = orderInfos[i].getFieldInfo().getAttributeInfo();

                // When the leaf has system type 372965377 and its target entity is a code entity,
                // the path gets one more step. That step is the ordering attribute, or the default
                // show attribute if there is none, and attrInfo switches to it so its Java type
                // drives the comparison. Example: path [A], where A targets code entity E with
                // ordering attribute O, becomes [A, O].
                if (attrInfo.getSystemType() == 372965377L) {
                    AppEntityInfo ei = attrInfo.getEntityToInfo();

                    if (ei.isCode()){
                        AppOID ordAttr = ei.getOrderingAttributeID();
                        if (ordAttr == null){
                            ordAttr = ei.getDefaultShowAttributeID();
                        }
                        attrs.addElement(new Long(ordAttr.longValue()));
    					attrInfo =  AppObjectModel.getAttributeInfo(ordAttr);
                    }
                }

                attributeList.addElement(attrInfo);

                Long[] attrTree = new Long[attrs.size()];
                attrs.copyInto(attrTree);
				attributeTrees.addElement(attrTree);

                // Builds a nested selection from the path inside out. For [A, O], k=1 gives {O}
                // plus the primary key of O's entity. Then k=0 wraps it as {A{O}} plus the primary
                // key of A's entity.
                AppAttributeSelection sel = null;
                for (int k = attrTree.length - 1; k >= 0; k--){
                    sel = new AppAttributeSelection(attrTree[k].longValue(), sel);

                    //Grab the pk from the entity
                    AppOID pkID = AppObjectModel.getAttributeInfo(new AppOID(attrTree[k].longValue())).getEntityInfo().getPrimaryKeyID();
                    if (pkID != null){
                        sel.putValue(pkID);
                    }
                }

                // Merging every key's selection into extraSelection means records fetched with it
                // carry all values compare walks through.
                extraSelection.merge(sel);

				// Only 1 and -1 are taken as the direction; any other sort order leaves ascending
				// at 1. For example -1 gives -1 and 0 gives 1.
				int sortOrder = orderInfos[i].getSortOrder();
				int ascending = 1;

				if((sortOrder == 1) ||
				   (sortOrder == -1))
				{
					ascending *= sortOrder;
				}

                ascendingList.addElement(new Integer(ascending));
			}
		}
	    
    	/**
		 * The ordering is tricky.  The order of the keys is the relative weight
		 * (key 0 has more weight than key number 1).
		 * 
		 * @param o1 ApiAttributeValues to compare
		 * @param o2 ApiAttributeValues to compare
		 * @return the usual Comparator constants
		 */
		public int compare(Object o1, Object o2)
		{
			// Keys are tried in order and the first non-zero result decides; later keys only break
			// ties.
			for(int i=0; i < viewInfo.getSortKeys().length; i++)							
			{
                Long[] attrs = (Long[])attributeTrees.elementAt(i);
                AppAttributeInfo attrInfo = (AppAttributeInfo)attributeList.elementAt(i);
				int ascending = ((Integer)ascendingList.elementAt(i)).intValue();
				// Both arguments must be ApiAttributeValues, or the cast throws
				// ClassCastException.
				ApiAttributeValues a1 = (ApiAttributeValues)o1;
				ApiAttributeValues a2 = (ApiAttributeValues)o2;
                Object obj1 = null;
                Object obj2 = null;
				boolean nullObjs = false;

                // dig down the tree
                for (int j = 0; j < attrs.length; j++){
	                // Try to get the sort values for the attribute
	                obj1 = a1.get(attrs[j]);
	                obj2 = a2.get(attrs[j]);

	                // A missing value on both sides at any step makes this key count as equal. A
	                // value present on only one side decides at once, and the record that has it
	                // sorts after, whatever the direction.
	                if ((obj1 == null) && (obj2 == null)){
                        nullObjs = true;
                        break;
                    }else if((obj1 != null) && (obj2 == null)){
	                    return 1;
	                }else if((obj1 == null) && (obj2 != null)){
	                    return -1;
	                }

                    // Every step but the last descends into nested ApiAttributeValues, so obj1 and
                    // obj2 end up holding the leaf values.
                    if (j != (attrs.length - 1)){
                        //Change the ApiAttributeValues
                        a1 = (ApiAttributeValues)obj1;
                        a2 = (ApiAttributeValues)obj2;
                    }                    
                }

				// The leaf Java type picks the comparison. Only String, Long, Integer, Double,
				// Float and Boolean are compared; a leaf of any other type counts as equal.
				if(!nullObjs)
				{
                    // sort the base attribute
                    Class javaType = attrInfo.getJavaType();

					if(javaType.equals(String.class))
    	            {
						String s1 = (String) obj1;
        	        	String s2 = (String) obj2;

                    	// Compares case-insensitively: "abc" against "ABD" compares "abc" with
                    	// "abd", which is negative, then multiplied by the direction.
                    	int ret = ascending * s1.toLowerCase().compareTo(s2.toLowerCase());

						if(ret != 0)
						{
							return ret;            
						}
					}
                                    
					if(javaType.equals(Long.class))
    	            {
        	            Long l1 = (Long) obj1;
            	        Long l2 = (Long) obj2;

                	    // Example: with ascending -1, l1=5 and l2=3 returns -1, so o1 sorts first.
                	    if(l1.longValue() > l2.longValue())
                    	{
                        	return ascending;
						}
	                    else if(l1.longValue() < l2.longValue())
    	            	{
        	                return -ascending;
						}
					}
                                    
					if(javaType.equals(Integer.class))
    	            {
        	            Integer i1 = (Integer) obj1;
            	        Integer i2 = (Integer) obj2;

                	    if(i1.intValue() > i2.intValue())
                    	{
                        	return ascending;
						}
	                    else if(i1.intValue() < i2.intValue())
    	            	{
        	                return -ascending;
						}
					}
                                    
					if(javaType.equals(Double.class))
    	            {
        	            Double d1 = (Double) obj1;
            	        Double d2 = (Double) obj2;

                	    if(d1.doubleValue() > d2.doubleValue())
                    	{
                        	return ascending;
						}
	                    else if(d1.doubleValue() < d2.doubleValue())
    	            	{
        	                return -ascending;
						}
					}

					if(javaType.equals(Float.class))
    	            {
        	            Float f1 = (Float) obj1;
            	        Float f2 = (Float) obj2;

                	    if(f1.floatValue() > f2.floatValue())
                    	{
                        	return ascending;
						}
	                    else if(f1.floatValue() < f2.floatValue())
    	            	{
        	                return -ascending;
						}
					}

					if(javaType.equals(Boolean.class))
    	            {
						// boolean sort means : 'true' is 
						// always before/after false
        	            Boolean b1 = (Boolean) obj1;
            	        Boolean b2 = (Boolean) obj2;

                	    // True ranks above false: true against false returns ascending.
                	    if(b1.booleanValue() && !b2.booleanValue())
                    	{
                        	return ascending;
						}
	                    else if(!b1.booleanValue() && b2.booleanValue())
    	            	{
        	                return -ascending;
						}
					}
				}
			} // for(i...)
			// Every sort key compared equal, or had no comparable value.
			return 0;
		}
	}
}
