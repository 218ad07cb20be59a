/*
 * Holds one shared table from entity id to attribute selection, filled once at class load and read
 * through getSelection; an id that was never registered yields null.
 */
package com.hp.itsm.rep;

import com.hp.ifc.util.marshal.AppAttributeSelection;

import java.util.Hashtable;

public class ApiViewSelections
{
  /**
   * Must stay above the static block, because static initializers run in textual order and that
   * block uses this instance.
   */
  private static ApiViewSelections instance = new ApiViewSelections();

  private Hashtable selections;
  
  public static final String REVISION = "$Revision: 1 $";
  
  static
  {
    AppAttributeSelection mySelection = new AppAttributeSelection();

    mySelection.putValue(556335107L);

    instance.addSelection(563019801L, mySelection);

  }

  private ApiViewSelections()
  {
    selections = new Hashtable();
  }

  private void addSelection(long entity, AppAttributeSelection sel)
  {
    // Keyed by a boxed Long so that a lookup with an equal Long value finds the entry.
    selections.put(new Long(entity), sel);
  }

  private AppAttributeSelection getEntitySelection(Long entity)
  {
    return (AppAttributeSelection) selections.get(entity);
  }

  public static AppAttributeSelection getSelection(Long entity)
  {
    return instance.getEntitySelection(entity);
  }
}
