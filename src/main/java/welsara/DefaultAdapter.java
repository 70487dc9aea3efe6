package welsara;

final class DefaultAdapter extends AdapterBase {}
