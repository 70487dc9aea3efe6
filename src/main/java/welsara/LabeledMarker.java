/*
 * Marker that also exposes a text label, declared apart from Labeled.
 */
package welsara;

interface LabeledMarker extends Marker {
   String getLabel();
}
