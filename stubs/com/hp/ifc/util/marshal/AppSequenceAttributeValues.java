/*
 * Stand-in for the application server's attribute values that are set in sequence (stubs/).
 */
package com.hp.ifc.util.marshal;

public class AppSequenceAttributeValues extends AppAttributeValues
{
}
