package welsara;

import java.util.zip.ZipException;

public class UnsupportedZipFeatureException extends ZipException {
	private final UnsupportedFeature method;


	private final transient ZipEntry entry;
	private static final long SERIAL_VERSION = 20161219L;


	public UnsupportedZipFeatureException(UnsupportedFeature feature, ZipEntry entry) {
		super(("Unsupported feature " + feature + " used in entry " + entry.getName()));
		this.method = feature;
		this.entry = entry;
	}


	public UnsupportedZipFeatureException(CompressionMethod zipMethod, ZipEntry entry) {
		super(("Unsupported compression method " + entry.getMethod() + " (" + zipMethod.name() + ") used in entry " + entry.getName()));
		this.method = UnsupportedFeature.METHOD;
		this.entry = entry;
	}
}
