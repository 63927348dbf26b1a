package com.hp.ov.dynamicViews.gui.core;

import com.hp.ov.ui.netgraph.NetGraphEdge;
import com.hp.ov.ui.netgraph.NetGraphNode;
import com.hp.ov.ui.netgraph.NetGraphParseException;
import com.hp.ov.ui.netgraph.NetGraphPort;
import com.hp.ov.ui.netgraph.NetGraphVertex;
import com.hp.ov.ui.netgraph.common.NetGraphLayoutType;
import com.hp.ov.ui.netgraph.data.NetGraphAuxiliaryData;
import com.hp.ov.ui.netgraph.data.NetGraphTextAuxiliaryData;
import com.hp.ov.ui.netgraph.key.NetGraphEdgeKey;
import com.hp.ov.ui.netgraph.key.NetGraphEdgeStyleKey;
import com.hp.ov.ui.netgraph.key.NetGraphNodeKey;
import com.hp.ov.ui.netgraph.key.NetGraphPortStyleKey;
import com.hp.ov.ui.netgraph.structure.NetGraphStructureObject;

import java.awt.Color;
import java.text.MessageFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * All XML processing is done here.
 */
final class DynamicViewDOM {
	
	protected DynamicViewDOM(DynamicView dynaView, DynamicViewGraph graph) {
		this.dynamicView = dynaView;
		this.graph = graph;
	}
	
	/**
	 * Main entry point.
	 * Applies the nodes and edges of a directed graph element to the graph.
	 */
	protected void updateXMLFromDOMNode(Node node) throws NetGraphParseException {
		Element directedGraph = (Element)node;
		if (dynamicView.isDbg())
			dynamicView.dbg(
				"\n\n************** NEW XML ***************" +
				"\nupdateXMLFromDOMNode()" +
				"\nDirected graph XML with " + ((NodeList)node).getLength() + " elements:" +
				"\n" + directedGraph +
				"\n**********************************\n");

		boolean updateLayout = false;
		// Changes are held until applyDelayedUpdates, so the graph is updated once, with a layout
		// pass only if some element asked for one.
		graph.delayUpdates();
		
		// update gui params:
		{
			String newLayout = directedGraph.getAttribute("layout");
			// A missing attribute comes back empty from the DOM, which leaves the current layout
			// or background unchanged.
			if ((newLayout != null) && (newLayout.length() > 0)) {
				NetGraphLayoutType newLY = NetGraphLayoutType.parse(newLayout);
				graph.ourSetLayout(newLY, null);
			}
			
			String newBkg = directedGraph.getAttribute("background_color");
			if ((newBkg != null) && (newBkg.length() > 0)) {
				Color nuBkg = Color.decode(newBkg);
				graph.setBackground(nuBkg);
			}
		} // end update gui attributes

		// Nodes go before edges because edges look up their end nodes by "n" plus srcNodeId or
		// dstNodeId. getElementsByTagName matches descendants at any depth.
		NodeList nodes = directedGraph.getElementsByTagName("node");
		updateLayout |= processObjDOM(IS_NODE, nodes);
		NodeList edges = directedGraph.getElementsByTagName("edge");
		updateLayout |= processObjDOM(IS_EDGE, edges);
		
		if (dynamicView.isDbg()) dynamicView.dbg("Finished processing XML, applying changes via applyDelayedUpdates()...");
		graph.applyDelayedUpdates(updateLayout);
		if (dynamicView.isDbg()) dynamicView.dbg("applyDelayedUpdates() finished");
		
	} // end updateXMLFromDOMNode();
	
	
	
	
	/**
	 * Recomputes the style of all edges mapped to the given iface id,
	 * preferring the source id and falling back to the destination id.
	 */
	protected void updateEdgeStatus(String srcOvId, String destOvId) {
		HashSet edgeSet = null;
		if ((srcOvId != null) && (srcOvId.length() > 0))
			edgeSet = (HashSet)idToEdgeMap.get(srcOvId);
		// The source id is used only when it is non-empty and mapped. Otherwise the destination id
		// is tried.
		if (edgeSet == null) 
			edgeSet = (HashSet)idToEdgeMap.get(destOvId);
		if (edgeSet == null) {
			if (dynamicView.isDbg())
				dynamicView.dbg("updateOvtopmdStatus() could not find edges for " + srcOvId + " or " + destOvId + " (probably not a displayed iface)");
			return;
		}
		
		for (Iterator iter = edgeSet.iterator(); iter.hasNext(); )
			updateEdgeFromPorts((NetGraphEdge)iter.next());
	}
	
