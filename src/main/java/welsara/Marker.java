/*
 * Empty interface with no methods, usable only as a type tag.
 */
package welsara;

interface Marker {
}
