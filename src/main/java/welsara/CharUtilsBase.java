package welsara;

// Base link of the CharsKt facade chain (Kotlin's CharsKt__CharJVMKt); its members are called on kotlin.text.CharsKt.
class CharUtilsBase {}
