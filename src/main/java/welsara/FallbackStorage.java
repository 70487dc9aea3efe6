/*
 * Adds nothing to MessageTable and inherits all of its state and behaviour.
 */
package welsara;

class FallbackStorage extends MessageTable {
}
