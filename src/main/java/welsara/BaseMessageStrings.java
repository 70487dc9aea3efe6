package welsara;

// Base link of the FilesKt facade chain (DefaultStorage -> DatabaseStrings -> MessageStrings3 -> BaseMessageStrings).
class BaseMessageStrings {}
