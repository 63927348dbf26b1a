/*
 * Pairs a display name with a uuid, so that a table cell can show the name while sorting orders by
 * uuid.
 */
package com.hp.ov.dynamicViews.gui.core;

public class IdBasedName 
  implements Comparable
{
    // 
  /** member variables **/
  // 
  private final String vlanName ;
  private final String vlanUuid ;

  // 
  /** constructor **/
  // 
  public IdBasedName(final String vlanName, final String vlanUuid) {
    this.vlanName = vlanName ;
    this.vlanUuid = vlanUuid ;
  }

  // 
  /** methods **/
  // 
  public String toString() {
    return vlanName ;
  }
  public String getVlanName() { 
    return vlanName ;
  }
  public String getVlanUuid() { 
    return vlanUuid ;
  }
  /** 
   * [Comparable] Sorts by uuids.
   */
  public int compareTo(Object o) {
    if (o instanceof IdBasedName) {
      final IdBasedName vc = (IdBasedName) o ;
      // Uses plain String ordering of the uuids; a null uuid on this side throws
      // NullPointerException, and other object types are compared through their toString.
      return this.getVlanUuid().compareTo(vc.getVlanUuid()) ;
    }
    else return getVlanUuid().compareTo(o.toString());
  }
}
