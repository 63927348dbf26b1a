package com.hp.ov.dynamicViews.gui.core;

import com.hp.ov.console.console_util.DynamicViewsServerConfig;

import java.net.URL;
import java.net.URLClassLoader;
import java.security.AccessControlException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Allows the user to see information about all defined views in Dynamic Views.
 */
public final class ViewInformation
{
    /**
     * Keyword for the home base itself. The lookups below treat it as naming no menuable, not as
     * an unknown keyword.
     */
    public static final String HOME_BASE_VIEW = "homeBaseView";

    /**
     * Selectors for getViewStrings. Any other value makes it throw IllegalStateException.
     */
    private static final int FLAVOR_ACTION_NAME = 1;
    private static final int FLAVOR_DESC_DISPLAY_NAMES = 2;
    private static final int FLAVOR_KEYWORD = 3;

    /**
     * Inserts the menuable ahead of the first registered one with a lower precedence.
     */
    public static final void register(DynamicViewMenuable dvm)
    {
        // The list is kept in descending precedence. A new entry goes before the first entry with
        // a strictly lower precedence, so equal precedences keep their registration order. For
        // example, existing 5, 3, 3 plus a new 4 gives 5, 4, 3, 3, and a new 3 lands after both
        // 3s.
        int pos = 0;
        for (Iterator ndx = dynamicViewMenuables.iterator(); ndx.hasNext(); pos++)
        {
            DynamicViewMenuable exVm = (DynamicViewMenuable)ndx.next();
            if (exVm.getOptions().getPrecidence() < dvm.getOptions().getPrecidence())
            {
                dynamicViewMenuables.add(pos, dvm);
                return;
            }
        }
        // Reached when the list is empty or no entry has a lower precedence, so the entry is
        // appended.
        dynamicViewMenuables.add(dvm);
    }

    protected static final void putMenuActions(HashMap map, DynamicView dv)
    {
        // The map is keyed by action id, so a later menuable returning the same id replaces the
        // earlier entry.
        for (Iterator ndx = dynamicViewMenuables.iterator(); ndx.hasNext(); /* none */)
        {
            DynamicViewMenuable dvm = (DynamicViewMenuable)ndx.next();
            MenuAction ma = dvm.getMenuAction(dv);
            map.put(ma.getActionId(), ma);
        }
    }

    /**
     * These are in the order the views are to be displayed.
     */
    public static final String[] getViewIntrinsicActionNames() { return getViewStrings(FLAVOR_ACTION_NAME, null); }
    public static final String[] getDisplayedViewNames(ResourceBundle rb) { return getViewStrings(FLAVOR_DESC_DISPLAY_NAMES, rb); }
    public static final String[] getViewKeywords() { return getViewStrings(FLAVOR_KEYWORD, null); }

    /**
     * entryOffset counts only entries shown in the home base, which matches the indexes of
     * getDisplayedViewNames. With A shown, B hidden and C shown, offset 1 returns C. A negative
     * offset returns null, and an offset the shown entries cannot reach ends in an exception.
     */
    public static DynamicViewMenuable getDisplayedDynamicViewMenuable(int entryOffset)
    {
        DynamicViewMenuable rtn = null;

        int displayedEntryNdx = 0;
        for (Iterator ndx = dynamicViewMenuables.iterator(); displayedEntryNdx<=entryOffset;/**/)
        {
            if (!ndx.hasNext())
            {
                throw new IllegalStateException("getDisplayedDynamicViewMenuable() looking for position "+entryOffset+" only have "+displayedEntryNdx+" elemements");
            }

            // skip entries that are not shown in the home base
            rtn = (DynamicViewMenuable)ndx.next();
            while (!rtn.getOptions().getIsDisplayInHomeBase())
            {
                rtn = (DynamicViewMenuable)ndx.next();
            }

            ++displayedEntryNdx;
        }
        return rtn;
    }
    /**
     * @return returns the DynamicViewMenuable corresponding to viewKeyword
     *         homeBaseView returns null. "" or null returns null as well.
     *
     * @throws IllegalStateException if viewKeyword not found
     */
    public static DynamicViewMenuable getDynamicViewMenuable(String viewKeyword)
    {
        if (viewKeyword == null || viewKeyword.length() == 0)
        {
            return null; // assume home base is being requested?
        }

        if (viewKeyword.equals(HOME_BASE_VIEW))
        {
            return null;
        }

        // This is a linear scan in precedence order, so if two menuables share a keyword the first
        // one wins.
        for (Iterator ndx = dynamicViewMenuables.iterator(); ndx.hasNext(); /* none */)
        {
            DynamicViewMenuable dvm = (DynamicViewMenuable)ndx.next();
            if (dvm.getOptions().getViewKeyword().equals(viewKeyword))
            {
                return dvm;
            }
        }
        throw new IllegalStateException("No viewKeyword \""+viewKeyword+"\" valid keywords are: "+dynamicViewMenuables);
    }

