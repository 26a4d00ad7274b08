/*
 * Declares nothing of its own; everything it has comes from AgBase.
 */
package BrideNex;

class dq extends AgBase {
}
