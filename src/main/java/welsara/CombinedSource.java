/*
 * Interface merging SourceBase and SinkBase into one type, adding nothing.
 */
package welsara;

interface CombinedSource extends SourceBase, SinkBase {
}