	protected void clearDom() {
		// After this, status updates find nothing until edge elements are processed again.
		idToPortMap.clear();
		idToEdgeMap.clear();
	}
	
	protected void updateEdgeFromPorts(NetGraphEdge edge) {
	
		// compute edge status:
		int edgeStatus = computeEdgeStatus(
							getTopmdStatusNum(edge.getSourcePort()),
							getTopmdStatusNum(edge.getTargetPort()));
		setEdgeStyle(edge, edgeStatus);
	}
	
	/**
	 * Status 1 counts as unknown and defers to the other end. Equal ends keep their status, and
	 * two different known statuses give 3. Examples: (1,4) gives 4, (2,2) gives 2, (2,4) gives 3,
	 * (1,1) gives 1.
	 */
	private int computeEdgeStatus(int srcStatus, int dstStatus) {
		if (srcStatus == 1)
			return dstStatus;
		if (dstStatus == 1)
			return srcStatus;
		if (srcStatus == dstStatus)
			return srcStatus;
		
		// both ends known but different
		return 3;
	}

	
	private int getTopmdStatusNum(NetGraphPort port) {
		// An end with no port counts as 1, so the other end alone decides the edge status. The
		// value is read back from the "topmdStatus" aux data written by setOvtopmdStatus.
		if (port == null)
			return 1;
		String answer = (String)port.getAuxiliaryData("topmdStatus").getValue();
		return Integer.parseInt(answer);
	}

	
	/**
	 * will always replace tool tip tag in port.
	 */
	protected void updatePortStatus(
		String srcOvId, String destOvId, int ovStatusVal, long lastChgSec) {
		HashSet portSet = null;
		if ((srcOvId != null) && (srcOvId.length() > 0))
			portSet = (HashSet)idToPortMap.get(srcOvId);
		if (portSet == null) 
			portSet = (HashSet)idToPortMap.get(destOvId);
		if (portSet == null) {
			if (dynamicView.isDbg())
				dynamicView.dbg("updateOvtopmdStatus() could not find ports for " + srcOvId + " or " + destOvId + " (probably not an iface)");
			return;
		}
		
		for (Iterator iter = portSet.iterator(); iter.hasNext(); ) {
			NetGraphPort port = (NetGraphPort)iter.next();
			setPortStatus(ovStatusVal, port);

			String statusText =
				stripMsgs(StatusTuple.getStatusTuple(ovStatusVal).
									getStatusText(DynamicView.getMyResourceBundle()));

			String statusLocalizedDescription = 
				(new MessageFormat("{0} since {1,date,medium} {1,time,full}")).
				format(new Object [] { statusText, new Date(lastChgSec * 1000L)});

			NetGraphAuxiliaryData toolTipAux = port.getAuxiliaryData("tooltip");
			String toolTip = "";
			if (toolTipAux != null)
				toolTip = (String)toolTipAux.getValue();
			
			StringBuffer toolTipNew = new StringBuffer();
			// The new status line goes in front of the last "</FONT>" so it stays inside that
			// markup. A tooltip without the tag just gets the line appended. "<BR>" is added only
			// when earlier text exists, and each call adds one more line.
			int finalFont = toolTip.lastIndexOf("</FONT>");
			if (finalFont == -1) {
				toolTipNew.append(toolTip);
			} else {
				toolTipNew.append(toolTip.substring(0, finalFont));
			}
			if (toolTipNew.length() > 0) toolTipNew.append("<BR>");
			toolTipNew.append(" &nbsp; ");
			toolTipNew.append(stripMsgs(statusLocalizedDescription));
			if (finalFont != -1) 
				toolTipNew.append(toolTip.substring(finalFont));
			
			addAuxIfSet(port, "tooltip", toolTipNew.toString());
		}
	}
	
