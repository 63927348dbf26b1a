/*
 * Builds a view's menu bar, toolbar and two popup menus from an XML document, then keeps their
 * actions enabled to match the current selection and tab. The constructor first registers the
 * built-in actions in a map keyed by action id. It then reads the Actions, Toolbar,
 * NodePopupMenus, BackgroundPopupMenus and MenuBar sections in that order, so later sections can
 * look up ids defined earlier. Finally it applies the starting enablement with no selection. After
 * that, setMenubarEnabled is called as the selection or tab changes: it updates the MenuActions
 * under the top-level menus and records the selection that expandActionVariables later reads. Both
 * popups come from one NVPopupMenuHandler, which serves both construction and showPopup.
 */
package com.hp.ov.dynamicViews.gui.core;

import hp.ov.util.XMLutil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.MenuElement;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Class to help manage setting up all the (possibly nested) menus for a view
 */
final class DynamicViewMenus {

  /**
   * SYNCHRONIZE THESE
   * 
   * f.help in menusettings.xml
   */
  public static final String HELP_ACTION_ID = "f.help";

  /*
   * =============================
   * Variables
   * =============================
   */

  // ------------
  // Immutables
  // ------------
  private final NVPopupMenuHandler pmHandler;
  private final JMenuBar menuBar;
  private final JToolBar toolBar;
  private final DynamicView dynamicView;
  private final DisplayLogable displayLogable;
  
  // ------------
  // Mutables
  // ------------
  private final HashMap menuActionsList = new HashMap();
  /**
   * Holds only the menu-bar top menus that received at least one item. setMenubarEnabled walks
   * only these.
   */
  private final ArrayList toplevelMenus = new ArrayList(); // MenuElement
  /**
   * Null until setMenubarEnabled is given a selection. It is still null while the menus are being
   * built, so the node popup is built with a null selection.
   */
  private DynamicViewSelectionList lastDynamicViewSelection = null;
  /**
   * Created with two slots when the first VLAN submenu is built. It stays null for views without
   * one, which setVlanMenusEnabled checks before doing anything.
   */
  private VLANmenu[] VLANmenus = null;

  /*
   * =============================
   * Constructor
   * =============================
   */ 

  public DynamicViewMenus(
      final DynamicView dv,
      final DynamicViewGraph dvGraph,
      final boolean graphTabSelected,
      final Document doc,
      final DynamicViewMenuable dvMenuable,
      final JMenuBar menuBar,
      final JToolBar toolBar) {

    this.dynamicView = dv;
    // displayLogable and pmHandler are both derived from the view, so dynamicView must be assigned
    // first.
    this.displayLogable = dynamicView.getDisplayLogable();
    this.pmHandler = new NVPopupMenuHandler(displayLogable, dynamicView);
    this.menuBar = menuBar;
    this.toolBar = toolBar;

    // Must run before processDocument: XML toolbar and menu entries can refer to built-in ids, and
    // XML actions that reuse a built-in id are ignored.
    addBuiltInMenuItems();
    processDocument(doc, dvMenuable, dvGraph);

    // A null selection gives isNodeSelRuleEnable false and no selected node, so every action with
    // a selection rule starts disabled.
    setMenubarEnabled(null, graphTabSelected);
  }

  protected void setMenubarEnabled(
        final DynamicViewSelectionList presentSelList,
        final boolean graphTabSelected) {

    final boolean isNodeSelRuleEnable = getIsNodeSelRuleEnable(presentSelList);
    setSubmenuEnabled("setMenubarEnabled()", presentSelList, isNodeSelRuleEnable, graphTabSelected,
                  (MenuElement[])toplevelMenus.toArray(new MenuElement[] {}));
    setVlanMenusEnabled(graphTabSelected);
    // Recorded after enablement so later variable expansion and node-popup building use this
    // selection.
    lastDynamicViewSelection = presentSelList;
  }

  protected DynamicViewSelectionList getLastSelList() {
    return lastDynamicViewSelection;
  }

  protected static boolean getIsNodeSelRuleEnable(final DynamicViewSelectionList selList) {
    // A null selection counts as not enabling the isNode rule.
    return selList == null ? false : selList.getIsNodeSelRuleEnable();
  }

  protected String expandActionVariables(
      final String action,
      final String ipOrNull,
      final String id) {

    // Expands with the selection last passed to setMenubarEnabled, which may be null.
    return MenuVariableExpander.expandActionVariables(dynamicView, action, ipOrNull, id, lastDynamicViewSelection);
  }

