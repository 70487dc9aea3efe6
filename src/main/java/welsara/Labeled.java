/*
 * Contract for anything that exposes a text label.
 */
package welsara;

interface Labeled {
   String getLabel();
}
