/* Replacement of the graph component's NetGraphExceptionListener: told of errors reported through NetGraphErrorHandler. */
package com.hp.ov.ui.netgraph;

public interface NetGraphExceptionListener
{
    void onException(Exception e);
}
