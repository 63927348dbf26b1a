/*
 * Parses name=value options, from an ampersand-joined URL string or an array, into a map of typed
 * values. Defaults, each with an optional description, are registered by def before any override
 * is applied. Each override is recorded in args and converted to the type of its default, while
 * unknown names are kept as plain strings. Typed getters throw IllegalStateException when a key is
 * missing or holds another type. The two debug flags are static, so once debug is set true in any
 * instance, every later instance starts with debug defaulting to true.
 */
package com.hp.ov.dynamicViews.gui.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 *
 * Normally the options come from a URL.
 *
 * debugClient and debugApplet are aliases for debug.
 *
 * Format is case sensitive:
 *    parameterName1=parameterName1Value&parameterName2=parameterNameValue2&...parameterNameN=parameterNameNValue
 *
 * Some parameters are known to this class and have access methods (see def() or check the getters)
 *
 * Other parameters are kept as plain strings for use by plugins.
 *
 */

public class ViewOptions{

   public ViewOptions() {
      // The cast picks the array constructor; a bare null would match both one-argument
      // constructors.
      this((String[])null);
   }
   public ViewOptions(String encodedOptionsFromUrl) {
      // A null or empty string gives a null array, so only the defaults are set.
      this(urlOptsToArray(encodedOptionsFromUrl));
   }

   /**
    *
    * @param cmdLineAndSuppliedOptions options, each in the form name=value
    *
    */
   public ViewOptions(String[] cmdLineAndSuppliedOptions) {
   
      // Defaults must come before the overrides, because overrideOption converts a value to the
      // type already stored under its name.
      def("debug",                   debugFlag,  "turn on all debug* options (aliases: debugClient or debugApplet)");
      def("debugCommunication",      debugCommunicationFlag,  "debug only the communication info");
      // debugApplet and debugClient are aliases for debug

      def("excludeOvalarm",          false,   "don't show ovalarm categories");
   
      def("testDumpAndExitFile",     "",      "testing: output to filename and exit if defined");
      def("testDumpAndExitTime",     0,       "testing: output to testDumpAndExitFile after #seconds");
      def("disableSkin",            false,   "caller has set the OV skin, don't reset it");
   
      def("width",                   800,     "initial width of new frame window");
      def("height",                  600,     "initial height of new frame window");
   
      // With no arguments, only the defaults exist and args stays empty.
      if (cmdLineAndSuppliedOptions == null) {
         return;
      }
   
      int ndx;
      for (ndx = 0; ndx< cmdLineAndSuppliedOptions.length; ++ndx) {
         String largument = cmdLineAndSuppliedOptions[ndx];
         // Null and empty arguments are skipped without a message.
         if (largument == null || largument.length() == 0) { continue; }
         // substitute debug for all its aliases.
         largument = largument.replaceFirst("debugApplet=", "debug=");
         // After the rewrite, an alias is stored and recorded as debug, so args shows "debug=..."
         // and not the name that was typed.
         largument = largument.replaceFirst("debugClient=", "debug=");

         // A limit of 2 keeps any later '=' in the value: "a=b=c" gives the name "a" and the value
         // "b=c". An argument with no '=' gives one element and is rejected.
         String[] parm = largument.split("=", 2);
         if (parm == null || parm.length != 2) {
            System.out.println("Invalid override arg:\""+cmdLineAndSuppliedOptions[ndx]+"\"");
            continue;
         }
      
         // get these now so we can display the rest
         if (parm[0].equals("debug")) {
            // A false debug value is dropped entirely, so it never reaches args and never lowers a
            // default that an earlier instance made true.
            if (isTrueBoolStr(parm[1])) {
               debugFlag = true;
               System.out.println("debug enabled");
            } else {
               continue;
            }
         }
         else if (parm[0].equals("debugCommunication")) {
            if (isTrueBoolStr(parm[1])) {
               debugCommunicationFlag = true;
               System.out.println("debug communication enabled");
            } else {
               continue;
            }
         }
         // Names with no default are stored as strings, so only the string getters can read them.
         overrideOption(parm[0], parm[1]);
      }
   }

   public int getWidth() {
      return getIntegerValue("width");
   }
	
   public int getHeight() {
      return getIntegerValue("height");
   }