	private void setEdgeStyle(NetGraphEdge edge, int edgeStatus) {
		// Both styles are cleared first so a status change leaves no stale style. Status 2, or any
		// value other than 3 or 4, leaves the edge unstyled.
		edge.removeStyle(new NetGraphEdgeStyleKey("Minor"));
		edge.removeStyle(new NetGraphEdgeStyleKey("Critical"));
		switch (edgeStatus) {
			case 2 : break;
			case 3 : edge.addStyle("Minor"); break;
			case 4 : edge.addStyle("Critical"); break;
		}
	}
	
	private void setPortStatus(int ovStatusVal, NetGraphPort port) {
		// All styles are removed, so a port carries only its latest status style.
		port.removeAllStyles(); // old statuses
		switch (ovStatusVal) {
			case 2 :
				port.addStyle("NormalChg");
				setOvtopmdStatus(port, 2);
				break;
			case 3 :
				port.addStyle("MinorChg");
				setOvtopmdStatus(port, 3);
				break;
			case 4 :
				port.addStyle("CriticalChg");
				setOvtopmdStatus(port, 4);
				break;
			// Any value other than 2, 3 or 4 is stored as 1.
			case 1:
			default:
				port.addStyle("UnknownChg");
				setOvtopmdStatus(port, 1);
		} // end port status
	} // end setPortStatus();
	
	//
	// INTERNAL STUFF: process a node list.
	//
	
	/**
	 * Returns true if there are any changes made to the graph.
	 */
	private boolean processObjDOM(int objType, NodeList objList) {
		String flavorName = objFlavor(objType);
		if (dynamicView.isDbg())
			dynamicView.dbg("processDOM() for " + objList.getLength() + " " + flavorName + "s ...");
		
		boolean updateLayout = false;
		
		for(int i = 0; i < objList.getLength(); i++) {
		
			Element elem = (Element)objList.item(i);
			
			int ele = i + 1;
			// The status line shows for element 1 and every 50th (50, 100, ...), or for every
			// element when debugging.
			if ((dynamicView.isDbg()) || 
					(ele == 1) || ((ele % 50) == 0)) {// only first and 50's
				dynamicView.status(
					(new MessageFormat(MsgHandler.getString(DynamicView.getMyResourceBundle(), 56, "Processing {0} element #{1} of {2}..."))).
						format(new Object [] { flavorName, new Integer(ele), new Integer(objList.getLength()) }));
			}

			if (dynamicView.isDbg()) 
				dynamicView.dbg("processObjDOM() " + objFlavor(objType) + " #" + (i+1) + "/" + objList.getLength() + ":" + elem);
		
			try {
			
				if (objType == IS_NODE) {
					String namedOvId = elem.getAttribute("id");
					boolean didUpdate = processNodeElement(elem, namedOvId);					
					updateLayout |= didUpdate;
				} else {
					boolean didUpdate = processEdgeElement(elem);
					updateLayout |= didUpdate; 
				} // node or edge
		
			} catch (Throwable t) {
				// Catching per element lets one bad element be reported while the rest of the list
				// is still applied.
				dynamicView.displayErrorMessage(
					"Could not update graph with " + flavorName + " element #" + i + "/" + objList.getLength() + ":\n" + elem
					, t);
			} // end lil try
		} // end each object...
		
		return updateLayout;
	} // end processObjDOM();
	
