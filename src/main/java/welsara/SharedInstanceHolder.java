package welsara;

final class SharedInstanceHolder {
    private static final SharedState instance;

    public static final SharedState getInstance() {
        return instance;
    }

    static {
        instance = new SharedState();
    }
}
