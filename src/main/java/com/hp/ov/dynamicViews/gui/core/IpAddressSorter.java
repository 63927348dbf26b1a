package com.hp.ov.dynamicViews.gui.core;

import java.util.Comparator;

public class IpAddressSorter 
  implements Comparator
{
	public IpAddressSorter() {}
	
	/** 
    * How objects get compared.
	 */
	public int compare(Object o1, Object o2) {
  	final String s1 ;
  	final String s2 ;
  	if (o1 instanceof String && o2 instanceof String) {
  	  s1 = (String) o1 ;
  	  s2 = (String) o2 ;
  	}
  	else { // just do toString... to be safe
      s1 = o1.toString() ;
      s2 = o2.toString() ;
  	} 
  	return compareDotSeparatedStrings(s1,s2);
	}
  /** 
   * Compare two dot separated strings.
	 * 
	 * This comparator does a tokenized comparison on dot delimeted strings (like
	 * ip addresses, JVM version strings) where each token is compared
	 * numerically if they are both numeric.
	 * <p>
	 * If an octet is empty, it is less than any 
	 * value.  Wildcard tokens have a numerical rep,
	 * i.e. '10.10.10.*' turns into '10.10.10.255', etc.
   * 
   * @param  s1  first dot separated string
   * @param  s2  second dot separated string
   */
  public static int compareDotSeparatedStrings(String s1, String s2) {
    // Equal strings return 0 before any splitting.
    if (s1.equals(s2)) return 0 ;
    final String[] sepOne = s1.split("\\.") ;
    final String[] sepTwo = s2.split("\\.") ;
    final int lead ;
    if (sepTwo.length <= sepOne.length) lead = sepTwo.length ;
    else lead = sepOne.length ;
    // Only the tokens both strings share are compared. If they all match, the longer string sorts
    // later: "10.1" vs "10.1.5" gives 4-6 = -2.
    for (int i=0; i<lead; i++) {
        // remove any range values, i.e. 1-4, 2-128 etc
      final String sepOneVal = getQuadCompVal(sepOne[i]) ;
      final String sepTwoVal = getQuadCompVal(sepTwo[i]) ;
      // An empty token sorts before any value: "10..1" precedes "10.0.1".
      if (sepOneVal.length()==0) {
        if (sepTwoVal.length()==0) continue ;
        else return -1 ;
      }
      if (sepTwoVal.length()==0) return 1 ;
              // if values are not equal, then let's see if they are 
              // numerically better
      if (!sepOneVal.equals(sepTwoVal)) {
        try {
          // Numeric tokens compare by value, so "9" sorts before "10" (9-10 = -1), where plain
          // string order would put "10" first.
          final int io = Integer.parseInt(sepOneVal) ;
          final int it = Integer.parseInt(sepTwoVal) ;
          if (io==it) continue ;
          return io - it ;
        }
        catch (NumberFormatException ex) {
          // If either token is not a number, plain string order decides.
          return sepOneVal.compareTo(sepTwoVal) ;
        }
      }
    }
    return s1.length()-s2.length() ;
  }
  
	/** 
	 * Returns quad comp value.
	 * <p>
	 * Converts '*' to '255', otherwise returns quad component and 
	 * strips out any numerical range delimiters and subsequent values,
	 * etc. (i.e. dash '-' and all values thereafter).
	 */
	private static String getQuadCompVal(String quadComp) {
	  // "*" counts as 255, and a range keeps its lower bound: "1-4" compares as "1".
	  if (quadComp.equals("*")) return "255" ;
	  else return quadComp.split("-")[0] ;
	}

}
