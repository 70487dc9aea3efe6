/*
 * Signals a ZIP entry that uses an unsupported feature or compression method, and keeps both the
 * feature and the entry for callers.
 */
package welsara;

import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import org.apache.commons.compress.archivers.zip.UnsupportedZipFeatureException.Feature;
import org.apache.commons.compress.archivers.zip.ZipMethod;

public class UnsupportedZipFeatureException extends ZipException {
	private final Feature reason;


	/**
	 * Transient, so the entry is dropped when the exception is serialized.
	 */
	private final transient ZipEntry entry;
	private static final long SERIAL_VERSION = 20161219L;


	public UnsupportedZipFeatureException(Feature feature, ZipEntry entry) {
		// A null entry throws NullPointerException here, before any field is set.
		super(("Unsupported feature " + feature + " used in entry " + entry.getName()));
		this.reason = feature;
		this.entry = entry;
	}


	public UnsupportedZipFeatureException(ZipMethod zipMethod, ZipEntry entry) {
		super(("Unsupported compression method " + entry.getMethod() + " (" + zipMethod.name() + ") used in entry " + entry.getName()));
		this.reason = Feature.METHOD;
		this.entry = entry;
	}
}