	// returns updateLayout:
	private boolean processNodeElement(Element elem, String namedOvId) {
		// NODES:
		// XML Attrs now: id symbol modifier_attribute2 url selectionName capabilities
					
		String symbol = elem.getAttribute("symbol");
		String modifier = elem.getAttribute("modifier_attribute2");
		String initial = elem.getAttribute("initial");
		String statusChanged = elem.getAttribute("statusChanged");
		String ovwId = elem.getAttribute("ovwId");
		String layer2 = elem.getAttribute("isLayer2");

		// returns the node I need
		StringBuffer isAltered = new StringBuffer();
		NetGraphNode node = 
			(NetGraphNode)getOrCreateNetGraphStructureObject(elem, IS_NODE, namedOvId, isAltered);
		
		// Without an ovwId attribute, it is taken from the id minus its first character, so "n42"
		// gives "42". An id number of 0 leaves it empty, which removes the aux data. A non-numeric
		// rest throws and the element is reported.
		if (ovwId.length() == 0) {
			String idNum = namedOvId.substring(1);
			int id = Integer.parseInt(idNum);
			if (id == 0) {
				if (dynamicView.isDbg()) dynamicView.dbg("Skipping unset ovwId");
			} else { // assume
				ovwId = String.valueOf(id);
			}
		} // end ovwId
		addAuxIfSet(node, "ovwID", ovwId);
											

		// SYMBOL - critical, major, minor, etc (title color, bkg choice)...
			node.addStyle(symbol);
			
		// INITIAL -- just use style
		if (initial.equalsIgnoreCase("true"))
			node.addStyle("firstNode");
		
		// STATUS CHANGED: 
		//   just use style!
		if (statusChanged.equalsIgnoreCase("true"))
			node.addStyle("statusChanged");
		
		// LAYER2  
		if (layer2.equalsIgnoreCase("true"))
			node.addStyle("layer2");

		// true if the node was newly created
		return (isAltered.length() != 0);
	} // end processNodeElement()
		
	
	// returns updateLayout:
	private boolean processEdgeElement(Element elem)
	throws IllegalStateException {
		if (dynamicView.isDbg()) 
			dynamicView.dbg("processEdgeElement():\n" + elem);
		
		// each looks like:
		//  <edge dstNodeId="20" isLayer2="false" srcNodeId="19" edgeId="eN2.85f44609-N1.14e20b79f">
		//      <iface dstOvIid="N18" dstUuid="85f44609-a014-4784-8459-96275984f5e6" srcOvIid="N16" srcUuid="e20b79f0-a07f-4d0c-a5bd-49595d7d6b4c" status="2"/>
		
		// EITHER uuid or ovw id should be set...
		//  </edge>
		
		// XML Attrs now: srcNodeId dstNodeId edgeId ??simpleServices isLayer2 
		String [] nodeIds = new String[2]; // src node id, dest node id
		NetGraphVertex [] vertices = new NetGraphVertex[2]; // src vert, dest vert
		NetGraphNode [] nodes = new NetGraphNode[2]; // src vert, dest vert
		NetGraphPort [] ports = new NetGraphPort[2]; // src vert, dest vert
		HashSet [] ovIds = new HashSet[2];
		
		for (int s = SRC; s <= DST; ++s) {
			String srcOrDest = (s == SRC) ? "src" : "dst";
			
			String nodeId = elem.getAttribute(srcOrDest + "NodeId");
			nodeId = "n" + nodeId;
			nodeIds[s] = nodeId;
			
			NetGraphNodeKey nodeIdNGO = new NetGraphNodeKey(nodeId);
			nodes[s] = graph.getNode(nodeIdNGO);
			vertices[s] = nodes[s];
			
			ports[s] = null;
			ovIds[s] = new HashSet();
		}
		
		// decode all ifaces:
		NodeList ifaceList = elem.getElementsByTagName("iface");
		int ifaceCount = ifaceList.getLength();
		
		// to create edgeId, must double back, since edge may not be in graph until half-processed.
		// so we build edge future key using port set.
		
		String [] srcDstPortNames = new String[2];
		int [] criticalCount = new int[2];
		int [] normalCount = new int[2];

		// extract decode lists:
		String portTip [] = new String [2];
		if (ifaceCount > 0) {
			
			decodeIfaceNodeList(
				ovIds, // output
				portTip, //output
				criticalCount, normalCount, srcDstPortNames, // output
				ifaceList, elem, ifaceCount //input
				);
		} // ifaces available for flags
		
		// compute edge name, then edge:
		StringBuffer edgeKeyBld = new StringBuffer();
		// The key is built before the edge exists, so it comes from node ids and decoded port
		// names. Example: srcNodeId "19", dstNodeId "20" and port names A and B give
		// "en19.A-n20.B". Without ifaces the key is "en19-n20".
		edgeKeyBld.append("e");
		appendPartEdgeId(edgeKeyBld, SRC, nodeIds, srcDstPortNames);
		edgeKeyBld.append("-");
		appendPartEdgeId(edgeKeyBld, DST, nodeIds, srcDstPortNames);
					
		StringBuffer isAltered = new StringBuffer();
		NetGraphEdge edge = (NetGraphEdge)getOrCreateNetGraphStructureObject(elem,
			IS_EDGE, edgeKeyBld.toString(), isAltered);
			
		if (ifaceCount > 0) {
			
			// make ports as necessary:
			addPorts(ports, nodes, portTip, ovIds, criticalCount, normalCount, srcDstPortNames, edge);

			String vlanStr = elem.getAttribute("vlanList");
			
			// tag:
			for (int s = SRC; s <= DST; ++s)
				if (ports[s] != null)
					addAuxIfSet(ports[s], "vlanID", vlanStr);

			// connect to the ports instead of the nodes where available
			for (int s = SRC; s <= DST; ++s)
				if (ports[s] != null)
					vertices[s] = ports[s];
		} // end destructive setting of ports
			
	
			if (ifaceCount > 1) {

			
			// The style name carries the number of extra ifaces, capped at 7: 2 ifaces give
			// "Trunked1", 10 give "Trunked7".
			int trunks = ifaceCount - 1; // lines between == one less than n
			if (trunks > 7)  trunks = 7;
			edge.addStyle("Trunked" + trunks);
		}
		

		// An edge that is already connected is only checked. Its source and target must each be
		// one of the two computed vertices, in either order, or the element fails and is reported.
		// Only an unconnected edge is connected here.
		if ((edge.getSource() != null) ||
				(edge.getTarget() != null)) {
			if (!edge.isSource(vertices[SRC]) &&
				/* and does not equal source */
				!edge.isSource(vertices[DST]))
					throw new IllegalStateException("SRCvertex not edge source:" + 
							"\n" + edge.getSource().getKey() + "\nSRC vertex:\n" + vertices[SRC].getKey() + 
							"\nDST vertex:\n" + vertices[DST].getKey() + "\nEdge:" + edge);
			if (!edge.isTarget(vertices[DST]) && !edge.isTarget(vertices[SRC]))
				throw new IllegalStateException("DSTvertex not edge dest\n" +
								edge.getTarget().getKey() + "\nDST vertex:\n" + vertices[DST].getKey() +
								"\nSRC vertex:\n" + vertices[SRC].getKey() + "\nEdge:" + edge);
		} else {
			edge.connect(vertices[SRC], vertices[DST]);
		}
		// maintain DUP port status:
		updateEdgeFromPorts(edge);
		
		// Every edge element asks for a layout update, while a node does so only when newly
		// created.
		return true;
	} // end processEdgeElement();
	
	
	private void appendPartEdgeId(StringBuffer buffer, int s, String [] nodeIds, String [] srcDstPortNames) {
		buffer.append(nodeIds[s]);
		if ((srcDstPortNames[s] != null) &&
			(srcDstPortNames[s].length() > 0))
			buffer.append(".").append(srcDstPortNames[s]);
	}
	private void decodeIfaceNodeList(
			HashSet [] ovIds, // output				
			String portTip [], //output
			int [] criticalCount, int [] normalCount, String [] srcDstPortNames, // output
			NodeList ifaceList,
			Element elem,
			int ifaceCount
	) throws IllegalStateException {
		for (int s = SRC; s <= DST; ++s) { // lots of gets...
			String srcOrDest = (s == SRC) ? "src" : "dst";
			portTip[s] = "";
			NodeList nl = elem.getElementsByTagName(srcOrDest + "Port");
			if (nl.getLength() > 0) {
				// The first CDATA child of the first srcPort or dstPort element becomes that end's
				// tooltip, which stays "" when there is none.
				Element portEl = (Element)nl.item(0);
				for (Node child = portEl.getFirstChild(); child != null; child = child.getNextSibling()) {
					if (child.getNodeType() == Node.CDATA_SECTION_NODE) {
						portTip[s] = child.getNodeValue();
						break;
					} // end we got tooltip
				} // end find CDATA
			} // end IF EXISTS <SOURCE/DEST>PORT>
		} // end for each src/dst
		
		// DECIDE WHICH PORT IS WINNER...
		// for each ends: make the port sets
		srcDstPortNames[DST] = null;
		srcDstPortNames[SRC] = null;

		criticalCount[DST] = 0;
		criticalCount[SRC] = 0;
		normalCount[DST] = 0;
		normalCount[SRC] = 0;
		for (int i = 0; i < ifaceCount; ++i) {
			Element iface = (Element)ifaceList.item(i);
			decodeIfaces(
				criticalCount, normalCount, iface, ovIds, srcDstPortNames);
		} // end for each port set
	} // end decodeIfaceNodeList()
	