  protected void showPopup(
      final Component invoker,
      final DynamicViewSelection dvSel,
      final boolean graphTabSelected,
      final int x,
      final int y,
      final boolean graphBackground) {

    // The graphBackground flag picks the shared background popup; otherwise the handler supplies
    // the node popup for this selection and tab state.
    JPopupMenu popupMenu =
        graphBackground ? pmHandler.getGraphBackgroundPopupMenu() : pmHandler.getNodePopupMenu(dvSel, graphTabSelected);
    popupMenu.show(invoker, x, y);
  }

  /**
   * Recursively enables or disables the menu actions below the given elements.
   */
  public static void setSubmenuEnabled(
        final String msg,
        final DynamicViewSelectionList selection,
        final boolean isNodeSelRuleEnable,
        final boolean graphTabSelected,
        final MenuElement[] mE) {

    // True only when a selection exists and it has a first selected node.
    final boolean nodeSelected = selection == null ? false : selection.getFirstSelectedNode() != null;
    for (int i = 0; i < mE.length; i++) {
      final AbstractButton ab;
  
      // A button driven by a MenuAction is a leaf; any other element, such as a JMenu, is
      // descended through its sub-elements. msg grows with the index path, e.g.
      // "setMenubarEnabled().0.2".
      if ((mE[i] instanceof AbstractButton) && ((ab = (AbstractButton) mE[i]).getAction() instanceof MenuAction)) {
        setMenuActionSensitive((MenuAction) ab.getAction(), nodeSelected, isNodeSelRuleEnable, graphTabSelected);
      } else {
        setSubmenuEnabled(msg + "." + i, selection, isNodeSelRuleEnable, graphTabSelected, mE[i].getSubElements());
      }
    }
  }

  private void setVlanMenusEnabled(final boolean graphTabSelected) {
    if (VLANmenus == null) return;
    // Only two slots ever exist; an empty slot is skipped.
    for (int i = 0; i < 2; i++) {
      if (VLANmenus[i] != null) {
        VLANmenus[i].setEnabled(graphTabSelected);
      }
    }
  }

  private static void setMenuActionSensitive(
        final MenuAction ma,
        final boolean nodeSelected,
        final boolean isNodeSelRuleEnable,
        final boolean graphTabSelected) {

    // Checks run in order and the first failure disables the action. A non-empty rule "isNode"
    // (any case) needs isNodeSelRuleEnable. Any non-empty rule needs a selected node. Example:
    // rule "isNode", rule enabled, node selected, isGraphOnly "false", graph tab shown: the rule
    // checks pass but the tab check disables the action.
    final String selectionRule = ma.getSelectionRule();
    if (selectionRule != null && selectionRule.length() > 0) {
      if (selectionRule.equalsIgnoreCase("isNode") && !isNodeSelRuleEnable) {
        ma.setEnabled(false);
        return;
      }
      if (!nodeSelected) {
        ma.setEnabled(false);
        return;
      }
    }
    if (ma.getIsGraphOnly() != null && ma.getIsGraphOnly().length() > 0) {
      // Unlike the rule check, this comparison is case-sensitive. Any other non-empty value,
      // "TRUE" included, means the action is enabled only when the graph tab is not selected.
      if (ma.getIsGraphOnly().equals("true")) {
        if (!graphTabSelected) {
          ma.setEnabled(false);
          return;
        }
      } else {
        if (graphTabSelected) {
          ma.setEnabled(false);
          return;
        }
      }
    }
    ma.setEnabled(true);
  }

  /*
   * =============================
   * Private processing methods to build the menus
   * =============================
   */ 

  /**
   * 
   * All error conditions throw IllegalStateException.
   */
  private void processDocument(
      final Document doc,
      final DynamicViewMenuable dvMenuable,
      final DynamicViewGraph dvGraph) {

    // Every structural problem below also surfaces as IllegalStateException, so one bad document
    // aborts construction.
    if (doc == null) throw new IllegalStateException("processDocument(): No document");

    final Element rootEl = doc.getDocumentElement();
    // Actions must be read first because the toolbar and menu sections resolve their entries
    // through menuActionsList.
    processActions(rootEl);
    processToolbars(rootEl);
    processNodeMenus(rootEl, dvMenuable, dvGraph, dynamicView.isGraphTabSelected());
    processBackgroundMenus(rootEl, dvMenuable, dvGraph);
    processMenuBarMenus(rootEl, dvMenuable, dvGraph);
  }

