/*
 * This is a single-method interface, so DecoderFactory can return a lambda that implements it.
 * Decoding failures surface as CharacterCodingException.
 */
package welsara;

import java.nio.charset.CharacterCodingException;

// Turns the raw bytes of a fixed-width text field into a String (see DecoderFactory).
interface Decoder {
   String decode(byte[] bytes) throws CharacterCodingException;
}