	/**
	 * make new ports iff necessary --
	 */
	private void addPorts(
			NetGraphPort [] ports,
			NetGraphNode[] nodes,
			String portTip[],
			HashSet [] ovIds,
			int[] criticalCount,
			int[] normalCount,
			String [] srcDstPortNames,
			NetGraphEdge edge) {
		for (int s = SRC; s <= DST; ++s) {

			// An end without a decoded name gets no port, and the edge attaches to the node
			// itself.
			if ((srcDstPortNames[s] == null) || (srcDstPortNames[s].length() == 0)) {
				ports[s] = null;
				continue;
			}

			String ownName = srcDstPortNames[s];
			String otherName = null;
			if (s == SRC) {
				otherName = srcDstPortNames[DST];
			} else {
				otherName = srcDstPortNames[SRC];			
			}
			// we know this at edge time:
			String portId = "p" +
				ownName +
				"-" +
				otherName;
			ports[s] = (NetGraphPort)graph.getPort(portId);
			
			if (ports[s] == null) {
				ports[s] = nodes[s].addPort(portId);
			} else {
				// may loose attributes...
				nodes[s].addPort(ports[s]);
			}
		
			int statusNum;
			String statusName;
			// Only normal gives 2 with no style, only critical gives 4 "Critical", nothing counted
			// gives 1 "Unknown", and a mix gives 3 "Minor".
			if (normalCount[s] > 0 && criticalCount[s] == 0) {
				statusName = null; 
				statusNum = 2;
			} else if (normalCount[s] == 0 && criticalCount[s] > 0) {
				statusName = "Critical"; 
				statusNum = 4;
			} else if (normalCount[s] == 0 && criticalCount[s] == 0) {
				statusName = "Unknown";
				statusNum = 1;
			} else {
				// some ifaces normal, some critical
				statusName = "Minor";
				statusNum = 3;
			}

			setOvtopmdStatus(ports[s], statusNum);
			// A reused port drops the status style of an earlier update first.
			ports[s].removeStyle(new NetGraphPortStyleKey("Critical"));
			ports[s].removeStyle(new NetGraphPortStyleKey("Minor"));
			ports[s].removeStyle(new NetGraphPortStyleKey("Unknown"));
			if (statusName != null)
				ports[s].addStyle(statusName); // else null: don't see it on blue

			addAuxIfSet(ports[s], "tooltip", portTip[s]);
			
			// hashset support, if hashset already there use it.. etc.
			for(Iterator iter = ovIds[s].iterator(); iter.hasNext(); ) {
				String ovId = (String)iter.next();
				
				// The maps accumulate across updates and are emptied only by clearDom. One iface
				// id can point at several ports and edges.
				HashSet ovts = (HashSet)idToPortMap.get(ovId);
				if (ovts == null) ovts = new HashSet();
				ovts.add(ports[s]);
				idToPortMap.put(ovId, ovts);
				
				HashSet oved = (HashSet)idToEdgeMap.get(ovId);
				if (oved == null) oved = new HashSet();
				oved.add(edge);
				idToEdgeMap.put(ovId, oved);
			
			} 
		} // end for each port to draw
	} // end addPorts();