  /**
   * <Actions/>
   */
  private void processActions(final Element rootEl) {
    // Action elements are matched at any depth inside the single <Actions/> element. A missing or
    // repeated <Actions/> throws there, and an empty one throws on the next line.
    final NodeList actionElements = getSingleNamedToplevelElement(rootEl, "Actions").
                                        getElementsByTagName("action");
    if (actionElements.getLength() == 0) throw new IllegalStateException("processActions(): no <action/> elements defined");
    if (isDbg()) dbg("Adding " + actionElements.getLength() + " actions...");
    for (int i = 0; i < actionElements.getLength(); i++) {
      final Node menuEl = actionElements.item(i);
      final String actionId = getMenuAttributeOrException(menuEl, "actionId");
      // For a duplicated id, the earlier entry, whether built-in or from XML, is kept.
      if (menuActionsList.get(actionId) != null) {
        printRecoverableErrMsg("Ignoring duplicated action: " + actionId);
      } else {
        final MenuAction ma = new MenuAction(dynamicView, menuEl);
        menuActionsList.put(actionId, ma);
      }
    }
  }

  /**
   * <Toolbar/>
   */
  private void processToolbars(final Element rootEl) {
    final NodeList toolbarElements = getSingleNamedToplevelElement(rootEl, "Toolbar").
        getElementsByTagName("ToolbarButton");
    // An empty toolbar is allowed and only logged at debug level.
    if (toolbarElements.getLength() == 0) {
      if (isDbg()) dbg("processToolbars(): no <ToolbarButton/> elements defined");
    } else {
      for (int i = 0; i < toolbarElements.getLength(); i++) {
        final Node el = toolbarElements.item(i);
        final String actionId = getMenuAttributeOrException(el, "actionId");
        final MenuAction ma = (MenuAction) menuActionsList.get(actionId);
        if (ma == null) {
          printRecoverableErrMsg("Ignoring undefined action: " + actionId);
        } else {
          // toolBar.add(Action) returns a button bound to the same MenuAction, so the enablement
          // set by setMenubarEnabled also covers this button.
          final JButton button = toolBar.add(ma);
          final String iconURL = XMLutil.getNonNullNamedItem(el, "iconURL");
          if (iconURL.length() > 0) {
            // The icon URL is expanded with no IP address. If it is malformed, the failure is
            // logged and the button keeps no icon, margin or size limit.
            final String iconURLexpand = dynamicView.expandActionVariables(iconURL, null, true);
            try {
              button.setIcon(new ImageIcon(new URL(iconURLexpand)));
              // The margin is one pixel on every side and the button is capped at 30 by 30 pixels.
              final int border = 1;
              button.setMargin(new Insets(border, border, border, border));
              final int numPixels = 30;
              button.setMaximumSize(new Dimension(numPixels, numPixels));
            } catch (MalformedURLException mUrle) {
              dynamicView.logException(mUrle, "Could not open icon for toolbar.  URL:" + iconURLexpand);
            }
          }
          final String tooltipText = XMLutil.getNonNullNamedItem(el, "tooltip");
          if (tooltipText.length() > 0) {
            button.setToolTipText(tooltipText);
          }
        }
      }
    }
  }

  /**
   * <NodePopupMenus/>
   */
  private void processNodeMenus(
      final Element rootEl,
      final DynamicViewMenuable dvMenuable,
      final DynamicViewGraph dvGraph,
      final boolean graphTabSelected) {

    final Element nodeMenusRootEl = getSingleNamedToplevelElement(rootEl, "NodePopupMenus");
    if (nodeMenusRootEl == null) return;

    // Uses the first entry of the last selection; during construction this is null.
    final DynamicViewSelection dvSel =
        lastDynamicViewSelection == null ? null : lastDynamicViewSelection.getSelOrNull(0);
    recurseAddMenuItemsAndCheckForEmpty(dvMenuable, dvGraph, false, pmHandler.getNodePopupMenu(dvSel, graphTabSelected), null, nodeMenusRootEl);
  }

  /**
   * <BackgroundPopupMenus/>
   */
  private void processBackgroundMenus(
        final Element rootEl,
        final DynamicViewMenuable dvMenuable,
        final DynamicViewGraph dvGraph) {

    final Element backgroundRootEl = getSingleNamedToplevelElement(rootEl, "BackgroundPopupMenus");
    if (backgroundRootEl == null) return;

    recurseAddMenuItemsAndCheckForEmpty(dvMenuable, dvGraph, false, pmHandler.getGraphBackgroundPopupMenu(), null, backgroundRootEl);
  }

