package com.hp.ov.dynamicViews.gui.core;

/**
 * Wraps an address string so it sorts in IpAddressSorter order rather than plain string order.
 */
public class IpAddressValue 
  implements Comparable
{
  private final String address ;
  
  public IpAddressValue(String s) {
    address = s ;
  }

  
  public String toString() {
    return address ;
  }

  /** 
   * [Comparable] Addresses sorted as dot separated strings.
	 * 
   * @param o  other object
   * @return < 0  this address sorts before the other one; 0 for unknown types
  */
  public int compareTo(Object o) {
    if (o instanceof IpAddressValue) {
      final IpAddressValue ipv = (IpAddressValue) o ;
      return IpAddressSorter.compareDotSeparatedStrings(this.address, ipv.address) ;
    }
    // A plain String is compared as if it were an address. Any other type compares as 0.
    if (o instanceof String) {
      final String s = (String) o ;
      return IpAddressSorter.compareDotSeparatedStrings(this.address, s) ;
    }
		return 0 ;
  }
  
}