	private void decodeIfaces(
			int[] criticalCount,
			int[] normalCount,
			Element iface,
			HashSet [] ovIds,
			String [] srcDstPortNames
	) { 
		for (int s = SRC; s <= DST; ++s) {
			String srcOrDest = (s == SRC) ? "src" : "dst";
			Element side = (Element)iface.getElementsByTagName(srcOrDest + "Iface").item(0);
			
			String ovId = side.getAttribute("ovwId");
			if (ovId.length() > 0)
				ovIds[s].add(ovId);

			String uuid = side.getAttribute("uuid");
			if (uuid.length() > 0)
				ovIds[s].add(uuid);
			
			// ignore ovId if have uuid:
			String ifId = (uuid.length() > 0) ? uuid : ovId;
			
			if (ifId.length() > 0) {
				// Each end keeps the greatest id by string order across all ifaces, with uuid
				// preferred over ovwId within one iface. That id becomes the port name and part of
				// the edge key. Both ids still go into ovIds so status updates can find the port
				// by either.
				if ((srcDstPortNames[s] == null) ||
					(srcDstPortNames[s].compareTo(ifId) < 0))
					srcDstPortNames[s] = ifId;

				// determine status
				int statusNum = Integer.parseInt(side.getAttribute("status"));
				if (statusNum == 2) ++normalCount[s]; else 
					if (statusNum == 4) ++criticalCount[s]; else
						if (dynamicView.isDbg())
							dynamicView.dbg("decodeIfaces(), status "+statusNum+" not yet handled.");
			} // end just collect stats on this side:
		} // end for each dest/port
	} // end decodeIfaces()
	
