package com.hp.ov.dynamicViews.gui.core;

import com.hp.ov.console.console_util.Logable;

/**
 * Logging and message display of a dynamic view: debug output, logged exceptions and the error,
 * warning and information popups.
 */
public interface DisplayLogable extends Logable
{
    boolean isDbg();

    void dbg(String message);

    void dbg(String message, Throwable throwable);

    void logException(Throwable e);

    void displayErrorMessage(String text);

    void displayErrorMessage(String title, String text);

    void displayErrorMessage(String title, String text, Throwable e);

    void displayErrorMessage(String text, Throwable e);

    void displayErrorMessageAndLogException(String title, String text, Throwable e);

    void displayInformationMessage(String title, String text);
}
