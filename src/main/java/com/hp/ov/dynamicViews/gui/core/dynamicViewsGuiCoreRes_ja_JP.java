package com.hp.ov.dynamicViews.gui.core;

import java.util.ListResourceBundle;

/**
 * The Japanese (locale ja_JP) resources file.
 * <p>
 * The resources are stored in the form of a ListResourceBundle.  The key is a
 * numeric value formatted as a string.  The class that uses this bundle must
 * know the numeric key for each string resource.
 */
public class dynamicViewsGuiCoreRes_ja_JP extends ListResourceBundle
{
	/**
     * Constructor.
     */
	public dynamicViewsGuiCoreRes_ja_JP()
    {
        // ResourceBundle.getBundle creates this class by reflection through a public no-argument
        // constructor, so both the class and this constructor must stay public and take no
        // parameters. The class name must remain the base name followed by _ja_JP, because that
        // suffix is how getBundle picks this class for the ja_JP locale. A class for another
        // locale needs its own suffix in the same form.
        super();
    }
    
    /**
     * Return the set of keys and their associated resources.
     * <p>
     * Placeholders of the form {n} are filled in with MessageFormat arguments.
     */
    public Object[][] getContents()
    {
        // ListResourceBundle calls this once, on the first lookup, and copies the pairs into its
        // own map. Changes made to the array after that point are not seen by a bundle instance
        // that has already loaded. Every call returns the same shared array rather than a new one,
        // so whatever is in contents is exactly what every instance of this bundle loads.
        return contents;
    }