	/**
	 * Finds the node or edge with the given key, or creates it (appending to isAltered),
	 * then refreshes its styles and aux data from the element.
	 */
	private NetGraphStructureObject getOrCreateNetGraphStructureObject(
		Element elem, int objType, String namedOvId, StringBuffer isAltered) {
		NetGraphStructureObject returnNGO = null; // assume that if already there can re-use.

		if (objType == IS_NODE) { 
			returnNGO = (NetGraphNode)graph.getNode(namedOvId);
		} else {
			returnNGO = (NetGraphEdge)graph.getEdge(namedOvId);
		}
		
		// make brand-spanking new:
		if (returnNGO == null) {
			// Any text in isAltered tells the caller the object was newly created.
			isAltered.append("Y");

			// make structure first:
			
			if (objType == IS_NODE) {
				returnNGO = new NetGraphNode(new NetGraphNodeKey(namedOvId));
				graph.addNode((NetGraphNode)returnNGO);
			} else if (objType == IS_EDGE) {
				returnNGO = new NetGraphEdge(new NetGraphEdgeKey(namedOvId));
			} else {
				throw new IllegalStateException("Invalid flavor:" + objType);
			}
		} else {
			// A reused object loses all its styles, so it carries only those from this element.
			// New nodes are added to the graph here, but new edges are only given their key.
			returnNGO.removeAllStyles();
		}

		// CDATA children become the tooltip; the last one wins
		for (Node child = elem.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.CDATA_SECTION_NODE) {
				addAuxIfSet(returnNGO, "tooltip", child.getNodeValue());
			}
		}

		String statusNumAttr = elem.getAttribute("status");
		if ((statusNumAttr != null) && (statusNumAttr.length() > 0))
			returnNGO.addStyle(statusNumAttr);
			
