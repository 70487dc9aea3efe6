package welsara;

// Base link of the string table chain of MessageStrings2 (like BaseMessageStrings for MessageStrings3).
class MessageBase {}
