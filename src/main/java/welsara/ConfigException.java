package welsara;

// The main configuration cannot be used (declared by the Config constructor).
final class ConfigException extends Exception {
}