		addAuxAttributes(elem, returnNGO);
		return returnNGO;
	}

	private void addAuxAttributes(
			Element elem, NetGraphStructureObject returnNGO) {
			
		addAuxIfSet(returnNGO, "url", elem.getAttribute("url"));
		String label = elem.getAttribute("label");
		addAuxIfSet(returnNGO, "label", label);
		addAuxIfSet(returnNGO, "shortName", label); // duplicate info
		
		// ip address, falling back to the label
		String ipAddr = elem.getAttribute("ipAddress");
		if ((ipAddr == null) || (ipAddr.length() == 0))
			ipAddr = label;
		addAuxIfSet(returnNGO, "ipAddr", ipAddr);
		
		addAuxIfSet(returnNGO, "selectionName", elem.getAttribute("selectionName"));
		addAuxIfSet(returnNGO, "capabilities", elem.getAttribute("capabilities"));

		String vlanList = elem.getAttribute("vlanList");
		addAuxIfSet(returnNGO, "vlanID", vlanList);
	} // end addAuxAttributes


	
	
	 
	//
	// CONSTANTS, UTIL, ETC:
	//

	/**
	 * Flavor label.
	 */
	private static String objFlavor(int objType) {
		if (objType == IS_NODE)
			return MsgHandler.getString(DynamicView.getMyResourceBundle(), 57, "node");
		else 
			return MsgHandler.getString(DynamicView.getMyResourceBundle(), 59, "edge");
	}
	
	/**
	 * If xmlValue is non-null and really has any text, store it as an aux attribute;
	 * otherwise remove the aux attribute.
	 */
	private static void addAuxIfSet(NetGraphStructureObject ngo, String name, String xmlValue) { 
		// Removing on empty means an attribute dropped from newer XML clears the old value.
		if ((xmlValue == null) || (xmlValue.length() == 0)) {
			ngo.removeAuxiliaryData(name);
		} else {
			ngo.putAuxiliaryData(new NetGraphTextAuxiliaryData(name, xmlValue));
		}
	}
	
	/**
	 * Returns the next token, or "" if there is none or it equals the given marker;
	 * otherwise also skips the token that follows.
	 */
	private static String getNextFieldOrEmpty(
			StringTokenizer tok, String wacky) {
		// The token after a returned field is consumed as its separator, so tokens a , b give "a"
		// then "b". A marker token returns "" without consuming the next one.
		if (!tok.hasMoreTokens()) return "";
		String token = tok.nextToken();
		if (token.equals(wacky)) return "";
		if (tok.hasMoreTokens()) tok.nextToken();
		return token;
	}
	
	private static String stripMsgs(String str) {
		// A leading "><" is dropped only when more text follows. "><" alone is returned unchanged.
		if (  str != null && str.length() > 2 && str.charAt(0) == '>' && str.charAt(1) == '<')
			return str.substring(2);
		else
			return str;
	}

	// "topmdStatus" port attribute; holds last port status as a status number.
	private static void setOvtopmdStatus(NetGraphPort port, int statusNum) {
		addAuxIfSet(port, "topmdStatus", String.valueOf(statusNum));
	}
	
	/**
	 * Parent app.
	 */
	private final DynamicView dynamicView;
	
	/**
	 * Active graph object.
	 */
	private final DynamicViewGraph graph;
	
	/**
	 * Map of iface id -> HashSet of NetGraphPort.
	 */
	private final HashMap idToPortMap = new HashMap();
	
	/**
	 * Map of iface id -> HashSet of NetGraphEdge.
	 */
	private final HashMap idToEdgeMap = new HashMap();
	
	// XML processing constants:
	private static final int IS_NODE = 1;
	private static final int IS_EDGE = 2;
	/**
	 * These index the two-element arrays. Loops run SRC to DST, and addPorts and decodeIfaces use
	 * 0 and 1 directly, so the values must stay 0 and 1.
	 */
	private static final int SRC = 0;
	private static final int DST = 1;	
}