  /**
   * <MenuBar/>
   */
  private void processMenuBarMenus(
      final Element rootEl,
      final DynamicViewMenuable dvMenuable,
      final DynamicViewGraph dvGraph) {

    final Element menuBarRootEl = getSingleNamedToplevelElement(rootEl, "MenuBar");
    if (menuBarRootEl == null) return;

    // topMenu elements are matched at any depth under <MenuBar/>, and each becomes a JMenu with a
    // required label.
    final NodeList menuElements = menuBarRootEl.getElementsByTagName("topMenu");
    for (int i = 0; i < menuElements.getLength(); i++) {
      final Node el = menuElements.item(i);
      final String topLabel = getMenuAttributeOrException(el, "label");
      final JMenu topMenu = new JMenu(topLabel);
      // A top menu is attached, and later enabled by setMenubarEnabled, only when at least one
      // action, VLAN or layout item was added under it.
      if (recurseAddMenuItemsAndCheckForEmpty(dvMenuable, dvGraph, true, null, topMenu, el)) {
        menuBar.add(topMenu);
        toplevelMenus.add(topMenu);
      } else {
        if (isDbg()) dbg("Found no menu items under \"" + topLabel + "\" top level menu");
      }
    }
  }

  /**
   * @param tagName  <MenuBar/>, <NodePopupMenus/>, etc.
   */
  private Element getSingleNamedToplevelElement(final Element rootEl, final String tagName) {
    // Requires exactly one element with this tag anywhere under the root. Zero or several matches
    // throw with the count in the message.
    final NodeList nl = rootEl.getElementsByTagName(tagName);
    if (nl == null) throw new IllegalStateException("No <" + tagName + "/> tag");
    if (nl.getLength() != 1) throw new IllegalStateException(nl.getLength() + " <" + tagName + "/> defined");
    final Element retVal = (Element) nl.item(0);
    if (retVal == null) throw new IllegalStateException("<" + tagName + "/> element is null");
    return retVal;
  }

  /**
   * Return true if anything was added
   */
  private boolean recurseAddMenuItemsAndCheckForEmpty(
      final DynamicViewMenuable dvMenuable,
      final DynamicViewGraph dvGraph,
      final boolean graphTabSelected,
      final JPopupMenu popUpToAddTo,    
      final JMenu menuToAddTo,
      final Node baseMenuNode) {

    boolean retVal = false; // Any sub item actually added anything? (If not, no sense to put this menu up)
    final NodeList nl = baseMenuNode.getChildNodes();
    // Only element children count. subMenu (any case) recurses; separator is added but does not
    // count as content, so a menu holding only separators is reported empty. Every other element
    // is treated as an action entry.
    for (int i = 0; i < nl.getLength(); i++) {
      final Node tmpNode = nl.item(i);
      if (tmpNode.getNodeType() != Node.ELEMENT_NODE) continue;

      if (tmpNode.getNodeName().equalsIgnoreCase("subMenu")) {
        retVal |= addSubmenu(dynamicView, dvGraph, dvMenuable, graphTabSelected, tmpNode, popUpToAddTo, menuToAddTo);
      }
      else if (tmpNode.getNodeName().equalsIgnoreCase("separator")) {
        addItem(popUpToAddTo, menuToAddTo, new JSeparator());
      } else {
        retVal |= addMenuAction(dynamicView, dvMenuable, graphTabSelected, popUpToAddTo, menuToAddTo, tmpNode);
      }
    }
    return retVal;
  }

