/*
 * Immutable set of per-view options. The five- and ten-argument constructors fill in defaults for
 * the flags they omit and delegate to the twelve-argument constructor, which stores every field.
 * The getters only return the stored values. Because the class is final, its protected getters can
 * be reached only from within this package.
 */
package com.hp.ov.dynamicViews.gui.core;

public final class DynamicViewMenuableOptions {
	private final String viewKeyword;
	private final String intrinsicActionName;
	private final String helpTopic;
	private final int precidence;
	/**
	 * When false, DynamicViewMenus adds neither the VLAN submenu nor the layout submenu.
	 */
	private final boolean createsNetGraph;

	private final boolean handlesOwnActions;
	/**
	 * Has no effect unless createsNetGraph is also true; DynamicViewMenus needs both flags before
	 * it adds the VLAN submenu.
	 */
	private final boolean enableVlanMenus;
	/**
	 * DynamicViewMenus shows an action whose IPv6 attribute is "true" only when this is false, and
	 * one whose IPv6 attribute is "false" only when this is true.
	 */
	private final boolean enableIPv4Menus;
	// The following two set up the view to receive and handle events from NMTopo:
	private final boolean recvNmTopoStatusEvents;
	private final boolean recvNmTopoAttrEvents;
	private final boolean recvTopoStatusEventsFromNNM;

	private final boolean displayInHomeBase;

	public DynamicViewMenuableOptions(
			final String viewKeyword,
			final String intrinsicActionName,
			final String helpTopic,
			final int precidence,
			final boolean createsNetGraph) {

		// Defaults: handlesOwnActions false, VLAN menus false, IPv4 menus true, both NmTopo event
		// flags false, NNM status events false, displayed in home base true.
		this(viewKeyword, intrinsicActionName, helpTopic, precidence, createsNetGraph,
				false, false, true, false, false, false, true);
	}

	public DynamicViewMenuableOptions(
		final String viewKeyword,
		final String intrinsicActionName,
		final String helpTopic,
		final int precidence,
		final boolean createsNetGraph,
		final boolean handlesOwnActions,
		final boolean enableVlanMenus,
		final boolean enableIPv4Menus,
		final boolean recvNmTopoStatusEvents,
		final boolean recvNmTopoAttrEvents) {

		// Defaults only the last two flags: NNM status events false and displayed in home base
		// true.
		this(viewKeyword, intrinsicActionName, helpTopic, precidence, createsNetGraph,
				handlesOwnActions, enableVlanMenus, enableIPv4Menus, recvNmTopoStatusEvents,
				recvNmTopoAttrEvents, false, true);
	}

	public DynamicViewMenuableOptions(
			final String viewKeyword,
			final String intrinsicActionName,
			final String helpTopic,
			final int precidence,
			final boolean createsNetGraph,
			final boolean handlesOwnActions,
			final boolean enableVlanMenus,
			final boolean enableIPv4Menus,
			final boolean recvNmTopoStatusEvents,
			final boolean recvNmTopoAttrEvents,
			final boolean recvTopoStatusEventsFromNNM,
			final boolean displayInHomeBase) {

		// Values are stored as passed, with no null or range checks, so a null keyword, action
		// name or help topic reaches the getters' callers unchanged.
		this.viewKeyword = viewKeyword;
		this.intrinsicActionName = intrinsicActionName;
		this.helpTopic = helpTopic;
		this.precidence = precidence;
		this.createsNetGraph = createsNetGraph;
		this.handlesOwnActions = handlesOwnActions;
		this.enableVlanMenus = enableVlanMenus;
		this.enableIPv4Menus = enableIPv4Menus;
		this.recvNmTopoStatusEvents = recvNmTopoStatusEvents;
		this.recvNmTopoAttrEvents = recvNmTopoAttrEvents;
		this.recvTopoStatusEventsFromNNM = recvTopoStatusEventsFromNNM;
		this.displayInHomeBase = displayInHomeBase;
	}

	public String getViewKeyword() {
		return viewKeyword;
	}

	public String getIntrinsicActionName() {
		return intrinsicActionName;
	}

	public String getHelpTopic() {
		return helpTopic;
	}

	protected int getPrecidence() {
		return precidence;
	}

	public boolean getCreatesNetGraph() {
		return createsNetGraph;
	}
	
	public boolean getHandlesOwnActions() {
		return handlesOwnActions;
	}

	protected boolean getEnableVlanMenus() {
		return enableVlanMenus;
	}

	protected boolean getEnableIPv4Menus() {
		return enableIPv4Menus;
	}

	protected boolean getRecvNmTopoStatusEvents() {
		return recvNmTopoStatusEvents;
	}

	protected boolean getRecvNmTopoAttrEvents() {
		return recvNmTopoAttrEvents;
	}

	protected boolean getRecvTopoStatusEventsFromNNM() {
		return recvTopoStatusEventsFromNNM;
	}

	public boolean getIsDisplayInHomeBase() {
	  return displayInHomeBase;
	}
}
