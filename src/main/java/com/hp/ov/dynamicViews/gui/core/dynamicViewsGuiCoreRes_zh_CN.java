/*
 * Supplies the Simplified Chinese (zh_CN) texts for the dynamic view GUI. The texts sit in a
 * single static table of key/value pairs, which ListResourceBundle reads through getContents. Keys
 * are decimal strings from "1" to "158" in table order, and each key has one value. Callers look
 * up a key and get the localised text for menus, dialogs, status lines and error messages. The
 * trailing comment on each entry gives the symbolic message name that the number stands for.
 */
package com.hp.ov.dynamicViews.gui.core;

import java.util.ListResourceBundle;

/**
 * The "_zh_CN" suffix on the class name lets ResourceBundle.getBundle pick this class for that
 * locale under the base name dynamicViewsGuiCoreRes in this package. Keys missing here are looked
 * up in parent bundles, following the standard lookup chain. Lookups go through the inherited
 * getString and getObject methods; this class only supplies the data.
 */
public class dynamicViewsGuiCoreRes_zh_CN extends ListResourceBundle {

    /**
     * ListResourceBundle calls this to build its key lookup table. The result must be an array of
     * two-element rows, with a String key first and the value second.
     */
    public Object[][] getContents() {
        // Returns the shared static array itself, not a copy. A change to a row made through this
        // reference is seen by every later call.
        return contents;
    }

