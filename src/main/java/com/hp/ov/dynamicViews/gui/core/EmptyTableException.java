package com.hp.ov.dynamicViews.gui.core;

/** Exception to handle cases where table has no data. */
public class EmptyTableException extends Exception{

	/** Creates a new instance of EmptyTableException
	 * @param message of why table is empty.
	 */
	public EmptyTableException( final String message){
		// Thrown by createTableView() when a table has no rows. DynamicViewWindow shows it as
		// information, not as an error.
		super( message);
	}
    
}
