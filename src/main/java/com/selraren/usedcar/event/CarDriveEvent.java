/*
 * Holds a drive id and its display name.
 */
package com.selraren.usedcar.event;

public class CarDriveEvent {
    public String driveId;
    public String driveName;
}
