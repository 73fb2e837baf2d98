/*
 * Declares an empty interface with no methods or constants.
 */
package com.selraren.usedcar.ps;

public interface PS {
}
