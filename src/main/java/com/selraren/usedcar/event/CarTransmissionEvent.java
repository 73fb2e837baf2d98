/*
 * Holds a transmission id and its display name.
 */
package com.selraren.usedcar.event;

public class CarTransmissionEvent {
    public String transmissionId;
    public String transmissionName;
}