  /**
   * @return  false if nothing is added
   */
  private boolean addSubmenu(
        final DynamicView dv,
        final DynamicViewGraph dvGraph,
        final DynamicViewMenuable dvMenuable,
        final boolean graphTabSelected,
        final Node subMenuNode,
        final JPopupMenu popUpToAddTo,
        final JMenu menuToAddTo) {

    final String menuId = getMenuAttributeOrException(subMenuNode, "menuId");
    final String label = getMenuAttributeOrException(subMenuNode, "label");
    // The VLAN submenu needs both the net-graph and VLAN options. It is always stored in slot 0,
    // whichever target it joins.
    if (menuId.equalsIgnoreCase("f.optVlanMenus")) {
      if (!dvMenuable.getOptions().getCreatesNetGraph() || !dvMenuable.getOptions().getEnableVlanMenus()) return false;

      if (isDbg()) dbg("create VLANmenu");
      final VLANmenu vlanM = new VLANmenu(dv);
      if (VLANmenus == null) VLANmenus = new VLANmenu[2];
      if (popUpToAddTo != null) {
        popUpToAddTo.add(vlanM);
        VLANmenus[0] = vlanM;
      } else {
        menuToAddTo.add(vlanM);
        VLANmenus[0] = vlanM;
      }
      return true;
    } else if (menuId.equalsIgnoreCase("f.layoutMenus")) {
      // The layout submenu needs a net graph; it is built over dvGraph and registered with the
      // view.
      if (!dvMenuable.getOptions().getCreatesNetGraph()) return false;

      final LayoutMenu ms = new LayoutMenu(dv.getDisplayLogable(), dvGraph, label);
      addItem(popUpToAddTo, menuToAddTo, ms);
      dv.rememberLayoutMenu(ms);
      return true;
    } else {
      // An ordinary submenu is always built into a JMenu, so its children go to that menu rather
      // than a popup. It is attached only if something under it was added.
      final JMenu jMenu = new JMenu(label);
      if (recurseAddMenuItemsAndCheckForEmpty(dvMenuable, dvGraph, graphTabSelected, null, jMenu, subMenuNode)) {
        addItem(popUpToAddTo, menuToAddTo, jMenu);
        return true;
      }
      if (isDbg()) dbg("Not adding submenu \"" + label + "\": no leaf nodes");
      return false;
    }
  }

  private static void addItem(
      final JPopupMenu popUpToAddTo,
      final JMenu menuToAddTo,
      final JComponent compComp) {

    // When both targets are given the popup wins; when the popup is null, menuToAddTo must be
    // non-null.
    if (popUpToAddTo != null) {
      popUpToAddTo.add(compComp);
    } else {
      menuToAddTo.add(compComp);
    }
  }

  /**
   * @throws IllegalStateException
   */
  private boolean addMenuAction
    (final DynamicView dv,
     final DynamicViewMenuable dvMenuable,
     final boolean graphTabSelected,
     final JPopupMenu popUpToAddTo,    
     final JMenu menuToAddTo,
     final Node topNode)
        throws IllegalStateException {

    MenuAction ma;
    final String label = getMenuAttributeOrException(topNode, "label");
    final String actionId = getMenuAttributeOrException(topNode, "actionId");
    // Unknown ids fall back to the zoom factory and then the telnet factory. A result is cached so
    // later entries reuse the same action; if both fail, the entry is skipped with a message.
    ma = (MenuAction) menuActionsList.get(actionId);
    if (ma == null) {
      ma = ZoomAction.createZoomMenuAction(dv, actionId);
      if (ma == null) {
        ma = TelnetAction.createTelnetMenuAction(dv, actionId);
      }
      if (ma == null) {
        printRecoverableErrMsg("No action defined for actionId:" + actionId);
        return false;
      }
      menuActionsList.put(actionId, ma);
    }
//Only show IPv6 menus if IPv4 menus are not enabled:
    boolean showMenu = checkTrueFalseUnsetVariable(label, ma.getIPv6(), !dvMenuable.getOptions().getEnableIPv4Menus());
    if (!showMenu) return false;

    showMenu = checkTrueFalseUnsetVariable(label, ma.getServerIsWindows(), dv.getDynamicViewsServerConfig().getIsServerWindows());
    if (!showMenu) return false;

    showMenu = checkTrueFalseUnsetVariable(label, ma.getExtTopoOnly(), dv.getDynamicViewsServerConfig().getIsExtTopoEnabled());
    if (!showMenu) return false;

//Only show localOnly if the application is running locally:
    showMenu = checkTrueFalseUnsetVariable(label, ma.getLocalOnly(), dv.getIsRunningLocally());
    if (!showMenu) return false;
    
    // The item is requested according to whether it goes into a popup, and the label from this XML
    // entry replaces its text.
    final JMenuItem tmpJMenuItem = ma.getMenuItem(popUpToAddTo != null);
    tmpJMenuItem.setText(label);
    addItem(popUpToAddTo, menuToAddTo, tmpJMenuItem);
    return true;
  }