    static final Object[][] contents = 
    {
        {"1", "Network Node Manager \u306b\u3064\u3044\u3066"},
        {"2", "\u30af\u30e9\u30a4\u30a2\u30f3\u30c8\u306e Java \u30d7\u30e9\u30b0\u30a4\u30f3"},    
        {"3", "Java \u4eee\u60f3\u30de\u30b7\u30f3"}, // The Java Virtual Machine
        {"4", "\u30d9\u30f3\u30c0\u30fc"}, // The Java Virtual Machine Vendor
        {"5", "\u30d0\u30fc\u30b8\u30e7\u30f3"}, // The Java Virtual Machine Version
        {"6", "\u30aa\u30da\u30ec\u30fc\u30c6\u30a3\u30f3\u30b0\u30fb\u30b7\u30b9\u30c6\u30e0"}, // The current operating system
 	    {"7", "\u30a2\u30fc\u30ad\u30c6\u30af\u30c1\u30e3"}, // The current operating system architecture
 	    {"8", "\u5229\u7528\u53ef\u80fd\u306a\u30d7\u30ed\u30bb\u30c3\u30b5"}, // The number of available CPUs
 	    {"9", "Java \u306e\u5b9f\u884c\u6642\u30d1\u30e9\u30e1\u30fc\u30bf\u3092\u53d6\u5f97\u3067\u304d\u307e\u305b\u3093:"}, // Prefix of the error given when the Java runtime parameter is missing
 	    {"10", "\u30af\u30e9\u30a4\u30a2\u30f3\u30c8\u306e\u30ed\u30b1\u30fc\u30eb"}, // The current client's locale
        {"11", "\u7a7a\u304d / \u5408\u8a08 \u30e1\u30e2\u30ea"}, // Free memory / total memory
        {"12", "\u9078\u629e\u3067\u304d\u308b\u30c7\u30b9\u30c6\u30a3\u30cd\u30fc\u30b7\u30e7\u30f3\u30fb\u30ce\u30fc\u30c9\u6570\u306f\u6700\u5927 {0}\u500b\u3067\u3059\u3002"}, // Begin prompt when too many devices are selected for a topology 
 	    {"13", "\u30d1\u30b9\u306e\u8ffd\u52a0\u3067\u30ce\u30fc\u30c9\u6570\u8d85\u904e"}, // Error when user selects devices that would take the node count over the selection limit
 	    {"14", "\u30d1\u30b9\u306e\u8ffd\u52a0..."}, // The string to display in the add path progress bar
 		{"15", "{0} \u500b\u307e\u3067\u306e\u30ce\u30fc\u30c9\u306e\u30ea\u30b9\u30c8\u3092\u30b9\u30da\u30fc\u30b9\u3067\u533a\u5207\u3063\u3066\u5165\u529b\u3057\u3066\u3001\u305d\u308c\u3089\u306e\u30ce\u30fc\u30c9\n\u304b\u3089\u306e\u30d1\u30b9\u3092\u8ffd\u52a0\u3057\u3066\u304f\u3060\u3055\u3044\u3002\u30cd\u30c3\u30c8\u30ef\u30fc\u30af\u30b5\u30fc\u30d3\u30b9\u306e\u7d42\u7aef\u30ce\u30fc\u30c9\u3092\u8ffd\u52a0\u3059\u308b\u3068\u3001\u305d\u306e\u30cd\u30c3\u30c8\u30ef\u30fc\u30af\u30b5\u30fc\u30d3\u30b9\u306e\u5b9f\u884c\u3092\u8ffd\u8de1\u3059\u308b\u306e\u306b\u5f79\u7acb\u3061\u307e\u3059\u3002"}, // Paste list dialog instructions
 		{"16", "\u30d1\u30b9\u306e\u8ffd\u52a0\u306b\u306f\u3001\u30b9\u30da\u30fc\u30b9\u3067\u533a\u5207\u3063\u305f\u30ce\u30fc\u30c9\u306e\u30ea\u30b9\u30c8\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044\u3002"}, // Paste list dialog instructions 
		{"17", "\u30af\u30ea\u30c3\u30d7\u30dc\u30fc\u30c9\u306b\u30b3\u30d4\u30fc"}, // Clipboard button tool tip in the paste list dialog
  		{"18", "\u3053\u306e\u30b7\u30b9\u30c6\u30e0\u306b\u306f\u30af\u30ea\u30c3\u30d7\u30dc\u30fc\u30c9\u304c\u3042\u308a\u307e\u305b\u3093"}, // Clipboard button tool tip when there is no clipboard in paste list dialog
 		{"19", "\u30ce\u30fc\u30c9\u304c\u9078\u629e\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002"}, // Clipboard button tool tip when there is no node in selection
 		{"20", "\u30af\u30ea\u30c3\u30d7\u30dc\u30fc\u30c9\u306b\u30b3\u30d4\u30fc\u3067\u304d\u307e\u305b\u3093: {0}"}, // Clipboard button tool tip when there was a failure exception
 		{"21", "\u691c\u51fa\u306e\u9032\u884c"}, // Discovery progress display title
 		{"22", "\u30c8\u30dd\u30ed\u30b8\u306e\u6982\u8981\u3092\u8868\u793a"}, // Overview View
 		{"23", " \u691c\u51fa\u306f\u5b9f\u884c\u4e2d\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"}, // No Discovery message line #1
 		{"24", "\u691c\u51fa\u3092\u5b9f\u884c\u3059\u308b\u306b\u306f NNM Extended Topology \u3092\u958b\u59cb\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002"}, // No Discovery message line #2
 		{"25", " \u518d\u691c\u51fa\u5b8c\u4e86"}, // Rediscovery Completed message
 		{"26", "\u691c\u51fa\u5b8c\u4e86"}, // Discovery Completed message
 		{"27", " \u518d\u691c\u51fa\u9032\u884c\u4e2d"}, // Rediscovery in Progress message
 		{"28", "\u691c\u51fa\u9032\u884c\u4e2d"}, // Discovery in Progress message
 		{"29", "\u73fe\u5728\u306e\u30b9\u30c6\u30fc\u30bf\u30b9: "}, // Current status: message
 		{"30", " (\u5358\u4e00\u30be\u30fc\u30f3\u306e\u518d\u691c\u51fa)"}, // singleZoneRediscoveryMsg
 		{"31", " ({0} \u500b\u306e\u30be\u30fc\u30f3\u3092\u8a2d\u5b9a\u3057\u307e\u3057\u305f)"}, // Number of zones configured
 		{"32", "\u6700\u7d42\u691c\u51fa\u6642\u523b: "}, // Last discovery completed message
 		{"33", "\u56de\u5fa9\u53ef\u80fd\u306a\u30a8\u30e9\u30fc/\u8b66\u544a:"}, // Recoverable Alerts header message
 		{"34", "\u30a8\u30e9\u30fc"}, // Errors message 
 		{"35", "\u5371\u967a\u57df"}, // Critical message 
 		{"36", "\u30d3\u30e5\u30fc\u8d77\u52d5\u4e0d\u53ef"}, // Failed to launch view title
 		{"37", "\u65b0\u898f\u30c0\u30a4\u30ca\u30df\u30c3\u30af\u30fb\u30d3\u30e5\u30fc\u3092\u8d77\u52d5\u3067\u304d\u307e\u305b\u3093"}, // Failed to launch dynamic view dialog
 		{"38", "\u63a5\u7d9a\u3092\u521d\u671f\u5316\u3067\u304d\u307e\u305b\u3093"}, // Failed to init connection

 		{"39", 
 			"\u4f8b\u5916\u306b\u3088\u308a {0} \u306e\u30b5\u30fc\u30d0\u3078\u306e\u63a5\u7d9a\u3092\u521d\u671f\u5316\u3067\u304d\u307e\u305b\u3093\u3002\n" +
 			"\u6b21\u306e\u30b3\u30de\u30f3\u30c9\u3092\u5b9f\u884c\u3057\u3066\u30b5\u30fc\u30d0\u3092\u518d\u8d77\u52d5\u3057\u3066\u304f\u3060\u3055\u3044:\n" +
 			"    ovstart ovas"},  // Failed to init connection reason + suggested solution
 		{"40", "{0} \u306e\u30c7\u30d5\u30a9\u30eb\u30c8\u30fb\u30a2\u30af\u30b7\u30e7\u30f3\u306f\u5b9a\u7fa9\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002"}, // View has no defined action message
 		{"41", "\u8d77\u52d5\u3059\u308b\u3082\u306e\u304c\u3042\u308a\u307e\u305b\u3093"}, // You have nothing to launch error title
 		{"42", "URL {0} \u3092\u8d77\u52d5\u3057\u3066\u3044\u307e\u3059..."}, // Launching URL {0}... string
 		{"43", "URL \u8d77\u52d5\u4e0d\u80fd"}, // Cannot launch URL title
 		{"44", "\u6b21\u306e URL \u3092\u8d77\u52d5\u3067\u304d\u307e\u305b\u3093:\n  {0}\n\u7406\u7531: {1}"}, // Cannot launch URL message 
 		{"45", "\u30b5\u30fc\u30d6\u30ec\u30c3\u30c8\u304b\u3089\u30a2\u30d7\u30ec\u30c3\u30c8\u3078\u306e\u901a\u4fe1\u30bf\u30a4\u30e0\u30a2\u30a6\u30c8"}, // Servlet to Applet timed out title
 		{"46", 
 			"{0} \u3078\u306e\u63a5\u7d9a\u304c\u30bf\u30a4\u30e0\u30a2\u30a6\u30c8\u3057\u307e\u3057\u305f{4}\u3002\n" +
 			"\u30af\u30e9\u30a4\u30a2\u30f3\u30c8\u306f{2}\u79d2\u306e\u30bf\u30a4\u30e0\u30a2\u30a6\u30c8\u3092{1}\u56de\u7e70\u308a\u8fd4\u3057\u307e\u3057\u305f\u304c\u3001\u30b5\u30fc\u30d0\u306b\u63a5\u7d9a\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002\n" +
			"\n" +
 			"{3,date,short} {3,time,full} \u4ee5\u964d\u3001\u30b9\u30c6\u30fc\u30bf\u30b9\u306f\u52d5\u7684\u306b\u66f4\u65b0\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002"
 		},  // Servlet to Applet timed out message
 		{"47", "{0} \u30c0\u30a4\u30ca\u30df\u30c3\u30af\u30fb\u30d3\u30e5\u30fc\u3092\u4f5c\u6210\u3067\u304d\u307e\u305b\u3093\u3002"}, // Cannot create Dynamic View title
		{"48", "\u30b0\u30e9\u30d5\u3092\u4f5c\u6210\u3059\u308b\u524d\u306b\u3001\u30d3\u30e5\u30fc\u3092\u66f4\u65b0\u3057\u3066\u30b5\u30fc\u30d6\u30ec\u30c3\u30c8\u304b\u3089\u53d7\u4fe1\u3057\u305f\u30e1\u30c3\u30bb\u30fc\u30b8\u3092\u66f4\u65b0\u3057\u3066\u304f\u3060\u3055\u3044\u3002"}, // Cannot create Dynamic View message
 		{"49", "\u30b5\u30fc\u30d0\u304b\u3089\u306e\u60c5\u5831\u3067\u30b0\u30e9\u30d5\u3092\u66f4\u65b0\u3059\u308b\u3053\u3068\u304c\u3067\u304d\u307e\u305b\u3093:"}, // failedParsingXML 
		{"50", "\u30b0\u30e9\u30d5\u66f4\u65b0\u4e0d\u80fd"}, // failedParsingXML title
 		{"51", "\u30e1\u30cb\u30e5\u30fc\u8a2d\u5b9a\u306e\u554f\u984c"}, // Dynamic Menu populate error title
 		{"52", "\u6b21\u306e\u30d5\u30a1\u30a4\u30eb\u304b\u3089\u30e1\u30cb\u30e5\u30fc\u8a2d\u5b9a\u3092\u53d6\u5f97\u3067\u304d\u307e\u305b\u3093:\n  {0}\n\u7406\u7531:\n  {1}\n\u30e1\u30cb\u30e5\u30fc\u306f\u8ffd\u52a0\u3055\u308c\u307e\u305b\u3093\u3002"}, // Dynamic Menu populate error message
 		{"53", "\u30c0\u30a4\u30ca\u30df\u30c3\u30af\u30fb\u30d3\u30e5\u30fc\u3092\u958b\u59cb\u3057\u307e\u3057\u305f"}, // Starting Dynamic View...
 		{"54", "\u30c0\u30a4\u30ca\u30df\u30c3\u30af\u30fb\u30d3\u30e5\u30fc\u304b\u3089\u30b5\u30fc\u30d0\u3078\u306e\u63a5\u7d9a\u3092\u521d\u671f\u5316\u3057\u3066\u3044\u307e\u3059..."}, // Initializing connection to Server...
 		{"55", "\u30c0\u30a4\u30ca\u30df\u30c3\u30af\u30fb\u30d3\u30e5\u30fc\u306e\u30a4\u30f3\u30bf\u30d5\u30a7\u30fc\u30b9\u3092\u4f5c\u6210\u3057\u3066\u3044\u307e\u3059..."}, // Creating Dynamic View UI...
 		{"56", "{0} \u30a8\u30ec\u30e1\u30f3\u30c8\u3092\u51e6\u7406\u4e2d {1}/{2}..."}, // Processing {0} elements {1}/{2}
 		{"57", "\u30ce\u30fc\u30c9"}, // Node 
 		{"58", "\u30dd\u30fc\u30c8"}, // Port
 		{"59", "\u30a8\u30c3\u30b8"}, // Edge
 		{"60", "\u3053\u306e\u30ec\u30a4\u30a2\u30a6\u30c8\u306f\u5229\u7528\u3067\u304d\u307e\u305b\u3093"}, // Layout method is not enabled 
 		{"61", 
			"\u73fe\u5728\u306e\u30b0\u30e9\u30d5\u306b\u306f\u74b0\u72b6\u306e\u30eb\u30fc\u30d7\u304c\u3042\u308a\u307e\u3059\u3002 \u3053\u306e\u30ec\u30a4\u30a2\u30a6\u30c8\u306f\u73fe\u5728\u306e\u30b0\u30e9\u30d5\u306b\u306f\u5229\u7528\u3067\u304d\u307e\u305b\u3093\u3002\n" +
			"\u4ed6\u306e\u30ec\u30a4\u30a2\u30a6\u30c8\u3092\u8a66\u3057\u3066\u304f\u3060\u3055\u3044\u3002\n" +
 			"\u7406\u7531: "
		}, // circular layout message
 		{"62", "\u73fe\u5728\u306e\u30d3\u30e5\u30fc\u3067\u6587\u5b57\u5217\u300c{0}\u300d\u306b\u4e00\u81f4\u3059\u308b\u3082\u306e\u306f\u3042\u308a\u307e\u305b\u3093\u3002"}, // Finished searching message
 		{"63", "\u691c\u7d22\u5b8c\u4e86"}, // Finished searching message title
 		{"64", "\u73fe\u5728\u306e\u30d3\u30e5\u30fc\u3067VLAN\u300c{0}\u300d\u306b\u4e00\u81f4\u3059\u308b\u3082\u306e\u306f\u3042\u308a\u307e\u305b\u3093\u3002"}, // Finished searching VLANs in current view message
 		{"65", "VLAN \u5f37\u8abf\u8868\u793a\u5b8c\u4e86"}, // Finished VLAN highlight title
 		{"66", "\u691c\u7d22"}, // Search dialog default title
 		{"67", "\u691c\u7d22\u3059\u308b\u6587\u5b57\u5217\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044\u3002"}, // Enter Text to Search message
 		{"68", "OK"}, // OK button label
 		{"69", "\u30ad\u30e3\u30f3\u30bb\u30eb"}, // Cancel button label
 		{"70", "\u30ce\u30fc\u30c9\u30fb\u30e9\u30d9\u30eb: "}, // Node label:
 		{"71", "\u6ce8\u8a18: "}, // Operator label:
 		{"72", "\u6587\u5b57\u5217\u3092\u90e8\u5206\u7684\u306b\u5165\u529b\u3057\u3066\u3082\u304b\u307e\u3044\u307e\u305b\u3093\u3002"}, // search instructions
 		{"73", "\u691c\u7d22..."}, // Searching...
 		{"74", 
 			"{0} \u306e\u30a2\u30e9\u30fc\u30e0\u30fb\u30d6\u30e9\u30a6\u30b6\u306b\u63a5\u7d9a\u3067\u304d\u307e\u305b\u3093\u3002\n" +
 			"{1}\n" +
 			"\u6b21\u306e\u30b3\u30de\u30f3\u30c9\u3092\u5b9f\u884c\u3057\u3066 ovalarmsrv \u304c\u5b9f\u884c\u4e2d\u3067\u3042\u308b\u3053\u3068\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044:\n" +
 			"   ovstart ovalarmsrv"
 		}, // Failed to connect to alarm browser
 		{"75", "\u30b5\u30fc\u30d0\u3078\u63a5\u7d9a\u4e0d\u53ef"}, // failed to connect to alarm browser title
 		{"76", "Network Node Manager \u306e\u30db\u30fc\u30e0\u30d9\u30fc\u30b9"}, // Home Base
 		{"77", "\u30d3\u30e5\u30fc\u8d77\u52d5\u6642\u306e\u4f8b\u5916"}, // launch exception
 		{"78", "{0} \u3092\u8d77\u52d5\u3067\u304d\u307e\u305b\u3093"}, // failed to launch
 		{"79", "\u30b9\u30d7\u30ea\u30f3\u30b0"}, // Spring layout menu entry
 		{"80", "\u74b0\u72b6\u30b9\u30d7\u30ea\u30f3\u30b0"}, // Circular Spring layout menu entry
 		{"81", "\u5186"}, // Circle layout menu entry
 		{"82", "\u30b0\u30ea\u30c3\u30c9"}, // Grid layout menu entry
 		{"83", "\u968e\u5c64"}, // Hierarchical layout menu entry
 		{"84", "\u30c4\u30ea\u30fc"}, // Tree layout menu entry
 		{"85", "\u76f4\u89d2\u30c4\u30ea\u30fc"}, // Orthogonal Tree layout menu entry
 		{"86", "\u30b3\u30de\u30f3\u30c9\u5b9f\u884c\u4e0d\u80fd"}, // failedToExecuteCommandTitle 
 		{"87", "\u30b3\u30de\u30f3\u30c9\u3092\u5b9f\u884c\u3067\u304d\u307e\u305b\u3093:\n  {0}\n\u7406\u7531:\n  {1}"}, // failedToExecuteCommandMsg 
 		{"88", 
 			 "\u30a2\u30af\u30b7\u30e7\u30f3 {0} \u3092\u4f5c\u6210\u3067\u304d\u307e\u305b\u3093:\n" +
 			 "URL \u5c5e\u6027\u3068 execCommand \u5c5e\u6027\u306e\u4e21\u65b9\u3068\u3082\u5b9a\u7fa9\u6e08\u307f\u3067\u3059\u3002"
 		}, // Action has both URL and execCommand defined
 		{"89", 
 			"\u30a2\u30af\u30b7\u30e7\u30f3 {0} \u3092\u4f5c\u6210\u3067\u304d\u307e\u305b\u3093:\n" +
 			"URL \u5c5e\u6027\u304bexecCommand \u5c5e\u6027\u306e\u3069\u3061\u3089\u304b\u3092\u6307\u5b9a\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002"
 		}, // invalidConfigForDynAction
 		{"90", "\u4e0d\u6b63\u306a\u9078\u629e\u30ce\u30fc\u30c9\u6570"}, // tooFewNodes 
 		{"91", "\u30aa\u30fc\u30d7\u30f3"}, // Open 
 		{"92", "\u30dd\u30b9\u30bf\u30fc\u5370\u5237\u30aa\u30d7\u30b7\u30e7\u30f3"}, // Poster Printing Options
 		{"93", 
 			"\u30dd\u30b9\u30bf\u30fc\u306e\u884c\u6570\u3068\u5217\u6570\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044\u3002\u5370\u5237\u51fa\u529b\u306f\u305d\u306e\u6570\u3060\u3051\u5e83\u304c\u308a\u307e\u3059\u3002\u3053\u306e\u6a5f\u80fd\u306b\u3088\u308a\u3001" +
 			"\u30b5\u30a4\u30ba\u306e\u5927\u304d\u306a\u30d7\u30ed\u30c3\u30bf\u30fc\u3092\u4f7f\u3046\u4ee3\u308f\u308a\u306b\u3001\u6a19\u6e96\u30b5\u30a4\u30ba\u306e\u30d7\u30ea\u30f3\u30bf\u3067\u8907\u6570\u679a\u306e\u7d19\u306b\u307e\u305f\u304c\u3063\u3066\u5370\u5237\u3059\u308b\u3053\u3068\u3067\u3001\u5927\u304d\u306a\u5370\u5237\u51fa\u529b\u3092\u4f5c\u6210\u3067\u304d\u308b\u3088\u3046\u306b\u306a\u308a\u307e\u3059\u3002" +
 			"\u51fa\u529b\u30da\u30fc\u30b8\u3092\u898b\u308b\u306b\u306f\u5370\u5237\u30d7\u30ec\u30d3\u30e5\u30fc\u3092\u4f7f\u7528\u3057\u3066\u304f\u3060\u3055\u3044\u3002" +
 			"\u304a\u4f7f\u3044\u306e\u30d7\u30ea\u30f3\u30bf\u306e\u8a2d\u5b9a\u304c\u7247\u9762\u5370\u5237\u306b\u306a\u3063\u3066\u3044\u308b\u3053\u3068\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002"
 		}, // Poster printing instructions
 		{"94", "\u884c"}, // rows 
 		{"95", "\u5217"}, // columns 
 		{"96", "\u30dd\u30b9\u30bf\u30fc\u306e{0}\u6570\u304c\u7121\u52b9\u3067\u3059\u3002 \u30c7\u30d5\u30a9\u30eb\u30c8\u5024 {1} \u306b\u8a2d\u5b9a\u3057\u307e\u3059\u3002"}, // invalid poster setting 
		{"97", "\u30dd\u30b9\u30bf\u30fc\u306e{0}\u6570\u306b 0 \u306f\u5165\u529b\u3067\u304d\u307e\u305b\u3093\u3002\u30c7\u30d5\u30a9\u30eb\u30c8\u5024 {1} \u306b\u8a2d\u5b9a\u3057\u307e\u3059\u3002"}, // poster setting can't be zero 
 		{"98","\u30dd\u30b9\u30bf\u30fc{0}\u306e\u5024\u304c\u6570\u5b57\u3067\u306f\u3042\u308a\u307e\u305b\u3093: {1} \u30c7\u30d5\u30a9\u30eb\u30c8\u5024 {2} \u306b\u8a2d\u5b9a\u3057\u307e\u3059\u3002"}, // poster setting not a number 
 		
 		{"99", "\u30b0\u30e9\u30d5\u3092\u5370\u5237\u3067\u304d\u307e\u305b\u3093: {0}"}, // Failed to print graph with an exception message in {0}
 		{"100", "\u8a2d\u5b9a"}, // Setup
 		{"101", "\u524d\u30da\u30fc\u30b8"}, // Previous Page
 		{"102", "\u6b21\u30da\u30fc\u30b8"}, // Next Page
 		{"103", "\u30af\u30ed\u30fc\u30ba"}, // Close
 		
 		{"104", "\u30c0\u30a4\u30ca\u30df\u30c3\u30af\u30d3\u30e5\u30fc\u3092\u521d\u671f\u5316\u3057\u3066\u3044\u307e\u3059..."}, // Initializing Dynamic Views
 		{"105", "\u30c0\u30a4\u30ca\u30df\u30c3\u30af\u30fb\u30d3\u30e5\u30fc\u306e\u6e96\u5099\u5b8c\u4e86"}, // Dynamic Views is Ready
 		{"106", " [\u30ba\u30fc\u30e0 {0}%]"}, // Zoom n percent
 		{"107", "\u5408\u8a08: "}, // Total:
 		{"108", "\u5371\u967a\u57df: "}, // Critical:
 		{"109", "\u91cd\u8981\u8b66\u6212\u57df: "}, // Major:
 		{"110", "\u8b66\u6212\u57df: "}, // Minor:
 		{"111", "\u6ce8\u610f\u57df: "}, // Warning:
 		{"112", "\u6b63\u5e38\u57df: "}, // Normal:
 		{"113", "\u7ba1\u7406\u5bfe\u8c61\u5916: "}, // Unmanaged:
 		{"114", "\u8a8d\u8b58\u4e0d\u80fd: "}, // Unknown:
 		{"115", "\u6b21\u306e\u30b3\u30de\u30f3\u30c9\u306e\u5b9f\u884c\u306b\u5931\u6557\u3057\u307e\u3057\u305f:\n{0}"}, // Failed to execute command {0}
 		{"116", "Telnet \u4e0d\u53ef"}, // Remote Telnet session failed
 		{"117", "\u66f4\u65b0"}, // Refresh
 		{"118", "VLAN \u306e\u5f37\u8abf\u8868\u793a"}, // Highlight VLANs...
 		{"119", "(\u30d3\u30e5\u30fc\u306b VLAN \u304c\u3042\u308a\u307e\u305b\u3093)"}, // No VLANs in the current View
 		{"120", "\u91cd\u8981\u8b66\u6212\u57df"}, // Major
 		{"121", "\u8b66\u6212\u57df"}, // Minor
 		{"122", "\u6ce8\u610f\u57df"}, // Warning
 		{"123", "\u6b63\u5e38\u57df"}, // Normal
 		{"124", "\u8a8d\u8b58\u4e0d\u80fd"}, // Unknown
 		{"125", "\u30d3\u30e5\u30fc\u8d77\u52d5\u4e0d\u53ef"}, // Failed to launch Dynamic View...
 		{"126", "\u30b5\u30fc\u30d0\u304b\u3089\u306e\u66f4\u65b0\u3092\u51e6\u7406\u3057\u3066\u3044\u307e\u3059..."}, // Processing updates from server 
 		{"127", "\u9078\u629eID\u53d6\u5f97\u30a8\u30e9\u30fc"}, // Select ID Error
 		{"128", "\u5c5e\u6027 \"{0}\" \u306f\u30e1\u30cb\u30e5\u30fc\u8a2d\u5b9a\u306e\u30a8\u30f3\u30c8\u30ea\u306b\u8a2d\u5b9a\u3055\u308c\u3066\u3044\u307e\u305b\u3093:\n{1}"}, // property name
 		{"129", "\u30b0\u30e9\u30d5"}, // "Map" menu
 		{"130", "\u30ce\u30fc\u30c9\u306e\u30b9\u30c6\u30fc\u30bf\u30b9\u3092\u5186\u5f62\u30c1\u30e3\u30fc\u30c8\u3067\u8868\u793a"}, // "Circle Status" menu
 		{"131", "\u672a\u51e6\u7406\u30a2\u30e9\u30fc\u30e0\u3092\u8868\u793a"}, // "Alerts" menu
 		{"132", "\u691c\u51fa\u306e\u30b9\u30c6\u30fc\u30bf\u30b9\u3068\u9032\u884c\u3092\u8868\u793a"}, // "Show discover status and progress..." menu
 		{"133", "\u30dd\u30fc\u30ea\u30f3\u30b0\u306e\u30b9\u30c6\u30fc\u30bf\u30b9\u3068\u9032\u884c\u72b6\u6cc1\u3092\u8868\u793a"}, // "Show polling status and progress..." menu
 		{"134", "\u30ce\u30fc\u30c9\u30b9\u30c6\u30fc\u30bf\u30b9\u306e\u6982\u8981"}, // "Summary of node status..." menu
 		{"135", "\u30a2\u30e9\u30fc\u30e0\u30fb\u30d6\u30e9\u30a6\u30b6"}, // "Current Alarm Browser"
 		{"136", "\u691c\u51fa\u30b9\u30c6\u30fc\u30bf\u30b9"}, // "Discovery Status" title
 		{"137", "\u3053\u306e\u30a6\u30a3\u30f3\u30c9\u30a6\u306b\u3064\u3044\u3066"}, // "About This Window..."
 		{"138", "\u30ec\u30a4\u30a2\u30a6\u30c8\u518d\u5b9f\u884c"}, // "Rerun layout..."
		{"139", "\u30dd\u30b9\u30bf\u30fc\u306e\u884c\u6570:"}, // Poster Setup # rows
 		{"140", "\u30dd\u30b9\u30bf\u30fc\u306e\u5217\u6570:"}, // Poster Setup # cols
 		{"141", "\u7121\u52b9\u306a\u30dd\u30b9\u30bf\u30fc\u5370\u5237\u30aa\u30d7\u30b7\u30e7\u30f3"}, // Invalid Poster Printing Options
 		{"142", "\u5370\u5237\u5931\u6557"}, // Printing Failure
 		{"143", "\u5370\u5237\u30d7\u30ec\u30d3\u30e5\u30fc"}, // Print Preview
 		{"144", "\u7ba1\u7406\u5bfe\u8c61\u5916"}, // Unmanaged
 		{"145", "\u5236\u9650\u4ed8\u304d"}, // Restricted
 		{"146", "\u30c6\u30b9\u30c8\u4e2d"}, // Testing
 		{"147", "\u4f7f\u7528\u4e0d\u53ef"}, // Down
 		{"148", "\u30a2\u30af\u30c6\u30a3\u30d6"}, // Up
 		{"149", "\u304a\u305d\u3089\u304f\u30a2\u30af\u30c6\u30a3\u30d6"}, // Probably Up
 		{"150", "\u30b9\u30bf\u30f3\u30d0\u30a4"}, // Standby
 		{"151", "\u304a\u305d\u3089\u304f\u30b9\u30bf\u30f3\u30d0\u30a4"}, // Probably Standby		
 		{"152", "\u521d\u671f\u72b6\u614b"}, // Initial State (tree legend)
 		{"153", "\u5b66\u7fd2"}, // Learning (tree legend)
 		{"154", "\u5f85\u3061\u53d7\u3051"}, // Listening (tree legend)
 		{"155", "\u767a\u4fe1"}, // Speaking (tree legend)
 		{"156", "\u8aac\u660e"}, // Description
 		{"157", "\u30d3\u30e5\u30fc"}, // View
 		{"158", "\u8d77\u52d5\u30d3\u30e5\u30fc"} // Launch View
	};
}