    /**
     * Values with {0}, {1} and so on use java.text.MessageFormat argument syntax. For example,
     * entry "46" formats argument 3 twice, once as {3,date,short} and once as {3,time,full}, and
     * uses argument {4} out of order. Entry "56" puts a literal "#" before {1}. Embedded "\n"
     * sequences split dialog text into lines. Leading and trailing spaces in several values, such
     * as the status labels "108" to "114" and the discovery messages "23" to "28", are part of the
     * text that callers join with other strings. Editing an entry must keep its key, its
     * placeholder numbers and that spacing. Keys "1" and "137" carry the same symbolic name in
     * their comments, and the comment on "128" explains what its two arguments hold.
     */
    static final Object[][] contents = {
                                           { "1", "\u5173\u4e8e\u7f51\u7edc\u8282\u70b9\u7ba1\u7406\u5668" }               // dynamicViewsGuiAbout
                                           , { "2", "\u5ba2\u6237\u7aef Java \u63d2\u4ef6" }                            // dynamicViewsGuiAboutJavaPlugIn
                                           , { "3", "Java \u865a\u62df\u673a" }                                         // dynamicViewsGuiAboutJavaVM
                                           , { "4", "\u4f9b\u5e94\u5546" }                                              // dynamicViewsGuiAboutVendor
                                           , { "5", "\u7248\u672c" }                                                    // dynamicViewsGuiAboutVersion
                                           , { "6", "\u64cd\u4f5c\u7cfb\u7edf" }                                              // dynamicViewsGuiAboutOperatingSystem
                                           , { "7", "\u4f53\u7cfb\u7ed3\u6784" }                                            // dynamicViewsGuiAboutArchitecture
                                           , { "8", "\u53ef\u7528\u5904\u7406\u5668" }                                              // dynamicViewsGuiAboutProcessors
                                           , { "9", "\u65e0\u6cd5\u83b7\u53d6 Java \u8fd0\u884c\u65f6\u53c2\u6570: " }     // dynamicViewsGuiAboutSystemPropsAccessError
                                           , { "10", "\u5ba2\u6237\u7aef\u8bed\u8a00\u73af\u5883" }                       // dynamicViewsGuiAboutClientLocale
                                           , { "11", "\u53ef\u7528\u5185\u5b58/\u603b\u5185\u5b58" }                       // dynamicViewsGuiAboutClientMemoryAvailableTotal
                                           , { "12", "\u9009\u62e9\u7684\u76ee\u6807\u8282\u70b9\u6700\u591a\u4e0d\u80fd\u8d85\u8fc7 {0}\u3002" }               // dynamicViewsGuiExceededMaxNumEndNodes
                                           , { "13", "\u5bf9\u4e8e\u6dfb\u52a0\u8def\u5f84\u64cd\u4f5c\uff0c\u6307\u5b9a\u7684\u8282\u70b9\u8fc7\u591a" }                      // dynamicViewsGuiExceededMaxNumEndNodesTooltip
                                           , { "14", "\u6dfb\u52a0\u8def\u5f84..." }                                   // dynamicViewsGuiAddPath
                                           , { "15", "\u8f93\u5165\u4e00\u4e2a\u4ee5\u7a7a\u683c\u5206\u9694\u7684\u8282\u70b9\u5217\u8868\uff0c\u60a8\u53ef\u4ee5\u4ece\u6b64\u5217\u8868\u4e2d\n\u5c06\u8def\u5f84\u6dfb\u52a0\u5230 {0} \u4e2a\u8282\u70b9\u3002\n\u901a\u8fc7\u6dfb\u52a0\u67d0\u4e2a\u7f51\u7edc\u670d\u52a1\u7684\u7ec8\u7aef\u8282\u70b9\uff0c\u53ef\u4ee5\u5e2e\u52a9\u60a8\n\n\u8ddf\u8e2a\u8be5\u7f51\u7edc\u670d\u52a1\u7684\u8fd0\u884c\u60c5\u51b5\u3002" }    // dynamicViewsGuiAddPathMessage
                                           , { "16", "\u8bf7\u8f93\u5165\u4e00\u4e2a\u6dfb\u52a0\u8def\u5f84\u6240\u9700\u7684\u4ee5\u7a7a\u683c\u5206\u9694\u7684\u8282\u70b9\u5217\u8868\u3002" }                               // dynamicViewsGuiAddPathTooltip
                                           , { "17", "\u590d\u5236\u5230\u526a\u8d34\u677f" }                                    // dynamicViewsGuiCopyToClipboard
                                           , { "18", "\u6b64\u7cfb\u7edf\u4e0d\u652f\u6301\u526a\u8d34\u677f" }                          // dynamicViewsGuiCopyToClipboardNotSupport
                                           , { "19", "\u672a\u9009\u5b9a\u8282\u70b9\u3002" }                             // dynamicViewsGuiCopyToClipboardSelectEntry
                                           , { "20", "\u65e0\u6cd5\u590d\u5236\u5230\u526a\u8d34\u677f:  {0}" }       // dynamicViewsGuiClipboardError
                                           , { "21", "\u53d1\u73b0\u8fdb\u5ea6" }                          // dynamicViewsGuiDiscoveryProgress
                                           , { "22", "\u67e5\u770b\u62d3\u6251\u6458\u8981" }                               // dynamicViewsGuiViewTopologySummary
                                           , { "23", " \u53d1\u73b0\u8fc7\u7a0b\u672a\u5728\u8fd0\u884c\u3002" }                                             // dynamicViewsGuiDiscoveryNotRunning
                                           , { "24", "\u5fc5\u987b\u542f\u52a8 NNM \u6269\u5c55\u62d3\u6251\u624d\u80fd\u6267\u884c\u53d1\u73b0\u8fc7\u7a0b\u3002" }                                        // dynamicViewsGuiDiscoveryNNMOnly
                                           , { "25", " \u91cd\u65b0\u53d1\u73b0\u8fc7\u7a0b\u7ed3\u675f" }                           // dynamicViewsGuiRediscoveryComplete
                                           , { "26", " \u53d1\u73b0\u8fc7\u7a0b\u7ed3\u675f" }                                 // dynamicViewsGuiDiscoveryComplete
                                           , { "27", " \u6b63\u5728\u8fdb\u884c\u91cd\u65b0\u53d1\u73b0" }                             // dynamicViewsGuiRerunningDiscovery
                                           , { "28", " \u6b63\u5728\u8fdb\u884c\u53d1\u73b0" }                                // dynamicViewsGuiRunningDiscovery
                                           , { "29", "\u5f53\u524d\u72b6\u6001: " }                                       // dynamicViewsGuiCurrentlyRunning
                                           , { "30", " (\u5355\u4e2a\u533a\u57df\u91cd\u65b0\u53d1\u73b0)" }           // dynamicViewsGuiSingleZoneRediscovery
                                           , { "31", " (\u914d\u7f6e\u4e86 {0} \u4e2a\u533a\u57df)" }                  // dynamicViewsGuiZones
                                           , { "32", "\u4e0a\u6b21\u53d1\u73b0\u65f6\u95f4: " }                          // dynamicViewsGuiLastDiscoveryTime
                                           , { "33", "\u53ef\u6062\u590d\u6027\u9519\u8bef(\u8b66\u544a): " }                        // dynamicViewsGuiRecoverableError
                                           , { "34", "\u9519\u8bef" }                                                     // dynamicViewsGuiError
                                           , { "35", "\u7d27\u6025\u62a5\u8b66" }                                          // dynamicViewsGuiFatalError
                                           , { "36", "\u65e0\u6cd5\u542f\u52a8\u89c6\u56fe" }                                      // dynamicViewsGuiNoDisplay
                                           , { "37", "\u65e0\u6cd5\u542f\u52a8\u65b0\u7684\u52a8\u6001\u89c6\u56fe" }         // dynamicViewsGuiNoDisplayMsg
                                           , { "38", "\u65e0\u6cd5\u521d\u59cb\u5316\u8fde\u63a5" }                             // dynamicViewsGuiCantInitConnection
                                           , { "39", "\u56e0\u4e3a\u51fa\u73b0\u5f02\u5e38\uff0c\u65e0\u6cd5\u521d\u59cb\u5316\u4e0e\u4f4d\u4e8e {0} \u7684\u670d\u52a1\u5668\u7684\u8fde\u63a5\u3002\n\u8fd0\u884c\u4ee5\u4e0b\u547d\u4ee4\u91cd\u65b0\u542f\u52a8\u670d\u52a1\u5668:\n    ovstart ovas" }                       // dynamicViewsGuiCantInitConnectionExceptionMsg
                                           , { "40", "\u6ca1\u6709\u4e3a {0} \u5b9a\u4e49\u9ed8\u8ba4\u64cd\u4f5c\u3002" }                           // dynamicViewsGuiNoDefaultActionForObject
                                           , { "41", "\u65e0\u6cd5\u542f\u52a8\u4efb\u4f55\u7a0b\u5e8f" }                                // dynamicViewsGuiNoPrgLaunched
                                           , { "42", "\u6b63\u5728\u542f\u52a8 URL {0} ..." }                                    // dynamicViewsGuiLaunchingUrl
                                           , { "43", "\u65e0\u6cd5\u542f\u52a8 URL" }                                          // dynamicViewsGuiNoUrlLaunched
                                           , { "44", "\u65e0\u6cd5\u542f\u52a8 URL: \n  {0}\n\u539f\u56e0:  {1}" }                          // dynamicViewsGuiLaunchUrlExceptionMsg
                                           , { "45", "Servlet \u4e0e Applet \u7684\u901a\u4fe1\u8d85\u65f6" }                    // dynamicViewsGuiServletCommTimeOut
                                           , { "46", "\u4e0e {0} \u7684\u8fde\u63a5\u8d85\u65f6{4}\u3002\u5728 {1} \u6b21\u8d85\u65f6(\u6bcf\u6b21 {2} \u79d2)\u540e\uff0c\u5ba2\u6237\u7aef\u65e0\u6cd5\u8fde\u63a5\u670d\u52a1\u5668\u3002\n\n\u5728 {3,date,short} {3,time,full} \u540e\uff0c\u72b6\u6001\u4e0d\u518d\u52a8\u6001\u8fdb\u884c\u66f4\u65b0\u3002" }              // dynamicViewsGuiServletCommTimeOutMsg
                                           , { "47", "\u65e0\u6cd5\u521b\u5efa {0} \u52a8\u6001\u89c6\u56fe\u3002" }                     // dynamicViewsGuiCantDisplayServer
                                           , { "48", "\u521b\u5efa\u56fe\u5f62\u4e4b\u524d\u4ece servlet \u63a5\u6536\u5230\u66f4\u65b0\u6d88\u606f\uff0c\u8bf7\u5237\u65b0\u89c6\u56fe\u3002" }                   // dynamicViewsGuiCantGraphUpdateMsg
                                           , { "49", "\u65e0\u6cd5\u4f7f\u7528\u670d\u52a1\u5668\u4fe1\u606f\u66f4\u65b0\u56fe\u5f62:  " }                              // dynamicViewsGuiCantGraphUpdate
                                           , { "50", "\u65e0\u6cd5\u66f4\u65b0\u56fe\u5f62" }                               // dynamicViewsGuiCantGraphUpdateHeader
                                           , { "51", "\u83dc\u5355\u8bbe\u7f6e\u95ee\u9898" }                                 // dynamicViewsGuiIssueMenuSettings
                                           , { "52", "\u65e0\u6cd5\u4ece\u4ee5\u4e0b\u4f4d\u7f6e\u68c0\u7d22\u83dc\u5355\u8bbe\u7f6e: \n  {0}\n\u539f\u56e0: \n  {1}\n\u4e0d\u4f1a\u6dfb\u52a0\u4efb\u4f55\u83dc\u5355\u3002" }               // dynamicViewsGuiIssueMenuSettingsMsg
                                           , { "53", "\u52a8\u6001\u89c6\u56fe\u5df2\u542f\u52a8" }                                 // dynamicViewsGuiTracingStart
                                           , { "54", "\u6b63\u5728\u521d\u59cb\u5316\u52a8\u6001\u89c6\u56fe\u4e0e\u670d\u52a1\u5668\u7684\u8fde\u63a5..." }                                 // dynamicViewsGuiConnectingToServer
                                           , { "55", "\u6b63\u5728\u521b\u5efa\u52a8\u6001\u89c6\u56fe\u63a5\u53e3..." }                            // dynamicViewsGuiCreatingInterface
                                           , { "56", "\u6b63\u5728\u5904\u7406 {0} \u5143\u7d20\u7684\u7b2c #{1} \u4e2a(\u5171 {2} \u4e2a)..." }           // dynamicViewsGuiCreatingNLSMsg
                                           , { "57", "       \u6b64\u4e8b\u4ef6\u3002" }                                              // dynamicViewsGuiThisEvent
                                           , { "58", "\u7aef\u53e3" }                                                       // dynamicViewsGuiPort
                                           , { "59", "\u8fb9\u7f18" }                                                      // dynamicViewsGuiEdge
                                           , { "60", "\u5e03\u5c40\u4e0d\u53ef\u7528" }                                    // dynamicViewsGuiLayoutNotAccomodated
                                           , { "61", "\u5f53\u524d\u56fe\u5f62\u5305\u542b\u5706\u73af\u3002\u8fd9\u79cd\u5e03\u5c40\u4e0d\u9002\u7528\u4e8e\u5f53\u524d\u56fe\u5f62\u3002\n\u8bf7\u5c1d\u8bd5\u5176\u4ed6\u5e03\u5c40\u3002\n\u539f\u56e0: " }                                      // dynamicViewsGuiLayoutNotAccomodatedMsg1
                                           , { "62", "\u5f53\u524d\u89c6\u56fe\u4e2d\u6ca1\u6709\u4e0e  VLAN:{0} \u5339\u914d\u7684\u9879\u3002" }                   // dynamicViewsGuiVlanNoMatch
                                           , { "63", "\u5df2\u5b8c\u6210\u641c\u7d22" }                                    // dynamicViewsGuiVlanSearchDone
                                           , { "64", "\u5f53\u524d\u89c6\u56fe\u4e2d\u6ca1\u6709\u4e0e  VLAN:{0} \u5339\u914d\u7684\u9879\u3002" }                   // dynamicViewsGuiVlanHighlightNoMatch
                                           , { "65", "\u5df2\u5b8c\u6210 VLAN \u7a81\u51fa\u663e\u793a" }                      // dynamicViewsGuiVlanHighlightDone
                                           , { "66", "\u67e5\u627e" }                                                     // dynamicViewsGuiSearch
                                           , { "67", "\u8bf7\u8f93\u5165\u641c\u7d22\u5b57\u7b26\u4e32" }                             // dynamicViewsGuiSearchStringLabel
                                           , { "68", "OK" }                                  // dynamicViewsGuiDialogOK
                                           , { "69", "\u53d6\u6d88" }                              // dynamicViewsGuiDialogCancel
                                           , { "70", "\u8282\u70b9\u6807\u7b7e:  " }                                   // dynamicViewsGuiBoxLabel
                                           , { "71", "\u6ce8\u610f: " }                                                   // dynamicViewsGuiNote
                                           , { "72", "\u53ef\u4ee5\u8f93\u5165\u90e8\u5206\u5b57\u7b26\u4e32\u3002" }                               // dynamicViewsGuiCanEnterPartial
                                           , { "73", "\u67e5\u627e..." }                                            // dynamicViewsGuiFindMessage
                                           , { "74", "\u65e0\u6cd5\u8fde\u63a5\u4f4d\u4e8e {0} \u7684\u62a5\u8b66\u6d4f\u89c8\u5668\u670d\u52a1\u5668\u3002\n{1}\n\u8bf7\u8fd0\u884c\u4ee5\u4e0b\u547d\u4ee4\u9a8c\u8bc1 ovalarmsrv \u7684\u53ef\u7528\u6027:\n   ovstart ovalarmsrv" }       // dynamicViewsCantConnectToAlarmServer
                                           , { "75", "\u65e0\u6cd5\u8fde\u63a5\u670d\u52a1\u5668" }                                          // dynamicViewsGuiCantConnectToAlarmServerHeader
                                           , { "76", "\u7f51\u7edc\u8282\u70b9\u7ba1\u7406\u5668\u4e3b\u5e93" }                                   // dynamicViewsGuiPreferenceNode
                                           , { "77", "\u542f\u52a8\u89c6\u56fe\u65f6\u51fa\u73b0\u5f02\u5e38" }                   // dynamicViewsGuiErrorInitializingTrace
                                           , { "78", "\u65e0\u6cd5\u542f\u52a8\u89c6\u56fe {0}" }                        // dynamicViewsGuiErrorInitializingTraceText
                                           , { "79", "\u5f39\u7c27" }                                                     // dynamicViewsGuiElastic
                                           , { "80", "\u5706\u5f62\u5f39\u7c27" }                                              // dynamicViewsGuiRadial
                                           , { "81", "\u5706\u5f62" }                                                    // dynamicViewsGuiCircular
                                           , { "82", "\u7f51\u683c" }                                                      // dynamicViewsGuiGrid
                                           , { "83", "\u5c42\u6b21" }                                                 // dynamicViewsGuiHierarchical
                                           , { "84", "\u6811" }                                                      // dynamicViewsGuiTree
                                           , { "85", "\u6b63\u4ea4\u6811" }                                             // dynamicViewsGuiOrthogonalTree
                                           , { "86", "\u65e0\u6cd5\u6267\u884c\u547d\u4ee4" }                          // dynamicViewsGuiFAExecCommandFailed
                                           , { "87", "\u65e0\u6cd5\u6267\u884c\u547d\u4ee4: \n  {0}\n\u539f\u56e0: \n  {1}" }        // dynamicViewsGuiFAExecCommandFailedExceptionDetails
                                           , { "88", "\u65e0\u6cd5\u521b\u5efa\u64cd\u4f5c {0}: \n\u540c\u65f6\u5b9a\u4e49\u4e86 url \u5c5e\u6027({1})\u548c execCommand \u5c5e\u6027({2})\u3002" }                            // dynamicViewsGuiCantCreateActionBothDefinedExceptionDetails
                                           , { "89", "\u65e0\u6cd5\u521b\u5efa\u64cd\u4f5c {0}: \n\u5fc5\u987b\u6307\u5b9a\u4e00\u4e2a url \u5c5e\u6027\u6216 execCommand \u5c5e\u6027\u3002" }                            // dynamicViewsGuiCantCreateActionNeitherDefinedExceptionDetails
                                           , { "90", "\u9009\u5b9a\u8282\u70b9\u7684\u6570\u76ee\u4e0d\u6b63\u786e" }      // dynamicViewsGuiIncorrectEndNodeErrorMsg
                                           , { "91", "\u6253\u5f00" }                                                  // dynamicViewsGuiPrintDlgOpen
                                           , { "92", "\u6d77\u62a5\u6253\u5370\u9009\u9879" }                           // dynamicViewsGuiPrintPosteringOption
                                           , { "93", "\u8bf7\u8f93\u5165\u6240\u9700\u7684\u6d77\u62a5\u884c\u6570\u548c\u5217\u6570\u3002\u5c06\u5728\u6b64\u884c\u6570\u548c\u5217\u6570\u8303\u56f4\u5185\u8f93\u51fa\u6253\u5370\u7ed3\u679c\u3002\u8fd9\u79cd\u529f\u80fd\u53ef\u4ee5\u5728\u6807\u51c6\u5c3a\u5bf8\u6253\u5370\u673a\u4e0a\u5b9e\u73b0\u5927\u578b\u8f93\u51fa\u6548\u679c\uff0c\u5e76\u53ef\u4ee5\u5305\u62ec\u591a\u9875\u7eb8\u5f20\uff0c\u800c\u65e0\u9700\u4f7f\u7528\u5927\u578b\u7ed8\u56fe\u4eea\u3002\u4f7f\u7528\u6253\u5370\u9884\u89c8\u529f\u80fd\u67e5\u770b\u8f93\u51fa\u7ed3\u679c\u3002\u8bf7\u786e\u8ba4\u5c06\u6253\u5370\u673a\u914d\u7f6e\u4e3a\u5355\u9762\u8f93\u51fa\u3002" } 	// dynamicViewsGuiPrintPostering
                                           , { "94", "\u884c" }                                                     // dynamicViewsGuiPrintRows
                                           , { "95", "\u5217" }                                                  // dynamicViewsGuiPrintCols
                                           , { "96", "\u6d77\u62a5 {0} \u7684\u4efd\u6570\u65e0\u6548\u3002\u8bbe\u7f6e\u4e3a\u9ed8\u8ba4\u503c {1}\u3002" }                 // dynamicViewsGuiPrintInvalidPosterCount
                                           , { "97", "\u4e0d\u80fd\u4e3a\u6d77\u62a5 {0} \u8f93\u5165 0\u3002\u8bbe\u7f6e\u4e3a\u9ed8\u8ba4\u503c {1}\u3002" }         // dynamicViewsGuiPrintZeroCount
                                           , { "98", "\u6d77\u62a5 {0} \u7684\u503c\u4e0d\u662f\u6570\u5b57:{1}.  \u8bbe\u7f6e\u4e3a\u9ed8\u8ba4\u503c {2}\u3002" }     // dynamicViewsGuiPrintPosterNAN        
                                           , { "99", "\u65e0\u6cd5\u6253\u5370\u56fe\u5f62:  {0}" }                       // dynamicViewsGuiPrintJobFailedExceptionMsg
                                           , { "100", "\u8bbe\u7f6e" }                                           // dynamicViewsGuiPrintDlgSetup
                                           , { "101", "\u4e0a\u4e00\u9875" }                                          // dynamicViewsGuiPrintDlgPrevious
                                           , { "102", "\u4e0b\u4e00\u9875" }                                              // dynamicViewsGuiPrintDlgNext
                                           , { "103", "\u5173\u95ed" }                                                // dynamicViewsGuiPrintDlgClose
                                           , { "104", "\u6b63\u5728\u521d\u59cb\u5316\u52a8\u6001\u89c6\u56fe..." }                            // dynamicViewsGuiStausInitLabel
                                           , { "105", "\u52a8\u6001\u89c6\u56fe\u5df2\u5c31\u7eea" }                                    // dynamicViewsGuiStatusReadyLabel
                                           , { "106", " [\u7f29\u653e {0}%]" }                                      // dynamicViewsGuiPercentageZoom
                                           , { "107", "\u603b\u8ba1: " }                                                     // dynamicViewsGuiTotalStatus
                                           , { "108", "\u7d27\u6025\u62a5\u8b66\uff1a " }                                                  // dynamicViewsGuiCriticalStatus
                                           , { "109", "\u4e25\u91cd\u62a5\u8b66:  " }                                               // dynamicViewsGuiMajorStatus
                                           , { "110", "\u975e\u4e25\u91cd\u62a5\u8b66:  " }                                               // dynamicViewsGuiMinorStatus
                                           , { "111", "\u8b66\u544a: " }                                                   // dynamicViewsGuiWarningStatus
                                           , { "112", "\u6b63\u5e38:  " }                                                    // dynamicViewsGuiNormalStatus
                                           , { "113", "\u975e\u88ab\u7ba1\u7406:  " }                                         // dynamicViewsGuiUnmanagedStatus
                                           , { "114", "\u672a\u77e5: " }                                                     // dynamicViewsGuiUnknownStatus 

                                           , { "115", "\u5c1d\u8bd5\u8fd0\u884c\u6b64\u547d\u4ee4\u5931\u8d25:\n{0}" }                     // dynamicViewsGuiFAExecCommandFailedMsg
                                           , { "116", "\u65e0\u6cd5 Telnet" }                                        // dynamicViewsGuiFACantTelnet
                                           , { "117", "\u5237\u65b0" }                                         // dynamicViewsRefreshTrace
                                           , { "118", "\u7a81\u51fa\u663e\u793a VLAN" }                                               // dynamicViewsGuiVlanHighlight
                                           , { "119", "(\u89c6\u56fe\u4e2d\u65e0 VLAN)" }                                         // dynamicViewsNoVlanView
                                           , { "120", "\u4e25\u91cd\u62a5\u8b66" }                          // dynamicViewsGuiStatusCriticalKey
                                           , { "121", "\u975e\u4e25\u91cd\u62a5\u8b66" }                          // dynamicViewsGuiStatusMajorKey
                                           , { "122", "\u8b66\u544a" }                          // dynamicViewsGuiStatusMinorKey
                                           , { "123", "\u6b63\u5e38" }                          // dynamicViewsGuiStatusNormalKey
                                           , { "124", "\u672a\u77e5" }                          // dynamicViewsGuiStatusUnknownKey
                                           , { "125", "\u65e0\u6cd5\u542f\u52a8\u89c6\u56fe" }               // dynamicViewsGuiNoStartupDisplay
                                           , { "126", "\u6b63\u5728\u5904\u7406\u670d\u52a1\u5668\u66f4\u65b0..." }          // dynamicViewsGuiProcessingServerUpdate
                                           , { "127", "\u83b7\u53d6\u9009\u5b9a\u7684 ID \u65f6\u51fa\u9519" }        // dynamicViewsGuiErrorGettingSelectionID
                                           , { "128", "\u6ca1\u6709\u8bbe\u7f6e menusettings \u6761\u76ee\u7684\u5c5e\u6027 \"{0}\": \n{1}" } // dynamicViewsGuiNoMenuSettingsProperty # '{0}' == something like
                                           //                    "dynamicviews.conf at" or
                                           //                    "Windows/preferences;ov.dir",
                                           //            '{1}' == something like
                                           //                     "/tmp/dynamicviews_42.conf" or
                                           //                     "/etc/opt/OV/share"
 								   , { "129", "\u56fe\u5f62" }                                          // dynamicViewsGraph
								   , { "130", "\u67e5\u770b\u8282\u70b9\u72b6\u6001\u7684\u997c\u56fe" }                                      // dynamicViewsGuiSAPieChart
								   , { "131", "\u67e5\u770b\u672a\u89e3\u51b3\u7684\u62a5\u8b66" }                                      // dynamicViewsGuiSAViewUnresolvedAlarmSummary
								   , { "132", "\u663e\u793a\u53d1\u73b0\u8fc7\u7a0b\u7684\u72b6\u6001\u548c\u8fdb\u5ea6" }                                      // dynamicViewsGuiSADisplayDiscoveryStatus
								   , { "133", "\u663e\u793a\u8f6e\u8be2\u7684\u72b6\u6001\u548c\u8fdb\u5ea6" }                                      // dynamicViewsGuiSADisplayPollingStatus
								   , { "134", "\u8282\u70b9\u72b6\u6001\u6458\u8981" }                                      // dynamicViewsGuiSANodeStatusSummary
                                           , { "135", "\u62a5\u8b66\u6d4f\u89c8\u5668" }                                         // dynamicViewsAlarmBrowser
								   , { "136", "\u53d1\u73b0\u72b6\u6001" }                                      // dynamicViewsGuiSADiscoveryStatus
                                           , { "137", "\u5173\u4e8e" }                                                   // dynamicViewsGuiAbout 
                                           , { "138", "\u6062\u590d\u5e03\u5c40" }                                              // dynamicViewsGuiRestoreLayout
                                           , { "139", "\u6d77\u62a5\u884c\u6570:" }                                            // dynamicViewsGuiPrintPosterRows
                                           , { "140", "\u6d77\u62a5\u5217\u6570:" }                                            // dynamicViewsGuiPrintPosterCol
                                           , { "141", "\u6d77\u62a5\u6253\u5370\u9009\u9879\u65e0\u6548" }                     // dynamicViewsGuiInvalidPrintPostering
                                           , { "142", "\u6253\u5370\u5931\u8d25" }                                     // dynamicViewsGuiPrintingFailed
                                           , { "143", "\u6253\u5370\u9884\u89c8" }                                    // dynamicViewsGuiPrintPreview
                                           , { "144", "\u975e\u88ab\u7ba1\u7406" }                                         // dynamicViewsUnmanagedStatusName
                                           , { "145", "\u53d7\u9650\u5236" }                                         // dynamicViewsRestrictedStatusName
                                           , { "146", "\u6d4b\u8bd5" }                                                 // dynamicViewsTestingStatusName
                                           , { "147", "\u7981\u7528" }                                                 // dynamicViewsDisabledStatusName
                                           , { "148", "\u6d3b\u52a8" }                                                  // dynamicViewsActiveName
                                           , { "149", "\u53ef\u80fd\u6d3b\u52a8" }                                             // dynamicViewsProbablyActiveName
                                           , { "150", "\u5907\u7528" }                                                 // dynamicViewsStandbyName
                                           , { "151", "\u53ef\u80fd\u5907\u7528" }                                            // dynamicViewsProbablyStandbyName
                                           , { "152", "\u521d\u59cb" }                                                 // dynamicViewsInitializingName
                                           , { "153", "\u5b66\u4e60" }                                                 // dynamicViewsLearningName
                                           , { "154", "\u76d1\u542c" }                                                 // dynamicViewsListeningName
                                           , { "155", "\u64ad\u653e" }                                                 // dynamicViewsBlockingName
                                           , { "156", "\u63cf\u8ff0" }                                           // dynamicViewsDescriptionName
                                           , { "157", "\u89c6\u56fe" }                                             // dynamicViewsGuiView
                                           , { "158", "\u542f\u52a8\u89c6\u56fe" }                                          // dynamicViewsGuiLaunchViews

    };
}