  /**
   * @return attribute value
   * @throws IllegalStateException if the attribute is not set
   */
  private static String getMenuAttributeOrException(
        final Node topNode,
        final String attributeName)
        throws IllegalStateException {

    // A missing or empty attribute throws a localized message containing the attribute name and
    // the node's text.
    final String attributeValue = XMLutil.getNonNullNamedItem(topNode, attributeName);
    if (attributeValue.length() == 0) {
      final String nodeText = topNode.toString();
      throw new IllegalStateException(new MessageFormat(MsgHandler.getString(DynamicView.getMyResourceBundle(), 128, "Attribute \"{0}\" not set for menusettings entry:\n{1}")).
          format(new Object[] {attributeName, nodeText}));
    }
    return attributeValue;
  }

  /**
   * @return  false if value is true and !condition, or value is false and condition
   */
  private boolean checkTrueFalseUnsetVariable(
        final String label,
        final String value,
        final boolean condition) {

    // Unset means show. "true" needs the condition, "false" needs its negation, and any other
    // string means show. Example: value "false" with condition true returns false.
    if (value == null) return true;

    if (value.equalsIgnoreCase("true")) {
      if (!condition) {
        if (isDbg()) dbg("Skipping menu " + label + ": !" + value);
        return false;
      }
    } else if (value.equalsIgnoreCase("false")) {
      if (condition) {
        if (isDbg()) dbg("Skipping menu " + label + ": " + value);
        return false;
      }
    }
    return true;
  }

  /*
   * =============================
   * Private utilities
   * =============================
   */ 

  private void addBuiltInMenuItems() {

    String key;

    key = "f.about";
    menuActionsList.put(key, new AboutAction(dynamicView, key));

    key = "f.update";
    menuActionsList.put(key, new SoftwareUpdateAction(dynamicView, key));

    key = "f.find";
    menuActionsList.put(key, new FindAction(dynamicView, key, FindAction.FIND_TEXT));

    key = "f.findVLAN";
    menuActionsList.put(key, new FindAction(dynamicView, key, FindAction.FIND_VLAN));

    key = "f.clear";
    menuActionsList.put(key, new FindAction(dynamicView, key, FindAction.FIND_CLEAR));

    key = "f.zoomFit";
    menuActionsList.put(key, new ZoomAction(dynamicView, key, ZoomAction.ZOOM_FIT));

    key = HELP_ACTION_ID;
    // f.help and f.newViewWindowToggle are plain MenuActions built from the id alone, while f.save
    // and f.load are both SaveActions told apart by their keys.
    menuActionsList.put(key, new MenuAction(dynamicView, key));

    key = "f.shortLabels";
    menuActionsList.put(key, new LabelAction(dynamicView, LabelAction.LABEL_SHORT, key));

    key = "f.longLabels";
    menuActionsList.put(key, new LabelAction(dynamicView, LabelAction.LABEL_LONG, key));

    key = "f.ipLabels";
    menuActionsList.put(key, new LabelAction(dynamicView, LabelAction.LABEL_IP, key));

    key = "f.togglePortLabels";
    menuActionsList.put(key, new PortLabelAction(dynamicView, key));

    key = "f.save";
    menuActionsList.put(key, new SaveAction(dynamicView, key));

    key = "f.load";
    menuActionsList.put(key, new SaveAction(dynamicView, key));

    key = "f.copy";
    menuActionsList.put(key, new CopyAction(dynamicView, key));

    key = "f.pageSetup";
    menuActionsList.put(key, new PrintSetupAction(dynamicView, key));

    key = "f.printPreview";
    menuActionsList.put(key, new PrintPreviewAction(dynamicView, key));

    key = "f.posterPrintOpts";
    menuActionsList.put(key, new PosterPrintOptsAction(dynamicView, key));

    key = "f.print";
    menuActionsList.put(key, new PrintAction(dynamicView, key));

    key = "f.expandNeighborConnectors";
    menuActionsList.put(key, new ExpandNeighborAction(dynamicView, key, false));

    key = "f.expandAllNeighbors";
    menuActionsList.put(key, new ExpandNeighborAction(dynamicView, key, true));

    key = "f.addPath";
    menuActionsList.put(key, new AddPathAction(dynamicView, key));

    key = "f.newViewWindowToggle";
    menuActionsList.put(key, new MenuAction(dynamicView, key));

    key = "f.refresh";
    menuActionsList.put(key, new RefreshAction(dynamicView, key));

    /**
     * DynamicViews-specific
     */

    ViewInformation.putMenuActions(menuActionsList, dynamicView);
  }

  private boolean isDbg() {
    return displayLogable.isDbg();
  }
  private void dbg(final String msg) {
    displayLogable.dbg(msg);
  }
  private void printRecoverableErrMsg(final String s) {
    dynamicView.printRecoverableErrMsg(s);
  }
}
