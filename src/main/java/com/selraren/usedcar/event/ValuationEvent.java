/*
 * Holds a model name and id for a valuation.
 */
package com.selraren.usedcar.event;

public class ValuationEvent {

    public String modelName;
    public String modelId;

}
