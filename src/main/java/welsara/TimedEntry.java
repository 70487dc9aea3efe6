/*
 * getTime() is the whole contract; implementers decide its unit.
 */
package welsara;

// An entry that LongKeyComparator orders by its time.
interface TimedEntry {
   long getTime();
}