    /**
     * Just like the above but doesn't throw an exception.
     * @return true if viewKeyword is one of our view keywords.
     *
     */
    public static boolean isValidViewKeyword(String viewKeyword)
    {
        // Same checks as getDynamicViewMenuable, but the home base and unknown keywords give false
        // instead of null or an exception.
        if (viewKeyword == null || viewKeyword.length() == 0)
        {
            return false; // "" not valid!
        }

        if (viewKeyword.equals(HOME_BASE_VIEW))
        {
            return false;
        }

        for (Iterator ndx = dynamicViewMenuables.iterator(); ndx.hasNext(); /* none */)
        {
            DynamicViewMenuable dvm = (DynamicViewMenuable)ndx.next();
            if (dvm.getOptions().getViewKeyword().equals(viewKeyword))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Plugins are loaded in file order. Each successful plugin's loader has the previous loader as
     * parent, so a plugin jar can see classes from plugins listed before it. The returned loader
     * is the end of that chain.
     */
    protected static ClassLoader loadGuiExtensions(String ovDocsKey, DynamicViewsServerConfig dvsc, ClassLoader currentClassLoader, DisplayLogable displayLogable)
    {
        String parserStr = dvsc.getOvDocsUrlBase(ovDocsKey)+"classes/dynamicViews/dynamicViewPlugins.xml";
        Document infoDoc = null;
        try
        {
            infoDoc  = Parser.getDocumentFromURL(parserStr);
        }
        catch (Exception ex)
        {
            // An unreadable plugin file is reported, and loading goes on with the caller's loader
            // unchanged.
            displayLogable.displayErrorMessage("Could not load Dynamic Views Plug-in file "+parserStr, ex);
            return currentClassLoader;
        }
        
        Element infoElement = infoDoc.getDocumentElement();
        NodeList nl = infoElement.getElementsByTagName("plugin");
        ClassLoader cl = currentClassLoader;
        for (int i=0; i<nl.getLength(); i++) 
        {
            Element e = (Element)nl.item(i);

            try
            {
                // A failing plugin is reported and skipped. cl keeps its value, so later plugins
                // chain onto the last good loader.
                cl = loadClassByUrl(ovDocsKey, dvsc, cl, e, displayLogable);
            }
            catch (AccessControlException ex)
            {
                // This must stay ahead of the general Exception handler, which would otherwise
                // catch it as well.
                displayLogable.displayErrorMessage(
                    "Could not load Dynamic View Plug-in class from element:\n\n"
                    +e
                    +"\n\n"
                    +"possibly due to an unsigned or corrupt jar.\n"
                    +"No Home Base menu will be available for this plug-in", ex
                );
            }

            catch (Exception ex)
            {
                displayLogable.displayErrorMessage(
                    "Could not load Dynamic View Plug-in class from element:\n\n"
                    +e
                    +"\n\n"
                    +"No Home Base menu will be available for this plug-in", ex
                );
            }
        }        
        return cl;
    }
    
    /** plugin elements from classes/dynamicViews/dynamicViewPlugins.xml look like this:
     * <plugin class="MyDynamicViewMenuable" jar="My.jar" instantiate="true" />
     *
     * class defines your implementation of the DynamicViewMenuable interface The class
     * must have a zero argument constructor
     *
     * jar names your jar which contains the class. The jars names are relative to
     * classes/dynamicViews/ on the web server
     *
     * instantiate is "false" or "true" (case insensitive)
     *  - false: load the class but don't actually create an instance of it.
     *  - true: load the class, create an instance and register it if its view is enabled.
     *
     * @return the class loader to use from here on.
     * @throws Exception trouble instantiating or what not.
     */
    private static ClassLoader loadClassByUrl(String ovDocsKey, DynamicViewsServerConfig dvsc, ClassLoader currentClassLoader, Element ee, DisplayLogable displayLogable)
    throws Exception
    {
        String pluginPath, baseDocsUrlStr;
        baseDocsUrlStr = dvsc.getOvDocsUrlBase(ovDocsKey);
        pluginPath = baseDocsUrlStr+"classes/dynamicViews/";

        URL[] urls = new URL[1];
        List displayMenuables = new ArrayList();

        String cn = ee.getAttribute("class");
        String cj = ee.getAttribute("jar");
        // Only an instantiate value of "false", in any case, delays creation. A missing attribute
        // reads as "" through DOM getAttribute, so the class is then instantiated.
        boolean instantiateLater = ee.getAttribute("instantiate").equalsIgnoreCase("false");

        String jls = pluginPath+cj;
        if (displayLogable.isDbg())
        {
            displayLogable.dbg("Adding urlStr "+jls+" for "+cn);
        }
        
        urls[0] = new URL(jls);
        // The jar's loader delegates to the current loader first, so classes already reachable are
        // taken from there.
        URLClassLoader ucl = new URLClassLoader(urls, currentClassLoader);
        
        // The class is loaded even when creation is delayed, so a missing class fails here and its
        // loader is not kept.
        Class classParm = ucl.loadClass(cn);
        if (instantiateLater)
        {
            if (displayLogable.isDbg())
            {
                displayLogable.dbg("Delaying creation of "+cn+" due to instantiate=false");
            }
            // The loader is kept so the class stays reachable through the chain for later
            // creation.
            return ucl;
        }

        // Needs a zero-argument constructor. A class that does not implement DynamicViewMenuable
        // fails this cast, and the caller reports it.
        DynamicViewMenuable dvm = (DynamicViewMenuable)classParm.newInstance();
        if (!dvm.isViewEnabled(dvsc))
        {
            if (displayLogable.isDbg())
            {
                displayLogable.dbg("Not registering "+cn+" due to view is disabled.");
            }
            return currentClassLoader; // don't remember URLs
        }

        // Only enabled views are registered.
        register(dvm);
        return ucl;
    }

    // this regrettably builds the arrays from scratch way too often.
    private static String[] getViewStrings(int flavorId, ResourceBundle rb)
    {
        // Only display names skip entries hidden from the home base, so their indexes line up with
        // getDisplayedDynamicViewMenuable. Action names and keywords cover every registered
        // menuable, in list order.
        java.util.List strings = new java.util.ArrayList();

        for (Iterator ndx = dynamicViewMenuables.iterator(); ndx.hasNext(); /* none */)
        {
            String flaved = null;
            DynamicViewMenuable dvm = (DynamicViewMenuable)ndx.next();
            if (flavorId == FLAVOR_ACTION_NAME)
            {
                flaved = dvm.getOptions().getIntrinsicActionName();
            }
            else if (flavorId == FLAVOR_DESC_DISPLAY_NAMES)
            {
                if (dvm.getOptions().getIsDisplayInHomeBase() == false)
                {
                    continue;
                }
                flaved = dvm.getName(rb);
            }
            else if (flavorId == FLAVOR_KEYWORD)
            {
                flaved = dvm.getOptions().getViewKeyword();
            }
            else
            {
                throw new IllegalStateException("getViewStrings() unknown flavor:"+flavorId);
            }
            strings.add(flaved);
        }

        // With no entries the result is an empty array, never null.
        String[] sa = new String[0];
        return (String[])strings.toArray(sa); // transfer from running array to final array
    }

    /**
     * Shared by all callers and held in descending precedence order by register.
     */
    private static final java.util.List dynamicViewMenuables = new ArrayList();
}