   public boolean getDebug() {
      return getBooleanValue("debug");
   }

   public boolean getExcludeOvalarm() {
      return getBooleanValue("excludeOvalarm");
   }

   public boolean getDisableSkin() {
      return getBooleanValue("disableSkin");
   }
   /**
    * The value is stored without an entry in args, so serialize, getOverrides and toString do not
    * show it.
    */
   public void setDisableSkin() {
      valueMap.put("disableSkin", new Boolean(true));
   }

   public String getTestDumpAndExitFile() {
      return getStringValue("testDumpAndExitFile");
   }

   public int getTestDumpAndExitTime() {
      return getIntegerValue("testDumpAndExitTime");
   }

   /**
    * Overrides the value of an option, converting it to the option's defined type.
    * @param parm option name
    * @param value new value
    */
   public void setStringValue(String parm, String value)                            { this.overrideOption(parm, value); }

   public String getStringValue(String key) {
      Object ov = getValOrThrowup(key); // throw if not there
      if (!(ov instanceof String)) {
         throwBadType(key, "String", ov);
      }
      return (String)ov;
   }
   /**
    * Unlike getStringValue, a missing key returns "" here, but a key holding a non-String still
    * throws.
    */
   public String getOptStringValue(String key) {
      Object ov = valueMap.get(key);
      if (ov == null) {
         return "";
      }
      if (!(ov instanceof String)) {
         throwBadType(key, "String", ov);
      }
      return (String)ov;
   }
   public boolean getBooleanValue(String key) {
      Object ov = getValOrThrowup(key);
      if (!(ov instanceof Boolean)) {
         throwBadType(key, "Boolean", ov);
      }
      return ((Boolean)ov).booleanValue();
   }

   public int getIntegerValue(String key) {
      Object ov = getValOrThrowup(key);
      if (!(ov instanceof Integer)) {
         throwBadType(key, "Integer", ov);
      }
      return ((Integer)ov).intValue();
   }
   public String getAvailableParms(String leadEnd) {
      return getAvailableParms(leadEnd, false);
   }


	
   /**
    * Entries follow HashMap order, which is not the order of definition. A null or empty leadEnd
    * becomes a single space, and suppressValues lists only the names.
    */
   public String getAvailableParms(String leadEnd, boolean suppressValues) {
      if (leadEnd == null || leadEnd.length() == 0) {
         leadEnd = " ";
      }
      StringBuffer msg = new StringBuffer();
      Set keySet = valueMap.keySet();
      for (Iterator ndx = keySet.iterator(); ndx.hasNext(); ) {
         String key = (String)ndx.next();
         Object value = valueMap.get(key);
         if (msg.length() != 0) {
            msg.append(leadEnd);
         }
         msg.append(key);
         if (suppressValues) {
            continue;
         }
         msg.append(": ");
         if (value == null) { // shouldn't happen but might as well check...
            msg.append("<No Default>");
         } else {
            msg.append(value);
         }

         String descr = (String)descriptionMap.get(key);
         if (descr != null && descr.length() > 0) {
            msg.append(" (");
            msg.append(descr);
            msg.append(")");
         }
      }
      return msg.toString();
   }
   /**
    * With lead "\n" and one override width=900, this returns "1 arguments:\n#1: width=900".
    */
   public String getOverrides(String lead) {
      if (args.size() == 0) {
         return "no arguments";
      }
      StringBuffer msg = new StringBuffer();
      msg.append(args.size()+" arguments:");
      int num=0;
      for (Iterator ndx = args.iterator(); ndx.hasNext(); /* none */) {
         msg.append(lead);
         msg.append("#");
         ++num;
         msg.append(num);
         msg.append(": ");
         msg.append( (String) ndx.next());
      }
      return msg.toString();
   }

   /**
    * Returns the recorded overrides in the order they were applied, in the name=value form that
    * the array constructor accepts.
    */
   public Serializable[] serialize() {
     Serializable[] sa = new Serializable[args.size()];
     int num=0;
     for (Iterator ndx = args.iterator(); ndx.hasNext(); /* none */) {
       sa[num++] = (String) ndx.next();
     }
     return sa;
   }

