package com.hp.ifc.apiserver;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;

import java.util.Hashtable;

/**
 * Mapping between entity ids and attribute selections.
 */
public class ApiAttributeSelections
{
	private Hashtable selections = new Hashtable(100);

	/**
	 * Single instance built when the class loads, so the fixed selections exist before the first
	 * lookup. Nothing outside this class can add entries.
	 */
	static private ApiAttributeSelections self = new ApiAttributeSelections();

	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Creates object.
	 */
	private ApiAttributeSelections()
	{
		// Prime table with some fixed selections

		AppAttributeSelection incidentType = new AppAttributeSelection();
		incidentType.putValue(757989495L);
		incidentType.putValue(735969299L);
		incidentType.putValue(281479255949331L);
		incidentType.putValue(757989457L);

		selections.put(new AppOID(555155484L), incidentType);

		AppAttributeSelection problemType = new AppAttributeSelection();
		problemType.putValue(614531150L);
		problemType.putValue(694878211L);

		selections.put(new AppOID(555679840L), problemType);

		AppAttributeSelection incidentTest = new AppAttributeSelection();
		incidentTest.putValue(2890006546L);
		incidentTest.putValue(556335107L);

		selections.put(new AppOID(563019801L), incidentTest);
	}

	/**
	 * Return selection for the given entity id.
	 * 
	 * @param id
	 * @return attribute selection
	 */
	static public AppAttributeSelection getSelection(AppOID id)
	{
		// Returns null for any entity id not primed in the constructor. The lookup relies on
		// AppOID equality and hashing.
		return (AppAttributeSelection) self.selections.get(id);
	}
}
