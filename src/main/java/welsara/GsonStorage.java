package welsara;

// The Gson-backed store ResultSerializer belongs to (its outer instance); nothing calls its members.
final class GsonStorage {
}