   /**
    * Two overrides give, for example, "2 args: width=900 height=700".
    */
   public String toString() {
      if (args.size() == 0) {
         return "[no args]";
      }
      int ndx;
      StringBuffer msg = new StringBuffer();
      msg.append(args.size());
      msg.append(" args:");
      Iterator iter = args.iterator();
      for (ndx = 0; ndx<args.size(); ++ndx) {
         msg.append(" ");
         msg.append(iter.next());
      }
      return msg.toString();
   }


   /**
    * people like to type stuff in either direction for boolean, normalize it rather than check these
    * criteria on every access.
    */
   private void overrideOption(String parm, String value) {
      // The argument is recorded before conversion, so it stays in args even when the conversion
      // below throws.
      args.add(parm+"="+value);
      Object oldValue = valueMap.get(parm);
      if (oldValue == null) {
         // just go with it
         valueMap.put(parm, value);
         return;
      }
      else if (oldValue instanceof Boolean) {
         Boolean newbool;
         if (isTrueBoolStr(value)) {
            newbool = new Boolean(true);
         } else {
            newbool = new Boolean(false);
         }
         valueMap.put(parm, newbool);
      } else if (oldValue instanceof Integer) {
         // A non-numeric value such as "wide" makes Integer throw NumberFormatException, which
         // leaves the constructor.
         valueMap.put(parm, new Integer(value));
      } else if (oldValue instanceof String) {
         valueMap.put(parm, value);
      } else {
         throw new IllegalStateException("ovverrideOption("+parm+", "+value+") unknown type");
      }
   }

   /**
    * "1", "true", "yes" and "on" are true, matched without regard to case. Everything else,
    * including "0" and "", is false.
    */
   private boolean isTrueBoolStr(String value) {
      if (value.equals("1") || value.equalsIgnoreCase("true") || value.equalsIgnoreCase("yes") || value.equalsIgnoreCase("on")) {
         return true;
      }
      return false;
   }
   private void def(String key, boolean value) { this.def(key, value, null); }
   /**
    * Descriptions are stored only when non-empty, so getAvailableParms shows no parentheses for
    * the others.
    */
   private void def(String key, boolean value, String descr) {
      valueMap.put(key, new Boolean(value));
      if (descr != null && descr.length() > 0) {
         descriptionMap.put(key, descr);
      }
   }

   private void def(String key, String value)   { def(key, value, null); }
   private void def(String key, String value, String descr) {
      valueMap.put(key, value);
      if (descr != null && descr.length() > 0) {
         descriptionMap.put(key, descr);
      }
   }

   private void def(String key, int value)      { def(key, value, null); }
   private void def(String key, int value, String descr) {
      valueMap.put(key, new Integer(value));
      if (descr != null && descr.length() > 0) {
         descriptionMap.put(key, descr);
      }
   }

   /**
    * The message lists every known name, without values.
    */
   private Object getValOrThrowup(String key) {
      Object ov = valueMap.get(key);
      if (ov == null) {
         throw new IllegalStateException("No such option: "+key+" Use one of:\n"+getAvailableParms(null, true));
      }
      return ov;
   }

   private void throwBadType(String key, String wantType, Object gotType) {
      throw new IllegalStateException("Invalid type for option: "+key+" Code expected "+wantType+" defined as:"+gotType);
   }

   private static final String[] urlOptsToArray(String urlopts) {
      if (urlopts == null || urlopts.length()==0) {
         return null;
      }
      // Trailing empty pieces are dropped by split; a leading or doubled '&' gives empty elements,
      // which the constructor skips.
      String[] opts = urlopts.split("&");
      if (opts == null || opts.length < 1) { return opts; }
      if (opts[0].length() > 0 && opts[0].charAt(0) == '&') {
         opts[0] = opts[0].substring(1);
      }
      return opts;
   }

   /**
    * Shared by all instances; they feed the debug defaults of later instances.
    */
   private static boolean debugFlag = false;
   private static boolean debugCommunicationFlag = false;

   /**
    * Overrides as "name=value" strings, in the order they were applied. valueMap holds a Boolean,
    * Integer or String for each name.
    */
   private final List args = new LinkedList();
   private HashMap valueMap = new HashMap();
   private HashMap descriptionMap = new HashMap();
}
